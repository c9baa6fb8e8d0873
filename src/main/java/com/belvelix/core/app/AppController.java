/*
 * Singleton that ties the app's lifecycle to analytics, crash reporting and HTTP setup, driven by
 * an AppConfig. onAppStart (or setUp) must run first, since the lifecycle callbacks read
 * appConfig. Each activity's create and destroy moves a shared counter. The first create starts a
 * session (HTTP host, timeout and auth key, HockeyApp updates, version check, listener notice),
 * and the destroy that brings the counter to zero ends it. Start/stop and resume/pause bracket
 * per-activity Flurry, comScore, HockeyApp crash and Facebook calls, recorded through the
 * CallTracker when one exists.
 */
package com.belvelix.core.app;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

import com.comscore.analytics.comScore;
import com.facebook.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;
import com.belvelix.core.network.Authentication;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.CallTracker;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.core.util.FlurryWrapper;
import com.belvelix.core.util.LogcatReader;
import com.belvelix.core.util.Logger;
import com.belvelix.core.util.Strings;

import java.io.IOException;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

public final class AppController {

	/**
	 * Created lazily by getInstance under the class lock and never reset, so one instance serves
	 * the whole process.
	 */
	private static AppController gInstance = null;

	private static final String LOG_TAG = AppController.class.getSimpleName();

	private AppConfig appConfig;

	/**
	 * onSessionStart calls this without a null check, so setUp must receive a non-null listener
	 * before the first activity is created.
	 */
	AppControllerListener appControllerListener;

	private Application app;

	/**
	 * Count of created but not yet destroyed activities, with 0 meaning no session. Example: A
	 * created (0→1, session starts), B created (1→2), A destroyed (2→1), B destroyed (1→0, session
	 * ends).
	 */
	private volatile int activityCount;

	/**
	 * Set once a HockeyApp key is seen, so Flurry's own exception capture is turned off only on
	 * the first such start.
	 */
	private boolean flurryConfigured;

	private CallTracker callTracker;

	public static synchronized AppController getInstance() {
		if (null == gInstance) {
			gInstance = new AppController();
		}
		return gInstance;
	}

	private AppController() {
	}

	/**
	 * Stays null until checkVersionStart finds both a HasOffers id and key. onActivityResume skips
	 * session measuring while it is null.
	 */
	public MobileAppTracker mobileAppTracker = null;

	/**
	 * On application start
	 *
	 * @param _app
	 *            application object
	 * @param _appConfig
	 *            appconfig object for this application
	 * @param _controllerListener
	 *            session listener in case you want to track only new sessions
	 */
	public void onAppStart(final Application _app, final AppConfig _appConfig, final AppControllerListener _controllerListener) {

		app = _app;
		// Reset so a new app start does not inherit a leftover count.
		activityCount = 0;

		Preferences.setInstance(app.getApplicationContext());

		setUp(_appConfig, _controllerListener);

		Logger.setUpLogging(Logger.LogLevel.NONE, _app);
		Logger.d(LOG_TAG, "onAppStart");

		// comScore only gets its context here; resume and pause later just toggle its foreground
		// state.
		if (appConfig.isComScoreEnabled()) {
			comScore.setAppContext(app.getApplicationContext());

			if (null != callTracker) {
				callTracker.call("comScore.Start");
			}
		}

	}

	/**
	 * Called in onAppStart; sets the config, the listener and the call tracker.
	 *
	 * @param _appConfig
	 *            apconfig for this application
	 * @param _controllerListener
	 *            session listener in case you want to track only new sessions
	 */
	public void setUp(final AppConfig _appConfig, final AppControllerListener _controllerListener) {
		appConfig = _appConfig;
		appControllerListener = _controllerListener;
		// The tracker may be null, and every recorded call below checks for that first.
		callTracker = CallTracker.get(this);
	}

	public void onActivityCreate(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityCreate : " + activity.toString());

		// Only the first activity of a session runs onSessionStart. The counter is raised
		// afterwards, so later creates skip it.
		if (activityCount == 0) {
			onSessionStart(activity);
		}

		// Applied again on each create so the feedback wrapper follows the config.
		FeedbackWrapper.getInstance().setApptentiveEnabled(appConfig.isApptentiveEnabled());
		activityCount++;
	}

	public void onActivityDestroy(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityDestroy: " + activity.toString());
		// Clamped to 0 so an extra destroy cannot push the count negative. Any destroy that lands
		// at or below 0 ends a session, including such an extra one.
		activityCount--;
		if (activityCount <= 0) {
			activityCount = 0;
			onSessionEnd(activity);
		}
	}

	public void onActivityStart(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityStart: " + activity.toString());
		// Pushed on every start, before any Flurry session opens.
		FlurryWrapper.setDeviceId(appConfig.getDeviceId());

		// setup flurry session if needed
		final String flurryApiKey = appConfig.getFlurryApiKey();
		// Flurry start here and stop in onActivityStop use the same key check, so the sessions
		// stay paired.
		if (Strings.isNonEmpty(flurryApiKey)) {

			// Configure Flurry
			if (!flurryConfigured) {

				// Toggle off SDK based crash handling if HockeyApp is setup
				final HockeyAppConfig hockeyAppConfig = appConfig.getHockeyAppConfig();
				final String hockeyApiKey = hockeyAppConfig.getApiKey();
				// With no HockeyApp key, flurryConfigured stays false and this check repeats on
				// later starts.
				if (Strings.isNonEmpty(hockeyApiKey)) {
					flurryConfigured = true;

					if (null != callTracker) {
						callTracker.call("FlurryAgent.setCaptureUncaughtExceptions", Boolean.FALSE.toString());
					}

					FlurryAgent.setCaptureUncaughtExceptions(false);
				}
			}

			if (null != callTracker) {
				callTracker.call("FlurryAgent.onStartSession");
			}

			FlurryAgent.onStartSession(activity, flurryApiKey);
		}

		FeedbackWrapper.getInstance().onActivityStart(activity);
	}

	public void onActivityStop(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityStop: " + activity.toString());

		// stop flurry sessions if needed
		final String flurryApiKey = appConfig.getFlurryApiKey();
		if (Strings.isNonEmpty(flurryApiKey)) {

			if (null != callTracker) {
				callTracker.call("FlurryAgent.onEndSession");
			}

			FlurryAgent.onEndSession(activity);
		}

		FeedbackWrapper.getInstance().onActivityStop(activity);
	}

	public void onActivityResume(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityResume: " + activity.toString());

		// register hockey app
		final HockeyAppConfig hockeyAppConfig = appConfig.getHockeyAppConfig();
		final String hockeyApiKey = hockeyAppConfig.getApiKey();
		final CrashManagerListener crashManagerListener = hockeyAppConfig.getCrashManagerListener();
		// Needs both a key and a listener. The default HockeyAppConfig returns a null listener, so
		// it skips this.
		if (Strings.isNonEmpty(hockeyApiKey) && null != crashManagerListener) {
			try {
				if (null != callTracker) {
					callTracker.call("CrashManager.register");
				}

				CrashManager.register(activity, hockeyApiKey, crashManagerListener);
			} catch (final Exception e) {
				Logger.e(LOG_TAG, "HockeyAppWrapper failed to check for crashes", e);
			}
		}

		final String fbAppId = appConfig.getFacebookAppId();
		if (Strings.isNonEmpty(fbAppId)) {

			if (null != callTracker) {
				callTracker.call("com.facebook.AppEventsLogger.activateApp");
			}

			AppEventsLogger.activateApp(activity, fbAppId);
		}

		if (appConfig.isComScoreEnabled()) {
			comScore.onEnterForeground();
		}

		// Measures only while exactly one activity exists, so a second, stacked activity resuming
		// does not measure again.
		if (activityCount == 1 && mobileAppTracker != null) {
			// Measure the session on resume so the tracker has the current
			// activity context
			mobileAppTracker.measureSession();
		}
	}

	public void onActivityPause(final Activity activity) {
		Logger.d(LOG_TAG, " onActivityPause: " + activity.toString());

		if (appConfig.isComScoreEnabled()) {
			comScore.onExitForeground();
		}
	}

	public void onTouchEvent(final Activity activity, final MotionEvent ev) {
		Logger.d(LOG_TAG, " Touch point on " + activity.toString() + ": X: " + String.valueOf(ev.getX()) + " Y: " + String.valueOf(ev.getY()));
	}

	public int getActivityCount() {
		return activityCount;
	}

	AppController _this() {
		return this;
	}

	private void onSessionStart(final Activity activity) {

		Logger.d(LOG_TAG, " onSessionStart: " + activity.toString());

		// setup httpclient
		HttpClient.setBaseHost(appConfig.getHttpBaseHost());
		// Host, timeout and MAPI key are applied again at every session start, before the session
		// listener runs.
		HttpClient.setTimeout(appConfig.getHttpTimeout());
		Authentication.setApplicationKey(appConfig.getMapiAuthenticationKey());

		// setup hockeyapp
		final HockeyAppConfig hockeyAppConfig = appConfig.getHockeyAppConfig();
		final String hockeyApiKey = hockeyAppConfig.getApiKey();
		if (Strings.isNonEmpty(hockeyApiKey) && hockeyAppConfig.isUpdateEnabled()) {

			// This is a system property, so keep-alive is turned off for the whole process
			// whenever update checks are registered.
			System.setProperty("http.keepAlive", "false");

			if (null != callTracker) {
				callTracker.call("UpdateManager.register");
			}

			UpdateManager.register(activity, hockeyApiKey);
		}

		// The version check also sets up MobileAppTracker, so it must finish before the listener
		// hears of the session.
		final boolean newversion = checkVersionStart(activity);
		appControllerListener.onSessionStart(newversion);
	}

	private void onSessionEnd(final Activity activity) {

		Logger.d(LOG_TAG, " onSessionEnd: " + activity.toString());

		// Logcat capture stops at every session end, whatever the config.
		LogcatReader.getInstance().stopLogging();

		// hockeyapp stop
		final HockeyAppConfig hockeyAppConfig = appConfig.getHockeyAppConfig();
		final String hockeyApiKey = hockeyAppConfig.getApiKey();
		// Same condition as the registration in onSessionStart, so unregister pairs with register.
		if (Strings.isNonEmpty(hockeyApiKey) && hockeyAppConfig.isUpdateEnabled()) {

			if (null != callTracker) {
				callTracker.call("UpdateManager.unregister");
			}

			UpdateManager.unregister();
		}

	}

	private boolean checkVersionStart(final Activity activity) {
		// Starts true; only equal previous and current versions clear it.
		boolean sessionOfNewVersion = true;

		final String pversion = appConfig.getPreviousVersion();

		// The tracker is set up only when both the HasOffers id and key are non-null; otherwise
		// the field keeps its earlier value.
		if (appConfig.getHasOffersAdvertiserId() == null || appConfig.getHasOffersAdvertiserKey() == null) {
		}
		else {
			MobileAppTracker.init(app.getApplicationContext(), appConfig.getHasOffersAdvertiserId(), appConfig.getHasOffersAdvertiserKey());
			mobileAppTracker = MobileAppTracker.getInstance();

			// This will associate any app referral information with tracking 
			mobileAppTracker.setReferralSources(activity);

			// If application was/is a previous user, call setExistingUser(true)
			if (pversion != null) {
				mobileAppTracker.setExistingUser(true);
			}

			// AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread,
			// so it runs on its own thread. The three listed exceptions leave the id unset.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app.getApplicationContext());
						mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
					} catch (final IOException exception) {
					} catch (final GooglePlayServicesNotAvailableException exception) {
					} catch (final GooglePlayServicesRepairableException exception) {
					}
				}
			}).start();
		}

		// Session of new version.
		if (!Strings.equal(pversion, appConfig.getCurrentVersion())) {

			// Example: previous "1.9", current "2.0" calls onVersionTrack("1.9", "2.0") and
			// returns true; both "2.0" returns false with no callback.
			appControllerListener.onVersionTrack(pversion, appConfig.getCurrentVersion());

			Logger.d(LOG_TAG, "is session of new version: " + activity.toString());
		} else {
			sessionOfNewVersion = false;
		}

		return sessionOfNewVersion;
	}

}
