/*
 * Fetches the signed-in member's property notifications, stores them locally, opens the matching
 * screen when a notification is tapped and sends analytics for those taps. A fetch reads the
 * member's stored settings row and uses its last sent date to choose between a first fetch and an
 * incremental one. It then saves the results through NotificationRoomDataSource, moves the last
 * sent date forward, posts a count-changed event and refreshes the notification job. Preference
 * changes go to the server first and are then passed to mRealtorAppboy, and local settings are
 * saved only from the success callback. Tap handling builds an Intent, starts it, then classifies
 * the tap into source and sub-source values for analytics.
 */
package com.belvelix.realtor.notification.manager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.androidlib.delegation.INotificationPulledFromServerCallback;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.table.NotificationSettingsRoomModel;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.flavor.FlavorConfig;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.RefreshDataOnLaunch;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationTapEvent;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationTapEvent.NotificationTapLocation;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications.Notification;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.UpdateMemberRequest;
import com.belvelix.realtor_core.javalib.model.responses.UpdateMemberResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.repositories.notification.INotificationRepository;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * Fetches notifications from the server, launches the matching screen when a notification is
 * tapped and tracks notification analytics.
 */
public class NotificationsManager implements INotificationsManager {
    /**
     * Tag used for every log line written by this class.
     */
    private static final String TAG = NotificationsManager.class.getSimpleName();
    /**
     * Schema argument passed on the gateway search path only, not on the repository path.
     */
    private static final String API_SCHEMA = "mapsearch";
    /**
     * Source type values sent by trackNotificationClick; smart or savedSearch is chosen by
     * SavedSearchManager.hasSmartSearch when the tap carries a saved search id.
     */
    public static final String SMART_NOTIFICATION_SOURCE_TYPE = "smart";
    public static final String SAVED_SEARCH_NOTIFICATION_SOURCE_TYPE = "savedSearch";
    /**
     * Sub-source values: newListing for taps with a saved search id, otherwise priceReduced or
     * priceIncreased depending on the notification type.
     */
    public static final String NEW_LISTING_NOTIFICATION_SUB_SOURCE_TYPE = "newListing";
    public static final String PRICE_INCREASED_NOTIFICATION_SUB_SOURCE_TYPE = "priceIncreased";
    public static final String PRICE_REDUCED_NOTIFICATION_SUB_SOURCE_TYPE = "priceReduced";

    /**
     * Source type used for taps that carry no saved search id, that is price change alerts.
     */
    public static final String LISTING_ALERT_NOTIFICATION_SOURCE_TYPE = "listingAlert";
    //Notification Channel
    public static final String PRICE_INCREASE_NOTIF_CHANNEL_ID = "PRICE_INCREASE_NOTIF_CHANNEL_01";
    public static final String PRICE_REDUCED_NOTIF_CHANNEL_ID = "PRICE_REDUCED_NOTIF_CHANNEL_01";
    public static final String NEW_LISTING_NOTIF_CHANNEL_ID = "NEW_LISTING_NOTIF_CHANNEL_01";

    /**
     * Intent extra key under which launchActivity stores the NotificationTapEvent; the extra is
     * set only when both the tap location and the listing ids were non-null.
     */
    public static final String KEY_NOTIFICATION_ANALYTICS = "notification_analytics";
    /**
     * All collaborators are injected once through the constructor and never reassigned.
     */
    private final ISettings mSettings;
    private final IUserStore mUserStore;
    private final IRealtorAppboy mRealtorAppboy;
    private final SearchIntents mSearchIntents;
    private final SavedSearchManager mSavedSearchManager;
    private final INotificationRepository mNotificationRepository;

    public NotificationsManager(IRealtorAppboy realtorAppboy, IUserStore userStore,
                                ISettings settings, SearchIntents searchIntents,
                                SavedSearchManager savedSearchManager,
                                INotificationRepository notificationRepository) {
        mRealtorAppboy = realtorAppboy;
        mUserStore = userStore;
        mSettings = settings;
        mSearchIntents = searchIntents;
        mSavedSearchManager = savedSearchManager;
        mNotificationRepository = notificationRepository;
    }

    /**
     * Worker-thread body for the non-blocking fetch; any exception from the blocking fetch is
     * caught here, logged and reported as a FAILED_TO_FETCH_NOTIFICATION_FROM_SERVER action, so
     * the thread ends quietly and the callback is not called on failure.
     */
    private void pullNotificationsFromServer(WeakReference<Context> contextWeakReference, boolean updateCheckDate,
                                             boolean forceUpdate, INotificationPulledFromServerCallback callback) {
        try {
            // this will run synchronously
            getNotificationsFromServerBlocking(contextWeakReference.get(), updateCheckDate, forceUpdate);

            // The callback runs only after a fetch returned normally and while the context has not
            // been collected since the thread started.
            if (callback != null && contextWeakReference != null && contextWeakReference.get() != null) {
                callback.onNotificationPulledFromServer();
            }
        }
        catch (Exception e) {
            RealtorLog.logErrorWithThrowable(TAG, "Failed to fetch notifications from server", e);
            new AnalyticEventBuilder().setAction(Action.FAILED_TO_FETCH_NOTIFICATION_FROM_SERVER).send();
        }
    }

    /**
     * String values written into the opt-in status and opt-in detail analytics fields.
     */
    private static final String NOTIFICATION_OPT_IN_STATUS_ON  = "on";
    private static final String NOTIFICATION_OPT_IN_STATUS_OFF = "off";
    private static final String NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_OS_AND_APP       = "enabled_in_os_and_app";
    private static final String NOTIFICATION_OPT_IN_DETAIL_DISABLED_IN_OS_AND_DISABLED_IN_APP = "disabled_in_os_and_disabled_in_app";
    private static final String NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_APP_AND_DISABLED_IN_OS  = "enabled_in_app_and_disabled_in_os";
    private static final String NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_OS_AND_DISABLED_IN_APP  = "enabled_in_os_and_disabled_in_app";

    /**
     * String values written into the opt-in frequency analytics field.
     */
    private static final String NOTIFICATION_OPT_IN_FREQUENCY_IMMEDIATE    = "immediate";
    private static final String NOTIFICATION_OPT_IN_FREQUENCY_ONCE_A_DAY   = "once_a_day";

    /**
     * Adds current user notification opt-in status to the analytics event builder.
     */
    @Override
    public void addNotificationOptInTrackingParameter(Context context, AnalyticEventBuilder builder) {
        // Settings row of the current member; both the app-side enabled flag and the frequency
        // come from it.
        INotificationSettingsRow                room_notificationSettings   = NotificationRoomDataSource.getInstance().getNotificationSettings(mUserStore.getMemberId());
        // The frequency is parsed from the row's getEmailAddress value.
        NotificationFrequency                   notificationFrequency       = NotificationFrequency.getEnumFromString(room_notificationSettings.getEmailAddress());
        NotificationManagerCompat               notificationManagerCompat   = NotificationManagerCompat.from(context);

        //===== check system notification opt in status =========================================
        if(notificationManagerCompat.areNotificationsEnabled()
        && room_notificationSettings.isEmailEnabled()) {
            // Status is on only when the OS allows notifications for the app and the row's
            // isEmailEnabled is true; any other combination reports off with one of three details.
            builder.setNotificationOptInStatus(NOTIFICATION_OPT_IN_STATUS_ON);
            builder.setNotificationOptInDetail(NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_OS_AND_APP);
        } else {
            builder.setNotificationOptInStatus(NOTIFICATION_OPT_IN_STATUS_OFF);
            if(!notificationManagerCompat.areNotificationsEnabled()
            && !room_notificationSettings.isEmailEnabled()) {
                // Both off, for example OS blocked and in-app switch off, gives
                // disabled_in_os_and_disabled_in_app.
                builder.setNotificationOptInDetail(NOTIFICATION_OPT_IN_DETAIL_DISABLED_IN_OS_AND_DISABLED_IN_APP);
            }
            else if(!notificationManagerCompat.areNotificationsEnabled()){
                // Reached only when the OS blocks notifications while the in-app switch is on.
                builder.setNotificationOptInDetail(NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_APP_AND_DISABLED_IN_OS);
            }
            else {
                // Remaining case: the OS allows notifications but the in-app switch is off.
                builder.setNotificationOptInDetail(NOTIFICATION_OPT_IN_DETAIL_ENABLED_IN_OS_AND_DISABLED_IN_APP);
            }
        }

        // if user has active notification settings add the notification opt in tracking frequency
        if(room_notificationSettings.isEmailEnabled()) {
            // Frequency is added only when the in-app switch is on, whatever the OS state; a parse
            // result of realtime gives immediate and any other result gives once_a_day.
            if(notificationFrequency == NotificationFrequency.realtime){
                builder.setNotificationOptInFrequency(NOTIFICATION_OPT_IN_FREQUENCY_IMMEDIATE);
            }
            else{ // any user who has $email_enabled = true and $email_address != realtime will be classified as once_a_day notification setting.
                builder.setNotificationOptInFrequency(NOTIFICATION_OPT_IN_FREQUENCY_ONCE_A_DAY);
            }
        }
    }


    /**
     * Turns off the active flag of the member's settings; returns without calling success when the
     * row is already inactive.
     */
    @Override
    public void disablePcxChatInAppPushNotifications(Context context, final String memberId, final Runnable success) {

        NotificationRoomDataSource dataSource = NotificationRoomDataSource.getInstance();
        final NotificationSettingsRoomModel room_notificationSettings = dataSource.getNotificationSettings(memberId);

        if (!room_notificationSettings.isActive()) {
            return;
        }

        // The flag is flipped on the in-memory row first because updateUserPreferencesOnServer
        // reads isActive from it when building the request.
        room_notificationSettings.setActive(false);

        // save to server and update the local settings on success.
        updateUserPreferencesOnServer(context, room_notificationSettings, () -> {
            // The local row is saved only after the server call succeeds; a failed call leaves the
            // stored settings active, since no failure callback is given.
            dataSource.saveNotificationSettings(room_notificationSettings);
            success.run();
        }, null);
    }

    /**
     * Blocks the calling thread on every request through toBlocking().single(), including each
     * extra page; callers wanting a background fetch use getNotificationsFromServerNonBlocking.
     */
    @Override
    public void getNotificationsFromServerBlocking(final Context applicationContext,
                                                   boolean updateCheckDate, boolean forceUpdate) {
        // With no guest or active user, nothing is fetched, but observers are still told the count
        // changed and the shown notification is dismissed so stale state is cleared.
        if (!mUserStore.isGuestOrActiveUser()) {
            RealtorLog.logDebug(TAG, "No user signed in, can't fetch notification, do nothing.");
            EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
            NotificationUpdateJob.dismissNotification();

            new AnalyticEventBuilder().setAction(Action.DONOT_FETCH_NOTIFICATION_USER_SIGNED_OUT).send();
            return;
        }

        // Load user notification settings.
        NotificationRoomDataSource dataSource = NotificationRoomDataSource.getInstance();
        INotificationSettingsRow notificationSettings = dataSource.getNotificationSettings(mUserStore.getMemberId());
        // When asked, the next send date is stamped with the current time and saved before the
        // fetch starts, so it is recorded even if the fetch later throws.
        if (updateCheckDate) {
            notificationSettings.setNextSendDate(DateUtils.CreateDate.getNow());
            RealtorLog.logDebug(TAG, "Setting notification check date: "
                    + notificationSettings.getNextSendDate());
            NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationSettings);
        }

        // Search notifications after Last Sent Date:
        String memberId = mUserStore.getMemberId();
        IAwsMapiGateway awsMapiGateway =
                MainApplication.getAwsMapiGateway().get();
        PropertyNotifications propertyNotifications;

        // An empty string resource is turned into null, so the gateway receives null rather than
        // an empty property type.
        String propertyType = MainApplication.getInstance().getApplicationContext().getResources()
                .getString(R.string.notification_property_type);
        if (Strings.isEmpty(propertyType)) {
            propertyType = null;
        }
        // The repository is used only when the user has an access token and remote config enables
        // the notification center fetch; otherwise the gateway is queried by member id and device
        // id.
        boolean isListingNotificationOn = mUserStore.hasAccessToken() &&
                RemoteConfig.isNotificationCenterFetchEnabled(applicationContext);

        // No last sent date means a first fetch: no date range, with the numeric arguments 0 and
        // 100, and only the first response is kept.
        if (notificationSettings.getLastSentDate() == null) {
            RealtorLog.logDebug(TAG, "Searching notifications for the first time");
            if (isListingNotificationOn) {
                propertyNotifications = mNotificationRepository.getPropertyNotifications(null, null, null, 0, 100).toBlocking().single();
            } else {
                propertyNotifications = awsMapiGateway.searchNotifications(memberId,
                        mSettings.getDeviceId(), API_SCHEMA, null, null, propertyType, 0, 100).toBlocking().single();
            }
        }
        else {
            // Incremental fetch bounded by a start just after the last sent date and an end one
            // hour past the current time.
            RealtorLog.logDebug(TAG, "Searching notifications since "
                    + notificationSettings.getLastSentDate());

            //Start one second after the last sent date to avoid getting the same notification again
            Date startDate = new Date();
            // For example, a last sent date of 10:00:00 gives a start of 10:00:01, so the
            // notification sent at 10:00:00 is not returned again.
            startDate.setTime(notificationSettings.getLastSentDate().getTime() + 1000);
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance() is the current time, so the end is now plus one hour.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            Date endDate = calendar.getTime();
            if (isListingNotificationOn) {
                propertyNotifications = mNotificationRepository.getPropertyNotifications(startDate, endDate, null, 0, 0).toBlocking().single();
            } else {
                // The gateway takes the range as ISO 8601 UTC strings, while the repository takes
                // the Date objects.
                propertyNotifications = awsMapiGateway.searchNotifications(memberId,
                        mSettings.getDeviceId(), API_SCHEMA, DateUtils.DateToString.getIso8601UtcTimezoneDateStr(startDate),
                        DateUtils.DateToString.getIso8601UtcTimezoneDateStr(endDate), propertyType, null, null).toBlocking().single();
            }
        }

        // A null response, a null list and an empty list are all handled as nothing found.
        if (propertyNotifications != null && propertyNotifications.propertyNotifications != null &&
                propertyNotifications.propertyNotifications.size() != 0) {
            RealtorLog.logDebug(TAG, "Found " + propertyNotifications.propertyNotifications.size()
                    + " notifications");

            new AnalyticEventBuilder().setAction(Action.LISTING_NOTIFICATION_DISPLAYED).send();

            //Save notifications
            Date lastSentDate = dataSource.saveNotifications(memberId,
                    propertyNotifications.propertyNotifications, null);
            // Paging happens only on an incremental fetch; a first fetch stores just the first
            // response.
            if (notificationSettings.getLastSentDate() != null) {
                //Search if there are more pages
                while (!isListingNotificationOn && propertyNotifications.meta != null &&
                        propertyNotifications.meta.links != null &&
                        propertyNotifications.meta.links.next != null &&
                        propertyNotifications.meta.links.next.href != null) {
                    // Follows meta.links.next.href on the gateway path only, and stops as soon as
                    // any link part is null.
                    RealtorLog.logDebug(TAG, "Searching next page: "
                            + propertyNotifications.meta.links.next.href);
                    // A next page is requested by its href alone, so the date range and property
                    // type come from the link.
                    propertyNotifications = awsMapiGateway
                            .searchNotifications(propertyNotifications.meta.links.next.href)
                            .toBlocking().single();

                    if (propertyNotifications != null && propertyNotifications.propertyNotifications != null &&
                            propertyNotifications.propertyNotifications.size() != 0) {
                        RealtorLog.logDebug(TAG, "Found " +
                                propertyNotifications.propertyNotifications.size() +
                                " notifications");
                        //Save notifications
                        lastSentDate = dataSource.saveNotifications(
                                memberId, propertyNotifications.propertyNotifications, lastSentDate);
                    } else {
                        RealtorLog.logDebug(TAG, "Next search: No notifications found!");
                        // An empty or null page ends paging, and the date from earlier pages is
                        // kept.
                        break;
                    }
                }
            }

            //Update last sent date
            notificationSettings.setLastSentDate(lastSentDate);
            // Saving the moved last sent date makes the next call search only after the newest
            // saved notification.
            NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationSettings);

            //Notify observers
            EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
            // The notification job is refreshed only when the row's isEmailEnabled is true;
            // forceUpdate is passed through.
            if (notificationSettings.isEmailEnabled()) {
                //Set Notification ticker ready
                NotificationUpdateJob.updateNotification(forceUpdate);
            }
        }
        else {
            // With no results the last sent date and the count event are left untouched, but the
            // job is still refreshed when enabled.
            RealtorLog.logDebug(TAG, "No notifications found!");
            if (notificationSettings.isEmailEnabled()) {
                NotificationUpdateJob.updateNotification(forceUpdate);
            }
            new AnalyticEventBuilder().setAction(Action.NO_NOTIFICATIONS_FOUND).send();
        }
    }

    /**
     * Each call starts its own thread; the context is held weakly so a pending fetch does not keep
     * it reachable.
     */
    @Override
    public void getNotificationsFromServerNonBlocking(final Context applicationContext,
                                                      final boolean updateCheckDate,
                                                      final INotificationPulledFromServerCallback callback,
                                                      final boolean forceUpdate) {
        final WeakReference<Context> contextWeakReference = new WeakReference<>(applicationContext);
        new Thread(() ->  pullNotificationsFromServer(contextWeakReference,
                                                     updateCheckDate,
                                                     forceUpdate,
                                                     callback)).start();
    }

    /**
     * Maps the stored result display type to an analytics view: LIST to LISTVIEW, MAP to MAPVIEW,
     * anything else to MAPLISTVIEW.
     */
    private CurrentView getCurrentView(){
        CurrentView currentView = CurrentView.MAPLISTVIEW;
        switch (mSettings.getSrpDisplayType()){
            case LIST:
                currentView = CurrentView.LISTVIEW;
                break;

            case MAP:
                currentView = CurrentView.MAPVIEW;
                break;

            default:
                break;
        }
        return currentView;
    }

    /**
     * Success path of the server update: sends the row's getEmailAddress value and isEmailEnabled
     * flag to mRealtorAppboy, then runs success when it is non-null.
     */
    private void syncPreferencesToBraze(INotificationSettingsRow room_notificationSettings, Runnable success, UpdateMemberResponse response) {
        // update notification preference on Braze
        mRealtorAppboy.updateNotificationPreferenceOnBraze(room_notificationSettings.getEmailAddress(),
                room_notificationSettings.isEmailEnabled());

        if (success != null) {
            success.run();
        }
    }

    /**
     * Returns immediately: the server call is subscribed on the io scheduler, and success or
     * failed runs later from its result.
     */
    @Override
    public void updateUserPreferencesOnServer(final Context context,
                                              final INotificationSettingsRow room_notificationSettings,
                                              final Runnable success,
                                              final Runnable failed) {
        final String memberId = mUserStore.getMemberId();
        // With no member id, neither callback is run and the app id update below is also skipped.
        if (Strings.isEmpty(memberId)) {
            return;
        }

        // The request reports notifications as on only when the OS allows them and the row's
        // isEmailEnabled is true, matching the on status used in analytics.
        final IAwsMapiGateway awsMapiGateway = MainApplication.getAwsMapiGateway().get();

        // system permission enabled and notification enabled in app.
        boolean isNotificationOn = NotificationManagerCompat.from(context).areNotificationsEnabled()
                && room_notificationSettings.isEmailEnabled();

        // The request also carries the device id, the Firebase instance token and the row's push,
        // search name, getEmailAddress and active values.
        UpdateMemberRequest updateMemberRequest = new UpdateMemberRequest(mSettings.getDeviceId(),
                room_notificationSettings.isPushEnabled(), room_notificationSettings.getSearchName(),
                isNotificationOn, room_notificationSettings.getEmailAddress(),
                FirebaseInstanceId.getInstance().getToken(), room_notificationSettings.isActive());

        awsMapiGateway.updateUserSettings(memberId, updateMemberRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> syncPreferencesToBraze(room_notificationSettings, success, response), throwable -> {
                    // On failure, failed runs first when given, then the error is recorded as a
                    // Firebase non-fatal and logged.
                    if (failed != null) {
                        failed.run();
                    }
                    FirebaseNonFatalErrorHandler.logException(throwable);
                    RealtorLog.logErrorWithThrowable(NotificationsManager.class.getSimpleName(), throwable.getLocalizedMessage(), throwable);
                });

        // update the app id on Braze
        mRealtorAppboy.updateAppIdOnBraze();
    }

    /**
     * Builds the message used if no search intent can be made; it is empty when both inputs are
     * absent, otherwise "savedSearchId = " plus the id and/or " alertIds = " plus the ids joined
     * by Strings.toCommaSeparatedList.
     */
    private String getErrorMessage(String savedSearchId, List<String> listingIds) {
        String errorMsg = "";
        if (savedSearchId != null) {
            errorMsg = "savedSearchId = " + savedSearchId;
        }
        if (listingIds != null && listingIds.size() > 0) {
            errorMsg = errorMsg + " alertIds = " + Strings.toCommaSeparatedList(listingIds);
        }
        return errorMsg;
    }

    /**
     * Opens the screen for a tapped notification and then tracks the tap; it returns without
     * starting anything or tracking when the ids are null or empty, when a single listing is not
     * stored locally, or when a saved search id has no criteria.
     */
    @Override
    public void launchActivity(Context context, List<String> listingIds, String savedSearchId,
                               NotificationTapLocation notificationTapLocation,
                               Notification.Type notificationType, int flags) {
        NotificationTapEvent notificationTapEvent = null;
        // The tap event is built before the empty check, but it is only used once an Intent
        // exists.
        if (notificationTapLocation != null && listingIds != null) {
            notificationTapEvent = new NotificationTapEvent(notificationTapLocation,
                    listingIds.size(), notificationType);
        }
        if (listingIds == null || listingIds.isEmpty()) {
            return;
        }
        Intent intent;
        // Exactly one id opens the listing detail; two or more open a results list.
        boolean isSingleListing = listingIds.size() == 1;

        if (isSingleListing) {
            //Get property
            RealtyEntity property = NotificationRoomDataSource.getInstance()
                    .getPropertyById(listingIds.get(0));
            // The single listing must already be in the local store, as saved by a fetch.
            if (property == null) {
                return;
            } else {
                intent = ListingDetailActivityIntent.getLaunchIntent(property, mSettings);
                Preconditions.checkNotNull(intent);
            }
        } else {
            FormSearchCriteria formSearchCriteria = null;
            String title;
            // With a saved search id, the list is titled by that search's description and uses its
            // criteria.
            if (Strings.isNonEmpty(savedSearchId)) {
                formSearchCriteria = mSavedSearchManager.getFormSearchCriteriaBySearchId(savedSearchId);
                if (formSearchCriteria == null) {
                    return;
                }
                title = formSearchCriteria.getDescription();
            } else {
                //Title for price change alerts
                Resources resources = context.getResources();
                // Price alert title: PRICE_DECREASE gives price_reduced, and any other type, null
                // included, gives price_increased.
                title = notificationType == Notification.Type.PRICE_DECREASE ?
                        resources.getString(R.string.price_reduced) :
                        resources.getString(R.string.price_increased);
            }

            // For price alerts formSearchCriteria stays null and the listing ids alone define the
            // results.
            intent = mSearchIntents.intentForNotificationListings(formSearchCriteria, savedSearchId,
                    listingIds, title, "");

            Preconditions.checkNotNull(intent, getErrorMessage(savedSearchId, listingIds));
        }
        if (notificationTapEvent != null) {
            // Lets the launched screen read the tap event under KEY_NOTIFICATION_ANALYTICS.
            intent.putExtra(KEY_NOTIFICATION_ANALYTICS, notificationTapEvent);
        }

        // Marks the launch as coming from notifications for listing detail tracking.
        intent.putExtra("LDP_LAUNCH_SOURCE", LdpLaunchSource.NOTIFICATIONS);
        // FLAG_ACTIVITY_NEW_TASK is always added because Android requires it when starting an
        // activity from a non-Activity context; setFlags replaces any flags already on the intent
        // with the caller's flags plus this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);

        FlavorConfig.setNotifDisplayTypeExtra(intent);
        context.startActivity(intent);

        // Tracking follows the launch, and the count is the number of listing ids.
        trackNotificationClick(context, savedSearchId, notificationTapLocation, notificationType,
                listingIds.size());
    }

    /**
     * Sends click analytics: a saved search id gives newListing with smart or savedSearch, and no
     * id gives listingAlert with priceReduced or priceIncreased; for example, a null id with
     * PRICE_DECREASE gives listingAlert and priceReduced.
     */
    private void trackNotificationClick(Context context, String savedSearchId,
                                        NotificationTapLocation
                                                notificationTapLocation, Notification.Type type,
                                        int alertsCount) {
        String sourceType;
        String subSourceType;
        if (savedSearchId != null) {
            subSourceType = NEW_LISTING_NOTIFICATION_SUB_SOURCE_TYPE;
            if (mSavedSearchManager.hasSmartSearch()) {
                sourceType = SMART_NOTIFICATION_SOURCE_TYPE;
            } else {
                sourceType = SAVED_SEARCH_NOTIFICATION_SOURCE_TYPE;
            }
        } else {
            subSourceType = type == Notification.Type.PRICE_DECREASE ?
                    PRICE_REDUCED_NOTIFICATION_SUB_SOURCE_TYPE :
                    PRICE_INCREASED_NOTIFICATION_SUB_SOURCE_TYPE;
            sourceType = LISTING_ALERT_NOTIFICATION_SOURCE_TYPE;
        }
        // Taps from the lock screen or notification drawer count as an app launch, so launch data
        // is refreshed before the APP_LAUNCH event is built from it.
        if ((notificationTapLocation == NotificationTapLocation.LOCK_SCREEN ||
                notificationTapLocation == NotificationTapLocation.TOP_DRAWER)) {

            // refresh app launch related data to track correct data
            RefreshDataOnLaunch refreshDataOnLaunch = new RefreshDataOnLaunch(MainApplication
                    .getInstance(), MainApplication.getApiGateway(), MainApplication
                    .getInstance().getUserManagement(), this, mUserStore, mSettings);
            refreshDataOnLaunch.refreshDataOnLaunch();


            // The APP_LAUNCH event carries the connected-agent flag as "y" or "n", the agent
            // assignment id, the tap source and the current results view, plus the opt-in fields
            // added below.
            AnalyticEventBuilder builder = new AnalyticEventBuilder()
                    .setAction(Action.APP_LAUNCH)
                    .setConnectedAgentFlag(mSettings
                            .isPostConnectionExperience(mUserStore) ? "y" : "n")
                    .setAgentAssignmentId(mUserStore.getAgentAssignmentId())
                    .setSource(Source.PUSH_NOTIFICATION)
                    .setSourceType(sourceType)
                    .setSubSourceType(subSourceType)
                    .setSourceLocation(notificationTapLocation.toString())
                    .setCurrentView(getCurrentView())
                    .setCount(alertsCount);
            // add notification user setting info to this event
            addNotificationOptInTrackingParameter(context, builder);

            builder.send();

            // A second event records the card selection with the same source, sub-source and
            // count.
            new AnalyticEventBuilder()
                    .setAction(Action.NOTIFICATION_CARD_SELECTED)
                    .setSourceType(sourceType)
                    .setSubSourceType(subSourceType)
                    .setCount(alertsCount)
                    .send();
        } else if (notificationTapLocation == NotificationTapLocation.IN_APP) {
            //Recommended Search clicks
            if (sourceType.equals(NotificationsManager.SMART_NOTIFICATION_SOURCE_TYPE)) {
                // In-app taps are tracked only for the smart source type; other in-app taps and
                // any other tap location send no event.
                new AnalyticEventBuilder()
                        .setAction(Action.SMART_NOTIFICATION_SEARCH_ITEM_CLICK)
                        .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                        .setPageType(PageType.NOTIFICATIONS.getPageType())
                        .setClickAction(ClickAction.RECOMMENDED_SEARCH.getAction())
                        .send();
            }
        }
    }
}
