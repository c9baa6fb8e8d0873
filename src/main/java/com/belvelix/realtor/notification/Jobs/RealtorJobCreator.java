/*
 * Maps job tags to jobs for the android-job scheduler. The constructor only stores dependencies,
 * and create later builds a fresh job for a known tag from a subset of them, or returns null. The
 * tag strings matched here are the contract with whatever code schedules these jobs.
 */
package com.belvelix.realtor.notification.Jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.Lazy;

public class RealtorJobCreator implements JobCreator {

    Lazy<UpdatesRepository> mUpdatesRepository;
    Lazy<INotificationRepository> mNotificationRepository;
    IUserManagement mUserManagement;
    IRealtorAppboy mRealtorAppboy;
    INotificationsManager mNotificationsManager;
    IUserStore mUserStore;
    ISettings mSettings;
    SavedSearchManager mSavedSearchManager;

    /**
     * References are kept as given. Nothing is resolved or built until create runs, so the lazy
     * repositories stay unresolved here.
     */
    public RealtorJobCreator(Lazy<UpdatesRepository> updatesRepository,
                             Lazy<INotificationRepository> notificationRepository,
                             IUserManagement userManagement,
                             IRealtorAppboy appboy,
                             INotificationsManager notificationsManager,
                             IUserStore userStore,
                             ISettings settings, SavedSearchManager savedSearchManager){
        mUpdatesRepository = updatesRepository;
        mNotificationRepository = notificationRepository;
        mUserManagement = userManagement;
        mRealtorAppboy = appboy;
        mNotificationsManager = notificationsManager;
        mUserStore = userStore;
        mSettings = settings;
        mSavedSearchManager = savedSearchManager;
    }

    @Override
    public Job create(String tag) {
        // A String switch matches case-sensitively, so a tag differing only in case falls to
        // default. A null tag throws NullPointerException rather than returning null.
        switch (tag) {
            case "NOTIFICATION_UPDATE_JOB_TAG":
                // Each call returns a new instance, so the scheduler never reuses a job object
                // across runs.
                return new NotificationUpdateJob(mUserStore, mSavedSearchManager);
            case "NOTIFICATION_FETCH_JOB_TAG":
                return new FetchNotificationsJob(mNotificationsManager);
            case "TOKEN_REFRESH_JOB_TAG":
                return new FcmTokenRefreshJob();
            // Returning null tells the job manager this creator does not handle the tag.
            default:
                return null;
        }

    }

}
