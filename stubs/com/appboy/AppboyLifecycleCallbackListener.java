// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only registers the in-app message manager on resume and unregisters it on pause; the session
 * flag is stored, but no session is ever opened or closed.
 */
public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    private final boolean registerInAppMessageManager;
    private final boolean sessionHandlingEnabled;

    public AppboyLifecycleCallbackListener(boolean registerInAppMessageManager, boolean sessionHandlingEnabled) {
        this.registerInAppMessageManager = registerInAppMessageManager;
        this.sessionHandlingEnabled = sessionHandlingEnabled;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (registerInAppMessageManager) {
            com.appboy.ui.inappmessage.AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (registerInAppMessageManager) {
            com.appboy.ui.inappmessage.AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
