/*
 * Rebuilds the app's system notifications from the stacked notification rows in the local
 * database. The static entry points only store flags (dismiss, display, group id) in extras and
 * schedule an immediate job under one tag. Because setUpdateCurrent is set, a newer call replaces
 * a pending one: a dismiss quickly followed by updateNotification(true) runs only the update. When
 * the job runs, onRunJob reads the flags and calls the private updateNotification. That method
 * either cancels everything, or turns each row into a view model, may post it, and saves the
 * notification id it used. The notification manager is fetched again at the start of each run and
 * then used by displayNotification.
 */
package com.belvelix.realtor.notification.Jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver;
import com.belvelix.realtor.notification.viewmodel.AbstractNotificationViewModel;
import com.belvelix.realtor.notification.viewmodel.NewListingViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceIncreasedViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceReducedViewModel;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NotificationUpdateJob extends Job {

    public static final String NOTIFICATION_UPDATE_JOB_TAG = "NOTIFICATION_UPDATE_JOB_TAG";
    private final static String TAG = NotificationUpdateJob.class.getSimpleName();
    /**
     * Group id of a posted notification that the run should cancel unless a row in this run still
     * uses it.
     */
    private static final String BUNDLE_KEY_GROUP_ID = "group_id";
    private static final String BUNDLE_KEY_DISMISS = "dismiss";
    private static final String BUNDLE_KEY_DISPLAY_NOTIFICATIONS = "display_notifications";
    public static final String BUNDLE_KEY_LISTING_ALERT_ARRAY = "listing_alert_array";
    public static final String BUNDLE_KEY_SAVED_SEARCH_ID = "saved_search_id";
    public static final String BUNDLE_KEY_NOTIFICATION_TYPE = "property_notification_type";
    private static final String GROUP_KEY_NEW_LISTING = "new_listing_alerts";
    private static final String GROUP_KEY_PRICE_INCREASE = "price_increase_alerts";
    private static final String GROUP_KEY_PRICE_REDUCED = "price_reduced_alerts";
    private final IUserStore mUserStore;
    private final SavedSearchManager mSavedSearchManager;
    /**
     * Set at the start of each run by updateNotification, before displayNotification can use it.
     */
    private NotificationManager mNotificationManager;

    public NotificationUpdateJob(IUserStore user_store,SavedSearchManager saved_search_manager) {
        mUserStore = user_store;
        mSavedSearchManager = saved_search_manager;
    }

    /**
     * The channel is chosen by the view model's type, and the group key by its class. Images are
     * loaded with blocking get() calls. If a load fails, the notification is still built, but
     * without images.
     */
    private NotificationCompat.Builder createNotification(AbstractNotificationViewModel notificationViewModel) {
        ArrayList<String> notificationIds = notificationViewModel.getNotificationIds();
        String savedSearchId = null;

        if (notificationViewModel instanceof NewListingViewModel) {
            savedSearchId = ((NewListingViewModel) notificationViewModel).getSearchId();
        }
        PropertyNotifications.Notification.Type notificationType = notificationViewModel.getype();
        PendingIntent contentPendingIntent = createPendingIntent(getContext(), notificationIds, true, savedSearchId, notificationType);
        PendingIntent deletePendingIntent = createPendingIntent(getContext(), notificationIds, false, savedSearchId, notificationType);
        // 256 dp turned into pixels for the big picture width. Its height is half of that, so a
        // 768 px width gives 768 x 384.
        int photoDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, getContext().getResources().getDisplayMetrics());

        int notificationIconSize = (int) getContext().getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int notificationIconHeight = (int) getContext().getResources().getDimension(android.R.dimen.notification_large_icon_height);
        NotificationCompat.Builder builder;
        if (notificationViewModel.getype() == PropertyNotifications.Notification.Type.PRICE_DECREASE) {
            builder = new NotificationCompat.Builder(getContext(), "PRICE_REDUCED_NOTIF_CHANNEL_01");
        } else if (notificationViewModel.getype() == PropertyNotifications.Notification.Type.PRICE_INCREASE) {
            builder = new NotificationCompat.Builder(getContext(), "PRICE_INCREASE_NOTIF_CHANNEL_01");
        } else {
            builder = new NotificationCompat.Builder(getContext(), "NEW_LISTING_NOTIF_CHANNEL_01");

        }

        String groupKey = notificationViewModel instanceof NewListingViewModel ? GROUP_KEY_NEW_LISTING :
                (notificationViewModel instanceof PriceReducedViewModel ? GROUP_KEY_PRICE_REDUCED : GROUP_KEY_PRICE_INCREASE);

        builder.setWhen(notificationViewModel.getLatestCreatedAtDate().getTime());
        builder.setTicker(notificationViewModel.getTitle(getContext()));
        builder.setContentTitle(notificationViewModel.getTitle(getContext()));
        builder.setContentText(notificationViewModel.getDescription(false));
        builder.setContentIntent(contentPendingIntent);
        builder.setDeleteIntent(deletePendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.logo_statusbar);
        builder.setColor(getContext().getResources().getColor(R.color.primary));
        builder.setGroup(groupKey);

        String photo1Url = notificationViewModel.getPhoto1Url();
        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        Bitmap largeIcon = null;
        Bitmap bigPicture = null;

        if (!Strings.isEmpty(photo1Url)) {
            try {
                // The large icon is loaded only for a single notification. A stacked one shows
                // only the big picture.
                largeIcon = notificationViewModel.isSingleNotification() ? RxImageLoader.load(ListingImageInfo.Companion.makeMediumUrl(photo1Url))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(notificationIconSize,notificationIconHeight)
                        .with(getContext())
                        .get() : null;
                bigPicture  = RxImageLoader.load(ListingImageInfo.Companion.makeMediumUrl(photo1Url))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(photoDimension, photoDimension / 2)
                        .with(getContext())
                        .get();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        if (bigPicture != null) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPicture);
            bigPictureStyle.setSummaryText(notificationViewModel.getDescription(false));
            // The big picture style repeats the short description as its summary, because the
            // expanded view can replace the content text.
            builder.setStyle(bigPictureStyle);
        }

        return builder;
    }

    /**
     * Builds a broadcast to NotificationBroadcastReceiver with the tapped or dismissed action. The
     * extras carry the alert ids, saved search id and type.
     */
    private PendingIntent createPendingIntent(Context context, ArrayList<String> notifications, boolean notificationFromDetail, String savedSearchId, PropertyNotifications.Notification.Type type) {
        Intent intent;

        if (notificationFromDetail) {
            // The performance timer is cleared and restarted each time a tap intent is built,
            // which happens when the notification is created, not when the user taps it.
            MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
            intent = new Intent("com.belvelix.realtor.NOTIFICATION_TAPPED");
        } else {
            intent = new Intent("com.belvelix.realtor.NOTIFICATION_DISMISSED");
        }

        intent.setClass(context, NotificationBroadcastReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BUNDLE_KEY_LISTING_ALERT_ARRAY, notifications);
        bundle.putString(BUNDLE_KEY_SAVED_SEARCH_ID, savedSearchId);
        bundle.putSerializable(BUNDLE_KEY_NOTIFICATION_TYPE, type);
        intent.putExtras(bundle);

        // Two PendingIntents with the same action and target are treated as equal even when their
        // extras differ. The request code is the current time cut to an int, so each notification
        // gets a separate intent and keeps its own extras.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, 0);
    }

    /**
     * The run cancels every notification from this app and returns before any database work.
     */
    public static void dismissNotification() {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putBoolean(BUNDLE_KEY_DISMISS, true);

        scheduleNotificationUpdateJob(persistableBundleCompat);
    }

    private void displayNotification(int notificationId, AbstractNotificationViewModel notificationViewModel) {
        Notification notification = createNotification(notificationViewModel).build();
        // Auto-cancel removes the notification when it is tapped. Posting again with the same id
        // replaces the notification already shown.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Asks the data source for the current member's stacked rows. The meaning of the three boolean
     * flags lies inside NotificationRoomDataSource.
     */
    private List<IStackedNotificationRow> getStackedNotificationRows() {
        return NotificationRoomDataSource.getInstance()
                .getStackedNotifications(mUserStore.getMemberId(), false,
                        true, true);
    }

    private static void scheduleNotificationUpdateJob(PersistableBundleCompat persistableBundleCompat) {
        JobRequest.Builder builder = new JobRequest.Builder(NOTIFICATION_UPDATE_JOB_TAG);
        builder.startNow();
        builder.setUpdateCurrent(true);

        // An empty bundle is not attached, so updateNotificationGroup(null) schedules a run with
        // no extras.
        if (persistableBundleCompat != null && !persistableBundleCompat.isEmpty()) {
            builder.setExtras(persistableBundleCompat);
        }

        // Schedules right away on the calling thread, unlike the async scheduling in
        // FetchNotificationsJob.
        builder.build().schedule();
    }

    /**
     * Sends nothing when the unassigned group id count is zero. A price decrease is reported as
     * listingAlert/priceReduced. Every other type is reported under smart or savedSearch with
     * newListing.
     */
    private void sendNotificationAnalytics(AbstractNotificationViewModel viewModel, Action action) {
        int count = viewModel.getUnassignedGroupIdCount();

        if (count != 0) {
            String sourceType;
            String subSourceType;

            if (viewModel.getype() == PropertyNotifications.Notification.Type.PRICE_DECREASE) {
                sourceType = "listingAlert";
                subSourceType = "priceReduced";
            } else {
                sourceType = mSavedSearchManager.hasSmartSearch() ? "smart" : "savedSearch";
                subSourceType = "newListing";
            }

            new AnalyticEventBuilder()
                    .setAction(action)
                    .setSourceType(sourceType)
                    .setSubSourceType(subSourceType)
                    .setCount(count)
                    .send();
        }
    }

    /**
     * The flag is stored as display_notifications. When it is false, the run still marks rows read
     * and assigns ids, but posts no notification.
     */
    public static void updateNotification(boolean currentlyInForeground) {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putBoolean(BUNDLE_KEY_DISPLAY_NOTIFICATIONS, currentlyInForeground);

        scheduleNotificationUpdateJob(persistableBundleCompat);
    }

    /**
     * The run cancels the notification with this id unless a row processed in the same run still
     * belongs to it.
     */
    public static void updateNotificationGroup(Integer groupId) {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        if (groupId != null) {
            persistableBundleCompat.putInt(BUNDLE_KEY_GROUP_ID, groupId);
        }

        scheduleNotificationUpdateJob(persistableBundleCompat);
    }

    @Override
    protected Result onRunJob(Params params) {
        // Missing keys keep their defaults: no dismiss, no group id and no display.
        PersistableBundleCompat persistableBundleCompat = params.getExtras();

        boolean dismiss = false;
        boolean displayNotifications = false;
        Integer groupId = null;

        if (persistableBundleCompat.containsKey(BUNDLE_KEY_DISMISS)) {
            dismiss = persistableBundleCompat.getBoolean(BUNDLE_KEY_DISMISS, false);
        }

        if (persistableBundleCompat.containsKey(BUNDLE_KEY_GROUP_ID)) {
            groupId = persistableBundleCompat.getInt(BUNDLE_KEY_GROUP_ID, 0);
        }

        if (persistableBundleCompat.containsKey(BUNDLE_KEY_DISPLAY_NOTIFICATIONS)) {
            displayNotifications = persistableBundleCompat.getBoolean(BUNDLE_KEY_DISPLAY_NOTIFICATIONS, false);
        }

        return updateNotification(dismiss, groupId, displayNotifications);
    }

    private Result updateNotification(boolean dismiss, Integer groupId, boolean displayNotifications) {
        try {
            mNotificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (dismiss) {
                mNotificationManager.cancelAll();
                return Result.SUCCESS;
            }

            // Each row is processed in order. Unread rows become new-listing models, read
            // price-reduced rows become price-reduced models, and all others become
            // price-increased models.
            List<IStackedNotificationRow> notifications = getStackedNotificationRows();
            INotificationSettingsRow notificationSettings = NotificationRoomDataSource.getInstance()
                    .getNotificationSettings(mUserStore.getMemberId());
            boolean previousNotificationUpdated = false;

            for (int i = 0; i < notifications.size(); i++) {
                AbstractNotificationViewModel notificationViewModel;
                IStackedNotificationRow row = notifications.get(i);

                if (row.isUnread()) {
                    notificationViewModel = new NewListingViewModel(row, mSavedSearchManager);
                } else if (row.isPriceReduced()) {
                    notificationViewModel = new PriceReducedViewModel(row);
                } else {
                    notificationViewModel = new PriceIncreasedViewModel(row);
                }

                sendNotificationAnalytics(notificationViewModel, Action.NOTIFICATION_RECEIVED);

                // Rows that already have a non-negative group id reuse it, so posting updates the
                // existing notification. Other rows get a new id from the data source.
                Integer id = notificationViewModel.getExistingNotificationGroupId();
                if (id == null || id < 0) {
                    id = NotificationRoomDataSource.getInstance().getNextId();
                } else if (id.equals(groupId)) {
                    previousNotificationUpdated = true;
                }

                // A notification is posted only when the stored email setting is on, the system
                // allows notifications for the app, and the caller asked for display.
                if (notificationSettings.isEmailEnabled() && NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && displayNotifications) {
                    displayNotification(id, notificationViewModel);
                    sendNotificationAnalytics(notificationViewModel, Action.NOTIFICATION_DISPLAYED);
                }

                // Runs even when nothing was posted, saving the id with the row's notification
                // ids.
                NotificationRoomDataSource.getInstance().setReadStatus(notificationViewModel.getNotificationIds(), id);
            }

            // Example: the requested group is 7 and the rows use ids 3 and 9, so notification 7 is
            // cancelled.
            if (!previousNotificationUpdated && groupId != null) {
                mNotificationManager.cancel(groupId);
            }

            return Result.SUCCESS;
        } catch (Exception e) {
            RealtorLog.logErrorWithThrowable(TAG, "Failed to update notification", e);
            return Result.RESCHEDULE;
        }
    }

}
