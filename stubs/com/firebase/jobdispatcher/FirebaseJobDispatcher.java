// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher (com.firebase:firebase-jobdispatcher, which no
// registry here serves). Only the members the app calls: it builds jobs and hands them to the driver, which
// runs them in this app (see GooglePlayDriver).
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job or throws, as the library's mustSchedule does. */
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
