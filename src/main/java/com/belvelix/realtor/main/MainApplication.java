/*
 * Bootstraps the process: onCreate builds the Dagger graph, injects this object, settles the
 * visitor ids, starts analytics, remote config, background jobs and notification channels, and
 * queues the slower setup onto runDeferredSetup. The instance is kept in a static field so static
 * getters can hand injected gateways, managers and Gson to code that is not injected itself, which
 * means those getters only work after onCreate has run. Activity lifecycle callbacks keep weak
 * references to the current, foreground and Flutter activities, and each resume may start an
 * access-token refresh. Sticky EventBus subscribers react to sign-in and sign-out,
 * FirebaseRemoteConfigCallback copies fetched remote values into settings, and
 * HammerlyticsCallback supplies the global fields attached to every analytic event.
 */
package com.belvelix.realtor.main;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.AppboyUser;
import com.appboy.events.IValueCallback;
import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.MapView;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.belvelix.analytics.segment.SegmentDispatcher;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate;
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.firebase.FirebaseRemoteConfigManager;
import com.belvelix.androidlib.firebase.IFirebaseRemoteConfigCallback;
import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.util.AnrWatchDogUtil;
import com.belvelix.androidlib.util.Display;
import com.belvelix.androidlib.util.IActivityAware;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.util.StethoUtil;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.datasource.UpdatesDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.hammerlytics.MoveAnalyticsConsumer;
import com.belvelix.hammerlytics.androidlogging.AndroidLoggingAnalyticsConsumer;
import com.belvelix.hammerlytics.consumers.appboy.AppboyConsumer;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseConsumer;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.hammerlytics.consumers.performance.PerformanceConsumer;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.account.SavedListingsEventBus;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor.authenticator.JwtDecoder;
import com.belvelix.realtor.authenticator.TokenRefresher;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.di.DaggerAppComponent;
import com.belvelix.realtor.notification.Jobs.RealtorJobCreator;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.signsnapstreetpeek.SignSnapConfigEventMessage;
import com.belvelix.realtor.test.TestConfigDispatcher;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.util.RequestRecord;
import com.belvelix.realtor.util.ThirdPartyAPICallRecorder;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.messages.AssignedAgentFeatureConfigMessage;
import com.belvelix.realtor_core.javalib.messages.FirebaseMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.TrackingDestination;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.SettingsStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.UrlUtils;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.notification.INotificationRepository;
import com.belvelix.rximageloader.RxImageLoader;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterFragmentActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

/**
 * This one instance hosts the Dagger injectors for activities, support fragments, receivers and
 * services, and also tracks activities for IActivityAware. Injection must finish in onCreate
 * before any static getter that dereferences an injected field is used.
 */
public class MainApplication extends Application implements HasActivityInjector, HasSupportFragmentInjector, HasBroadcastReceiverInjector, HasServiceInjector, Application.ActivityLifecycleCallbacks, IActivityAware {

	/**
	 * Set through setIsInTesting, which also empties the HTTP cache each time it is called.
	 */
	public static boolean isInAutoTesting = false;
	private static final String TAG = MainApplication.class.getSimpleName();
	/**
	 * Assigned at the start of onCreate. Every static accessor below reads it, so calling one
	 * before onCreate dereferences null.
	 */
	static MainApplication sApplication;
	// alternate mapi domain that replaces the default one when set
	private static HttpUrl sAlternateMapiDomain;
	private final String BUILD_TYPE_DEV = "develop";
	/**
	 * Captured when the class is initialized, which happens before onCreate runs. That makes it
	 * the earliest start time visible here, and getClassInitializationTime returns it unchanged.
	 */
	private static long sAppicationClassLoadTime = System.currentTimeMillis();
	// Dagger Dependencies
	@Inject
	Lazy<RealtorNetworkFactory> mRealtorNetworFactory;
	@Inject
	IRealtorAppboy mRealtorAppboy;
	@Inject
	INotificationsManager mNotificationsManager;
	/**
	 * A Dagger Lazy builds its object on the first get() and returns that same instance
	 * afterwards. Here the icon factory is only built when runDeferredSetup calls get(), which
	 * keeps that work off the early part of onCreate.
	 */
	@Inject
	Lazy<IconFactory> mIconFactory;
	@Inject
	DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverDispatchingAndroidInjector;
	@Inject
	DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;
	@Inject
	DispatchingAndroidInjector<Fragment> mFragmentInjector;
	@Inject
	Lazy<IPostConnectionRepository> mPostConnectionRepository;
	@Inject
	IUserManagement mUserManagement;
	/**
	 * Only setIsInTesting uses this HTTP cache, to evict every entry.
	 */
	@Inject
	Lazy<Cache> mCache;
	@Inject
	Lazy<MapiManager> mMapiManager;
	@Inject
	Lazy<ListingManager> mListingManager;
	@Inject
	Lazy<IApiGateway> mApiGateway;
	@Inject
	Lazy<Gson> mGson;
	@Inject
	IUserStore mUserStore;
	@Inject
	ISettings mSettings;
	/**
	 * The injected starting criteria. setCurrentSearchCriteria later swaps the reference, so code
	 * that held the old object does not see the new one.
	 */
	@Inject
	AbstractSearchCriteria mSearchCriteria;
	@Inject
	AppConfig mAppConfig;
	@Inject
	RecentSearchManager mRecentSearchManager;
	@Inject
	SavedListingsManager mSavedListingsManager;
	@Inject
	SavedSearchManager mSavedSearchManager;
	@Inject
	Lazy<IAwsMapiGateway> mMapiGateway;
	@Inject
	Lazy<IAdobeECIDGateway> mAdobeECIDGateway;
	@Inject
	Lazy<IFCMTestPingGateway> mFCMTestPingGateway;
	@Inject
	IGraphQLManager mGraphQLManager;
	@Inject
	DispatchingAndroidInjector<Service> dispatchingServiceInjector;
	@Inject
	ILaunchIntentDelegate listingDetailActivityIntent;
	@Inject
	IFirebaseSettingsRepository firebaseSettingsRepository;
	/**
	 * The observer installed at the end of onCreate sends each event posted here, unless the event
	 * reports itself as queued.
	 */
	@Inject
	MutableLiveData<AnalyticEventBuilder> eventLiveData;
	/**
	 * Weak references mean tracking an activity never keeps it alive. Each getter returns null
	 * both when nothing was recorded and when the activity has been collected. This one is set on
	 * resume and cleared on pause of that same activity.
	 */
	private WeakReference<Activity> foregroundActivity;
	/**
	 * Set when a FlutterActivity or FlutterFragmentActivity is created or resumed, and cleared
	 * only when that recorded activity is destroyed.
	 */
	private WeakReference<Activity> flutterActivity;
	/**
	 * Points at the last activity that was created or resumed, and is never cleared here.
	 */
	private WeakReference<Activity> currentActivity;
	@Inject
	MutableLiveData<Map<Object, Boolean>> allSearchingStatuses;
	@Inject
	Lazy<INotificationRepository> mNotificationRepository;
	@Inject
	HideListingRepository mHideListingRepository;
	@Inject
	SavedListingsRepository savedListingRepository;
	@Inject
	Lazy<UpdatesRepository> mUpdatesRepository;
	@Inject
	PropertyNotesExtension propertyNotesExtension;
	@Inject
	GraphqlSearchExtension graphqlSearchExtension;
	/**
	 * Created in onCreate before setupHammerLytics runs, because registerHammerlyticsConsumers
	 * passes it to MoveAnalyticsConsumer.
	 */
	SegmentDispatcher mSegmentDispatcher;
	private AppLifecycleObserver mAppLifecycleObserver;
	private TestConfigDispatcher mTestConfigDispatcher = new TestConfigDispatcher();
	private TimerManager mTimeManager = new TimerManager(false);
	/**
	 * Written by the background thread in loadAdvertisingId. It stays null if the lookup fails or
	 * returns no info.
	 */
	String mGoogleAdvertisingId = null;
	/**
	 * Holds the last tracking remote config. onCreate seeds it from settings before the remote
	 * fetch starts, onTrackingConfigReceived compares and replaces it, and getUpdatedGlobals
	 * copies it into each event.
	 */
	private String mRemoteConfig;

	/**
	 * Passed as a method reference to MoveAnalyticsConsumer. The properties are therefore rebuilt
	 * from the current user and settings each time the consumer asks, rather than frozen when it
	 * was registered.
	 */
	private Map buildAnalyticsSuperProperties() {
		return getMoveAnalyticsSuperProperties(this, mUserStore, mSettings);
	}

	/**
	 * Notification channels exist only from API 26, so older versions skip this method entirely.
	 * Re-creating a channel with an existing id on each launch only updates its name, so the
	 * importance a user chose survives. Low importance means these notifications make no sound.
	 */
	private void createNotificationChannels() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channel names come from string resources, so they follow the device language while
			// the channel ids stay fixed.
			String priceReducedName = getString(R.string.price_reduced_notification_channel);
			String priceIncreasedName = getString(R.string.price_increased_notification_channel);
			String newListingName = getString(R.string.new_listings_notification_channel);
			NotificationChannel priceReducedChannel = new NotificationChannel("PRICE_REDUCED_NOTIF_CHANNEL_01", priceReducedName, NotificationManager.IMPORTANCE_LOW);
			NotificationChannel priceIncreasedChannel = new NotificationChannel("PRICE_INCREASE_NOTIF_CHANNEL_01", priceIncreasedName, NotificationManager.IMPORTANCE_LOW);
			NotificationChannel newListingChannel = new NotificationChannel("NEW_LISTING_NOTIF_CHANNEL_01", newListingName, NotificationManager.IMPORTANCE_LOW);
			List<NotificationChannel> notificationChannelList = new ArrayList<>();
			notificationChannelList.add(priceReducedChannel);
			notificationChannelList.add(priceIncreasedChannel);
			notificationChannelList.add(newListingChannel);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannels(notificationChannelList);
		}
	}

	/**
	 * if alternate domain is specified, replace original domain with it
	 */
	private Response interceptMapiRequest(Interceptor.Chain chain) throws IOException {
		// Only the scheme, host and port are swapped; the path, query, headers and method are
		// kept. A request for some path on the default host therefore goes to the same path on the
		// alternate host. The static field is read on every request, so a domain set through
		// setAlternateMapiDomain applies to the next call without rebuilding any client.
		Request request = chain.request();
		if (sAlternateMapiDomain != null) {
			HttpUrl newUrl = request.url().newBuilder()//
					.scheme(sAlternateMapiDomain.scheme())//
					.host(sAlternateMapiDomain.host())//
					.port(sAlternateMapiDomain.port())//
					.build();
			request = request.newBuilder()//
					.url(newUrl)//
					.build();
		}

		// An IOException from proceed propagates to the caller. Only a response that actually
		// arrives reaches the failure handling and RequestRecord below.
		Response response = chain.proceed(request);

		// Any status outside 200–299 counts as a failure. It is reported as a non-fatal error,
		// sent as an analytic event only when UrlUtils can derive an identifier for the call, and
		// then logged.
		if (!response.isSuccessful()) {
			FirebaseNonFatalErrorHandler.onError.call(new Exception("Network request failed :" + response.toString()));
			String networkRequestIdentifier = UrlUtils.getNetworkRequestIdentifier(response.request().url().uri(), request.method());
			if (Strings.isNonEmpty(networkRequestIdentifier)) {
				trackNetworkRequestFailureCalls(networkRequestIdentifier, response.message(), response.code());
			}
			RealtorLog.logError(MainApplication.TAG, String.format("Response failed for call: [%s]. Status Code: [%s]. Response message: [%s]. Response body: [%s]", //
					networkRequestIdentifier, response.code(), response.message(), response.body()));
		}
		// Every response is recorded here, successful or not, and getRequestLog serializes these
		// records.
		RequestRecord.onOkHttpSent(request, response);
		return response;
	}

	/**
	 * This is a blocking lookup, so onCreate runs it on its own thread; the platform rejects this
	 * call on the main thread.
	 */
	private void loadAdvertisingId() {
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
			// On success the id goes into both the field and settings, where HammerlyticsCallback
			// reads it for every event. A failure leaves both unchanged.
			if (adInfo != null) {
				mGoogleAdvertisingId = adInfo.getId();
				mSettings.setGoogleAdvertisingId(mGoogleAdvertisingId);
			}
		} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
		}
	}

	/**
	 * Returns the Lazy holder itself, so callers decide when the gateway gets built. Like every
	 * static getter here, it depends on getInstance being non-null.
	 */
	public static Lazy<IApiGateway> getApiGateway() {
		MainApplication application = getInstance();
		return application.mApiGateway;
	}

	public static Lazy<IAwsMapiGateway> getAwsMapiGateway() {
		MainApplication application = getInstance();
		return application.mMapiGateway;
	}

	@Keep
	public static long getClassInitializationTime() {
		return sAppicationClassLoadTime;
	}

	/**
	 * Reads the field directly, so it returns either the injected criteria or whatever
	 * setCurrentSearchCriteria stored last.
	 */
	public static AbstractSearchCriteria getCurrentSearchCriteria() {
		return sApplication.mSearchCriteria;
	}

	/**
	 * WARNING: Method can be antipattern, it requires extra attention to use it right.
	 */
	public static TimerManager getDangerousTimerManager() {
		return sApplication.mTimeManager;
	}

	/**
	 * Unlike getApiGateway, this resolves the Lazy right away, which builds the gateway on the
	 * first call.
	 */
	public static IFCMTestPingGateway getFCMTestPingGateway() {
		return sApplication.mFCMTestPingGateway.get();
	}

	public static IGraphQLManager getGraphQLManager() {
		MainApplication instance = getInstance();
		return instance.mGraphQLManager;
	}

	/**
	 * Resolves the shared Lazy Gson; the first call builds it.
	 */
	public static Gson getGson() {
		MainApplication application = getInstance();
		return application.mGson.get();
	}

	/**
	 * Returns null until onCreate has assigned sApplication.
	 */
	public static MainApplication getInstance() {
		return sApplication;
	}

	/**
	 * Builds the string map that MoveAnalyticsConsumer attaches to events. Values taken from
	 * Hammerlytics globals go through String.valueOf, so a missing global becomes the text "null"
	 * instead of an absent key. identityId and assignmentId, by contrast, are left out entirely
	 * when they are empty.
	 */
	public static Map<String, String> getMoveAnalyticsSuperProperties(Context context, IUserStore userStore, ISettings settings) {
		Date date = new Date();
		// The pattern gives eight digits of year, month and day, a literal W, then the two-digit
		// week of the year. Week numbering follows the default locale's rules, while the clock is
		// read in UTC. A new formatter is built on each call because SimpleDateFormat must not be
		// shared across threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'W'ww");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		Map<Action.Globals, Object> globals = Hammerlytics.get().getGlobals();

		Map<String, String> properties = new HashMap<>();
		properties.put("abTestId", String.valueOf(globals.get(Action.Globals.REMOTE_CONFIG)));
		properties.put("brandExperience", context.getResources().getString(R.string.brand_experience));
		properties.put("currentDate", formatter.format(date));
		// "y" only for an active user, "n" for everyone else.
		properties.put("loginStatus", userStore.isActiveUser() ? "y" : "n");

		if (Strings.isNonEmpty(userStore.getMemberId())) {
			properties.put("identityId", userStore.getMemberId());
		}
		properties.put("clientVisitorId", String.valueOf(globals.get(Action.Globals.TRACKING_VISITOR_ID)));
		properties.put("sdkVisitorId", settings.getSDKVisitorId());
		properties.put("clientSessionId", String.valueOf(globals.get(Action.Globals.EDW_SESSION_ID)));
		properties.put("clientName", context.getResources().getString(R.string.edw_src_value));
		// Builds a new AppConfig from the context because this static method cannot reach the
		// injected one.
		properties.put("appVersion", "Realtor " + new AppConfig(context).getAppVersion());
		String assignedAgentId = userStore.getAgentAssignmentId();
		if (Strings.isNonEmpty(assignedAgentId)) {
			properties.put("assignmentId", assignedAgentId);
		}
		return properties;
	}

	/**
	 * Resolves the Lazy, so the first call builds the MapiManager.
	 */
	public static MapiManager getMapiManager() {
		MainApplication application = getInstance();
		return application.mMapiManager.get();
	}

	/**
	 * Like getMapiManager, the first call builds the factory; later calls return the same
	 * instance.
	 */
	public static RealtorNetworkFactory getNetworkFactory() {
		MainApplication application = getInstance();
		return application.mRealtorNetworFactory.get();
	}

	/**
	 * Returns the Lazy unresolved, leaving creation to the caller.
	 */
	public static Lazy<IPostConnectionRepository> getPostConnectionRepository() {
		MainApplication application = getInstance();
		return application.mPostConnectionRepository;
	}

	/**
	 * Creates and destroys a throwaway MapView once so that map initialization is warmed up.
	 */
	private void warmUpMapView() {
		// Any Throwable, including errors from the maps library, is caught and dropped. A failed
		// warm-up only loses the speed-up and never stops startup.
		try {
			MapView mapView = new MapView(getApplicationContext());
			mapView.onCreate(null);
			mapView.onDestroy();
		} catch (Throwable t) {
		}
	}

	/**
	 * Runs from the Observable at the end of onCreate, on the scheduler
	 * RxTransformer.singleThreadTransformer selects. Anything thrown here ends the chain and goes
	 * to FirebaseNonFatalErrorHandler, so the remaining steps are skipped. It returns a null Void
	 * only so it fits the map operator.
	 */
	private Void runDeferredSetup(Application application) {

		// build image pins
		mIconFactory.get();

		//Register our Appboy callback with the platform
		setupAppboy();

		// Initialize Firebase
		setupFirebase(this);

		//  Initialize Crashlytics
		setupCrashlytics();

		// update crashlytics keys
		setCrashlyticsMonitoringKeys(mRemoteConfig);
		// Reads the stored notification settings row for the current member. This relies on
		// setupDatabaseContext, which onCreate calls before scheduling this method.
		setFirebaseUserProperties();

		//set the preference for high-res photo
		if (Phone.isHdpiOrHigherDevice(this)) {
			if (Phone.isUsingWifi(this)) {
				ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnWifiEnabled());
			} else {
				ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnCellularEnabled());
			}
		}
		AnrWatchDogUtil.initAnrWatchDog();

		if (mSettings.isDebugLogsEnabled()) {
			RealtorLog.enableLogging();
		}
		return null;
	}

	/**
	 * Hammerlytics calls this through the lambda in setupHammerLytics, and the null Object return
	 * exists only to fit that callback. It resolves the network factory to build the performance
	 * gateway for the given endpoint. It needs mSegmentDispatcher to be set already.
	 * FirebaseConsumer is not registered here; setupFirebase adds it separately.
	 */
	private Object registerHammerlyticsConsumers(String endpoint) {
		Hammerlytics hammerlytics = Hammerlytics.get();
		hammerlytics.registerConsumer(new PerformanceConsumer(mRealtorNetworFactory.get().getPerformanceAnalyticsGateway(endpoint)));
		hammerlytics.registerConsumer(new AndroidLoggingAnalyticsConsumer());
		hammerlytics.registerConsumer(new MoveAnalyticsConsumer(this::buildAnalyticsSuperProperties, mSegmentDispatcher));
		hammerlytics.registerConsumer(new AppboyConsumer(this));
		return null;
	}

	/**
	 * Passing null restores the default domain from the next request onward.
	 */
	@Keep
	public static void setAlternateMapiDomain(HttpUrl mapiDomain) {
		// use to override the mapi domain
		sAlternateMapiDomain = mapiDomain;
	}

	/**
	 * Null or empty keys are ignored. Errors are logged under the FirebaseRemoteConfigManager tag
	 * and reported, never thrown. Being static lets both runDeferredSetup and
	 * onTrackingConfigReceived call it.
	 */
	private static void setCrashlyticsMonitoringKeys(String monitoringKeys) {
		if (Strings.isNonEmpty(monitoringKeys)) {
			try {
				//Add monitoring keys to Crashlytics Logs
				FirebaseCrashlytics.getInstance().setCustomKey("Monitoring Keys: ", monitoringKeys);
			} catch (Exception e) {
				RealtorLog.logError(FirebaseRemoteConfigManager.class.getSimpleName(), e.getMessage());
				FirebaseNonFatalErrorHandler.logException(e);
			}
		}
	}

	/**
	 * Writes into the singleton, so sApplication must already be set.
	 */
	public static void setCurrentSearchCriteria(AbstractSearchCriteria updatedCriteria) {
		sApplication.mSearchCriteria = updatedCriteria;
	}

	private void setFirebaseUserProperties() {
		// Sets the same app_type property that setupFirebase sets, then derives the notification
		// preference property from the stored notification settings row.
		FirebaseManager.setUserProperty(this, "app_type", "installed_app");
		INotificationSettingsRow notificationSettingsRow = NotificationRoomDataSource.getInstance().getNotificationSettings(mUserStore.getMemberId());
		FirebaseManager.setNotificationSettingsPreferenceUserProperty(getApplicationContext(), NotificationFrequency.getEnumFromString(notificationSettingsRow.getEmailAddress()), notificationSettingsRow.isEmailEnabled());
	}

	/**
	 * Sets the flag and empties the OkHttp cache so a test run starts without cached responses. If
	 * eviction throws an IOException it is only logged, and the flag stays set.
	 */
	public static void setIsInTesting(boolean isInTesting) {
		MainApplication.isInAutoTesting = isInTesting;
		// when test start, clear the cache
		try {
			MainApplication.getInstance().mCache.get().evictAll();
		} catch (IOException e) {
			RealtorLog.logError(TAG, e.toString());
		}
	}

	private void setupAppboy() {
		// The Appboy activity listener is registered before IRealtorAppboy.register is called.
		registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener(true, true));
		this.mRealtorAppboy.register();
	}

	private void setupCrashlytics() {
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
	}

	/**
	 * Must run before injection and before NotificationRoomDataSource.getInstance is handed to
	 * InitFlutterOnLaunch, because the data sources keep this application context.
	 */
	private void setupDatabaseContext() {
		SearchRoomDataSource.setContext(this);
		UpdatesDataSource.setContext(this);
		NotificationRoomDataSource.setContext(this);
	}

	/**
	 * FirebaseConsumer is added only when no consumer with that class's simple name is already
	 * registered, so repeated setup does not report twice. Any exception becomes a
	 * FIREBASE_INIT_ERROR analytic event instead of propagating, which lets the rest of
	 * runDeferredSetup continue.
	 */
	private void setupFirebase(Context context) {
		try {
			FirebaseManager.setUserProperty(context, "app_type", "installed_app");
			if (!Hammerlytics.get().hasConsumerWithName(FirebaseConsumer.class.getSimpleName())) {
				Hammerlytics.get().registerConsumer(new FirebaseConsumer(context));
			}
			FirebaseManager.setUserId(context, mSettings.getDeviceId());
		} catch (Exception e) {
			new AnalyticEventBuilder()
					.setAction(Action.FIREBASE_INIT_ERROR)
					.setMessage(e.getMessage())
					.send();

		}
	}

	private void setupHammerLytics(final String endpoint) {
		// Hammerlytics gets three things: the globals callback, a supplier for the Segment
		// destination, and a lambda that captures the endpoint and registers the consumers.
		Hammerlytics.initialize(new HammerlyticsCallback(),
				TrackingDestination.SEGMENT::getDestination,
				() -> registerHammerlyticsConsumers(endpoint));
	}

	private void trackNetworkRequestFailureCalls(String networkRequest, String networkFailureMessage, int networkRequestCode) {
		// The event carries three values: the call identifier derived by UrlUtils, the HTTP reason
		// phrase and the status code.
		new AnalyticEventBuilder()
				.setAction(Action.NETWORK_REQUEST_FAILURE)
				.setFailedNetworkRequestIdentifier(networkRequest)
				.setNetworkRequestFailureMessage(networkFailureMessage)
				.setNetworkRequestFailureCode(networkRequestCode)
				.send();
	}

	private void updateSuppressedListingRepositoryOnUserStatusChange() {
		// For a guest nothing changes, and the repository keeps whatever member id it already had.
		// Only a non-guest state pushes the current member id into it.
		if (!mUserStore.isGuestUser()) {
			mHideListingRepository.updateMemberId(mUserStore.getMemberId());
		}
	}

	// ---------------------------------------------------------------
	// ------------------ Interfaces Overriding ----------------------
	// ---------------------------------------------------------------

	@Override
	public AndroidInjector<Activity> activityInjector() {
		// Dagger-android asks the application for these injectors when an activity, fragment,
		// receiver or service injects itself. Each one returns the dispatcher filled in by inject
		// in onCreate.
		return activityDispatchingAndroidInjector;
	}

	@Override
	public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
		return broadcastReceiverDispatchingAndroidInjector;
	}

	@Keep
	public void clearThirdPartyApiCallRecords() {
		// Clears the static records that getThirdPartyApiCallRecord searches.
		ThirdPartyAPICallRecorder.empty();
	}

	public void disableAllPopup() {
		// Persisted in settings, so the popup-free mode outlives this process; isPopupDisabled
		// reads it back.
		mSettings.setPopupFreeMode(true);
	}

	public void enableSearchById() {
		mSettings.setSearchByIdsEnabled(true);
	}

	/**
	 * Fetch from the remote config
	 */
	public void fetchFirebaseRemoteConfig() {
		// Returns at once without waiting. Results arrive later through
		// FirebaseRemoteConfigCallback, which writes into mSettings and may post EventBus
		// messages.
		FirebaseRemoteConfigManager.setUp(this, mSettings, new FirebaseRemoteConfigCallback(), firebaseSettingsRepository);
	}

	public MutableLiveData<Map<Object, Boolean>> getAllSearchingStatuses() {
		return allSearchingStatuses;
	}

	/**
	 * Null until the end of onCreate, where the observer is created and registered.
	 */
	public AppLifecycleObserver getAppLifecycleObserver() {
		return mAppLifecycleObserver;
	}

	@Override
	public Activity getCurrentActivity() {
		if (currentActivity == null) {
			return null;
		}
		return currentActivity.get();
	}

	@Override
	public Activity getFlutterActivity() {
			if (flutterActivity == null) {
				return null;
			}
			return flutterActivity.get();
	}

	@Override
	public Activity getForegroundActivity() {
		if (foregroundActivity == null) {
			return null;
		}
		return foregroundActivity.get();
	}

	public INotificationsManager getNotificationsManager() {
		return mNotificationsManager;
	}

	public RecentSearchManager getRecentSearchManager() {
		return mRecentSearchManager;
	}

	public IRealtorAppboy getRealtorAppboy() {
		return mRealtorAppboy;
	}

	public String getRequestLog() {
		// Serializes every stored RequestRecord to a JSON array, using a new default Gson rather
		// than the injected instance.
		RequestRecord[] requestRecords = RequestRecord.getAllRequestRecords();
		Gson gson = new Gson();
		return gson.toJson(requestRecords);
	}

	public SavedSearchManager getSavedSearchManager() {
		return mSavedSearchManager;
	}

	public ISettings getSettings() {
		return mSettings;
	}

	public ThirdPartyAPICallRecorder getThirdPartyApiCallRecord(String className, String methodName) {
		// Scans the records in order and returns the first that matches both the class and method
		// name, or null if none does.
		for (ThirdPartyAPICallRecorder record : ThirdPartyAPICallRecorder.getAllRecords()) {
			if (className.equals(record.className) && methodName.equals(record.methodName)) {
				return record;
			}
		}
		return null;
	}

	public IUserManagement getUserManagement() {
		return mUserManagement;
	}

	public IUserStore getUserStore() {
		return mUserStore;
	}

	public boolean isBuildTypeDevelop() {
		return false;
	}

	public boolean isPopupDisabled() {
		return mSettings.isPopupDisabled();
	}

	public boolean isSearchByIdEnabled() {
		return mSettings.isSearchByIdsEnabled();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Every created activity becomes the current one. Flutter hosts are also remembered
		// separately so getFlutterActivity can return them.
		currentActivity = new WeakReference(activity);

		if (activity instanceof FlutterActivity || activity instanceof FlutterFragmentActivity) {
			flutterActivity = new WeakReference(activity);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only the Flutter reference is cleared on destroy, and only when the destroyed activity
		// is the recorded one. currentActivity keeps its weak reference until another activity is
		// created or resumed.
		if (flutterActivity == null) return;

		if (flutterActivity.get() == activity) {
			flutterActivity.clear();
			flutterActivity = null;
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (foregroundActivity == null) {
			return;
		}
		// The comparison is by identity, so pausing an activity that is not the recorded
		// foreground one leaves the newer entry alone.
		if (foregroundActivity.get() == activity) {
			foregroundActivity.clear();
			foregroundActivity = null;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Resume sets both the foreground and the current activity, so returning from another
		// screen points current back at this one.
		foregroundActivity = new WeakReference(activity);
		currentActivity = new WeakReference(activity);

		if (activity instanceof FlutterActivity || activity instanceof FlutterFragmentActivity) {
			flutterActivity = new WeakReference(activity);
		}

		// With no stored access token there is nothing to refresh.
		String token = mUserStore.getAccessToken();
		if (Strings.isEmpty(token)) {
			return;
		}

		// A refresh starts when the token has expired or when JwtDecoder says it needs refreshing.
		// It runs on the io scheduler, its success value is ignored, and errors go to the
		// non-fatal handler. This check runs on every resume, not only at launch.
		if (JwtDecoder.isAccessTokenExpired(token) || JwtDecoder.Util.isTokenRefreshRequired(token)) {
			// refresh access token
			TokenRefresher.refreshToken(mApiGateway.get(), sApplication, mUserStore, mSettings)
				.subscribeOn(Schedulers.io())
				.subscribe(s -> {}, FirebaseNonFatalErrorHandler.onError);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onCreate() {
		// Order matters in this method. The singleton, the data-source context and injection come
		// before anything that reads injected fields. The tracking visitor id is settled before
		// SegmentDispatcher and Hammerlytics read it. The timer started next is stopped near the
		// end, so it measures this method.
		super.onCreate();
		mTimeManager.startTimer("application.onCreate");
		sApplication = this;

		// Skips initialization when Places was already set up in this process.
		if (!Places.isInitialized()) {
			Places.initialize(getApplicationContext(), getResources().getString(R.string.google_api_key));
		}

		// Registered before any activity can be created, so the activity references are tracked
		// from the first screen.
		registerActivityLifecycleCallbacks(this);

		// give the Room data sources the application context
		setupDatabaseContext();

		// Builds the graph with interceptMapiRequest as the interceptor for MAPI traffic, then
		// fills every @Inject field. mSettings and the other injected fields are null until this
		// line runs.
		DaggerAppComponent.builder().application(this).mapiDomainChangeIntercepter(this::interceptMapiRequest).build().inject(this);

		// The SDK visitor id is preferred, with the device id as a fallback. The result is stored
		// as the tracking visitor id only when none exists yet. Example: a first launch with an
		// empty SDK id stores the device id; a later launch where the SDK id is present still
		// keeps the device id.
		String visitorId = mSettings.getSDKVisitorId();
		if (Strings.isEmpty(visitorId)) {
			visitorId = mSettings.getDeviceId();
		}

		if (Strings.isEmpty(mSettings.getTrackingVisitorId())) {
			// set only one
			mSettings.setTrackingVisitorId(visitorId);
		}
		// initialize flutter setups with injected dependencies in need
		InitFlutterOnLaunch.go(
				listingDetailActivityIntent,
				mMapiGateway.get(),
				RecentListingsStore.getInstance(),
				mSavedListingsManager,
				mHideListingRepository,
				NotificationRoomDataSource.getInstance(),
				propertyNotesExtension,
				graphqlSearchExtension,
				mUserStore,
				mSettings);

		// set up the Segment analytics dispatcher
		mSegmentDispatcher = new SegmentDispatcher(this, EnvironmentStore.getEnvironmentSettingString(this, R.array.segment_write_key), FirebaseInstanceId.getInstance().getToken(), mUserStore.isUserDataTrackingOptedOut(), mSettings.getAdobeEcid(), mSettings.getTrackingVisitorId(), mSettings);

		// create a background thread that will try to load google advertising Id
		new Thread(() -> loadAdvertisingId()).start();

		// warm up mapview in the background while we are doing other stuff
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// The MapView warm-up runs on its own thread, and only above API 17. Starting it here
			// lets it overlap the remaining setup.
			new Thread(() -> warmUpMapView()).start();
		}

		sApplication = this;

		createNotificationChannels();

		// RealtorJobCreator gives the jobs that JobManager creates these dependencies. The Lazy
		// repositories are passed unresolved, so they are only built if a job calls get().
		JobManager.create(this)
			.addJobCreator(new RealtorJobCreator(
					mUpdatesRepository,
					mNotificationRepository,
					mUserManagement,
					mRealtorAppboy,
					mNotificationsManager,
					mUserStore,
					mSettings,
					mSavedSearchManager
			));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
		}

		// Read before fetchFirebaseRemoteConfig starts, so onTrackingConfigReceived always has a
		// stored value to compare against.
		mRemoteConfig = mSettings.getTrackingRemoteConfig();
		mTestConfigDispatcher.registerEventBus();

		// initialize as early as possible but don't do deferred and avoid background thread
		if (mSettings.isDebugLogsEnabled()) {
			RealtorLog.enableLogging();
		}

		// endpoint for new relic
		final String endpoint = EnvironmentStore.getEnvironmentSettingString(this, R.array.new_relic_endpoint);

		// Registration turns on the two sticky onMessage subscribers. Because they are sticky, a
		// sign-in or sign-out message posted before this point is delivered right away.
		EventBus.getDefault().register(this);

		AppController.getInstance().onAppStart(this, mAdobeECIDGateway, mUserStore, mSettings);

		//Initialize ServerConfig to reflect the correct environment
		ServerConfig.initialize(this, mMapiGateway, mGson, mSettings);

		//Set up Gson private instance for all Room Data Sources
		UpdatesDataSource.setGson(mGson.get());
		// Both Room data sources get the same injected Gson instance.
		NotificationRoomDataSource.setGson(mGson.get());

		// fetch the remote config remotely but do not wait for the result
		fetchFirebaseRemoteConfig();

		FacebookSdk.sdkInitialize(this);

		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.setAdvertiserIDCollectionEnabled(false);

		// clear all rx java plugin utils
		RxJavaPlugins instance = RxJavaPlugins.getInstance();
		// RxJava 1 allows only one error-handler registration per plugin instance, and a second
		// one throws IllegalStateException. That is why reset comes first.
		instance.reset();
		instance.registerErrorHandler(new RxJavaErrorHandler() {
			@Override
			public void handleError(final Throwable e) {
				// For HTTP errors, the failing URL and the raw response are logged before the
				// generic stack trace and message.
				if (e instanceof HttpException) {
					HttpException httpException = (HttpException) e;
					RealtorLog.logError("Network Error", httpException.response().raw().request().url().toString());
					RealtorLog.logError("Network Error", httpException.response().raw().toString());
				}

				e.printStackTrace();

				RealtorLog.logError("RxJava", e.getMessage());
			}
		});

		StethoUtil.initStethoLibrary(this);
		RxImageLoader.initialize(this);

		//Run other deferred setup operations
		Observable.just(this)
				.map(api -> runDeferredSetup(api))
				.compose(RxTransformer.singleThreadTransformer())
				.subscribe(avoid -> { }, throwable -> FirebaseNonFatalErrorHandler.onError.call(throwable));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The connectivity receiver for the no-network snackbar is registered only from API 24
			// upward.
			NoNetworkSnackBar.registerReceiverForN(this);
		}
		// Runs after mSegmentDispatcher exists. The IDENTIFY and install events below are sent
		// through it.
		setupHammerLytics(endpoint);

		new AnalyticEventBuilder().setAction(Action.IDENTIFY).send();
		// APP_INSTALL is sent once per installation. The persisted flag is set right after the
		// first send, so later launches skip it.
		if (!mSettings.isAppInstallEventSent()) {
			new AnalyticEventBuilder().setAction(Action.APP_INSTALL).send();
			mSettings.setAppInstallEventSent(true);
		}

		// The repository loads remote config through a delegate built over every stored setting.
		firebaseSettingsRepository.loadRemoteConfig(new FirebaseRemoteConfigDelegate(SettingsStore.getAll(this)));

		// send posted analytic events that are not queued
		eventLiveData.observeForever(event -> {
			// Queued events are left alone here; only unqueued ones are sent. observeForever never
			// detaches, which suits an observer that lives as long as the process.
			if (!event.isQueued()) {
				event.send();
			}
		});
		// stop timer that initialized in onCreate()
		mTimeManager.stopTimer("application.onCreate");
		mAppLifecycleObserver = new AppLifecycleObserver();
		// Added to ProcessLifecycleOwner, so it follows foreground and background changes of the
		// whole app rather than of single activities.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleObserver);
	}

	@Override
	public AndroidInjector<Service> serviceInjector() {
		return dispatchingServiceInjector;
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return mFragmentInjector;
	}

	@Override
	public void onTerminate() {
		// onTerminate is only called in emulated processes. On devices the process is killed
		// without it, so this cleanup is not guaranteed to run.
		super.onTerminate();
		Hammerlytics.get().terminate();
		mTimeManager.clearAllTimers();
	}

	@Keep
	public void removeRecentListings() {
		// The @Keep helpers from here on clear user data without going through the UI.
		RecentListingsStore.getInstance().removeAll();
	}

	@Keep
	public void removeRecentSearches() {
		mRecentSearchManager.unsaveAllForTest();
	}

	@Keep
	public void removeSavedListings() {
		mSavedListingsManager.unSaveAllForTest();
	}

	@Keep
	public void removeSavedSearches() {
		mSavedSearchManager.requestServerUpdateSync(this);
		mSavedSearchManager.unsaveAllForTest(this);
	}

	@Subscribe(sticky = true)
	public void onMessage(UserSignInMessage message) {
		updateSuppressedListingRepositoryOnUserStatusChange();
		// the member's saved and contacted homes with their cards, which the results' hearts and My Homes read
		mSavedListingsManager.retrieveQuery(error -> {
			// the results' rows and map rebind, or the side menu shows the failure, as requestServerUpdate told them
			if (error == null) {
				new SavedListingsEventBus().sendBusEvent(null);
			} else {
				EventBus.getDefault().post(new SavedListings.RetrieveFavoriteListingsFailureMessage());
			}
			// Returns Unit because retrieveQuery takes a Kotlin function as its callback.
			return Unit.INSTANCE;
		}, MyListingsType.SavedHomes, MyListingsType.Contacted);
	}

	@Subscribe(sticky = true)
	public void onMessage(UserSignOutMessage message) {
		updateSuppressedListingRepositoryOnUserStatusChange();
		// no user until the guest is made after this message: the store drops the member's homes and tells the rows
		mSavedListingsManager.requestServerUpdate(null);
	}

	/**
	 * Each value the manager delivers is persisted into settings, mirrored into a user attribute,
	 * or posted on EventBus. Sticky posts let screens created later still read the latest value.
	 */
	public class FirebaseRemoteConfigCallback implements IFirebaseRemoteConfigCallback {
		@Override
		public void onAffordabilityFilterConfigRetrieved(boolean isAffordabilityFilterEnabled) {
			mSettings.setAffordabilityFilterEnabled(isAffordabilityFilterEnabled);
		}

		@Override
		public void onAgentAssignedConfigRetrieved(boolean isAssignedAgentEnabled) {
			mSettings.setAssignedAgentFeatureSwitch(isAssignedAgentEnabled);
			// Posted sticky, so subscribers that register later still receive the latest switch
			// state.
			EventBus.getDefault().postSticky(new AssignedAgentFeatureConfigMessage(isAssignedAgentEnabled));
		}

		@Override
		public void onCashbackEnabled(boolean isCashbackEnabled) {
			mSettings.setCashbackEnabled(isCashbackEnabled);
		}

		@Override
		public void onCollapsedLdpExperimentRetrieved(String variant) {
			// variant that closes the tax + price history cards
			String keys = "";
			if (variant.equals("var_tax_price_history_closed")) {
				keys = "tax_history_card_key, price_history_card_key";
			}

			// variant that closes the price history card
			else if (variant.equals("var_price_history_closed")) {
				keys = "price_history_card_key";
			}

			// control_all_open resets the experiment state, any other variant activates it
			if (!variant.equals("control_all_open")) {
				// if this variant is received for the first time after the experiment is switched on remotely,
				// clear all Settings preferences related to the status of cards
				if (Settings.getExpandableCardExperimentActivated(getApplicationContext()) == 0) {
					Settings.setExpandableCardExperimentActivated(getApplicationContext(), 1);

					// The split already consumes spaces around commas; trim is an extra guard at
					// the ends.
					String[] allKeys = "neighbourhood_card_key, schools_card_key, description_card_key, open_house_card_key, monthly_cost_card_key, similar_homes_card_key, tax_history_card_key, floor_plan_card_key, price_history_card_key, community_overview_card_key".split("\\s*,\\s*");
					for (String k : Arrays.asList(allKeys)) {
						Settings.setExpandedCardStateByUser(getApplicationContext(), k.trim(), -1);
						Settings.setExpandedCardStateByFirebase(getApplicationContext(), k.trim(), -1);
					}
				} else {
					Settings.setExpandableCardExperimentActivated(getApplicationContext(), 2);
				}
			} else {
				Settings.setExpandableCardExperimentActivated(getApplicationContext(), 0);
			}

			// The collapse marks are written after any reset above, so the reset can never wipe
			// them.
			String[] collapsedCardKeys = keys.split("\\s*,\\s*");
			for (String k : Arrays.asList(collapsedCardKeys)) {
				Settings.setExpandedCardStateByFirebase(getApplicationContext(), k.trim(), 0);
			}
		}

		@Override
		public void onCrabwalkScrollExperimentRetrieved(boolean isCrabwalkScrollEnabled) {
			mSettings.setCrabwalkScrollEnabled(isCrabwalkScrollEnabled);
		}

		@Override
		public void onCtaContactAgentConfigFetched(boolean showContactAgentCtaConfig) {
			mSettings.setShowContactAgentCtaConfig(showContactAgentCtaConfig);
		}

		@Override
		public void onDescriptionCardAdConfigRetrieved(boolean isDescriptionCardAdEnabled) {
			mSettings.setDescriptionCardAdEnabled(isDescriptionCardAdEnabled);
		}

		@Override
		public void onFirebaseConfigRetrieved() {
			// Posted without sticky, so only subscribers registered at that moment receive it.
			EventBus.getDefault().post(new FirebaseMessage.FirebaseConfigChangedMessage());
		}

		@Override
		public void onFluidAdConfigRetrieved(boolean isFluidAdEnabled) {
			mSettings.setFluidAdEnabled(isFluidAdEnabled);
		}

		@Override
		public void onFlutterLDPEnabledConfigRetrieved(boolean isFlutterLDPEnabled) {
			mSettings.setFlutterLDPEnabled(isFlutterLDPEnabled);
		}

		@Override
		public void onFlutterNativeMapEnabledConfigRetrieved(boolean isFlutterMapEnabled) {
			mSettings.setFlutterNativeMapEnabled(isFlutterMapEnabled);
		}

		@Override
		public void onFlutterPDPEnabledConfigRetrieved(boolean isFlutterLDPEnabled) {
			mSettings.setFlutterPDPEnabled(isFlutterLDPEnabled);
		}

		@Override
		public void onLdpSquareGalleryExperimentRetrieved(boolean isGallerySquare) {
			// Stored through the static Settings helper with the application context rather than
			// through mSettings.
			Settings.setGallerySquarePhoto(getApplicationContext(), isGallerySquare);
		}

		@Override
		public void onLeadButtonIconsConfigRetrieved(boolean isLeadIconsEnabled) {
			mSettings.setLeadButtonIconsEnabled(isLeadIconsEnabled);
		}

		@Override
		public void onLeadExperimentConfigRetrieved(String leadButtonTextVariant) {
			FirebaseAnalytics.getInstance(sApplication).setUserProperty("measurement_cta_change", leadButtonTextVariant);
			// Only the exact variant send_message turns the flag on; every other string turns it
			// off. The raw variant is still recorded as a user property either way.
			mSettings.setLeadButtonTextToSendMessage(leadButtonTextVariant.equals("send_message"));
		}

		@Override
		public void onLeadFormHeaderFetched(boolean showLeadFormVariant) {
			mSettings.setLeadFormHeaderVariantFetched(showLeadFormVariant);
		}

		@Override
		public void onLeadFormLargeGalleryEnabled(boolean isLargeGalleryEnabled) {
			mSettings.setLeadFormLargeGalleryEnabled(isLargeGalleryEnabled);
		}

		@Override
		public void onMortgageCardAdConfigRetrieved(boolean isMortgageCardAdEnabled) {
			mSettings.setMortgageCardAdEnabled(isMortgageCardAdEnabled);
		}

		@Override
		public void onNewKeyFactsEnabled(boolean isNewKeyFactsEnabled) {
			mSettings.setNewKeyFactsEnabled(isNewKeyFactsEnabled);
		}

		@Override
		public void onPerformanceMonitoringRetreived(boolean isPerformanceMonitoringEnabled) {
			FirebasePerformance.getInstance().setPerformanceCollectionEnabled(!isPerformanceMonitoringEnabled);
		}

		@Override
		public void onPhoneNumberMaskConfigFetched(boolean isPhoneNumberMaskEnabled) {
			mSettings.setPhoneNumberMaskEnabled(isPhoneNumberMaskEnabled);
		}

		@Override
		public void onPhotoGalleryAdConfigRetrieved(boolean isPhotoGalleryAdEnabled) {
			mSettings.setPhotoGalleryAdEnabled(isPhotoGalleryAdEnabled);
		}

		@Override
		public void onPhotoGalleryLeadButtonTextVariantRetrieved(String variant) {
			mSettings.setPhotoGalleryLeadButtonTextVariant(variant);
		}

		@Override
		public void onPreconnectedExperienceEnabled(boolean isPreconnectedExperienceEnabled) {
			mSettings.setPreconnectedExperienceEnabled(isPreconnectedExperienceEnabled);
		}

		@Override
		public void onPredictionRetrieved(String key, String value) {
			// The current user is fetched asynchronously. The attribute is written only in
			// onSuccess, and a failure is reported as non-fatal with nothing stored.
			Appboy appboy = Appboy.getInstance(MainApplication.sApplication);
			appboy.getCurrentUser(new IValueCallback<AppboyUser>() {
				@Override
				public void onError() {
					FirebaseNonFatalErrorHandler.onError.call(new Exception("Appboy.getCurrentUser onError (onPredictionRetrieved)"));
				}

				@Override
				public void onSuccess(AppboyUser user) {
					user.setCustomUserAttribute(key, value);
				}
			});
		}

		@Override
		public void onPropertyHistoryV2Retrieved(boolean isPropertyHistoryV2Enabled) {
			mSettings.setPropertyHistoryV2Enabled(isPropertyHistoryV2Enabled);
		}

		@Override
		public void onRemoveFilterEditorLocationFieldConfigRetrieved(boolean isRemoveFilterEditorLocationField) {
			mSettings.setRemoveFilterEditorLocationField(isRemoveFilterEditorLocationField);
		}

		@Override
		public void onRenderNewMapPinRetrieved(boolean isRenderNewMapPin) {
			mSettings.setRenderNewMapPin(isRenderNewMapPin);
		}

		@Override
		public void onRentalOpcEnabledConfigRetrieved(boolean isRentalOpc) {
			mSettings.setRentalOpc(isRentalOpc);
		}

		@Override
		public void onRequestTourCardEnabled(boolean isTourCardEnabled) {
			mSettings.setRequestTourCardEnabled(isTourCardEnabled);
		}

		@Override
		public void onScrollableGallerySpanConfigurableRetrieved(boolean isScrollableGallerySpanConfigurable) {
			mSettings.setScrollableGallerySpanConfigurable(isScrollableGallerySpanConfigurable);
		}

		@Override
		public void onSignSnapConfigRetrieved(boolean signSnapEnabled) {
			// Only posted sticky and not persisted, so the value lasts for this process only.
			EventBus.getDefault().postSticky(new SignSnapConfigEventMessage(signSnapEnabled));
		}

		@Override
		public void onSimilarHomesConfigV2Retrieved(boolean showNewSimilarHomesUi) {
			mSettings.setSimilarHomesV2Enabled(showNewSimilarHomesUi);
		}

		@Override
		public void onTappableSchoolDetailsExperimentRetrieved(boolean isTappableSchoolDetailsEnabled) {
			mSettings.setTappableSchoolDetailsEnabled(isTappableSchoolDetailsEnabled);
		}

		@Override
		public void onTopSectionAdConfigRetrieved(boolean isTopSectionAdEnabled) {
			mSettings.setTopSectionAdEnabled(isTopSectionAdEnabled);
		}

		@Override
		public void onTrackingConfigReceived(String trackingRemoteConfig) {
			// Settings are written only when the value changes, but the crash key is refreshed on
			// every delivery.
			if (!mRemoteConfig.equals(trackingRemoteConfig)) {
				mRemoteConfig = trackingRemoteConfig;
				mSettings.setTrackingRemoteConfig(trackingRemoteConfig);
			}

			setCrashlyticsMonitoringKeys(trackingRemoteConfig);
		}

		@Override
		public void onTransparentLeadExperienceConfigRetrieved(boolean transparentLeadExperienceEnabled) {
			mSettings.setTransparentLeadExperienceEnabled(transparentLeadExperienceEnabled);
		}

		@Override
		public void onUserUpdatesEnabledConfigRetrieved(final boolean enabled) {
			// The setting is stored before the async user lookup, so it is in place even when that
			// lookup fails.
			mSettings.setUserUpdatesOnServerEnabled(enabled);
			Appboy appboy = Appboy.getInstance(MainApplication.sApplication);
			appboy.getCurrentUser(new IValueCallback<AppboyUser>() {
				@Override
				public void onError() {
					FirebaseNonFatalErrorHandler.onError.call(new Exception(
							"Appboy.getCurrentUser onError (onUserUpdatesEnabledConfigRetrieved)"));
				}

				@Override
				public void onSuccess(AppboyUser user) {
                    user.setCustomUserAttribute("user_updates_enabled", enabled);
				}
			});
		}

		@Override
		public void onVerticalPhotoGalleryDefaultRetrieved(String scrollState) {
			mSettings.setVerticalPhotoGalleryDefault(scrollState);
		}
	}

	/**
	 * getGlobals supplies the values fixed for the session. Before each event, getUpdatedGlobals
	 * refreshes the ones that can change.
	 */
	private class HammerlyticsCallback implements Hammerlytics.IHammerlyticsCallback {
		@Override
		public Map<Action.Globals, Object> getGlobals() {
			String appVersionName = null;
			int appVersionCode = 0;

			// If the package cannot be found, the version stays null and 0, and the checks below
			// leave both keys out.
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				appVersionName = packageInfo.versionName;
				appVersionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException ignore) {
			}

			Map<Action.Globals, Object> globals = new HashMap<>();
			globals.put(Action.Globals.OS_VERSION, Build.VERSION.RELEASE);
			// The environment enum name is lowercased before it is stored.
			globals.put(Action.Globals.ENVIRONMENT, EnvironmentStore.getEnvironment(sApplication).name().toLowerCase());
			globals.put(Action.Globals.APP_NAME, mAppConfig.getAppName());
			if (appVersionName != null) {
				// Whether the key is present depends on the package's versionName, but the stored
				// value comes from AppConfig.getAppVersion.
				globals.put(Action.Globals.APP_VERSION_NAME, mAppConfig.getAppVersion());
			}
			globals.put(Action.Globals.PACKAGE_NAME, getPackageName());
			if (appVersionCode != 0) {
				globals.put(Action.Globals.APP_VERSION_CODE, appVersionCode);
			}

			globals.put(Action.Globals.DEVICE_ID, mSettings.getDeviceId());
			globals.put(Action.Globals.TRACKING_VISITOR_ID, mSettings.getTrackingVisitorId());
			globals.put(Action.Globals.DEVICE_MANUFACTURER, Build.BRAND);
			globals.put(Action.Globals.DEVICE_MODEL, Build.MODEL);
			globals.put(Action.Globals.DISPLAY_RESOLUTION, Display.getResolution(sApplication));

			globals.put(Action.Globals.GOOGLE_ADVERTISING_ID, mSettings.getGoogleAdvertisingId());

			globals.put(Action.Globals.LOGGED_IN, mUserStore.isGuestOrActiveUser());
			return globals;
		}

		/**
		 * Updates globals that may change between analytic events: member id, network name,
		 * EDW session id, remote config, google advertising id and agent assignment id.
		 *
		 * @param previousGlobals globals from previous analytic event
		 * @return globals for the next analytic event
		 */
		@Override
		public Map<Action.Globals, Object> getUpdatedGlobals(Map<Action.Globals, Object> previousGlobals) {
			String memberId = mUserStore.getMemberId();
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// The subtype wins when it is non-empty; otherwise the type name is used. For example,
			// mobile data gives a subtype such as LTE, while Wi-Fi has an empty subtype and falls
			// back to WIFI. With no active network both stay null.
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

			String networkName = null;
			String networkSubTypeName = null;
			if (activeNetwork != null) {
				networkName = activeNetwork.getTypeName();
				networkSubTypeName = activeNetwork.getSubtypeName();
			}

			// An empty member id is stored as null, so signing out clears any id carried over from
			// earlier events.
			previousGlobals.put(Action.Globals.MEMBER_ID, Strings.isEmpty(memberId) ? null : memberId);
			previousGlobals.put(Action.Globals.NETWORK_NAME, Strings.isEmpty(networkSubTypeName) ? networkName : networkSubTypeName);
			previousGlobals.put(Action.Globals.EDW_SESSION_ID, Edw.getSessionId(sApplication, mSettings));
			previousGlobals.put(Action.Globals.REMOTE_CONFIG, mRemoteConfig);
			previousGlobals.put(Action.Globals.GOOGLE_ADVERTISING_ID, mSettings.getGoogleAdvertisingId());

			String assignedAgentId = mUserStore.getAgentAssignmentId();
			// An empty assignment id writes nothing, so a value carried in previousGlobals from an
			// earlier event stays in place.
			if (Strings.isNonEmpty(assignedAgentId)) {
				previousGlobals.put(Action.Globals.ASSIGNMENT_ID, assignedAgentId);
			}

			// The caller's map is updated in place and a copy is returned, so later changes to the
			// returned map do not reach the caller's map.
			return new HashMap<>(previousGlobals);
		}
	}
}
