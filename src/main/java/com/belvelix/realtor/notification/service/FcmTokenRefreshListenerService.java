/*
 * Responds to Firebase token rotation by logging the new token, recording an analytics event and
 * scheduling the job that syncs it with the server.
 */
package com.belvelix.realtor.notification.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.notification.Jobs.FcmTokenRefreshJob;

public class FcmTokenRefreshListenerService extends FirebaseInstanceIdService {
    private static final String TAG = FcmTokenRefreshListenerService.class.getSimpleName();

    public FcmTokenRefreshListenerService() {
        super();
    }

    @Override
    public void onTokenRefresh() {

        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        RealtorLog.logDebug(TAG, "Fcm Token refreshed : " + fcmToken);
        new AnalyticEventBuilder()
                .setAction(Action.DEVICE_TOKEN_REFRESHED)
                .send();

        // A null old member id means the job only pushes the new token and removes nothing; all
        // network work is left to the job.
        FcmTokenRefreshJob.scheduleFcmTokenRefreshJob(null);
    }
}
