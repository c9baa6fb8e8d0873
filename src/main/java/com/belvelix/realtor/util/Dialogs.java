/*
 * Keeps a small registry of the most recently shown dialog and the one before it, and builds
 * non-cancelable AlertDialogs in the RealtorDialog style. Every showModalAlert overload ends in
 * one of two builders: the string-based one for a single OK button, or the AlertDialogConfig-based
 * one for an icon and two buttons; the resource-id overloads resolve their text first. Each
 * builder shows its dialog and then calls registerDialog, which moves the current entry into the
 * previous slot. Exceptions inside the two builders are logged and swallowed. The registry lives
 * in static weak maps shared by every caller.
 */
package com.belvelix.realtor.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class Dialogs {

    private static final String LOG_TAG = Dialogs.class.getSimpleName();

    public static final int FULL_SCREEN = R.style.RealtorCustomThemeLight;


    /**
     * Role values stored in managedDialogs; at most one dialog holds each role.
     */
    private static final String PREVIOUS_DIALOG = "previous";
    private static final String CURRENT_DIALOG = "current";

    /**
     * Weak keys let a dialog drop out of the registry once nothing else references it, so the
     * registry alone never keeps a dialog or its context alive.
     */
    private static final WeakHashMap<Dialog, String> managedDialogs = new WeakHashMap<>();
    /**
     * Holds only the most recently registered dialog. A new registration empties it, but unlike
     * the other two maps, registerDialog(null) does not.
     */
    private static final WeakHashMap<Dialog, String> presisteredManagedDialogs = new WeakHashMap<>();
    /**
     * Tag for each registered dialog, kept in step with managedDialogs.
     */
    private static final WeakHashMap<Dialog, Object> managedDialogTags = new WeakHashMap<>();
    /**
     * Sentinel stored when a dialog is registered without a tag; getCurrentDialogTag turns it back
     * into null.
     */
    private static final Object NULL_TAG = new Object();

    public static Dialog getCurrentDialog() {
        // The keys are first copied into a list, which holds them strongly, so no entry can vanish
        // between reading a key and looking up its role. The two lists stay index-aligned.
        ArrayList<Dialog> currentManagedDialogs = new ArrayList<>(managedDialogs.keySet());
        ArrayList<String> managedDialogValues = new ArrayList<>(currentManagedDialogs.size());
        for (Dialog dialog : currentManagedDialogs) {
            managedDialogValues.add(managedDialogs.get(dialog));
        }

        // Returns the first dialog marked current, or null when none is registered or it has been
        // collected.
        for (int i = 0; i < managedDialogValues.size(); i++) {
            if (CURRENT_DIALOG.equals(managedDialogValues.get(i))) {
                return currentManagedDialogs.get(i);
            }
        }
        return null;
    }

    public static Object getCurrentDialogTag() {
        Dialog dialog = getCurrentDialog();
        if (dialog != null) {
            // NULL_TAG maps back to null, so an untagged current dialog and no current dialog look
            // the same to callers.
            Object tag = managedDialogTags.get(dialog);
            if (tag == NULL_TAG) {
                return null;
            } else {
                return tag;
            }
        }
        return null;
    }

    public static Dialog getPreviousDialog() {
        // Same snapshot-and-scan as getCurrentDialog, but it looks for the previous-role entry.
        ArrayList<Dialog> currentManagedDialogs = new ArrayList<>(managedDialogs.keySet());
        ArrayList<String> managedDialogValues = new ArrayList<>(currentManagedDialogs.size());
        for (Dialog dialog : currentManagedDialogs) {
            managedDialogValues.add(managedDialogs.get(dialog));
        }

        for (int i = 0; i < managedDialogValues.size(); i++) {
            if (PREVIOUS_DIALOG.equals(managedDialogValues.get(i))) {
                return currentManagedDialogs.get(i);
            }
        }
        return null;
    }


    static String getResourceString(Resources resource, final int resId) {
        // Id 0 gives null without a lookup, because getString(0) would throw
        // Resources.NotFoundException; the config setters rely on this to leave text unset.
        return (resId == 0 ? null : resource.getString(resId));
    }

    public static boolean isDialogVisible() {
        // True when either tracked dialog is showing; for example, a dismissed current dialog with
        // the previous one still on screen still gives true.
        Dialog currentDialog = getCurrentDialog();
        if (currentDialog != null && currentDialog.isShowing()) {
            return true;
        } else {
            Dialog previousDialog = getPreviousDialog();
            return previousDialog != null && previousDialog.isShowing();

        }
    }


    private static void onRuntimeException(Exception e) {
        // Logged only, not rethrown, so a dialog that cannot be shown does not crash the caller.
        RealtorLog.logErrorWithThrowable(LOG_TAG, "failed to show alert dialog", e);
    }

    public static void registerDialog(Dialog dialog) {
        // Registers with NULL_TAG, so getCurrentDialogTag later returns null for this dialog.
        registerDialog(dialog, NULL_TAG);
    }

    public static void showLocationServicesDialog(final Context context, final OnClickListener cancelLocationDialogListener) {
        // Yes opens the system location-source settings screen from the given context; No runs the
        // caller's listener.
        showModalAlert(context, R.string.location_services_disabled_title, R.string.location_services_disabled, R.string.yes, new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent gpsOptionsIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(gpsOptionsIntent);

            }
        }, R.string.no, cancelLocationDialogListener);
    }

    public static void showModalAlert(final Context context,
                                      final int titleRes, final int messageRes,
                                      final DialogInterface.OnClickListener okButtonOnClickListener) {

        // Both strings are resolved inside the try, so a missing resource id is logged instead of
        // thrown.
        try {
            Resources resources = context.getResources();
            showModalAlert(context, resources.getString(titleRes), resources.getString(messageRes),
                    okButtonOnClickListener);
        } catch (Exception e) {
            onRuntimeException(e);
        }
    }

    /**
     * Example: registering A gives {A: current}; then B gives {A: previous, B: current}; then C
     * gives {B: previous, C: current}, and A is forgotten. Registering the current dialog again
     * changes nothing, and null empties the role and tag maps.
     */
    public static void registerDialog(Dialog dialog, Object tag) {
        // no dialog: forget all managed dialogs
        if (dialog == null) {
            managedDialogs.clear();
            managedDialogTags.clear();

            return;
        }

        Dialog currentDialog = getCurrentDialog();
        // Identity check: re-registering the current dialog leaves its tag and the previous slot
        // as they are.
        if (currentDialog == dialog) {
            // it is already registered
            return;
        }
        // Read before the maps are cleared below, because clearing would lose the current dialog's
        // tag.
        Object previousTag = getCurrentDialogTag();
        // register as new dialog
        if (dialog != null) {
            // always reset the persistence on a new dialog
            presisteredManagedDialogs.clear();
        }

        // Clearing first guarantees at most one previous entry and one current entry; anything
        // older drops out.
        managedDialogs.clear();
        managedDialogTags.clear();

        // make the current dialog the previous dialog
        if (currentDialog != null) {
            managedDialogs.put(currentDialog, PREVIOUS_DIALOG);
            // previousTag came through getCurrentDialogTag, so for an untagged dialog the value
            // put here is null rather than NULL_TAG.
            managedDialogTags.put(currentDialog, previousTag);
        }

        // register the new dialog
        managedDialogs.put(dialog, CURRENT_DIALOG);
        // A null tag is normalised to NULL_TAG, so this map never holds null for the current
        // dialog.
        managedDialogTags.put(dialog, tag != null ? tag : NULL_TAG);
        presisteredManagedDialogs.put(dialog, CURRENT_DIALOG);


    }

    public static void showModalAlert(Context context, String title,
                                      String message, DialogInterface.OnClickListener listener) {
        showModalAlert(context, title, message, listener, null);

    }

    public static void showModalAlert(Context context, String title,
                                      String message, DialogInterface.OnClickListener okButtonOnClickListener, Object tag) {
        showModalAlert(new WeakReference<Context>(context), title, message,
                okButtonOnClickListener, tag);
    }

    private static void showModalAlert(
            final WeakReference<Context> contextRef, final String title,
            final String message, final DialogInterface.OnClickListener okButtonOnClickListener, Object tag) {

        try {
            Context context = contextRef.get();
            // A null or cleared context returns quietly, without showing anything or touching the
            // registry.
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();

            // Not cancelable, so back presses and outside touches do not close it; only the OK
            // button does. show() returns the dialog, which is then registered with the given tag.
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.RealtorDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(resources.getString(R.string.ok),
                            okButtonOnClickListener).setCancelable(false)
                    .show();

            // Register the new dialog
            registerDialog(dialog, tag);
        } catch (Exception e) {
            onRuntimeException(e);
        }

    }


    /**
     * For an alert dialog with an icon and two buttons
     */
    public static void showModalAlert(final Context context,
                                      final int title, final int message, final int iconRes,
                                      final int firstButtonText,
                                      final OnClickListener firstButtonClick,
                                      final int secondButtonText,
                                      final OnClickListener secondButtonClick) {

        // Zero title, message or button ids leave those texts null, and an icon id of 0 or less
        // leaves no icon.
        Dialogs.AlertDialogConfig config = new Dialogs.AlertDialogConfig(context);

        config.setTitleResId(title);
        config.setMessageResId(message);
        config.setIconDrawableResId(iconRes);
        config.setFirstButtonTextResId(firstButtonText);
        config.setFirstButtonListener(firstButtonClick);
        config.setSecondButtonTextResId(secondButtonText);
        config.setSecondButtonListener(secondButtonClick);

        showModalAlert(config);
    }

    public static void showModalAlert(final AlertDialogConfig alertDialogConfig) {
        try {

            // Title, message, icon, button texts and listeners all come straight from the config;
            // the dialog is not cancelable, so only its buttons close it.
            AlertDialog dialog = new AlertDialog.Builder(alertDialogConfig.getContext(), R.style.RealtorDialog)
                    .setTitle(alertDialogConfig.getTitle())
                    .setMessage(alertDialogConfig.getMessage())
                    .setIcon(alertDialogConfig.getIconDrawable())
                    .setPositiveButton(alertDialogConfig.getFirstButtonText(),
                            alertDialogConfig.getFirstButtonListener())
                    .setNegativeButton(alertDialogConfig.getSecondButtonText(),
                            alertDialogConfig.getSecondButtonListener())
                    .setCancelable(false).show();

            // Disabling happens after show(), because AlertDialog.getButton returns null before
            // the dialog is created; the null checks cover a button that still does not exist.
            if (!alertDialogConfig.isFirstButtonEnabled()) {
                Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
                if (button != null) {
                    button.setEnabled(false);
                }
            }

            if (!alertDialogConfig.isSecondButtonEnabled()) {
                Button button = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                if (button != null) {
                    button.setEnabled(false);
                }
            }

            // The key listener consumes only the first press of the search key (repeat count 0);
            // repeats and other keys go on to normal handling.
            if (!alertDialogConfig.isSearchKeyEnabled()) {
                dialog.setOnKeyListener((d, keyCode, event) -> {
                    return (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0);
                });
            }

            // Register the new dialog
            registerDialog(dialog, alertDialogConfig.getTag());
        } catch (Exception e) {
            onRuntimeException(e);
        }
    }

    public static void showModalAlert(final Context context,
                                      final String title, final String message, final Drawable icon,
                                      final String firstButtonText,
                                      final OnClickListener firstButtonClick,
                                      final String secondButtonText,
                                      final OnClickListener secondButtonClick) {

        // Same as the resource-id overload but with ready strings and a drawable; nothing is
        // looked up, so any null stays null in the config.
        AlertDialogConfig config = new AlertDialogConfig(context);
        config.setTitle(title);
        config.setMessage(message);
        config.setIconDrawable(icon);
        config.setFirstButtonText(firstButtonText);
        config.setFirstButtonListener(firstButtonClick);
        config.setSecondButtonText(secondButtonText);
        config.setSecondButtonListener(secondButtonClick);

        showModalAlert(config);

    }

    public static void showModalAlert(Context context, int title,
                                      int message, final int positiveButtonText,
                                      OnClickListener positiveButtonOnClickListener,
                                      final int negativeButtonText,
                                      OnClickListener negativeButtonOnClickListener) {


        // Like the icon overload but with no icon, so iconDrawable stays null.
        AlertDialogConfig config = new AlertDialogConfig(context);
        config.setTitleResId(title);
        config.setMessageResId(message);
        config.setFirstButtonTextResId(positiveButtonText);
        config.setFirstButtonListener(positiveButtonOnClickListener);
        config.setSecondButtonTextResId(negativeButtonText);
        config.setSecondButtonListener(negativeButtonOnClickListener);

        showModalAlert(config);


    }

    /**
     * Mutable settings holder for the config-based builder. Text, icon, listeners and tag start
     * null. Both button flags and the search-key flag start true, which keeps both buttons enabled
     * and lets the search key through.
     */
    public static class AlertDialogConfig {

        private final Context context;

        private Object tag;

        private String title;
        private String message;
        private Drawable iconDrawable;
        private String firstButtonText;
        private OnClickListener firstButtonListener;
        private String secondButtonText;
        private OnClickListener secondButtonListener;
        private boolean firstButtonEnabled = true;
        private boolean secondButtonEnabled = true;
        private boolean searchKeyEnabled = true;

        public AlertDialogConfig(Context context) {
            this.context = context;
        }


        public Context getContext() {
            return context;
        }

        public OnClickListener getFirstButtonListener() {
            return firstButtonListener;
        }

        public String getFirstButtonText() {
            return firstButtonText;
        }

        public Drawable getIconDrawable() {
            return iconDrawable;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The ResId setters look up resources through the stored context, so it must not be null
         * when they are called.
         */
        public Resources getResources() {
            return context.getResources();
        }

        public OnClickListener getSecondButtonListener() {
            return secondButtonListener;
        }

        public String getSecondButtonText() {
            return secondButtonText;
        }

        public Object getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }


        public boolean isFirstButtonEnabled() {
            return firstButtonEnabled;
        }

        public boolean isSearchKeyEnabled() {
            return searchKeyEnabled;
        }

        public boolean isSecondButtonEnabled() {
            return secondButtonEnabled;
        }

        public void setFirstButtonListener(OnClickListener firstButtonListener) {
            this.firstButtonListener = firstButtonListener;
        }


        public void setFirstButtonText(String firstButtonText) {
            this.firstButtonText = firstButtonText;
        }

        /**
         * resId 0 sets the text to null through getResourceString; the message, second-button and
         * title setters behave the same way.
         */
        public void setFirstButtonTextResId(final int resId) {
            setFirstButtonText(Dialogs.getResourceString(getResources(), resId));
        }

        public void setIconDrawable(Drawable iconDrawable) {
            this.iconDrawable = iconDrawable;
        }

        public void setIconDrawableResId(final int resId) {
            // Ids of 0 or less are ignored and keep any icon already set; a positive id is loaded
            // through Resources.getDrawable, which throws if the id is not found.
            if (resId > 0) {
                setIconDrawable(getResources().getDrawable(resId));
            }
        }


        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageResId(final int resId) {
            setMessage(Dialogs.getResourceString(getResources(), resId));
        }

        public void setSecondButtonListener(OnClickListener secondButtonListener) {
            this.secondButtonListener = secondButtonListener;
        }

        public void setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
        }

        public void setSecondButtonTextResId(final int resId) {
            setSecondButtonText(Dialogs.getResourceString(getResources(), resId));
        }


        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleResId(final int resId) {
            setTitle(Dialogs.getResourceString(getResources(), resId));
        }

    }
}
