// Stand-in for firebase-jobdispatcher's JobService (com.firebase:firebase-jobdispatcher, not served). The
// stand-in GooglePlayDriver starts it with the job; it calls onStartJob, and stops once the job is finished
// (each job's onStartJob returned false or it called jobFinished). jobFinished(job, true) starts the job again after
// the retry back-off. Jobs still running when the service is destroyed get onStopJob, and a true answer
// reschedules them, as in the library.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class JobService extends Service {
    private final Set<JobParameters> runningJobs = new LinkedHashSet<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !GooglePlayDriver.ACTION_EXECUTE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        JobParameters job = new JobParameters(intent);
        synchronized (runningJobs) {
            runningJobs.add(job);
            lastStartId = startId;
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        boolean idle;
        synchronized (runningJobs) {
            if (!runningJobs.remove(job)) {
                return;
            }
            idle = runningJobs.isEmpty();
        }
        if (needsReschedule) {
            new GooglePlayDriver(this).reschedule(job.intent);
        }
        if (idle) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        JobParameters[] stillRunning;
        synchronized (runningJobs) {
            stillRunning = runningJobs.toArray(new JobParameters[0]);
            runningJobs.clear();
        }
        for (JobParameters job : stillRunning) {
            if (onStopJob(job)) {
                new GooglePlayDriver(this).reschedule(job.intent);
            }
        }
        super.onDestroy();
    }
}
