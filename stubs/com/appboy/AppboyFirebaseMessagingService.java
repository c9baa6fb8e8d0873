// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    /** Braze marks its own pushes with this data key set to "true". */
    static final String BRAZE_PUSH_KEY = "_ab";

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return remoteMessage != null && "true".equals(remoteMessage.getData().get(BRAZE_PUSH_KEY));
    }
}
