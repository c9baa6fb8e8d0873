/*
 * Builds and holds the app-wide networking, image, database and analytics setup as a lazily
 * created singleton: init() constructs it once from the application context, and get() returns it
 * afterward. The constructor runs its setup in a fixed order, creating the HTTP cache before the
 * gateways that use it and the MAPI manager before the analytics consumer that needs its gateway.
 * Getters hand out the shared gateways, MapiManager, icon factory and lead history, and
 * setGateway() swaps the MAPI gateway and rebuilds the manager around it. An inner callback
 * supplies the global fields attached to analytics events.
 */
package com.belvelix.ldplib.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.instantapps.InstantApps;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.belvelix.NextGenConfig.R;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.fonts.RdcFontModule;
import com.belvelix.androidlib.util.Display;
import com.belvelix.androidlib.util.InstantAppCookieHelper;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.androidlib.util.StethoUtil;
import com.belvelix.database.database.AppDatabase;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.hammerlytics.androidlogging.AndroidLoggingAnalyticsConsumer;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseConsumer;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.hammerlytics.consumers.mapi.MapiTrackingConsumer;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.IGoogleMapsGateway;
import com.belvelix.network.gateways.ITrendDataMapiGateway;
import com.belvelix.realtor_core.network.interceptor.MapiBucketHeaderInterceptor;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.realtor_core.utils.Strings;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;

public class NextGenConfiguration {
  /**
   * Set only by init(); it is null until then, which get() rejects.
   */
  private static NextGenConfiguration INSTANCE;
  private final String BUILD_TYPE_DEV = "develop";
  /**
   * Fixed by the first init() call; later calls do not replace it.
   */
  private final ISmarterLeadUserHistory mSmarterLeadUserHistory;
  private IAwsMapiGateway mMapiGateway;
  private MapiManager mMapiManager;
  private ITrendDataMapiGateway mTrendDataMapiGateway;
  private IGoogleMapsGateway mGoogleMapsGateway;
  private Cache mHttpCache;
  private final IconFactory mIconFactory;


  private NextGenConfiguration(Context context, ISmarterLeadUserHistory iSmarterLeadUserHistory) {
    mSmarterLeadUserHistory = iSmarterLeadUserHistory;

    //initialize icon packs
    Iconify.with(new MaterialModule())
            .with(new FontAwesomeModule())
            .with(new RdcFontModule());

    mIconFactory = new IconFactory(context);
    // 250 * 1024 * 1024 = 262,144,000 bytes, well inside int range; OkHttp caps the on-disk cache
    // at this size.
    int HTTP_CACHE_SIZE = 250 * 1024 * 1024; // 250 MB
    // Created before initializeGateways(), which passes mHttpCache into the network factory;
    // moving it later would hand the factory null.
    mHttpCache = new Cache(new File(context.getCacheDir(), "httpcache"), HTTP_CACHE_SIZE);

    // Hdpi-or-higher devices take the user's Wi-Fi or cellular setting for the current connection;
    // lower-density installed apps leave the high-res flag as it was.
    if (InstantApps.isInstantApp(context)) {
      // Instant apps always use high-resolution images
      ListingImageInfo.setUseHighRes(true);
    } else if (Phone.isHdpiOrHigherDevice(context)) {
      if (Phone.isUsingWifi(context)) {
        ListingImageInfo.setUseHighRes(Settings.isHighResolutionPhotoOnWifiEnabled(context));
      } else {
        ListingImageInfo.setUseHighRes(Settings.isHighResolutionPhotoOnCellularEnabled(context));
      }
    }

    // An id in the instant-app cookie wins and is copied into Settings; otherwise the stored
    // Settings id is written to the cookie, so both stores hold the same id afterward.
    String deviceId = InstantAppCookieHelper.getInstantAppDeviceId(context);
    if (!TextUtils.isEmpty(deviceId)) {
      Settings.setDeviceId(context, deviceId);
    } else {
      deviceId = Settings.getDeviceId(context);
      InstantAppCookieHelper.setInstantAppDeviceId(context, deviceId);
    }

    RxImageLoader.initCache(context, AppConfig.getClientId());

    Iconify.with(new MaterialModule())
        .with(new FontAwesomeModule())
        .with(new RdcFontModule());

    AppConfig.initialize(context);

    if (Settings.isDebugLogsEnabled(context)) {
      RealtorLog.enableLogging();
    }

    // Opens the DBFlow databases during init rather than on first access.
    FlowManager.init(new FlowConfig.Builder(context).openDatabasesOnInit(true).build());

    if (Settings.isDebugLogsEnabled(context)) {
      AppDatabase.enableVerboseLogging();
    }

    // Must run before the Hammerlytics block below, which reads mMapiManager for the tracking
    // consumer.
    initializeGateways(context);

    // Hammerlytics
    if (!Hammerlytics.isInitialized()) {
      Hammerlytics.initialize(new HammerlyticsCallback(context));
    }
    // Consumers are looked up by simple class name, so repeated setup does not register a second
    // copy of the same consumer.
    if (!Hammerlytics.get().hasConsumerWithName(AndroidLoggingAnalyticsConsumer.class.getSimpleName())) {
      Hammerlytics.get().registerConsumer(new AndroidLoggingAnalyticsConsumer());
    }
    if (!Hammerlytics.get().hasConsumerWithName(MapiTrackingConsumer.class.getSimpleName())) {
      Hammerlytics.get().registerConsumer(new MapiTrackingConsumer(mMapiManager.mAwsMapiGateway));
    }
    // Firebase setup comes after Hammerlytics is initialized because its error path sends an
    // analytics event.
    initFirebase(context);
    initCrashlytics(context);
  }

  /**
   * Later calls return the existing instance and ignore both arguments; the application context is
   * stored so the singleton does not hold on to an Activity passed in as context.
   */
  public static NextGenConfiguration init(Context context, ISmarterLeadUserHistory iSmarterLeadUserHistory) {
    // Create the configuration once with the initial values
    if (INSTANCE == null) {
      INSTANCE = new NextGenConfiguration(context.getApplicationContext(), iSmarterLeadUserHistory);
    }
    return INSTANCE;
  }

  public static NextGenConfiguration get() {
    // Fails if init() has not run yet.
    Preconditions.checkNotNull(INSTANCE, "Please initialize NextGenConfig before getting");
    return INSTANCE;
  }

  public Cache getHttpCache() {
    return mHttpCache;
  }

  /**
   * isBuildTypeDevelop() returns false in this class, so Fabric is started with Crashlytics on
   * every run.
   */
  private void initCrashlytics(Context context) {
    if (isBuildTypeDevelop()) {
      return;
    }
    Fabric.with(context, new Crashlytics());
  }

  private void initFirebase(Context context) {
    // Any exception here is reported as a FIREBASE_INIT_ERROR event with its message instead of
    // stopping the constructor.
    try {
      // Set user property
      FirebaseManager.setUserProperty(context, "app_type", InstantApps.isInstantApp(context) ? "instant_app" : "installed_app");
      if (!Hammerlytics.get().hasConsumerWithName(FirebaseConsumer.class.getSimpleName())) {
        Hammerlytics.get().registerConsumer(new FirebaseConsumer(context));
      }
    } catch (Exception e) {
      new AnalyticEventBuilder()
          .setAction(Action.FIREBASE_INIT_ERROR)
          .setMessage(e.getMessage())
          .send();
    }
  }

  private boolean checkForEnvironmentOverride(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("IA_CONFIG_PREFS", 0);

    if (prefs.contains("ENVIRONMENT")) {
      return true;
    }
    return false;
  }

  public MapiManager getMapiManager() {
    return mMapiManager;
  }

  public IAwsMapiGateway getMapiGateway() {
    return mMapiGateway;
  }

  public ITrendDataMapiGateway getTrendDataMapiGateway() {
    return mTrendDataMapiGateway;
  }

  public IGoogleMapsGateway getGoogleMapsGateway() {
    return mGoogleMapsGateway;
  }

  /**
   * Reads each URL and key from the environment-specific string arrays, builds one network factory
   * sharing mHttpCache, and derives all three gateways from it; the Google Maps gateway is built
   * from the MAPI URL too.
   */
  private void initializeGateways(Context context) {
    String mapiUrl = EnvironmentStore.getEnvironmentSettingString(context, R.array.aws_mapi_service_ssl_url);
    String newRelicAccountId = EnvironmentStore.getEnvironmentSettingString(context, R.array.new_relic_account_id);
    String newRelicApiKey = EnvironmentStore.getEnvironmentSettingString(context, R.array.new_relic_api_key);
    String trendsMapiUrl = EnvironmentStore.getEnvironmentSettingString(
        context, R.array.trend_data_mapi_service_ssl_url);

    // The bucket interceptor gets a supplier, so the bucket comes from Settings whenever the
    // interceptor calls it instead of being fixed here.
    RealtorNetworkFactory networkFactory = new RealtorNetworkFactory(
        Settings.isDebugLogsEnabled(context),
        AppConfig.getClientId(),
        newRelicAccountId,
        newRelicApiKey,
        StethoUtil.getNetworkInterceptorForStetho(),
        mHttpCache,
        new MapiBucketHeaderInterceptor(() -> Settings.getMapiBucket(context)));

    mMapiGateway = networkFactory.getAwsMapiGateway(mapiUrl);
    mTrendDataMapiGateway = networkFactory.getTrendDataMapiGateway(trendsMapiUrl);
    mGoogleMapsGateway = networkFactory.getGoogleMapsGateway(mapiUrl);

    mMapiManager = new MapiManager(mMapiGateway, null, mTrendDataMapiGateway,
        mGoogleMapsGateway);
  }

  public ISmarterLeadUserHistory getSmarterLeadUserHistory() {
    return mSmarterLeadUserHistory;
  }

  /**
   * Keeps the trend-data and Google Maps gateways and rebuilds MapiManager so getMapiManager()
   * reflects the new MAPI gateway.
   */
  public void setGateway(final IAwsMapiGateway iMapiGateway) {
    mMapiGateway = iMapiGateway;
    mMapiManager = new MapiManager(mMapiGateway, null, mTrendDataMapiGateway, mGoogleMapsGateway);
  }

  public IconFactory getIconFactory() {
    return mIconFactory;
  }

  public boolean isBuildTypeDevelop() {
    return false;
  }

  /**
   * Feeds Hammerlytics the base event globals and refreshes the per-event network, session and
   * advertising id values.
   */
  private class HammerlyticsCallback implements Hammerlytics.IHammerlyticsCallback {

    private final Context context;

    public HammerlyticsCallback(Context context) {
      this.context = context;
      // The advertising id is fetched only when no tracking visitor id is stored, on a new thread
      // because AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main
      // thread.
      if (TextUtils.isEmpty(Settings.getTrackingVisitorId(this.context))) {
        new Thread(this::storeAdvertisingId).start();
      }
    }

    private void storeAdvertisingId() {
      // If the lookup fails, the exception is dropped and no advertising id is stored.
      try {
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

        Settings.setGoogelAdvertisingId(context, adInfo.getId());
      } catch (Exception e) {
      }
    }

    @Override
    public Map<Action.Globals, Object> getGlobals() {
      String versionName = null;
      int versionCode = 0;
      // If the package lookup fails, versionName stays null and versionCode stays 0, and the
      // matching globals below are left out.
      try {
        versionName = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        versionCode = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
      }

      Map<Action.Globals, Object> globals = new HashMap<>();

      globals.put(Action.Globals.OS_VERSION, Build.VERSION.RELEASE);
      // The environment's enum constant name is sent lowercased.
      globals.put(Action.Globals.ENVIRONMENT, EnvironmentStore.getEnvironment(context).name().toLowerCase());
      globals.put(Action.Globals.APP_NAME, AppConfig.getAppName());

      if (versionName != null) {
        // Presence is decided by versionName, but the value written comes from
        // AppConfig.getAppVersion().
        globals.put(Action.Globals.APP_VERSION_NAME, AppConfig.getAppVersion());
      }
      if (versionCode != 0) {
        globals.put(Action.Globals.APP_VERSION_CODE, versionCode);
      }
      globals.put(Action.Globals.DEVICE_ID, Settings.getDeviceId(context));
      globals.put(Action.Globals.DEVICE_MANUFACTURER, Build.BRAND);
      globals.put(Action.Globals.DEVICE_MODEL, Build.MODEL);
      globals.put(Action.Globals.DISPLAY_RESOLUTION, Display.getResolution(context));
      globals.put(Action.Globals.GOOGLE_ADVERTISING_ID, Settings.getGoogleAdvertisingId(context));

      return globals;
    }

    @Override
    public Map<Action.Globals, Object> getUpdatedGlobals(Map<Action.Globals, Object> eventGlobals) {
      // Network name
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      String networkName = null;
      String networkSubName = null;

      if (connectivityManager != null) {
        // Mobile connections report a subtype such as LTE, which is preferred below; an empty
        // subtype falls back to the type name, e.g. WIFI.
        NetworkInfo currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Will return null when the device is not connected to a network.
        if (currentNetworkInfo != null) {
          networkName = currentNetworkInfo.getTypeName();
          networkSubName = currentNetworkInfo.getSubtypeName();
        }
      }

      eventGlobals.put(Action.Globals.MEMBER_ID, Strings.isEmpty((String) null) ? null : null);
      eventGlobals.put(Action.Globals.NETWORK_NAME, Strings.isEmpty(networkSubName) ? networkName : networkSubName);
      // The session id is re-read on every call, so each call picks up the current session.
      eventGlobals.put(Action.Globals.EDW_SESSION_ID, Edw.getSessionId(context));
      eventGlobals.put(Action.Globals.GOOGLE_ADVERTISING_ID,
          Settings.getGoogleAdvertisingId(context));

      // eventGlobals is updated in place and must be mutable; the caller receives a separate copy
      // of it.
      return new HashMap<>(eventGlobals);
    }
  }
}
