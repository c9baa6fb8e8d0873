/*
 * Adds realtor-specific debug actions to the shared hidden settings dialog: deep link testing,
 * resetting notifications, filling the local notification store with mock or live-sourced entries,
 * and asking the server to generate a notification. The constructor installs the inner callback
 * class as the dialog's callback, and each action it handles either opens another screen or starts
 * background work. The gateway, the saved-listings and saved-search managers and the user store
 * are injected through setters and must be set before any action that reads them runs. Both
 * local-store paths end in refreshNotificationDisplay, which clears notifications, posts a
 * count-changed event and may update the status bar notification.
 */
package com.belvelix.realtor.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.dialog.SelectorDialogFragment;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.hiddensettings.HiddenSettingsDialog;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.command.SaleSearchRequestBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SampleDeepLinks;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.DateUtils.AlterDate;
import com.belvelix.realtor_core.utils.DateUtils.StringToDate;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyRentHiddenSettingsDialog extends HiddenSettingsDialog {

    /**
     * Log tag for the member id debug line in getDeviceInfo; it is taken from the superclass's
     * simple name.
     */
    private final static String TAG = HiddenSettingsDialog.class.getSimpleName();

    /**
     * Read only by populateLiveMockNotifications to run the live search; it stays null until
     * setAwsMapiGateway is called.
     */
    private IAwsMapiGateway awsMapiGateway;

    // settings for mock notification generation
    private static final int MOCK_NOTIF_NUM_PER_LOOP = 5;
    /**
     * Added to the calendar's hour field before each mock group, so timestamps step back five
     * hours per loop iteration and later entries get older dates; the live path applies it once.
     */
    private static final int MOCK_NOTIF_HOUR_RADOMIZER = -5;
    /**
     * PopulateMockNotificationsTask writes to the database once this many entries are pending, so
     * the list stays bounded even for the 100000 option.
     */
    private static final int MOCK_NOTIF_INSERT_BATCH_SIZE = 500;

    /**
     * Read by the guards in populateMockNotifications and generateNotificationOnServer, and by the
     * mock task for saved search ids; set through setSavedListingsManager.
     */
    private SavedListingsManager savedListingsManager;
    private SavedSearchManager savedSearchManager;

    /**
     * Handles the actions raised from the hidden settings screen; as an inner class it reads the
     * outer dialog's injected fields and helpers such as showMessage, isLoggedIn and getActivity.
     */
    private class HiddenSettingsCallback implements IHiddenSettingsCallback {

        /**
         * which is the index the user tapped, and it indexes the same asUrlArray() order that
         * launchSrpDeeplinkHelper gave to setItems. The URL becomes the intent's data for
         * SearchResultsActivity, and the current activity is finished before the new one starts.
         */
        private void openDeeplink(DialogInterface dialog, int which) {
            String url = SampleDeepLinks.asUrlArray()[which];
            Intent intent = new Intent(getActivity(), SearchResultsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(url));
            getActivity().finish();
            getActivity().startActivity(intent);
        }

        @Override
        public void launchSrpDeeplinkHelper() {
            // Shows a plain list dialog of the sample deep link URLs; tapping one calls
            // openDeeplink with the tapped position.
            AlertDialog.Builder select_deeplink_dialog = new AlertDialog.Builder(getActivity());
            select_deeplink_dialog.setTitle("Choose a deeplink");
            String[] deeplinks = SampleDeepLinks.asUrlArray();

            select_deeplink_dialog.setItems(deeplinks, (dialog, which) -> openDeeplink(dialog, which));
            select_deeplink_dialog.show();
        }

        @Override
        public void resetNotifications() {
            // Runs the reset on an AsyncTask so the database calls stay off the main thread.
            new ResetNotificationsTask().execute();
        }

        @Override
        public void populateMockNotifications() {
            // Both checks return early with a message. The mock task later picks source ids from
            // saved searches, so it cannot run without at least one.
            if (!isLoggedIn()) {
                showMessage("Must be logged in to generate mock notifications");
                return;
            }
            if (savedSearchManager.getCount() == 0) {
                showMessage("Must have a saved search to generate mock notifications");
                return;
            }
            // Radio style gives a single choice; the selection comes back through
            // onNumNotificationsSelected with the enum class and the chosen items.
            final SelectorDialogFragment selectorDialog = new SelectorDialogFragment();
            selectorDialog.setSelectorCallback((callingClass,selected)->onNumNotificationsSelected(callingClass, selected));
            selectorDialog.setTitle(R.string.number_to_load);
            selectorDialog.setSelectorOptionsEnum(NumNotifications.class, false);
            selectorDialog.setSelectorStyle(SelectorDialogFragment.SelectorStyle.RADIO);
            selectorDialog.setFirstRadioButtonIsValid(true);
            selectorDialog.show(getChildFragmentManager(), /*tag=*/null);
        }

        private void onNumNotificationsSelected(Class callingClass, List selected) {
            // callingClass is the enum class that was given to the selector, so getEnumConstants
            // returns every NumNotifications value; the method returns when the first constant is
            // null.
            SelectorEnum []options = (SelectorEnum[])callingClass.getEnumConstants();
            if (options[0] == null)
                return;

            // An empty or null selection means nothing was picked, so no task starts.
            if (selected == null || selected.size() < 1)
                return;

            // Only the first selected item is used. For example, choosing "1000" runs
            // PopulateMockNotificationsTask with 1000 as params[0].
            NumNotifications num = (NumNotifications)selected.get(0);
            if (num == null)
                return;

            new PopulateMockNotificationsTask().execute(num.getCount());
        }

        @Override
        public boolean populateLiveMockNotifications() {

            // Builds a fixed buy search for Napa, CA sorted by price descending; its results
            // supply real listings for a single mock notification.
            BuySearchCriteria buySearchCriteria = new BuySearchCriteria(new SortStyle[] {SortStyle.PRICE_DESC}, SortStyle.PRICE_DESC, -1, -1);
            LocationSearchCriteria locationSearchCriteria =
                    LocationSearchCriteria.createLocationCriteriaFrom("Napa", "CA");
            buySearchCriteria.setLocationCriteria(locationSearchCriteria);

            // The first saved search for the member, under the saved-search label, becomes the
            // notification's source_id. The method returns false only when none exist.
            final List<? extends ISearch> savedSearches = SearchRoomDataSource.getInstance().getSearches(userStore.getMemberId(), InternalLabel.getSavedSearchString());
            if (savedSearches.isEmpty()) {
                return false;
            }
            String sourceId = savedSearches.get(0).getId();
            Call<SearchResponse> awsSearchResponse = null;
            try {
                // SaleSearchRequestBuilder turns the criteria into a request URI, and its string
                // form is passed with the member id to the gateway.
                awsSearchResponse = awsMapiGateway.searchProperties(userStore.getMemberId()
                        , new SaleSearchRequestBuilder(buySearchCriteria).getUri().toString());
            } catch (URISyntaxException e) {
                // A bad URI is printed and the method still returns true, with no request sent.
                e.printStackTrace();
                return true;
            }

            // enqueue runs the call asynchronously, so this method returns before any notification
            // is saved; the work happens in onResponse.
            awsSearchResponse.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    int chooseIndex;
                    List<RealtyEntity> listings = null;

                    // get search response
                    if (response.body() != null) {
                        listings = response.body().listings;
                        Random r = new Random();

                        // randomize timestamps
                        final Calendar calendar = Calendar.getInstance();
                        final List<PropertyNotifications.PropertyNotification> propNotifSet =
                                                        new ArrayList<PropertyNotifications.PropertyNotification>();
                        PropertyNotifications.Notification notif;
                        PropertyNotifications.PropertyNotification propNotif;

                        // get random listing
                        RealtyEntity rx = null;
                        // generate a single PropertyNotification
                        chooseIndex = r.nextInt(listings.size());
                        rx = listings.get(chooseIndex);
                        // Moves the calendar back five hours from now before the time of day is
                        // set.
                        calendar.add(Calendar.HOUR_OF_DAY, MOCK_NOTIF_HOUR_RADOMIZER - 0);
                        // create notification with this as property
                        notif = new PropertyNotifications.Notification();
                        notif.member_id = userStore.getMemberId();
                        notif.source = "saved_search";
                        notif.source_id = sourceId;
                        notif.change_type = PropertyNotifications.Notification.Type.NEW_LISTING.toString();
                        // created_at comes from the shifted date passed through
                        // AlterDate.setRandomTimeOfDayLocalTimezone, and its millisecond value
                        // also serves as the notification id.
                        notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone(calendar.getTime());
                        notif.id = Long.toString(notif.created_at.getTime());
                        propNotif = new PropertyNotifications.PropertyNotification();
                        propNotif.property = rx;
                        propNotif.notification = notif;
                        propNotifSet.add(propNotif);
                        NotificationRoomDataSource notifSrc = NotificationRoomDataSource.getInstance();
                        // Saves the one-element list for the current member through the Room data
                        // source.
                        notifSrc.saveNotifications(userStore.getMemberId(), propNotifSet, null);
                    }
                    refreshNotificationDisplay();
                }

                // A failed request is ignored and nothing is refreshed.
                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {

                }
            });
            // true means the request was sent or the URI failed; false only comes from the missing
            // saved search case.
            return true;
        }

        @Override
        public void refreshNotificationDisplay() {
            // Delegates to the outer dialog's method, which shares the name, so both reset and
            // mock paths refresh the same way.
            BuyRentHiddenSettingsDialog.this.refreshNotificationDisplay();
        }

        @Override
        public void generateNotificationOnServer(boolean isNewListing) {
            // A new listing notification needs a saved search, and any other type needs a
            // favorited listing; the matching check runs before the activity is opened.
            if (isNewListing) {
                if (savedSearchManager.getCount() == 0) {
                    showMessage("Must have a saved search to generate a new listing notification");
                    return;
                }
            } else {
                // The favorites check only stops the action when the index list is non-null and
                // empty; a null list goes through to the activity.
                if (savedListingsManager.getFavoritePropertyIndexes() != null && savedListingsManager.getFavoritePropertyIndexes().size() == 0) {
                    showMessage("Must have a favorited listing to generate a price reduced notification");
                    return;
                }
            }
            // The isNewListing flag is passed into the intent so GenerateNotificationActivity
            // knows which notification type to request.
            BuyRentHiddenSettingsDialog.this.startActivity(
                GenerateNotificationActivity.getActivityIntent(isNewListing));
        }

        @Override
        public IFCMTestPingGateway getFCMTestPingGateway() {
            // Returns the application-wide FCM test ping gateway rather than one injected into
            // this dialog.
            return MainApplication.getFCMTestPingGateway();
        }

        @Override
        public void refreshRemoteConfigs() {
            // Starts a Firebase Remote Config fetch through the application instance.
            MainApplication.getInstance().fetchFirebaseRemoteConfig();
        }
    }

    /**
     * A no-argument constructor, as Android fragments need for re-creation; dependencies arrive
     * through the setters instead. mCallback is a superclass field, set here so every action goes
     * to HiddenSettingsCallback.
     */
    public BuyRentHiddenSettingsDialog() {
        super();

        mCallback = new HiddenSettingsCallback();
    }

    @Override
    protected String getDeviceInfo() {
        // Adds to the superclass's device info. member_id is shown only for guest or active users,
        // while client_session_id from Edw.getSearchId is always appended.
        String baseDeviceInfo = super.getDeviceInfo();
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append(baseDeviceInfo);

        RealtorLog.logDebug(TAG, "member_id: " + userStore.getMemberId());
        if (userStore.isGuestOrActiveUser()) {
            deviceInfo.append(String.format("member_id:   %s\n\n", userStore.getMemberId()));
        }
        deviceInfo.append(String.format("client_session_id:   %s\n", Edw.getSearchId()));

        return deviceInfo.toString();
    }

    /**
     * Does nothing unless a user is logged in. Otherwise it calls clearNotifications, then posts
     * NotificationCountChangedMessage on the default EventBus so subscribers re-read the count
     * after that call.
     */
    public void refreshNotificationDisplay() {
        // check if logged in user is in session
        if (!isLoggedIn()) {
            return;
        }

        // refresh notification count
        NotificationRoomDataSource notifDb = NotificationRoomDataSource.getInstance();
        notifDb.clearNotifications();
        EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());

        // update status bar, if necessary
        com.belvelix.database.table.INotificationSettingsRow setting = notifDb.getNotificationSettings(userStore.getMemberId());
        if (setting.isActive()) {
            NotificationUpdateJob.updateNotification(true);
        }
    }

    public void setAwsMapiGateway(IAwsMapiGateway awsMapiGateway) {
        this.awsMapiGateway = awsMapiGateway;
    }

    /**
     * graphQLManager, settings, userManagement and userStore are not declared in this class; these
     * setters fill fields of HiddenSettingsDialog.
     */
    public void setGraphQLManager(IGraphQLManager graphQLManager) {
        this.graphQLManager = graphQLManager;
    }

    public void setSavedListingsManager(SavedListingsManager savedListingsManager) {
        this.savedListingsManager = savedListingsManager;
    }

    public void setSavedSearchManager(SavedSearchManager savedSearchManager) {
        this.savedSearchManager = savedSearchManager;
    }

    public void setSettings(ISettings settings) {
        this.settings = settings;
    }

    public void setUserManagement(IUserManagement userManagement) {
        this.userManagement = userManagement;
    }

    /**
     * userStore supplies the member id for every database write, the device info and the live
     * search, so it must be set before any of those actions.
     */
    public void setUserStore(IUserStore userStore) {
        this.userStore = userStore;
    }

    /**
     * Clears the current member's notifications in the background while a non-cancelable progress
     * dialog blocks input.
     */
    private class ResetNotificationsTask extends AsyncTask<Object, Integer, Boolean> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setTitle("Resetting notifications...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            // Calls delete, clear and mark-all-read for the member in that order; the result is
            // always true.
            String member_id = userStore.getMemberId();
            INotificationDatabase notifDb = NotificationRoomDataSource.getInstance();
            notifDb.deleteNotification(member_id);
            notifDb.clearNotifications(member_id);
            notifDb.markAllNotificationsRead(member_id);
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the main thread, so the dialog is dismissed and the message
            // shown there before the display refresh.
            mProgressDialog.dismiss();
            showMessage("Notifications reset!");

            refreshNotificationDisplay();
        }

    }
    /**
     * Builds the requested number of mock notifications from five hard-coded listings and saves
     * them in batches, with progress reported on a horizontal bar.
     */
    private class PopulateMockNotificationsTask extends AsyncTask<Integer, Integer, Boolean> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
            // Horizontal style shows progress against the max set in onProgressUpdate.
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // params[0] is the count chosen in the selector; num_to_load is decremented as entries
            // are created.
            int i, j, num_to_load = params[0];
            int batch_insert = MOCK_NOTIF_INSERT_BATCH_SIZE;
            Random r = new Random();
            // Saved search ids are cycled through to fill source_id; the earlier guard in
            // populateMockNotifications requires at least one saved search.
            List<String> srcids = savedSearchManager.getSavedSearchIds();
            // Create notification batches
            final List<PropertyNotifications.PropertyNotification> propNotifSet =
                    new ArrayList<PropertyNotifications.PropertyNotification>();
            final Calendar calendar = Calendar.getInstance();
            RealtyEntity rx = null;
            PropertyNotifications.Notification notif = null;
            PropertyNotifications.PropertyNotification propNotif = null;
            // hour_adjust is a random value from 1 to 5, since nextInt(5) returns 0 to 4. It sets
            // the loop count and the reported progress.
            int hour_adjust = r.nextInt(MOCK_NOTIF_NUM_PER_LOOP) + 1;
            // Iterations are the count divided by hour_adjust, rounded up; for example, 10
            // requested with hour_adjust 3 gives 3 plus 1 for the remainder, so 4 iterations.
            int num_iterations = num_to_load / hour_adjust;
            if (num_to_load % hour_adjust > 0)
                ++num_iterations;

            // Each iteration moves the calendar back five hours once, so every entry in the same
            // iteration shares that base date before the time of day is set.
            for (i = 0; i < num_iterations; ++i) {
                // generate five PropertyNotification
                calendar.add(Calendar.HOUR_OF_DAY, MOCK_NOTIF_HOUR_RADOMIZER);

                // create notification with this as property
                rx = new RealtyEntity();
                rx.property_id = "1153445535";
                rx.listing_id = "1564394672";
                rx.address = "100 Sample Meadow Ln in Example Village, Springfield, 00001";
                rx.prop_status = PropertyStatus.for_sale;
                rx.price_raw = 1640000;
                rx.sqft_raw = 3421;
                rx.list_date = StringToDate.parseUtcTimeZoneDateStr("2016-06-23T07:00:00Z");
                rx.office_name = "Sample Realty Group";
                rx.is_showcase = true;
                rx.price = "$1,640,000";
                rx.beds = "5";
                rx.baths = "3";
                rx.sqft = "3,421 sq ft";
                rx.lot_size = "0.40 acres";
                rx.photo = "http://photos.example/listing-photo-1.jpg";
                rx.is_cobroker = true;
                rx.short_price = "1.6M";
                rx.photo = "http://photos.example/listing-photo-2.jpg";
                rx.baths_full = 3;
                rx.photo_count = 23;
                rx.lat = 37.283082;
                rx.lon = -121.758446;
                rx.is_new_listing = true;
                notif = new PropertyNotifications.Notification();
                notif.member_id = userStore.getMemberId();
                notif.source = "test_saved_search";
                // source_id rotates through the saved searches by iteration index; with two saved
                // searches, iterations 0, 1, 2 use ids 0, 1, 0.
                j = i % srcids.size();
                notif.source_id = srcids.get(j);
                notif.change_type = PropertyNotifications.Notification.Type.NEW_LISTING.toString();
                notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone( calendar.getTime());
                notif.id = Long.toString( notif.created_at.getTime());
                propNotif = new PropertyNotifications.PropertyNotification();
                propNotif.property = rx;
                propNotif.notification = notif;
                propNotifSet.add(propNotif);
                // Each of the first four entries decrements num_to_load, and the later blocks read
                // that count to decide whether to add more.
                --num_to_load;

                // again, if num_to_load > 0:
                if (num_to_load > 0) {
                    rx = new RealtyEntity();
                    rx.property_id = "1234972960";
                    rx.listing_id = "608895092";
                    rx.address = "200 Example Way in Sample Heights, Springfield, 00002";
                    rx.prop_status = PropertyStatus.for_sale;
                    rx.price_raw = 1499950;
                    rx.sqft_raw = 4281;
                    rx.list_date = StringToDate.parseUtcTimeZoneDateStr("2016-06-23T07:00:00Z");
                    rx.office_name = "Sample Realty Group";
                    rx.is_showcase = true;
                    rx.price = "$1,499,950";
                    rx.beds = "8";
                    rx.baths = "3";
                    rx.sqft = "4,281 sq ft";
                    rx.lot_size = "7,169 sq ft lot";
                    rx.photo = "http://photos.example/listing-photo-2.jpg";
                    rx.is_cobroker = true;
                    rx.short_price = "1.6M";
                    rx.baths_full = 3;
                    rx.photo_count = 4;
                    rx.lat = 37.303763;
                    rx.lon = -121.922907;
                    rx.is_new_listing = true;
                    notif = new PropertyNotifications.Notification();
                    notif.member_id = userStore.getMemberId();
                    notif.source = "test_saved_search";
                    j = i % srcids.size();
                    notif.source_id = srcids.get(j);
                    notif.change_type = PropertyNotifications.Notification.Type.NEW_LISTING.toString();
                    notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone( calendar.getTime());
                    notif.id = Long.toString( notif.created_at.getTime());
                    propNotif = new PropertyNotifications.PropertyNotification();
                    propNotif.property = rx;
                    propNotif.notification = notif;
                    propNotifSet.add(propNotif);
                    --num_to_load;
                }
                // again, if num_to_load > 0:
                if (num_to_load > 0) {
                    rx = new RealtyEntity();
                    rx.property_id = "2247043507";
                    rx.listing_id = "589824096";
                    rx.address = "300 Demo Crest Ln in Example Hills, Shelbyville, 00003";
                    rx.prop_status = PropertyStatus.for_sale;
                    rx.price_raw = 11250000;
                    rx.sqft_raw = 11809;
                    rx.list_date = StringToDate.parseUtcTimeZoneDateStr("2015-10-05T07:00:00Z");
                    rx.office_name = "Example Homes - North Office";
                    rx.is_showcase = false;
                    rx.price = "$11,250,000";
                    rx.beds = "7";
                    rx.baths = "7";
                    rx.sqft = "11,809 sq ft";
                    rx.lot_size = "0.80 acres";
                    rx.photo = "http://photos.example/listing-photo-3.jpg";
                    rx.is_cobroker = true;
                    rx.short_price = "11.2M";
                    rx.price_reduced = true;
                    rx.baths_full = 7;
                    rx.photo_count = 25;
                    rx.lat = 47.653082;
                    rx.lon = -122.275775;
                    notif = new PropertyNotifications.Notification();
                    notif.member_id = userStore.getMemberId();
                    notif.source = "test_saved_search";
                    j = i % srcids.size();
                    notif.source_id = srcids.get(j);
                    notif.change_type = PropertyNotifications.Notification.Type.NEW_LISTING.toString();
                    notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone( calendar.getTime());
                    notif.id = Long.toString( notif.created_at.getTime());
                    propNotif = new PropertyNotifications.PropertyNotification();
                    propNotif.property = rx;
                    propNotif.notification = notif;
                    propNotifSet.add(propNotif);
                    --num_to_load;
                }
                // again, if num_to_load > 0:
                if (num_to_load > 0) {
                    rx = new RealtyEntity();
                    rx.address = "400 Sample Ave E Apt a in Example Square, Shelbyville, 00004";
                    rx.prop_status = PropertyStatus.for_sale;
                    rx.price_raw = 499900;
                    rx.sqft_raw = 2850;
                    rx.list_date = StringToDate.parseUtcTimeZoneDateStr("2016-06-10T07:00:00Z");
                    rx.office_name = "Example Homes - Central Office";
                    rx.is_showcase = false;
                    rx.price = "$1,499,900";
                    rx.beds = "4";
                    rx.baths = "5";
                    rx.sqft = "2,850 sq ft";
                    rx.lot_size = "2,204 sq ft lot";
                    rx.photo = "http://photos.example/listing-photo-4.jpg";
                    rx.is_cobroker = true;
                    rx.short_price = "1.4M";
                    rx.baths_full = 4;
                    rx.property_id = "1947647854";
                    rx.listing_id = "608580192";
                    rx.photo_count = 23;
                    rx.lat = 47.626152;
                    rx.lon = -122.323335;
                    rx.is_new_listing = true;
                    notif = new PropertyNotifications.Notification();
                    notif.member_id = userStore.getMemberId();
                    notif.source = "test_saved_search";
                    j = i % srcids.size();
                    notif.source_id = srcids.get(j);
                    notif.change_type = PropertyNotifications.Notification.Type.NEW_LISTING.toString();
                    notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone( calendar.getTime());
                    notif.id = Long.toString( notif.created_at.getTime());
                    propNotif = new PropertyNotifications.PropertyNotification();
                    propNotif.property = rx;
                    propNotif.notification = notif;
                    propNotifSet.add(propNotif);
                    --num_to_load;
                }
                // again, if num_to_load > 0:
                if (num_to_load > 0) {
                    rx = new RealtyEntity();
                    rx.address = "500 Example Rd in Sample Crest, Capital City, 00005";
                    rx.prop_status = PropertyStatus.for_sale;
                    rx.price_raw = 35000000;
                    rx.sqft_raw = 10000;
                    rx.list_date = StringToDate.parseUtcTimeZoneDateStr("2016-06-21T07:00:00Z");
                    rx.office_name = "Demo Properties";
                    rx.is_showcase = false;
                    rx.price = "$35,000,000";
                    rx.beds = "5";
                    rx.baths = "8";
                    rx.sqft = "10,000 sq ft";
                    rx.lot_size = "3.88 acres";
                    rx.photo = "http://photos.example/listing-photo-5.jpg";
                    rx.short_price = "35.0M";
                    rx.baths_half = 1;
                    rx.baths_full = 7;
                    rx.property_id = "1236834639";
                    rx.listing_id = "608844812";
                    rx.photo_count = 11;
                    rx.lat = 34.102903;
                    rx.lon = -118.408905;
                    rx.is_new_listing = true;
                    notif = new PropertyNotifications.Notification();
                    notif.member_id = userStore.getMemberId();
                    notif.change_type = PropertyNotifications.Notification.Type.PRICE_DECREASE.toString();
                    notif.created_at = AlterDate.setRandomTimeOfDayLocalTimezone( calendar.getTime());
                    notif.id = Long.toString( notif.created_at.getTime());
                    propNotif = new PropertyNotifications.PropertyNotification();
                    propNotif.property = rx;
                    propNotif.notification = notif;
                    propNotifSet.add(propNotif);
                }
                // Saves when 500 entries are pending or on the last iteration, then clears the
                // list so the next batch starts empty.
                if ((propNotifSet.size() >= batch_insert) || (i == (num_iterations - 1))) {
                    // store the collected notifications
                    NotificationRoomDataSource src = NotificationRoomDataSource.getInstance();
                    src.saveNotifications( userStore.getMemberId(), propNotifSet, null);
                    propNotifSet.clear();
                    // Progress is the iterations done times hour_adjust; with hour_adjust 3,
                    // finishing iteration index 1 reports 6 against the requested total.
                    int progress = ((i + 1) * hour_adjust);
                    // publishProgress sends the current value and the requested total to
                    // onProgressUpdate on the main thread.
                    publishProgress(progress, params[0]);
                }
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The max is set on every update from the second value, which is always the original
            // request count.
            mProgressDialog.setMax(values[1]);
            mProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Shows a completion message and refreshes the notification count and status bar from
            // the new data.
            mProgressDialog.dismiss();
            showMessage("Mock notifications loaded!");

            refreshNotificationDisplay();
        }

    }

    /**
     * Options shown in the count selector; each constant carries the number of mock notifications
     * to generate, from 1 to 100000.
     */
    private enum NumNotifications implements SelectorEnum {
        NUM_1(1),
        NUM_2(2),
        NUM_3(3),
        NUM_4(4),
        NUM_5(5),
        NUM_10(10),
        NUM_100(100),
        NUM_1000(1000),
        NUM_10000(10000),
        NUM_50000(50000),
        NUM_100000(100000);


        /**
         * The count passed to PopulateMockNotificationsTask through getCount.
         */
        private final int mCount;

        private NumNotifications(int mCount) {
            this.mCount = mCount;
        }

        public int getCount() {
            return mCount;
        }

        @Override
        public String toString() {
            return Integer.toString(mCount);
        }
    }
}
