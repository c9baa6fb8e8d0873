// Stand-in for firebase-jobdispatcher's GooglePlayDriver (com.firebase:firebase-jobdispatcher, not served).
// Instead of Google Play services' scheduler it starts the job's JobService in this app with the job's tag
// and extras: the only trigger the app uses is Trigger.NOW, so the job starts at once; constraints are not
// waited for. A job that asks for a retry starts again after its retry strategy's back-off.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class GooglePlayDriver {
    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";
    static final String EXTRA_ATTEMPT = "attempt";
    static final String EXTRA_RETRY_INITIAL = "retry_initial";
    static final String EXTRA_RETRY_MAXIMUM = "retry_maximum";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void schedule(Job job) {
        Intent intent = new Intent(ACTION_EXECUTE)
                .setClass(context, job.getService())
                .putExtra(EXTRA_TAG, job.getTag())
                .putExtra(EXTRA_EXTRAS, job.getExtras())
                .putExtra(EXTRA_ATTEMPT, 1)
                .putExtra(EXTRA_RETRY_INITIAL, job.getRetryStrategy().getInitialBackoff())
                .putExtra(EXTRA_RETRY_MAXIMUM, job.getRetryStrategy().getMaximumBackoff());
        if (context.startService(intent) == null) {
            throw new IllegalStateException("No service for job " + job.getTag());
        }
    }

    /** Starts the job again after the exponential back-off for the attempt that failed. */
    void reschedule(Intent previous) {
        int attempt = previous.getIntExtra(EXTRA_ATTEMPT, 1);
        long initial = previous.getIntExtra(EXTRA_RETRY_INITIAL, 30);
        long maximum = previous.getIntExtra(EXTRA_RETRY_MAXIMUM, 3600);
        long delaySeconds = Math.min(initial << Math.min(attempt - 1, 20), maximum);
        Intent next = new Intent(previous).putExtra(EXTRA_ATTEMPT, attempt + 1);
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startService(next), delaySeconds * 1000);
    }
}
