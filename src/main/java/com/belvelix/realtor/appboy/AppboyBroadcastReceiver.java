/*
 * Receives Braze push broadcasts and routes them by action string. Received and dismissed pushes
 * only send an analytics event. An opened notification either starts the post-connection chat flow
 * or relaunches the splash screen with the push's extras and deep link. The action names are built
 * from the running package name on each call, and the injected fields are filled at the start of
 * onReceive, before any of them is read. Failures while handling an opened notification are caught
 * and reported as non-fatal errors instead of escaping the receiver.
 */
package com.belvelix.realtor.appboy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appboy.support.StringUtils;
import com.google.android.gms.common.internal.Objects;
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource;
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjection;

/**
 * Appboy broadcast receiver to handle push notifications, deletes and dismissals.
 */
public class AppboyBroadcastReceiver extends BroadcastReceiver {

    /**
     * SOURCE_KEY is written into every opened-notification extras bundle with the value
     * SOURCE_KEY_BRAZE, marking the bundle as coming from Braze.
     */
    public static final String SOURCE_KEY = "source";
    public static final String SOURCE_KEY_BRAZE = "braze";
    public static final String EXTRA_KEY_PROPERTY_IDS = "pids";
    public static final String EXTRA_KEY_TYPE_COMPAT = "type";
    public static final String EXTRA_KEY_SUB_TYPE_COMPAT = "sub_type";
    /**
     * Used as the analytics source type on the app-launch event sent when a chat push opens an app
     * that was not running.
     */
    public static final String PCX_CHAT_PUSH_NOTIFICATION_SOURCE_TYPE = "pcx_chat";
    public static final String EXTRA_KEY_TYPE = "sourceType";
    public static final String EXTRA_KEY_SUB_TYPE = "subSourceType";
    /**
     * Log tag made by joining a fixed prefix and this class's fully qualified name with a dot.
     */
    private static final String TAG = String
            .format("%s.%s", "Braze v14.0.1 .",
                    AppboyBroadcastReceiver.class.getName());
    /**
     * Held as a Lazy so the repository is only obtained when a chat push is actually opened.
     */
    @Inject
    Lazy<IPostConnectionRepository> postConnectionRepositoryLazy;
    @Inject
    ILaunchIntentDelegate listingDetailActivityIntent;
    @Inject
    Lazy<IAwsMapiGateway> mMapiGateway;
    @Inject
    SavedListingsManager savedListingsManager;
    @Inject
    INotificationsManager mNotificationsManager;
    @Inject
    PropertyNotesExtension propertyNotesExtension;
    @Inject
    IUserStore mUserStore;

    /**
     * Returns the push's "extra" bundle, or a new empty one when it is absent, with the "cid"
     * campaign id and the Braze source marker added. The result is never null, and the campaign id
     * key is written even when its value is null.
     */
    private Bundle getPushExtrasBundle(Intent intent) {
        Bundle extras = intent.getBundleExtra("extra");

        if (extras == null) {
            extras = new Bundle();
        }

        String campaignId = intent.getStringExtra("cid");
        extras.putString("cid", campaignId);
        extras.putString(SOURCE_KEY, SOURCE_KEY_BRAZE);
        return extras;
    }

    /**
     * Sends a bare analytics event that carries only the given action. It is used for received,
     * opened and dismissed pushes.
     */
    private void trackInFirebase(Action action) {
        new AnalyticEventBuilder()
                .setAction(action)
                .send();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        // Injection must run before any injected field is read below.
        AndroidInjection.inject(this, context);
        // Expected actions are prefixed with this app's package name, e.g. a package a.b yields
        // a.b.intent.APPBOY_PUSH_RECEIVED.
        String pushReceivedAction = packageName + ".intent.APPBOY_PUSH_RECEIVED";
        String notificationOpenedAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";
        String pushDeletedAction = packageName + ".intent.APPBOY_PUSH_DELETED";

        String action = intent.getAction();

        // Objects.equal accepts a null action, which then matches none of the branches and reaches
        // the final else.
        if (Objects.equal(action, notificationOpenedAction)) {
            // The open is tracked before any routing, so it is recorded even if the handling below
            // throws.
            trackInFirebase(Action.BRAZE_NOTIF_OPENED);
            Bundle pushExtrasBundle = getPushExtrasBundle(intent);
            String uri = intent.getStringExtra("uri");
            try {
                // Only a uri exactly equal to the direct-message deep link opens the chat flow.
                // Any other or missing uri goes to the splash-screen branch.
                if (uri != null && uri.equals("homes-app://www.homes.example/direct-message")) {
                    // The analytic data ties this chat open to the stored agent assignment and
                    // marks the push notification as the prompt source.
                    SimpleAnalyticData analyticData = AssignedAgentAnalyticUtil.Companion.buildAnalyticData(Action.OPEN_PCX_CHAT_VIA_PUSH_NOTIFICATION,
                            mUserStore.getAgentAssignmentFulfillmentId(), mUserStore.getAgentAssignmentId(), AssignedAgentPromptSource.PUSH_NOTIFICATION,
                            null, null, null, null, null);
                    String memberId = mUserStore.getMemberId();
                    PcxExtension
                            .startPostConnectionFromSearch(
                                    context,
                                    mUserStore,
                                    null,
                                    null,
                                    null,
                                    analyticData,
                                    false,
                                    false,
                                    "search uuid placeholder",
                                    memberId,
                                    RemoteConfig.isPcxChatInAppNudgeEnabled(context),
                                    null,
                                    null);
                    // This flag becomes the "y" or "n" connected-agent value on the launch event
                    // below.
                    boolean isPcxOpenThroughPushNotification = postConnectionRepositoryLazy.get().isPostConnectedExperience();

                    // A launch event is sent only when the app was not already running, so opening
                    // a chat push into a live app is not counted as an app launch.
                    boolean isAppRunning = MainApplication.getInstance().getAppLifecycleObserver().isAppRunning();
                    if (!isAppRunning) {
                        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                                .setAction(Action.APP_LAUNCH)
                                .setConnectedAgentFlag(isPcxOpenThroughPushNotification ? "y" : "n")
                                .setAgentAssignmentId(mUserStore.getAgentAssignmentId())
                                .setSource(Source.PUSH_NOTIFICATION)
                                .setSourceType(AppboyBroadcastReceiver.PCX_CHAT_PUSH_NOTIFICATION_SOURCE_TYPE);

                        // The notification opt-in parameters are added to the builder before send,
                        // so they go out with the event.
                        mNotificationsManager.addNotificationOptInTrackingParameter(context, analyticEventBuilder);
                        analyticEventBuilder.send();
                    }
                } else {
                    // Non-chat pushes restart the app at the splash screen. NEW_TASK is needed
                    // because a receiver's context has no activity task, and CLEAR_TOP with
                    // SINGLE_TOP reuses an existing splash instance instead of stacking another.
                    Intent startActivityIntent = new Intent(context, SplashActivity.class);
                    startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (pushExtrasBundle != null) {
                        startActivityIntent.putExtras(pushExtrasBundle);
                    }
                    // The deep link is attached only when the uri has non-blank text, so a blank
                    // string never becomes the intent data.
                    if (!StringUtils.isNullOrBlank(uri)) {
                        startActivityIntent.setData(Uri.parse(uri));
                    }
                    // The webview flag is copied as a string, even when it is null, for the
                    // launched screen.
                    startActivityIntent.putExtra("ab_use_webview", intent.getStringExtra("ab_use_webview"));
                    context.startActivity(startActivityIntent);
                }
            } catch (Exception e) {
                FirebaseNonFatalErrorHandler.logException(e);
                e.printStackTrace();
            }
        } else if (Objects.equal(action, pushReceivedAction)) {
            trackInFirebase(Action.BRAZE_NOTIF_RECEIVED);
        } else if (Objects.equal(action, pushDeletedAction)) {
            trackInFirebase(Action.BRAZE_NOTIF_DISMISSED);
        } else {
            // Unrecognised actions, including null, are logged at debug level and otherwise
            // ignored.
            RealtorLog.logDebug(TAG, String.format("Ignoring intent with unsupported action %s", action));
        }
    }
}
