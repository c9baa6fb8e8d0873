/*
 * Schedules and runs one-shot background jobs that rebuild the app's listing alert notifications
 * from stored stacked notification rows. The static entry points enqueue a job with a tag and
 * optional extras, and onStartJob reads those extras and subscribes on the IO scheduler to an
 * Observable that does all the work. That Observable either cancels every notification or, for
 * each row, picks a view model, sends analytics, posts a notification under a group id and records
 * read status. The subscription field links onStartJob and onStopJob, and an error finishes the
 * job with a reschedule request while completion finishes it without one.
 */
package com.belvelix.realtor.notification.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.notification.viewmodel.AbstractNotificationViewModel;
import com.belvelix.realtor.notification.viewmodel.NewListingViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceIncreasedViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceReducedViewModel;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class NotificationUpdateJobService extends JobService {

    private static final String TAG = NotificationUpdateJobService.class.getSimpleName();

    /**
     * Extras keys put on the tap and dismiss broadcast intents built by createPendingIntent.
     */
    public static final String BUNDLE_KEY_LISTING_ALERT_ARRAY = "listing_alert_array";
    public static final String BUNDLE_KEY_SAVED_SEARCH_ID = "saved_search_id";

    /**
     * Job extras key; onStartJob reads it with getInt, which yields 0 when the key is absent from
     * a non-empty bundle, such as the dismiss bundle.
     */
    private static final String BUNDLE_KEY_GROUP_ID = "group_id";
    private static final String BUNDLE_KEY_DISMISS = "dismiss";

    private static final String GROUP_KEY_NEW_LISTING = "new_listing_alerts";
    private static final String GROUP_KEY_PRICED_REDUCED = "price_reduced_alerts";

    /**
     * Tags matter because every job is scheduled with setReplaceCurrent(true), so a new job
     * replaces a pending one with the same tag.
     */
    private static final String NOTIFICATION_UPDATE_JOB_TAG = "NOTIFICATION_UPDATE_JOB_TAG";
    private static final String NOTIFICATION_GROUP_UPDATE_DEFAULT_JOB_TAG = "NOTIFICATION_GROUP_UPDATE_DEFAULT_JOB_TAG";
    private static final String NOTIFICATION_DISMISS_JOB_TAG = "NOTIFICATION_DISMISS_JOB_TAG";

    /**
     * Looked up again on every run inside the Observable rather than once per service.
     */
    private NotificationManager mNotificationManager;
    /**
     * Kept so onStopJob can cancel an in-flight update.
     */
    private Subscription mNotificationUpdateSubscription;

    /**
     * Full refresh with no extras, so the job runs with dismiss false and groupId null.
     */
    public static void updateNotification(Context context) {
        scheduleNotificationUpdateJob(context, NOTIFICATION_UPDATE_JOB_TAG, null);
    }

    /**
     * Each group id gets its own tag, so updates for different groups don't replace each other;
     * for groupId 42 the tag is "42" with group_id=42, and for null the default tag is used with
     * an empty bundle.
     */
    public static void updateNotificationGroup(Context context, Integer groupId) {
        String tag = NOTIFICATION_GROUP_UPDATE_DEFAULT_JOB_TAG;
        Bundle extras = new Bundle();
        if (groupId != null) {
            tag = String.valueOf(groupId);
            extras.putInt(BUNDLE_KEY_GROUP_ID, groupId);
        }
        scheduleNotificationUpdateJob(context, tag, extras);
    }

    /**
     * Dismiss runs under its own tag so it doesn't replace a pending refresh.
     */
    public static void dismissNotification(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean(BUNDLE_KEY_DISMISS, true);
        scheduleNotificationUpdateJob(context, NOTIFICATION_DISMISS_JOB_TAG, extras);
    }

    private static void scheduleNotificationUpdateJob(final Context context,
                                                      final String tag,
                                                      final Bundle extras) {
        // Every job starts immediately, runs once and retries with exponential backoff if it
        // finishes with a reschedule request.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job.Builder builder = dispatcher
                .newJobBuilder()
                .setService(NotificationUpdateJobService.class)
                .setTag(tag)
                .setReplaceCurrent(true)
                .setTrigger(Trigger.NOW)
                .setConstraints(new int[]{2})
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setRecurring(false);
        // An empty bundle is not attached, so a null group update arrives with no extras at all.
        if (extras != null && !extras.isEmpty()) {
            builder.setExtras(extras);
        }
        // Scheduling failures are only printed, and the caller gets no signal.
        try {
            dispatcher.mustSchedule(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // Null parameters are tolerated and treated as a plain full refresh.
        Bundle extras = jobParameters != null ? jobParameters.getExtras() : null;
        boolean dismiss = false;
        Integer groupId = null;
        if (extras != null && !extras.isEmpty()) {
            dismiss = extras.getBoolean(BUNDLE_KEY_DISMISS);
            groupId = extras.getInt(BUNDLE_KEY_GROUP_ID);
        }
        // The Observable never emits items, so onNext does nothing; an error asks the dispatcher
        // to reschedule, and completion ends the job.
        mNotificationUpdateSubscription = updateNotification(dismiss, groupId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        v -> {

                        },
                        e -> jobFinished(jobParameters, true),
                        () -> jobFinished(jobParameters, false));

        // Returning true tells the dispatcher the work continues on another thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        // Unsubscribing stops further callbacks, so jobFinished isn't called for a stopped job;
        // returning true asks for the job to be retried.
        if (mNotificationUpdateSubscription != null) {
            mNotificationUpdateSubscription.unsubscribe();
            mNotificationUpdateSubscription = null;
        }
        return true;
    }

    private Observable<Void> updateNotification(final boolean dismiss, final Integer groupId) {
        // All work runs inside the subscribe call on the IO thread, so the database reads and
        // image loads below may block.
        return Observable.create(emitter -> {
            try {
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Dismiss cancels every notification this app posted and returns before any
                // database reads or read-status writes.
                if (dismiss) {
                    mNotificationManager.cancelAll();
                    emitter.onCompleted();
                    return;
                }

                final List<IStackedNotificationRow> cursorList = getCursorList();

                final INotificationSettingsRow notificationSettings =
                        NotificationRoomDataSource.getInstance()
                                .getNotificationSettings(new UserStore(getApplicationContext()).getMemberId());
                // The system permission check only gates the displayed analytics event, not the
                // notify call itself.
                final boolean notificationsPermissionGranted =
                        NotificationManagerCompat.from(this).areNotificationsEnabled();

                // Records whether any row still maps to the requested group, so a group left with
                // no rows can be cancelled after the loop.
                boolean foundCorrectGroupId = false;
                for (int i = 0; i < cursorList.size(); i++) {
                    final IStackedNotificationRow row = cursorList.get(i);
                    AbstractNotificationViewModel viewModel;

                    // Unread rows become new-listing models; other rows become price-reduced or
                    // price-increased models depending on the price flag.
                    if (row.isUnread()) {
                        viewModel = new NewListingViewModel(row, MainApplication.getInstance().getSavedSearchManager());
                    } else if (row.isPriceReduced()) {
                        viewModel = new PriceReducedViewModel(row);
                    } else {
                        viewModel = new PriceIncreasedViewModel(row);
                    }
                    // The received event is sent for every row before the notification setting is
                    // checked.
                    sendNotificationAnalytics(viewModel);

                    Integer notificationGroupId = viewModel.getExistingNotificationGroupId();

                    // A missing or negative id gets a fresh one, which by this else-if never
                    // counts as a match; for a requested group 7, a row with existing id 7 sets
                    // the flag, while a row with -1 gets a new id and leaves it unchanged.
                    if (notificationGroupId == null || notificationGroupId < 0) {
                        notificationGroupId = NotificationRoomDataSource.getInstance().getNextId();
                    } else if (notificationGroupId.equals(groupId)) {
                        foundCorrectGroupId = true;
                    }

                    // Display is gated by this setting, and the displayed event additionally by
                    // the permission check.
                    if (notificationSettings.isEmailEnabled()) {
                        displayNotification(notificationGroupId, viewModel);
                        if (notificationsPermissionGranted) {
                            sendNotificationDisplayEvent(viewModel);
                        }
                    }
                    // Runs whether or not a notification was shown, storing the chosen group id
                    // against all of the model's notification ids.
                    NotificationRoomDataSource.getInstance().setReadStatus(viewModel.getNotificationIds(), notificationGroupId);
                }

                // For example, a job requested for group 7 where no row carried id 7 removes
                // notification 7; full refreshes pass null and skip this.
                if (!foundCorrectGroupId && groupId != null) {
                    mNotificationManager.cancel(groupId);
                }
                emitter.onCompleted();
            } catch (Exception e) {
                RealtorLog.logErrorWithThrowable(TAG, "Failed to update notification", e);
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Skips the event when the model has no listings without a group id, which also covers models
     * whose rows already had a group.
     */
    private void sendNotificationDisplayEvent(AbstractNotificationViewModel viewModel) {
        int listingCount = viewModel.getUnassignedGroupIdCount();
        if (listingCount == 0) {
            return;
        }
        final boolean hasSmartSearch = MainApplication.getInstance().getSavedSearchManager().hasSmartSearch();
        final String sourceType = (hasSmartSearch) ? "smart" : "listingAlert";
        // Any type other than PRICE_DECREASE is reported as newListing, including price increases.
        final String subSourceType = (viewModel.getype() == PropertyNotifications.Notification.Type.PRICE_DECREASE) ? "priceReduced" : "newListing";

        new AnalyticEventBuilder()
                .setAction(Action.NOTIFICATION_DISPLAYED)
                .setSourceType(sourceType)
                .setSubSourceType(subSourceType)
                .setCount(listingCount)
                .send();
    }

    /**
     * Uses the same source and sub-source derivation as the displayed event, but with the received
     * action.
     */
    private void sendNotificationAnalytics(AbstractNotificationViewModel viewModel) {
        int listingCount = viewModel.getUnassignedGroupIdCount();
        if (listingCount == 0) {
            return;
        }
        final boolean hasSmartSearch = MainApplication.getInstance().getSavedSearchManager().hasSmartSearch();
        final String sourceType = (hasSmartSearch) ? "smart" : "listingAlert";
        final String subSourceType = (viewModel.getype() == PropertyNotifications.Notification.Type.PRICE_DECREASE) ? "priceReduced" : "newListing";

        new AnalyticEventBuilder()
                .setAction(Action.NOTIFICATION_RECEIVED)
                .setSourceType(sourceType)
                .setSubSourceType(subSourceType)
                .setCount(listingCount)
                .send();
    }

    /**
     * Notifying with the group id replaces any notification already posted under that id, and auto
     * cancel removes it when tapped.
     */
    private void displayNotification(final int notificationGroupId, final AbstractNotificationViewModel viewModel) {
        Notification notification = createNotification(viewModel).build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationGroupId, notification);
    }

    private List<IStackedNotificationRow> getCursorList() {
        return NotificationRoomDataSource.getInstance().getStackedNotifications(new UserStore(getApplicationContext()).getMemberId(),
                                      false,
                                      true,
                                      true);
    }

    private NotificationCompat.Builder createNotification(AbstractNotificationViewModel viewModel) {
        ArrayList<String> notificationList = viewModel.getNotificationIds();

        // Only new-listing notifications carry a saved search id; for price changes the extra
        // is put as null.
        String searchId = null;
        boolean isNewListing = viewModel instanceof NewListingViewModel;
        if (isNewListing) {
            searchId = ((NewListingViewModel) viewModel).getSearchId();
        }

        // The tap and dismiss intents share the same id list and search id and differ only in
        // action.
        PendingIntent tapIntent = createPendingIntent(this, notificationList, true, searchId);
        PendingIntent dismissIntent = createPendingIntent(this, notificationList, false, searchId);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 256dp converted to pixels; at density 2.0 this is 512, giving a 512x256 thumbnail.
        int px256 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, dm);

        Bitmap thumbnailBitmap = null;
        Bitmap largeIconBitmap = null;

        // Sized to the platform's own large icon dimensions.
        int largeIconWidth = (int) getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int largeIconHeight = (int) getResources().getDimension(android.R.dimen.notification_large_icon_height);

        // Price-increased models also fall into the price-reduced group key, because only
        // new-listing models get the other key.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setWhen(viewModel.getLatestCreatedAtDate().getTime())
                .setTicker(viewModel.getTitle(this))
                .setContentTitle(viewModel.getTitle(this))
                .setContentText(viewModel.getDescription(false))
                .setContentIntent(tapIntent)
                .setDeleteIntent(dismissIntent)
                .setSmallIcon(R.drawable.logo_statusbar)
                .setColor(getResources().getColor(R.color.primary))
                .setGroup(isNewListing ? GROUP_KEY_NEW_LISTING : GROUP_KEY_PRICED_REDUCED);

        String photoUrl = viewModel.getPhoto1Url();
        if (!Strings.isEmpty(photoUrl)) {
            try {
                // Both loads block on get(); the large icon is fetched only for a single
                // notification, while the thumbnail is fetched for every notification with a
                // photo.
                if (viewModel.isSingleNotification()) {
                    largeIconBitmap = RxImageLoader.load(ListingImageInfo.Companion.makeMediumUrl(photoUrl))
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .into(largeIconWidth, largeIconHeight).get();
                }
                thumbnailBitmap = RxImageLoader.load(ListingImageInfo.Companion.makeMediumUrl(photoUrl))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(px256, px256 / 2).get();
            } catch (Exception e) {
                // A failed load leaves a bitmap null, so the notification falls back to text,
                // though an icon loaded before the failure is still used.
                e.printStackTrace();
            }
        }

        // The large icon is only shown for a single notification
        if (largeIconBitmap != null) {
            builder.setLargeIcon(largeIconBitmap);
        }

        // Expanded notification view that holds an image
        if (thumbnailBitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                              .bigPicture(thumbnailBitmap)
                              .setSummaryText(viewModel.getDescription(false)));
        }

        return builder;
    }

    private PendingIntent createPendingIntent(Context context,
                                              ArrayList<String> notificationList,
                                              boolean isTapped,
                                              String savedSearchId) {
        Intent intent;
        if (isTapped) {
            // The search timer restarts when the tap intent is built, not when the user taps.
            MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
            intent = new Intent("com.belvelix.realtor.NOTIFICATION_TAPPED");
        } else {
            intent = new Intent("com.belvelix.realtor.NOTIFICATION_DISMISSED");
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BUNDLE_KEY_LISTING_ALERT_ARRAY, notificationList);
        bundle.putString(BUNDLE_KEY_SAVED_SEARCH_ID, savedSearchId);
        intent.putExtras(bundle);
        // PendingIntents match on action and request code but not on extras, so a time-based
        // request code keeps a new notification from reusing an earlier intent's extras; flags are
        // 0.
        return PendingIntent
                .getBroadcast(context, (int) System.currentTimeMillis(), intent, 0);
    }
}
