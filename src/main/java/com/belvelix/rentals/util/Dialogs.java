/*
 * Shows modal alert dialogs and remembers the two most recently registered ones. Every
 * showModalAlert overload ends in one of the two String-based builders, which build, show and
 * register the dialog. registerDialog moves the current dialog to previous, stores the new one
 * with its tag and calls informChange on gDialogOnChangeObserver. The weak maps drop a dialog once
 * nothing else references it. Exceptions inside the builders are caught and logged instead of
 * thrown.
 */
package com.belvelix.rentals.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.Button;

import com.belvelix.core.util.Logger;
import com.belvelix.rentals.R;

import java.util.WeakHashMap;

public class Dialogs {

    private static final String LOG_TAG = Dialogs.class.getSimpleName();

    public static final int NORMAL = android.R.style.Theme_Dialog;
    public static final int FULL_SCREEN = R.style.CustomThemeLightNoTitleBar;
    /**
     * Passed to AlertDialog.Builder as the theme argument by every builder call in this class.
     */
    public static final int RENTALS_THEME = 3;

    private static final String CURRENT_DIALOG = "current";
    private static final String PREVIOUS_DIALOG = "previous";


    /**
     * informChange is called with each newly registered current dialog; registering null or the
     * already-current dialog calls nothing.
     */
    public static OnChangeObserver<Dialog> gDialogOnChangeObserver = new OnChangeObserver<Dialog>();


    /**
     * Maps a dialog to its role, current or previous; after any register call it holds at most
     * these two entries.
     */
    private static final WeakHashMap<Dialog, String> managedDialogs = new WeakHashMap<Dialog, String>();
    private static final WeakHashMap<Dialog, Object> managedDialogTags = new WeakHashMap<Dialog, Object>();
    /**
     * Stored in place of a null tag and turned back into null by getCurrentDialogTag, so callers
     * never see this object.
     */
    private static final Object NULL_TAG = new Object();

    public static void registerDialog(Dialog dialog) {
        registerDialog(dialog, NULL_TAG);
    }

    public static void registerDialog(Dialog dialog, Object tag) {
        // A null dialog forgets both tracked dialogs without notifying.
        if (dialog == null) {
            managedDialogs.clear();
            managedDialogTags.clear();

        }
        else {
            // The current dialog and its tag are read here because the clear below would lose
            // them.
            Dialog previousDialog = getCurrentDialog();

            // Re-registering the current dialog keeps its old tag and sends no notification.
            if (previousDialog == dialog) return;

            Object previousTag = getCurrentDialogTag();

            // Clearing drops the older previous dialog. Example: registering A then B makes A
            // previous and B current; registering C then makes B previous, C current and forgets
            // A.
            managedDialogs.clear();
            managedDialogTags.clear();

            if (previousDialog != null) {
                managedDialogs.put(previousDialog, PREVIOUS_DIALOG);
                managedDialogTags.put(previousDialog, previousTag);

            }

            managedDialogs.put(dialog, CURRENT_DIALOG);
            managedDialogTags.put(dialog, tag == null ? NULL_TAG : tag);
            gDialogOnChangeObserver.informChange(dialog);
        }
    }

    public static void addListener(OnChange.Listener<Dialog> listener) {
        gDialogOnChangeObserver.addListener(listener);
    }

    public static void removeListener(OnChange.Listener<Dialog> listener) {
        gDialogOnChangeObserver.removeListener(listener);
    }

    public static Dialog getCurrentDialog() {
        for (Dialog d : managedDialogs.keySet()) {
            if (CURRENT_DIALOG.equals(managedDialogs.get(d))) {
                return d;
            }
        }
        return null;
    }

    public static Object getCurrentDialogTag() {
        Object tag = null;
        Dialog d = getCurrentDialog();

        if (d != null) {
            tag = managedDialogTags.get(d);
            // Both an untagged dialog and the absence of a current dialog give null.
            if (tag == NULL_TAG) {
                tag = null;
            }
        }

        return tag;
    }

    /**
     * Returns the dialog that was current before the latest register, or null if there is none or
     * it was collected.
     */
    public static Dialog getPreviousDialog() {
        for (Dialog d : managedDialogs.keySet()) {
            if (PREVIOUS_DIALOG.equals(managedDialogs.get(d))) {
                return d;
            }
        }
        return null;
    }

    /**
     * show standard OK button dialog based on string resources
     * @param context
     * @param title string resource id
     * @param message message string resource id
     * @param okListener
     */
    public static void showModalAlert(Context context, int title, int message, DialogInterface.OnClickListener okListener) {
        try {
            Resources resources = context.getResources();

            // A missing string id throws here and is caught and logged like a failure to show.
            showModalAlert(context, resources.getString(title), resources.getString(message), okListener);
        }
        catch(Exception exp) {
            onRuntimeException(exp);
        }
    }

    /**
     * show standard OK button dialog (not cancelable)
     * @param context
     * @param title
     * @param message
     * @param okListener
     */
    public static void showModalAlert(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        try {
            Resources resources = context.getResources();
            // Not cancelable, so the back key and outside taps do not dismiss it; only the OK
            // button closes it.
            AlertDialog alertDialog =
                    new AlertDialog.Builder(context, RENTALS_THEME)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(resources.getString(R.string.ok), okListener)
                            .setCancelable(false)
                            .show();
            registerDialog(alertDialog);
        }
        catch(Exception exp) {
            onRuntimeException(exp);
        }
    }

    /**
     * Show Modal alert dialog
     * @param context
     * @param title
     * @param message
     * @param buttonOneText
     * @param buttonOneListener
     * @param buttonTwoText
     * @param buttonTwoListener
     */
    public static void showModalAlert(Context context, String title, String message, String buttonOneText, DialogInterface.OnClickListener buttonOneListener, String buttonTwoText, DialogInterface.OnClickListener buttonTwoListener) {
        // Passes a null icon and leaves both buttons enabled and the search key untouched.
        showModalAlert(context, title, message, null, buttonOneText, buttonOneListener, buttonTwoText, buttonTwoListener, false, false, false);
    }

    /**
     * Show Modal alert dialog
     * @param context
     * @param titleStringId
     * @param messageStringId
     * @param buttonOneStringId
     * @param buttonOneListener
     * @param buttonTwoStringId
     * @param buttonTwoListener
     */
    public static void showModalAlert(Context context, int titleStringId, int messageStringId, int buttonOneStringId, DialogInterface.OnClickListener buttonOneListener, int buttonTwoStringId, DialogInterface.OnClickListener buttonTwoListener) {
        showModalAlert(context, titleStringId, messageStringId, 0, buttonOneStringId, buttonOneListener, buttonTwoStringId, buttonTwoListener, false, false, false);
    }

    private static String getResourceString(Resources res, int stringResId) {
        // Id 0 stands for no text and becomes null, as if null were passed to the String
        // overloads.
        return (stringResId == 0 ? null : res.getString(stringResId));
    }


    /**
     * Show Modal alert dialog
     * @param context
     * @param titleStringId
     * @param messageStringId
     * @param iconResId
     * @param buttonOneStringId
     * @param buttonOneListener
     * @param buttonTwoResId
     * @param buttonTwoListener
     */
    public static void showModalAlert(Context context, int titleStringId, int messageStringId, int iconResId, int buttonOneStringId, DialogInterface.OnClickListener buttonOneListener, int buttonTwoResId, DialogInterface.OnClickListener buttonTwoListener) {
        showModalAlert(context, titleStringId, messageStringId, iconResId, buttonOneStringId, buttonOneListener, buttonTwoResId, buttonTwoListener, false, false, false);
    }

    /***
     * Show Modal alert dialog.
     * @param context
     * @param titleStringId
     * @param messageStringId
     * @param iconResId
     * @param buttonOneStringid
     * @param buttonOneListener
     * @param buttonTwoStringId
     * @param buttonTwoListener
     * @param disableOne disable button one.
     * @param disableButtonTwo disable button two.
     * @param disableSearchButton disables the search button.
     */
    public static void showModalAlert(Context context, int titleStringId, int messageStringId, int iconResId, int buttonOneStringid, DialogInterface.OnClickListener buttonOneListener, int buttonTwoStringId, DialogInterface.OnClickListener buttonTwoListener, boolean disableOne, boolean disableButtonTwo, boolean disableSearchButton) {
        Resources res = context.getResources();
        // These resource lookups run outside any try, so an unknown id throws to the caller,
        // unlike the two-id overload above. An icon id of 0 means no icon.
        showModalAlert(context, getResourceString(res, titleStringId), getResourceString(res, messageStringId), (iconResId == 0 ? null : res.getDrawable(iconResId)),
                getResourceString(res, buttonOneStringid), buttonOneListener, getResourceString(res, buttonTwoStringId), buttonTwoListener, disableOne, disableButtonTwo, disableSearchButton);
    }

    /**
     * Show Modal alert dialog
     * @param context
     * @param title
     * @param message
     * @param icon
     * @param buttonOneText
     * @param buttonOneListener
     * @param buttonTwoText
     * @param buttonTwo2Listener
     */
    public static void showModalAlert(Context context, String title, String message, Drawable icon, String buttonOneText, DialogInterface.OnClickListener buttonOneListener, String buttonTwoText, DialogInterface.OnClickListener buttonTwo2Listener) {
        showModalAlert(context, title, message, icon, buttonOneText, buttonOneListener, buttonTwoText, buttonTwo2Listener, false, false, false);
    }

    /***
     * Show Modal alert dialog.
     * @param context
     * @param title
     * @param message
     * @param icon
     * @param buttonOneText
     * @param buttonOneListener
     * @param buttonTwoText
     * @param buttonTwoListener
     * @param disableOne disable button one.
     * @param disableButtonTwo disable button two.
     * @param disableSearchButton disables the search button.
     */
    public static void showModalAlert(Context context, String title, String message, Drawable icon, String buttonOneText, DialogInterface.OnClickListener buttonOneListener, String buttonTwoText, DialogInterface.OnClickListener buttonTwoListener, boolean disableOne, boolean disableButtonTwo, boolean disableSearchButton) {
        try {
            AlertDialog alertDialog =
                    new AlertDialog.Builder(context, RENTALS_THEME)
                            .setTitle(title)
                            .setMessage(message)
                            .setIcon(icon)
                            .setPositiveButton(buttonOneText, buttonOneListener)
                            .setNegativeButton(buttonTwoText, buttonTwoListener)
                            .setCancelable(false)
                            .show();
            // Buttons are disabled after show(), once the dialog has created them; getButton
            // returns null for a button that does not exist.
            if (disableOne) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                if (b != null) {
                    b.setEnabled(false);
                }
            }

            if (disableButtonTwo) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                if (b != null) {
                    b.setEnabled(false);
                }
            }

            if (disableSearchButton) {
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes only the first search key event of a press (repeat count 0);
                        // repeats and other keys get default handling.
                        return (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0);
                    }
                });
            }

            // Only a dialog that showed without an exception is registered.
            registerDialog(alertDialog);
        }
        catch(Exception exp) {
            onRuntimeException(exp);
        }
    }

    private static void onRuntimeException(Exception exception) {
        // Only logs, so callers get no signal that the dialog failed.
        Logger.e(LOG_TAG, "failed to show alert dialog", exception);
    }
}
