/*
 * Identifies the app user to the Braze SDK and writes custom attributes on that user: login state,
 * user type, recent search location and which notification-frequency array holds this device.
 * register sends the Firebase push token first and then, only for guests and active users,
 * switches the SDK user to the member id before setting attributes. Attribute writes happen inside
 * asynchronous getCurrentUser callbacks, so the values are read when the callback fires rather
 * than when the method is called. updateAppIdOnBraze instead goes through the injected repository
 * on the IO scheduler and checks the token it returns against the current Firebase token. Failures
 * are reported as non-fatal errors and never thrown to callers.
 */
package com.belvelix.realtor.util;

import com.appboy.AppboyUser;
import com.appboy.events.IValueCallback;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.repositories.braze.IBrazeRepository;

import java.util.Objects;

import rx.schedulers.Schedulers;

public class Appboy implements IRealtorAppboy {

    private static final String TAG = Appboy.class.getSimpleName();
    /**
     * Custom attribute keys written on the Braze user; the strings are sent unchanged, so editing
     * one writes to a different attribute.
     */
    private static final String USER_ATTRIBUTE_RECENT_SEARCH_LOCATION = "recent_search_location";
    private static final String USER_ATTRIBUTE_USER_TYPE = "user_type";
    private static final String USER_ATTRIBUTE_LOGGED_IN = "logged_in";

    /**
     * Two array attributes of device ids, one per notification frequency;
     * updateNotificationPreferenceOnBraze adds this device to one and removes it from the other.
     */
    private static final String USER_ATTRIBUTE_REALTIME_DEVICE_ID = "realtime_deviceid_array";
    private static final String USER_ATTRIBUTE_DAILY_DEVICE_ID = "daily_deviceid_array";

    private final IUserStore mUserStore;
    private final IBrazeRepository mBrazeRepository;
    private final ISettings mSettings;

    public Appboy(IUserStore userStore, IBrazeRepository brazeRepository, ISettings settings) {
        mUserStore = userStore;
        mBrazeRepository = brazeRepository;
        mSettings = settings;
    }

    @Override
    public void register() {
        com.appboy.Appboy appboy = com.appboy.Appboy.getInstance(MainApplication.getInstance());

        // set registration id
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        // A null or empty token only skips push registration; user identification below still
        // runs.
        if (Strings.isNonEmpty(deviceToken)) {
            appboy.registerAppboyPushMessages(deviceToken);
        }

        // only guests and active users are identified to Braze
        if (mUserStore.isGuestOrActiveUser()) {
            // changeUser comes before getCurrentUser so the attributes below land on the
            // member-identified user and not on whichever user was current before.
            appboy.changeUser(mUserStore.getMemberId());

            appboy.getCurrentUser(new IValueCallback<AppboyUser>() {
                @Override
                public void onSuccess(final AppboyUser appboyUser) {
                    // The store is read again when the callback fires, so this reflects its state
                    // at that moment.
                    appboyUser.setCustomUserAttribute(USER_ATTRIBUTE_LOGGED_IN, mUserStore.isGuestOrActiveUser());
                    // The enum constant's name is lowercased, so a constant named Active would be
                    // sent as active.
                    appboyUser.setCustomUserAttribute(USER_ATTRIBUTE_USER_TYPE, mUserStore.getUserStatus().name().toLowerCase());
                }

                @Override
                public void onError() {
                    // Nothing is retried; if the current user cannot be fetched, the attributes
                    // are simply not written.
                    FirebaseNonFatalErrorHandler.onError.call(new Exception("The call to appboy.getCurrentUser returned onError"));
                }
            });
        }
    }

    /**
     * Sends the client app id to Braze and checks that the returned device token matches the current one.
     */
    @Override
    public void updateAppIdOnBraze() {
        // With no member id the request is skipped without any log or error.
        if (Strings.isEmpty(mUserStore.getMemberId())) {
            return;
        }

        // Only subscribeOn is applied, so both handlers run on whatever thread the repository
        // emits on.
        mBrazeRepository.sendAppIdToBraze()
                .subscribeOn(Schedulers.io())
                .subscribe(sendAppIdToBrazeDataResponse -> {
                    // Success requires every nested level to be non-null and the returned token to
                    // equal the current Firebase token; a null at any level, or a null current
                    // token, falls through to the mismatch branch.
                    if (sendAppIdToBrazeDataResponse.data() != null && sendAppIdToBrazeDataResponse.data().user_notification_device_settings_update() != null &&
                            sendAppIdToBrazeDataResponse.data().user_notification_device_settings_update().device_token() != null &&
                            sendAppIdToBrazeDataResponse.data().user_notification_device_settings_update().device_token().equals(FirebaseInstanceId.getInstance().getToken())) {
                        RealtorLog.logDebug(TAG, "Client App Id sent to Braze successfully: " +
                                sendAppIdToBrazeDataResponse.data().user_notification_device_settings_update().device_token());
                    } else {
                        // A mismatch is logged and reported as a non-fatal error rather than
                        // thrown, so callers cannot observe it.
                        Throwable throwable = new Throwable("Device Token returned from SendAppIdToBraze did not match to correct Device Token");
                        FirebaseNonFatalErrorHandler.logException(throwable);
                        RealtorLog.logErrorWithThrowable(TAG, "Device Token returned from SendAppIdToBraze did not match to correct Device Token : " +
                                throwable.getLocalizedMessage(), throwable);
                    }
                }, throwable -> {
                    FirebaseNonFatalErrorHandler.logException(throwable);
                    RealtorLog.logErrorWithThrowable(TAG, "Failed to send client App Id to Braze : " +
                            throwable.getLocalizedMessage(), throwable);
                });
    }

    @Override
    public void updateNotificationPreferenceOnBraze(String pushNotificationFrequency, boolean isPushNotificationEnabled) {
        final com.appboy.Appboy appboy = com.appboy.Appboy.getInstance(MainApplication.getInstance());
        appboy.getCurrentUser(new IValueCallback<AppboyUser>() {
            @Override
            public void onSuccess(final AppboyUser appboyUser) {
                // The per-install device id, not the member id, goes into the arrays, so each
                // device of one user gets its own entry.
                final String deviceId = appboy.getDeviceId();

                if (isPushNotificationEnabled) {
                    RealtorLog.logDebug(TAG, "Update notification frequency to Braze : " + pushNotificationFrequency);
                    // Matching is against the enum names: "realtime" adds to the realtime array
                    // and removes from daily. Any other value, including null, leaves both arrays
                    // untouched while push is enabled.
                    if (Objects.equals(pushNotificationFrequency, NotificationFrequency.realtime.name())) {
                        appboyUser.addToCustomAttributeArray(USER_ATTRIBUTE_REALTIME_DEVICE_ID, deviceId);
                        appboyUser.removeFromCustomAttributeArray(USER_ATTRIBUTE_DAILY_DEVICE_ID, deviceId);
                    } else if (Objects.equals(pushNotificationFrequency, NotificationFrequency.daily.name())) {
                        appboyUser.addToCustomAttributeArray(USER_ATTRIBUTE_DAILY_DEVICE_ID, deviceId);
                        appboyUser.removeFromCustomAttributeArray(USER_ATTRIBUTE_REALTIME_DEVICE_ID, deviceId);
                    }
                } else {
                    // Disabled push removes this device from both arrays whatever frequency was
                    // passed.
                    RealtorLog.logError(TAG, "Removing notification frequency from Braze");
                    appboyUser.removeFromCustomAttributeArray(USER_ATTRIBUTE_DAILY_DEVICE_ID, deviceId);
                    appboyUser.removeFromCustomAttributeArray(USER_ATTRIBUTE_REALTIME_DEVICE_ID, deviceId);
                }
            }

            @Override
            public void onError() {
                RealtorLog.logDebug(TAG, "Failed to update notification frequency to Braze : " + pushNotificationFrequency);
                FirebaseNonFatalErrorHandler.onError.call(new Exception("Appboy.getCurrentUser onError (updateNotificationPreferenceOnBraze)"));
            }
        });
    }

    /**
     * Static and independent of the injected fields, so it can be called without an Appboy
     * instance.
     */
    public static void setRecentSearchCustomAttributes(final RecentSearchManager recentSearchManager) {
        try {
            final com.appboy.Appboy appboyInstance = com.appboy.Appboy.getInstance(MainApplication.getInstance());

            appboyInstance.getCurrentUser(new IValueCallback<AppboyUser>() {
                @Override
                public void onSuccess(final AppboyUser appboyUser) {
                    // The latest criteria are read when the callback fires, not when this method
                    // is called.
                    final AbstractSearchCriteria criteria = recentSearchManager.getLatestSearchCriteria();
                    if (criteria == null) {
                        return;
                    }

                    final String formattedAddress = criteria.getSearchFormattedAddress();
                    // A null or empty address leaves the attribute's previous value in place.
                    if (Strings.isEmpty(formattedAddress)) {
                        return; // don't send blank
                    }

                    appboyUser.setCustomUserAttribute(USER_ATTRIBUTE_RECENT_SEARCH_LOCATION, formattedAddress);
                }

                @Override
                public void onError() {
                    FirebaseNonFatalErrorHandler.onError.call(new Exception("Appboy.getCurrentUser onError (setRecentSearchCustomAttributes)"));
                }
            });
        } catch (Exception e) {
            // Failures while obtaining the SDK instance or registering the callback are printed
            // and swallowed; the caller never sees them.
            e.printStackTrace();
        }
    }
}
