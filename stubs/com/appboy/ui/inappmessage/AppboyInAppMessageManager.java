// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

/**
 * Keeps the registered activity, custom factory and listener, but requestDisplayInAppMessage
 * always returns false and hiding does nothing, so no message is ever shown and the factory is
 * never called.
 */
public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private Activity activity;
    private Context applicationContext;
    private IInAppMessageViewFactory customViewFactory;
    private IInAppMessageManagerListener customListener;
    private final IInAppMessageManagerListener defaultListener = new AppboyDefaultInAppMessageManagerListener();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        }
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** No message is ever queued here, so nothing is displayed. */
    public boolean requestDisplayInAppMessage() {
        return false;
    }

    public void hideCurrentlyDisplayingInAppMessage(boolean animate) {
    }

    public void setCustomInAppMessageViewFactory(IInAppMessageViewFactory factory) {
        customViewFactory = factory;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customListener = listener;
    }

    public IInAppMessageManagerListener getInAppMessageManagerListener() {
        return customListener != null ? customListener : defaultListener;
    }
}
