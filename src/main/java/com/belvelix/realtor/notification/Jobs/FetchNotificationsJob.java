/*
 * Background job from the android-job library that fetches notifications from the server. Two
 * schedule modes share one job tag: an immediate "as they come" run, and a network-gated "once a
 * day" run inside an execution window. The mode is stored in the job extras under
 * NOTIFICATION_JOB_TYPE. Each public scheduler first looks at the pending requests for the tag. It
 * skips scheduling only when exactly one request is pending and it already has the wanted mode.
 * Otherwise it builds a new request that replaces the current ones through setUpdateCurrent. When
 * the job runs, it fetches once and then reports success or asks the library to reschedule.
 */
package com.belvelix.realtor.notification.Jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Set;

public class FetchNotificationsJob extends Job {

    private static final String TAG = FetchNotificationsJob.class.getSimpleName();
    /**
     * Start delay for the exponential backoff that applies when a once-a-day run returns
     * RESCHEDULE.
     */
    private static final long INITIAL_DELAY_FOR_RESCHEDULED_JOB_MILLIS = 5000;
    public static final String NOTIFICATION_FETCH_JOB_TAG = "NOTIFICATION_FETCH_JOB_TAG";
    public static final String NOTIFICATION_JOB_TYPE = "NOTIFICATION_JOB_TYPE";
    public static final String NOTIFICATION_AS_THEY_COME = "NOTIFICATION_AS_THEY_COME";
    public static final String NOTIFICATION_ONCE_A_DAY = "NOTIFICATION_ONCE_A_DAY";
    /**
     * Supplied through the constructor and used only inside getNotifications during a run.
     */
    INotificationsManager mNotificationsManager;



    public FetchNotificationsJob(INotificationsManager NotificationsManager){
        mNotificationsManager = NotificationsManager;
    }

    /**
     * Cancels both modes, because they share this tag.
     */
    public static void cancelNotificationFetchJob() {
        JobManager.instance().cancelAllForTag(NOTIFICATION_FETCH_JOB_TAG);
    }

    /**
     * Any exception during the blocking fetch is logged and reported to analytics, and the run
     * returns RESCHEDULE so the library retries it later.
     */
    private Result getNotifications() {
        try {
            mNotificationsManager.getNotificationsFromServerBlocking(getContext(),true,true);
            return Result.SUCCESS;
        } catch (Exception e) {
            RealtorLog.logErrorWithThrowable(TAG, "Failed to fetch notifications from server", e);
            new AnalyticEventBuilder()
                    .setAction(Action.FAILED_TO_FETCH_NOTIFICATION_FROM_SERVER)
                    .send();
            return Result.RESCHEDULE;
        }
    }

    /**
     * The request has no network requirement and no backoff set here. setUpdateCurrent replaces
     * any pending request with this tag, including a once-a-day one.
     */
    private static void runFetchNotificationJobImmediately() {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString(NOTIFICATION_JOB_TYPE, NOTIFICATION_AS_THEY_COME);

        RealtorLog.logDebug(TAG, "Checking for notifications immediately");
        final JobRequest.Builder builder = new JobRequest.Builder(NOTIFICATION_FETCH_JOB_TAG);
        builder.startNow();
        builder.setExtras(persistableBundleCompat);
        builder.setUpdateCurrent(true);
        builder.build()
                .scheduleAsync((requestId, tag, exception) -> {
                    if (exception == null) {
                        new AnalyticEventBuilder()
                                .setAction(Action.NOTIF_FETCH_JOB_SCHEDULED_AS_THEY_COME)
                                .send();
                    } else {
                        exception.printStackTrace();
                        new AnalyticEventBuilder()
                                .setAction(Action.NOTIF_FETCH_JOB_SCHEDULING_FAILED)
                                .send();
                    }
                });
    }

    public static void scheduleAsTheyComeNotificationJob() {
        // A set of size one holds only one request, so the loop reads its type at most once.
        // Missing extras or a missing key leave jobType null, which leads to rescheduling.
        Set<JobRequest> jobRequestSet = JobManager.instance().getAllJobRequestsForTag(NOTIFICATION_FETCH_JOB_TAG);

        // With zero or several pending requests, the job is always run now. For example, a pending
        // once-a-day request has a different type, so it is replaced by an immediate run.
        if (jobRequestSet.size() == 1) {
            String jobType = null;
            for (JobRequest request : jobRequestSet) {
                PersistableBundleCompat persistableBundleCompat = request.getExtras();
                if (persistableBundleCompat != null && persistableBundleCompat.containsKey(NOTIFICATION_JOB_TYPE)) {
                    jobType = persistableBundleCompat.getString(NOTIFICATION_JOB_TYPE, null);
                }
            }

            if (Strings.isNonEmpty(jobType) && jobType.equals(NOTIFICATION_AS_THEY_COME)) {
                RealtorLog.logDebug(TAG, "Notifications fetch job(as they come) is active/pending, not scheduling again");
            } else {
                runFetchNotificationJobImmediately();
            }
        } else {
            runFetchNotificationJobImmediately();
        }
    }

    /**
     * Values of zero or below are raised to defaults. For example, inputs (0, -5) become a window
     * from 100 ms to 1000 ms after scheduling. delta is passed as the window end, not added to the
     * start.
     */
    private static void scheduleFetchNotificationJob(long fetchNotificationJobMils, long delta) {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString(NOTIFICATION_JOB_TYPE, NOTIFICATION_ONCE_A_DAY);

        if (fetchNotificationJobMils <= 0) {
            fetchNotificationJobMils = 100L;
        }

        if (delta <= 0) {
            delta = 1000L;
        }

        RealtorLog.logDebug(TAG, "Checking for notifications in " + fetchNotificationJobMils + " milliseconds");
        final JobRequest.Builder builder = new JobRequest.Builder(NOTIFICATION_FETCH_JOB_TAG);
        builder.setExecutionWindow(fetchNotificationJobMils, delta);
        builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        builder.setBackoffCriteria(INITIAL_DELAY_FOR_RESCHEDULED_JOB_MILLIS, JobRequest.BackoffPolicy.EXPONENTIAL);
        // Enforcing requirements means the run waits for a connected network inside the window.
        builder.setRequirementsEnforced(true);
        builder.setUpdateCurrent(true);
        builder.setExtras(persistableBundleCompat);
        builder.build()
                .scheduleAsync((requestId, tag, exception) -> {
                    if (exception == null) {
                        new AnalyticEventBuilder()
                                .setAction(Action.NOTIF_FETCH_JOB_SCHEDULED_ONCE_A_DAY)
                                .send();
                    } else {
                        exception.printStackTrace();
                        new AnalyticEventBuilder()
                                .setAction(Action.NOTIF_FETCH_JOB_SCHEDULING_FAILED)
                                .send();
                    }
                });
    }

    public static void scheduleOnceADayNotificationJob(long fetchNotificationJobMils, long delta) {
        // Mirrors scheduleAsTheyComeNotificationJob. A pending "as they come" request does not
        // block this call, and it is replaced by the once-a-day request.
        Set<JobRequest> jobRequestSet = JobManager.instance().getAllJobRequestsForTag(NOTIFICATION_FETCH_JOB_TAG);

        if (jobRequestSet.size() == 1) {
            String jobType = null;
            for (JobRequest request : jobRequestSet) {
                PersistableBundleCompat persistableBundleCompat = request.getExtras();
                if (persistableBundleCompat != null && persistableBundleCompat.containsKey(NOTIFICATION_JOB_TYPE)) {
                    jobType = persistableBundleCompat.getString(NOTIFICATION_JOB_TYPE, null);
                }
            }

            if (Strings.isNonEmpty(jobType) && jobType.equals(NOTIFICATION_ONCE_A_DAY)) {
                RealtorLog.logDebug(TAG, "Notifications fetch job(once a day) is active/pending, not scheduling again");
            } else {
                scheduleFetchNotificationJob(fetchNotificationJobMils, delta);
            }
        } else {
            scheduleFetchNotificationJob(fetchNotificationJobMils, delta);
        }
    }
    /**
     * Every run, whichever mode scheduled it, logs a trigger event and then does the same blocking
     * fetch.
     */
    @Override
    protected Result onRunJob(Params params) {
        new AnalyticEventBuilder()
                .setAction(Action.FETCH_NOTIFICATION_JOB_TRIGGERED)
                .send();
        return getNotifications();
    }

}
