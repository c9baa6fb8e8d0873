/*
 * Shows a feedback prompt 15 seconds after scheduleFeedbackDialog, driven by int extras on the
 * intent given at construction. When the user accepts, the prompt records in Settings that it was
 * shown and opens AppboyFeedbackActivity with the referrer and hint ids. cancel drops a prompt
 * that is still pending.
 */
package com.obdato.appboy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.belvelix.realtor_core.settings.Settings;

public class AppboyFeedbackDialogManager implements IAppboyFeedbackDialogManager {
    private Context context;
    private Intent intent;
    private Handler handler;
    private Runnable showDialogRunnable;

    public AppboyFeedbackDialogManager(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public synchronized void scheduleFeedbackDialog() {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // The referrer and dialog message ids must both be positive or nothing is scheduled. The
        // hint id may be missing and is passed on as -1, which the feedback screen replaces with
        // its default hint.
        int id = intent.getIntExtra("feedback_referrer", -1);
        final int dialogStringId = intent.getIntExtra("feedback_dialog_string_id", -1);
        final int hintStringId = intent.getIntExtra("feedback_hint_string_id", -1);

        if (id <= 0 || dialogStringId <= 0) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Each call replaces handler and showDialogRunnable, so cancel can remove only
        // the latest post.
        handler = new Handler();
        showDialogRunnable = () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.feedback_screen_title);
            builder.setMessage(context.getString(dialogStringId));
            builder.setPositiveButton(R.string.permission_ok_button,
                    (dialog, which) -> {
                        Settings.setStreetPeekFeedbackShown(context, true);
                        Intent feedbackActivity = new Intent(context,
                                AppboyFeedbackActivity.class);
                        feedbackActivity.putExtra("feedback_referrer", id);
                        feedbackActivity.putExtra("feedback_hint_string_id", hintStringId);
                        context.startActivity(feedbackActivity);
                    });
            builder.setNegativeButton(R.string.cancel, null);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        };

        handler.postDelayed(showDialogRunnable, 15000);
    }

    @Override
    public synchronized void cancel() {
        if (showDialogRunnable != null) {
            handler.removeCallbacks(showDialogRunnable);
            showDialogRunnable = null;
        }
    }
}
