/*
 * Shows app-styled, non-cancelable alert dialogs and remembers the two most recently registered
 * ones. Every show path builds an AlertDialog, shows it, then calls registerDialog. That call
 * moves the old current dialog to the previous slot and records the new one as current, together
 * with its tag. Static WeakHashMaps hold this state, so a dialog that nothing else references can
 * drop out by itself. Failures while building or showing are logged, not thrown. AlertDialogConfig
 * gathers the text, icon, listeners, flags and tag for the two-button variants.
 */
package com.belvelix.androidlib.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.obdato.android.lib.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class Dialogs {
    /**
     * Role markers stored as map values; registerDialog leaves at most one dialog in each role.
     */
    private static final String CURRENT_DIALOG = "current";

    public static final int FULL_SCREEN = R.style.RealtorCustomThemeLight;
    private static final String LOG_TAG = Dialogs.class.getSimpleName();
    /**
     * Sentinel tag for dialogs registered without one; getCurrentDialogTag turns it back into
     * null.
     */
    private static final Object NULL_TAG = new Object();
    private static final String PREVIOUS_DIALOG = "previous";
    /**
     * Maps each dialog to its role, CURRENT_DIALOG or PREVIOUS_DIALOG; weak keys let an entry
     * vanish once nothing else references the dialog.
     */
    private static final WeakHashMap<Dialog, String> managedDialogs = new WeakHashMap<>();
    private static final WeakHashMap<Dialog, String> presisteredManagedDialogs = new WeakHashMap<>();

    public static Dialog getCurrentDialog() {
        // Linear scan; registerDialog never leaves more than two entries, so this stays cheap.
        for (Dialog dialog : managedDialogs.keySet()) {
            String type = managedDialogs.get(dialog);
            if (CURRENT_DIALOG.equals(type)) {
                return dialog;
            }
        }
        return null;
    }

    public static Object getCurrentDialogTag() {
        Dialog currentDialog = getCurrentDialog();
        Object tag = currentDialog == null ? null : managedDialogTags.get(currentDialog);
        // Maps the sentinel back to null, so an untagged dialog and an absent current dialog look
        // the same to callers.
        return tag == NULL_TAG ? null : tag;
    }

    /**
     * Same scan as getCurrentDialog for the PREVIOUS_DIALOG role; null when no dialog holds that
     * role, such as after a single registration.
     */
    public static Dialog getPreviousDialog() {
        for (Dialog dialog : managedDialogs.keySet()) {
            String type = managedDialogs.get(dialog);
            if (PREVIOUS_DIALOG.equals(type)) {
                return dialog;
            }
        }
        return null;
    }

    @Nullable
    static String getResourceString(Resources resources, int id) {
        // 0 is never a valid Android resource id, so here it stands for no text and yields null
        // instead of a failed lookup.
        if (id == 0) {
            return null;
        } else {
            return resources.getString(id);
        }
    }

    public static boolean isDialogVisible() {
        Dialog currentDialog = getCurrentDialog();
        if (currentDialog != null && currentDialog.isShowing()) {
            return true;
        }

        // The previous dialog is checked too, so a dialog still showing under a newer one counts
        // as visible.
        Dialog previousDialog = getPreviousDialog();
        return previousDialog != null && previousDialog.isShowing();
    }

    private static void onRuntimeException(Exception e) {
        RealtorLog.logErrorWithThrowable(LOG_TAG, "failed to show alert dialog", e);
    }

    /**
     * Maps each dialog to its tag; it is filled and cleared together with managedDialogs.
     */
    private static final WeakHashMap<Dialog, Object> managedDialogTags = new WeakHashMap<>();

    public static void registerDialog(Dialog dialog) {
        registerDialog(dialog, NULL_TAG);
    }

    /**
     * Static method call which wraps msg strings as resources and passes to showModalAlert
     *
     * @param context             Context in which to show modal context
     * @param title_id            resource pointer to string putting as title of modal
     * @param msg_id              resource pointer to string putting as body of modal
     * @param buttonClickListener button click listener for when the user clicks on the button
     */
    public static void showModalAlert(Context context, int title_id, int msg_id, OnClickListener buttonClickListener) {
        // Any failure, such as a missing string resource, is logged and swallowed, so the caller
        // gets neither a dialog nor an exception.
        try {
            android.content.res.Resources resources = context.getResources();
            String msg = resources.getString(msg_id);
            String title = resources.getString(title_id);
            Dialogs.showModalAlert(context, title, msg, buttonClickListener);
        } catch (Exception e) {
            Dialogs.onRuntimeException(e);
        }
    }

    public static void registerDialog(Dialog dialog, Object tag) {
        // Null acts as a reset, forgetting both tracked dialogs and their tags.
        if (dialog == null) {
            managedDialogs.clear();
            managedDialogTags.clear();
            return;
        }

        Dialog currentDialog = getCurrentDialog();
        if (currentDialog == dialog) {
            // Already in map? nothing more to do
            return;
        }

        // Read before the maps are cleared below, because clearing would lose the outgoing
        // dialog's tag.
        Object currentTag = getCurrentDialogTag();

        presisteredManagedDialogs.clear();
        managedDialogs.clear();
        managedDialogTags.clear();

        // Example: registering A and then B leaves B current and A previous; registering C next
        // drops A entirely.
        if (currentDialog != null) {
            managedDialogs.put(currentDialog, PREVIOUS_DIALOG);
            managedDialogTags.put(currentDialog, currentTag);
        }

        // Add new dialog to map:
        managedDialogs.put(dialog, CURRENT_DIALOG);
        managedDialogTags.put(dialog, tag == null ? NULL_TAG : tag);
        presisteredManagedDialogs.put(dialog, CURRENT_DIALOG);
    }

    /**
     * With String title and msg, Java picks this void overload over the CharSequence one, so
     * callers who need the AlertDialog back must pass CharSequence-typed arguments.
     */
    public static void showModalAlert(Context context, String title, String msg, OnClickListener buttonClickListener) {
        showModalAlert(context, title, msg, buttonClickListener, null);
    }

    public static void showModalAlert(Context context, String title, String msg, OnClickListener buttonClickListener, Object tag) {
        // The context is wrapped only so it can reach the shared private overload; that overload's
        // returned dialog is discarded.
        showModalAlert(new WeakReference<Context>(context), title, msg, buttonClickListener, tag);
    }

    @Nullable
    public static AlertDialog showModalAlert(Context context, CharSequence title, CharSequence msg, OnClickListener buttonClickListener) {
        // Returns the shown dialog, or null when showing failed.
        return showModalAlert(new WeakReference<Context>(context), title, msg, buttonClickListener, null);
    }

    @Nullable
    private static AlertDialog showModalAlert(WeakReference<Context> contextReference, CharSequence title, CharSequence msg, OnClickListener buttonClickListener, Object tag) {
        try {
            Context context = contextReference.get();
            // A cleared reference means the context is gone, so nothing is shown.
            if (context == null) {
                return null;
            }

            android.content.res.Resources resources = context.getResources();

            Builder alert = new Builder(context, R.style.RealtorDialog);
            alert.setTitle(title);
            alert.setMessage(msg);
            alert.setPositiveButton(resources.getString(R.string.ok), buttonClickListener);
            // Not cancelable, so a back press or an outside touch does not dismiss it.
            alert.setCancelable(false);
            final AlertDialog dialog = alert.show();
            // Registered only after show() succeeds, so a dialog that failed to appear never
            // becomes current.
            registerDialog(dialog, tag);
            return dialog;
        } catch (Exception e) {
            Dialogs.onRuntimeException(e);
        }

        return null;
    }



    public static void showModalAlert(Context context, int title_id, int msg_id, int iconDrawableId, int button1LabelId, OnClickListener listener1, int button2LabelId, OnClickListener listener2) {
        // Resource ids of 0 leave the matching text null, and an icon id of 0 or below leaves no
        // icon.
        AlertDialogConfig dialogConfig = new AlertDialogConfig(context);
        dialogConfig.setTitleResId(title_id);
        dialogConfig.setMessageResId(msg_id);
        dialogConfig.setIconDrawableResId(iconDrawableId);
        dialogConfig.setFirstButtonTextResId(button1LabelId);
        dialogConfig.setFirstButtonListener(listener1);
        dialogConfig.setSecondButtonTextResId(button2LabelId);
        dialogConfig.setSecondButtonListener(listener2);
        Dialogs.showModalAlert(dialogConfig);
    }

    public static void showModalAlert(AlertDialogConfig dialogConfig) {
        try {
            Builder alert = new Builder(dialogConfig.getContext(), R.style.RealtorDialog);
            alert.setTitle(dialogConfig.getTitle());
            alert.setMessage(dialogConfig.getMessage());
            alert.setIcon(dialogConfig.getIconDrawable());
            alert.setPositiveButton(dialogConfig.getFirstButtonText(), dialogConfig.getFirstButtonListener());
            alert.setNegativeButton(dialogConfig.getSecondButtonText(), dialogConfig.getSecondButtonListener());
            alert.setCancelable(false);
            final AlertDialog dialog = alert.show();

            // Dialog buttons can be reached only after show(), which is why the enable flags are
            // applied here rather than on the builder.
            if (!dialogConfig.isFirstButtonEnabled()) {
                Button button1 = dialog.getButton(Dialog.BUTTON_POSITIVE);
                if (button1 != null) button1.setEnabled(false);
            }

            if (!dialogConfig.isSecondButtonEnabled()) {
                Button button2 = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                if (button2 != null) button2.setEnabled(false);
            }

            if (!dialogConfig.isSearchKeyEnabled()) {
                // Only the first press of the search key, with a repeat count of 0, is consumed;
                // repeats and every other key fall through to default handling.
                dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                    // consume the search key so it does not propagate further
                    return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
                });
            }

            // The tag comes from the config and defaults to null, which registerDialog stores as
            // NULL_TAG.
            registerDialog(dialog, dialogConfig.getTag());

        } catch (Exception e) {
            // This overload returns nothing, so callers cannot tell from it that a dialog failed
            // to show.
            Dialogs.onRuntimeException(e);
        }
    }

    public static void showModalAlert(Context context, String title_string, String msg_string, Drawable iconDrawable,
                                      String button1Title, OnClickListener listener1, String button2Title, OnClickListener listener2
    ) {
        // Unlike the resource-id overloads, these strings go in as given, so a null title or
        // button text stays null.
        AlertDialogConfig dialogConfig = new AlertDialogConfig(context);

        dialogConfig.setTitle(title_string);
        dialogConfig.setMessage(msg_string);
        dialogConfig.setIconDrawable(iconDrawable);
        dialogConfig.setFirstButtonText(button1Title);
        dialogConfig.setFirstButtonListener(listener1);
        dialogConfig.setSecondButtonText(button2Title);
        dialogConfig.setSecondButtonListener(listener2);
        Dialogs.showModalAlert(dialogConfig);
    }

    public static void showModalAlert(Context context, int title_id, int msg_id, int button1LabelId, OnClickListener listener1, int button2LabelId, OnClickListener listener2) {
        AlertDialogConfig dialogConfig = new AlertDialogConfig(context);
        dialogConfig.setTitleResId(title_id);
        dialogConfig.setMessageResId(msg_id);
        dialogConfig.setFirstButtonTextResId(button1LabelId);
        dialogConfig.setFirstButtonListener(listener1);
        dialogConfig.setSecondButtonTextResId(button2LabelId);
        dialogConfig.setSecondButtonListener(listener2);
        Dialogs.showModalAlert(dialogConfig);
    }

    /**
     * Mutable settings for one two-button alert. The context given at construction both builds the
     * dialog and resolves every ResId setter at once.
     */
    public static class AlertDialogConfig {
        private final Context context;
        private OnClickListener firstButtonListener;
        /**
         * Both buttons and the search key start enabled; showModalAlert disables a button or
         * blocks the search key only when its flag is false.
         */
        private boolean firstButtonEnabled = true;
        private String firstButtonText;

        private Drawable iconDrawable;
        private String message;
        private OnClickListener secondButtonListener;
        private boolean secondButtonEnabled = true;
        private String secondButtonText;
        /**
         * Passed to registerDialog and later returned by getCurrentDialogTag while this dialog is
         * current.
         */
        private Object tag;
        private String title;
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
         * Every resource-id setter goes through this, so those setters need a non-null context.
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

        public void setFirstButtonTextResId(@StringRes int firstButtonTextResId) {
            // The id becomes text at once, so a later setFirstButtonText call replaces it and vice
            // versa; an id of 0 clears the text.
            setFirstButtonText(getResourceString(getResources(), firstButtonTextResId));
        }

        public void setIconDrawable(Drawable iconDrawable) {
            this.iconDrawable = iconDrawable;
        }

        public void setIconDrawableResId(@DrawableRes int iconDrawableResId) {
            // Ids of 0 or below are ignored and leave any icon already set unchanged.
            if (iconDrawableResId > 0) {
                setIconDrawable(getResources().getDrawable(iconDrawableResId));
            }
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageResId(@StringRes int messageResId) {
            setMessage(getResourceString(getResources(), messageResId));
        }

        public void setSecondButtonListener(OnClickListener secondButtonListener) {
            this.secondButtonListener = secondButtonListener;
        }

        public void setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
        }

        public void setSecondButtonTextResId(@StringRes int secondButtonTextResId) {
            setSecondButtonText(getResourceString(getResources(), secondButtonTextResId));
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleResId(@StringRes int titleResId) {
            // As with every ResId setter here, an id of 0 sets the title to null.
            setTitle(getResourceString(getResources(), titleResId));
        }
    }
}
