/*
 * Records whether a dialog has been created and stopped; both flags only ever go from false to
 * true. onStop also drops the dialog reference, so getDialog returns null after it.
 */
package com.belvelix.realtor.util;

import android.app.Dialog;

public class DialogLifecycleHandler {
    private Dialog dialog;
    private boolean created;
    private boolean stopped;

    public DialogLifecycleHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void onCreate() {
        created = true;
    }

    public void onStop() {
        stopped = true;
        dialog = null;
    }

}
