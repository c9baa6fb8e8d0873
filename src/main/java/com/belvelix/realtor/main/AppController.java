/*
 * Holds application-wide lifecycle state in a single shared instance. onAppStart stores the ECID
 * gateway and settings, sets up preferences and the call tracker, updates the user's session
 * records, and requests the Adobe ECID in the background when none is cached. The activity create
 * and destroy callbacks keep a count of live activities, and a create at count zero records the
 * current app version in settings. The resume and pause callbacks send activation events through
 * the call tracker. onAppStart must run before any activity is created, since onSessionStart reads
 * the settings it stores.
 */
package com.belvelix.realtor.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor.R;
import com.belvelix.realtor.prefs.Preferences;
import com.belvelix.realtor.util.CallTracker;
import com.belvelix.realtor_core.javalib.model.responses.AdobeEcidResponse;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import rx.schedulers.Schedulers;

/**
 * Singleton global application controller. Requires {@link AppController#onAppStart(Application, Lazy, IUserStore, ISettings)} to be called before use.
 */
public final class AppController {
    /**
     * Sent together with ADOBE_ECID_VERSION as the two arguments of the gateway's ECID request.
     */
    private static final String ADOBE_ECID_ORIGIN_ID = "8853394255142B6A0A4C98A4@AdobeOrg";
    private static final String ADOBE_ECID_VERSION = "2";

    private static AppController gInstance;

    /**
     * Number of activities created but not yet destroyed; zero means the next onActivityCreate
     * starts a new session.
     */
    private volatile int mActivityCount;

    private Lazy<IAdobeECIDGateway> mAdobeECIDGateway;

    private CallTracker mCallTracker;

    private ISettings mSettings;

    private AppController() {
        // hide
    }

    /**
     * Success callback of the ECID request, run on an io scheduler thread; a null response or an
     * empty ECID leaves the cached value unset, so the next onAppStart requests it again.
     */
    private void storeAdobeEcid(AdobeEcidResponse adobeEcidResponse) {
        if (adobeEcidResponse != null) {
            if (Strings.isNonEmpty(adobeEcidResponse.getEcid())) {
                this.mSettings.setAdobeEcid(adobeEcidResponse.getEcid());
            }
        }
    }

    /**
     * Creates the instance on first use; synchronized so concurrent first calls cannot create two
     * instances.
     */
    public static synchronized AppController getInstance() {
        if (gInstance == null) {
            gInstance = new AppController();
        }
        return gInstance;
    }

    private void onSessionStart(Activity activity) {
        // Initialize config
        AppConfig appConfig = new AppConfig(activity);

        // Writes only when the stored install information differs from the current app version,
        // for example on the first session after an update.
        if (!Strings.equal(mSettings.getInstallInformation(), appConfig.getAppVersion())) {
            // Set the newest version in settings
            mSettings.setInstallInformation(appConfig.getAppVersion());
        }
    }

    /**
     * Returns without a network call when an ECID is already cached; otherwise the request runs on
     * io threads and errors are reported as non-fatal rather than thrown.
     */
    private void updateCacheWithAdobeEcidIfRequired(Context context) {
        if (Strings.isNonEmpty(mSettings.getAdobeEcid())) {
            // Already have the Adobe ECID
            return;
        }

        mAdobeECIDGateway.get()
                .getAdobeEcid(ADOBE_ECID_ORIGIN_ID, ADOBE_ECID_VERSION)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        this::storeAdobeEcid,
                        throwable -> FirebaseNonFatalErrorHandler.onError.call(throwable)
                );
    }

    public void onActivityCreate(Activity activity) {
        // At count 0, for example on the first activity of a launch or after all activities were
        // destroyed, a session start runs before this activity is counted.
        if (mActivityCount == 0) {
            onSessionStart(activity);
        }
        mActivityCount++;
    }

    public void onActivityDestroy(Activity activity) {
        mActivityCount--;
        // Clamped at zero, so a destroy without a matching create cannot leave the count negative
        // and delay the next session start.
        if (mActivityCount <= 0) {
            mActivityCount = 0;
        }
    }

    /**
     * We use the activity onResume/onPause events to track the app session.
     */
    public void onActivityPause(Activity activity) {
        // Deactivation is sent only when the facebook_app_id resource is non-empty and the call
        // tracker has been set by onAppStart.
        if (Strings.isNonEmpty(activity.getResources().getString(R.string.facebook_app_id))) {
            if (mCallTracker != null) {
                mCallTracker.call("com.facebook.AppEventsRealtorLog.deactivateApp");
            }
        }
    }

    /**
     * We use the activity onResume/onPause events to track the app session.
     */
    public void onActivityResume(Activity activity) {
        if (Strings.isNonEmpty(activity.getResources().getString(R.string.facebook_app_id))) {
            if (mCallTracker != null) {
                mCallTracker.call("com.facebook.AppEventsRealtorLog.activateApp");
            }
        }
    }

    /**
     * Also resets the activity count to zero, so the first activity created after this call starts
     * a session.
     */
    public void onAppStart(Application application, Lazy<IAdobeECIDGateway> adobeECIDGateway, IUserStore userStore, ISettings settings) {
        mAdobeECIDGateway = adobeECIDGateway;
        mSettings = settings;
        mActivityCount = 0;

        // Initialize preference authority
        Preferences.setInstance(application.getApplicationContext());

        // Initialize call tracker
        mCallTracker = CallTracker.get(this);

        userStore.updateUpdatesCurrentAndLastSessions();

        // Load the Adobe ECID and cache it if we don't already have it
        updateCacheWithAdobeEcidIfRequired(application.getApplicationContext());
    }
}
