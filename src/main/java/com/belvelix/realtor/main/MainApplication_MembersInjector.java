/*
 * Fills the fields of a MainApplication instance from a fixed set of 35 providers. The
 * constructor, or the static create factory, stores one Provider per field. injectMembers then
 * walks them in field order and hands each value to a static inject method that does a single
 * field assignment. Thirteen fields receive a Dagger Lazy built with DoubleCheck.lazy, so their
 * objects are only obtained when the application first calls get() on them; the other 22 are
 * resolved with Provider.get() during the injectMembers call itself. The static inject methods can
 * also be called alone to set one field without a provider.
 */
package com.belvelix.realtor.main;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Holds no state besides the final provider references, so one injector can fill any number of
 * MainApplication instances. Each call of injectMembers resolves the eager providers again and
 * builds new Lazy wrappers for that instance.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * This provider, the two below it and mFragmentInjectorProvider supply the four
   * DispatchingAndroidInjector fields, and each is resolved eagerly. Their type arguments differ,
   * so the compiler rejects a swap between them in the constructor or in create.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      activityDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverDispatchingAndroidInjectorProvider;

  /**
   * Resolved eagerly like the two injectors above, so the service injector is in place as soon as
   * injectMembers returns.
   */
  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  /**
   * This provider and the seven after it, down to mMapiManagerProvider, are only ever wrapped by
   * DoubleCheck.lazy in injectMembers and never called directly here, so nothing they produce is
   * built while injection runs.
   */
  private final Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider;

  private final Provider<RealtorNetworkFactory> mRealtorNetworFactoryProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Cache> mCacheProvider;

  private final Provider<IAwsMapiGateway> mMapiGatewayProvider;

  private final Provider<IApiGateway> mApiGatewayProvider;

  private final Provider<IAdobeECIDGateway> mAdobeECIDGatewayProvider;

  private final Provider<MapiManager> mMapiManagerProvider;

  /**
   * Unlike its lazy neighbours, this provider is called at injection time, because the field it
   * fills takes a plain HideListingRepository rather than a Lazy. Changing the setter's parameter
   * type would also require changing the matching call in injectMembers.
   */
  private final Provider<HideListingRepository> mHideListingRepositoryProvider;

  /**
   * Lazy again, as are the next three providers through mPostConnectionRepositoryProvider.
   */
  private final Provider<IconFactory> mIconFactoryProvider;

  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<UpdatesRepository> mUpdatesRepositoryProvider;

  private final Provider<INotificationRepository> mNotificationRepositoryProvider;

  private final Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider;

  /**
   * From here to the end, every provider is resolved eagerly with get(), in the order the fields
   * are declared.
   */
  private final Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  private final Provider<SavedListingsRepository> savedListingRepositoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<SavedListingsManager> mSavedListingsManagerProvider;

  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<IRealtorAppboy> mRealtorAppboyProvider;

  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  /**
   * The two MutableLiveData providers are called once per injectMembers call. Whether that yields
   * a holder shared with other consumers depends on the provider's binding, not on this class.
   */
  private final Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider;

  /**
   * Its type argument differs from the one above, so mixing up these two LiveData providers is a
   * compile error rather than a runtime mix-up.
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider;

  private final Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  private final Provider<GraphqlSearchExtension> graphqlSearchExtensionProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Last of the 35 providers; the constructor, create and injectMembers all list them in this same
   * order.
   */
  private final Provider<AppConfig> mAppConfigProvider;

  /**
   * Stores the providers without calling any of them and without null checks. A null provider only
   * fails later, with a NullPointerException, when injectMembers calls get() on it or passes it to
   * DoubleCheck.lazy.
   */
  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>>
          activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>>
          broadcastReceiverDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider,
      Provider<RealtorNetworkFactory> mRealtorNetworFactoryProvider,
      Provider<Gson> mGsonProvider,
      Provider<Cache> mCacheProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<IApiGateway> mApiGatewayProvider,
      Provider<IAdobeECIDGateway> mAdobeECIDGatewayProvider,
      Provider<MapiManager> mMapiManagerProvider,
      Provider<HideListingRepository> mHideListingRepositoryProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<INotificationRepository> mNotificationRepositoryProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<SavedListingsRepository> savedListingRepositoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IRealtorAppboy> mRealtorAppboyProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<GraphqlSearchExtension> graphqlSearchExtensionProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<AppConfig> mAppConfigProvider) {
    // Assignments are one-to-one by name. The parameters shadow the fields, so dropping the this.
    // qualifier would assign a parameter to itself and leave the final field unassigned, which the
    // compiler rejects.
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.broadcastReceiverDispatchingAndroidInjectorProvider = broadcastReceiverDispatchingAndroidInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
    this.mFCMTestPingGatewayProvider = mFCMTestPingGatewayProvider;
    this.mRealtorNetworFactoryProvider = mRealtorNetworFactoryProvider;
    this.mGsonProvider = mGsonProvider;
    this.mCacheProvider = mCacheProvider;
    this.mMapiGatewayProvider = mMapiGatewayProvider;
    this.mApiGatewayProvider = mApiGatewayProvider;
    this.mAdobeECIDGatewayProvider = mAdobeECIDGatewayProvider;
    this.mMapiManagerProvider = mMapiManagerProvider;
    this.mHideListingRepositoryProvider = mHideListingRepositoryProvider;
    this.mIconFactoryProvider = mIconFactoryProvider;
    this.mListingManagerProvider = mListingManagerProvider;
    this.mUpdatesRepositoryProvider = mUpdatesRepositoryProvider;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
    this.mPostConnectionRepositoryProvider = mPostConnectionRepositoryProvider;
    this.listingDetailActivityIntentProvider = listingDetailActivityIntentProvider;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
    this.savedListingRepositoryProvider = savedListingRepositoryProvider;
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mSavedListingsManagerProvider = mSavedListingsManagerProvider;
    this.mUserManagementProvider = mUserManagementProvider;
    this.mRealtorAppboyProvider = mRealtorAppboyProvider;
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.eventLiveDataProvider = eventLiveDataProvider;
    this.allSearchingStatusesProvider = allSearchingStatusesProvider;
    this.propertyNotesExtensionProvider = propertyNotesExtensionProvider;
    this.graphqlSearchExtensionProvider = graphqlSearchExtensionProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mAppConfigProvider = mAppConfigProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it typed as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Activity>>
          activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>>
          broadcastReceiverDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider,
      Provider<RealtorNetworkFactory> mRealtorNetworFactoryProvider,
      Provider<Gson> mGsonProvider,
      Provider<Cache> mCacheProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<IApiGateway> mApiGatewayProvider,
      Provider<IAdobeECIDGateway> mAdobeECIDGatewayProvider,
      Provider<MapiManager> mMapiManagerProvider,
      Provider<HideListingRepository> mHideListingRepositoryProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<INotificationRepository> mNotificationRepositoryProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<SavedListingsRepository> savedListingRepositoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IRealtorAppboy> mRealtorAppboyProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<MutableLiveData<AnalyticEventBuilder>> eventLiveDataProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<GraphqlSearchExtension> graphqlSearchExtensionProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<AppConfig> mAppConfigProvider) {
    // Passes the arguments through by position. Adding a dependency means extending the field
    // list, the constructor, this call and injectMembers together, keeping the shared order.
    return new MainApplication_MembersInjector(activityDispatchingAndroidInjectorProvider, broadcastReceiverDispatchingAndroidInjectorProvider, dispatchingServiceInjectorProvider, mFCMTestPingGatewayProvider, mRealtorNetworFactoryProvider, mGsonProvider, mCacheProvider, mMapiGatewayProvider, mApiGatewayProvider, mAdobeECIDGatewayProvider, mMapiManagerProvider, mHideListingRepositoryProvider, mIconFactoryProvider, mListingManagerProvider, mUpdatesRepositoryProvider, mNotificationRepositoryProvider, mPostConnectionRepositoryProvider, listingDetailActivityIntentProvider, firebaseSettingsRepositoryProvider, savedListingRepositoryProvider, mFragmentInjectorProvider, mSavedListingsManagerProvider, mUserManagementProvider, mRealtorAppboyProvider, mNotificationsManagerProvider, eventLiveDataProvider, allSearchingStatusesProvider, propertyNotesExtensionProvider, graphqlSearchExtensionProvider, mUserStoreProvider, mRecentSearchManagerProvider, mSavedSearchManagerProvider, mGraphQLManagerProvider, mSettingsProvider, mAppConfigProvider);
  }

  /**
   * Each static inject method writes straight to a field of the instance, so that field must be
   * visible to this package. None of them checks its argument, so passing null stores null.
   */
  public static void injectActivityDispatchingAndroidInjector(MainApplication instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    // A null instance fails here with a NullPointerException, but only after the caller has
    // already evaluated the value argument, for example after provider.get() in injectMembers.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectBroadcastReceiverDispatchingAndroidInjector(MainApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverDispatchingAndroidInjector) {
    instance.broadcastReceiverDispatchingAndroidInjector = broadcastReceiverDispatchingAndroidInjector;
  }

  public static void injectDispatchingServiceInjector(MainApplication instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  /**
   * Stores the Lazy wrapper itself. The gateway is produced the first time the application calls
   * get() on it, and later calls on that same wrapper return the same result.
   */
  public static void injectMFCMTestPingGateway(MainApplication instance,
      Lazy<IFCMTestPingGateway> mFCMTestPingGateway) {
    instance.mFCMTestPingGateway = mFCMTestPingGateway;
  }

  public static void injectMRealtorNetworFactory(MainApplication instance,
      Lazy<RealtorNetworkFactory> mRealtorNetworFactory) {
    instance.mRealtorNetworFactory = mRealtorNetworFactory;
  }

  public static void injectMGson(MainApplication instance, Lazy<Gson> mGson) {
    instance.mGson = mGson;
  }

  /**
   * As with every Lazy setter, a wrapper passed here replaces any earlier one, so whatever the old
   * wrapper had cached is no longer reachable through this field.
   */
  public static void injectMCache(MainApplication instance, Lazy<Cache> mCache) {
    instance.mCache = mCache;
  }

  public static void injectMMapiGateway(MainApplication instance,
      Lazy<IAwsMapiGateway> mMapiGateway) {
    instance.mMapiGateway = mMapiGateway;
  }

  public static void injectMApiGateway(MainApplication instance,
      Lazy<IApiGateway> mApiGateway) {
    instance.mApiGateway = mApiGateway;
  }

  public static void injectMAdobeECIDGateway(MainApplication instance,
      Lazy<IAdobeECIDGateway> mAdobeECIDGateway) {
    instance.mAdobeECIDGateway = mAdobeECIDGateway;
  }

  public static void injectMMapiManager(MainApplication instance,
      Lazy<MapiManager> mMapiManager) {
    instance.mMapiManager = mMapiManager;
  }

  /**
   * Takes the repository itself rather than a Lazy, matching the eager get() made for it in
   * injectMembers.
   */
  public static void injectMHideListingRepository(MainApplication instance,
      HideListingRepository mHideListingRepository) {
    instance.mHideListingRepository = mHideListingRepository;
  }

  public static void injectMIconFactory(MainApplication instance,
      Lazy<IconFactory> mIconFactory) {
    instance.mIconFactory = mIconFactory;
  }

  public static void injectMListingManager(MainApplication instance,
      Lazy<ListingManager> mListingManager) {
    instance.mListingManager = mListingManager;
  }

  public static void injectMUpdatesRepository(MainApplication instance,
      Lazy<UpdatesRepository> mUpdatesRepository) {
    instance.mUpdatesRepository = mUpdatesRepository;
  }

  public static void injectMNotificationRepository(MainApplication instance,
      Lazy<INotificationRepository> mNotificationRepository) {
    instance.mNotificationRepository = mNotificationRepository;
  }

  public static void injectMPostConnectionRepository(MainApplication instance,
      Lazy<IPostConnectionRepository> mPostConnectionRepository) {
    instance.mPostConnectionRepository = mPostConnectionRepository;
  }

  /**
   * Stores the object the provider returned, not the provider, so this instance keeps that object
   * until it is injected again.
   */
  public static void injectListingDetailActivityIntent(MainApplication instance,
      ILaunchIntentDelegate listingDetailActivityIntent) {
    instance.listingDetailActivityIntent = listingDetailActivityIntent;
  }

  public static void injectFirebaseSettingsRepository(MainApplication instance,
      IFirebaseSettingsRepository firebaseSettingsRepository) {
    instance.firebaseSettingsRepository = firebaseSettingsRepository;
  }

  public static void injectSavedListingRepository(MainApplication instance,
      SavedListingsRepository savedListingRepository) {
    instance.savedListingRepository = savedListingRepository;
  }

  public static void injectMFragmentInjector(MainApplication instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  public static void injectMSavedListingsManager(MainApplication instance,
      SavedListingsManager mSavedListingsManager) {
    instance.mSavedListingsManager = mSavedListingsManager;
  }

  public static void injectMUserManagement(MainApplication instance,
      IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  /**
   * Plain eager setter, like every setter from here on; the argument is assigned as given.
   */
  public static void injectMRealtorAppboy(MainApplication instance, IRealtorAppboy mRealtorAppboy) {
    instance.mRealtorAppboy = mRealtorAppboy;
  }

  public static void injectMNotificationsManager(MainApplication instance,
      INotificationsManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  /**
   * Only the reference to the LiveData holder is stored, so values posted to that holder later are
   * visible through this field.
   */
  public static void injectEventLiveData(MainApplication instance,
      MutableLiveData<AnalyticEventBuilder> eventLiveData) {
    instance.eventLiveData = eventLiveData;
  }

  public static void injectAllSearchingStatuses(MainApplication instance,
      MutableLiveData<Map<Object, Boolean>> allSearchingStatuses) {
    instance.allSearchingStatuses = allSearchingStatuses;
  }

  public static void injectPropertyNotesExtension(MainApplication instance,
      PropertyNotesExtension propertyNotesExtension) {
    instance.propertyNotesExtension = propertyNotesExtension;
  }

  public static void injectGraphqlSearchExtension(MainApplication instance,
      GraphqlSearchExtension graphqlSearchExtension) {
    instance.graphqlSearchExtension = graphqlSearchExtension;
  }

  public static void injectMUserStore(MainApplication instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMRecentSearchManager(MainApplication instance,
      RecentSearchManager mRecentSearchManager) {
    instance.mRecentSearchManager = mRecentSearchManager;
  }

  public static void injectMSavedSearchManager(MainApplication instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMGraphQLManager(MainApplication instance,
      IGraphQLManager mGraphQLManager) {
    instance.mGraphQLManager = mGraphQLManager;
  }

  public static void injectMSettings(MainApplication instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  /**
   * Last static setter. Like the rest, it can be called on its own to set one field without
   * building the whole injector.
   */
  public static void injectMAppConfig(MainApplication instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  /**
   * Fills every field of the instance in declaration order. Eager providers run their get() now,
   * so an exception from one aborts the call: that field and all later fields keep their previous
   * values, while earlier fields stay assigned.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    // Example of the eager path: the provider's get() runs first, and its result is then passed to
    // the static setter, which assigns it.
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
    injectBroadcastReceiverDispatchingAndroidInjector(instance, broadcastReceiverDispatchingAndroidInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
    // Example of the lazy path: DoubleCheck.lazy wraps the provider without calling it, and the
    // gateway is built when the application first calls get() on the field. Errors from building
    // it therefore surface at that first use instead of here. Injecting the same instance twice
    // installs a fresh wrapper with an empty cache.
    injectMFCMTestPingGateway(instance, DoubleCheck.lazy(mFCMTestPingGatewayProvider));
    injectMRealtorNetworFactory(instance, DoubleCheck.lazy(mRealtorNetworFactoryProvider));
    injectMGson(instance, DoubleCheck.lazy(mGsonProvider));
    injectMCache(instance, DoubleCheck.lazy(mCacheProvider));
    injectMMapiGateway(instance, DoubleCheck.lazy(mMapiGatewayProvider));
    injectMApiGateway(instance, DoubleCheck.lazy(mApiGatewayProvider));
    injectMAdobeECIDGateway(instance, DoubleCheck.lazy(mAdobeECIDGatewayProvider));
    injectMMapiManager(instance, DoubleCheck.lazy(mMapiManagerProvider));
    // Eager, so the repository is obtained during injection even though this line sits between
    // lazily wrapped dependencies.
    injectMHideListingRepository(instance, mHideListingRepositoryProvider.get());
    // Resumes the lazy block; these five wrappers and the eight above make up the 13 deferred
    // fields.
    injectMIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
    injectMListingManager(instance, DoubleCheck.lazy(mListingManagerProvider));
    injectMUpdatesRepository(instance, DoubleCheck.lazy(mUpdatesRepositoryProvider));
    injectMNotificationRepository(instance, DoubleCheck.lazy(mNotificationRepositoryProvider));
    injectMPostConnectionRepository(instance, DoubleCheck.lazy(mPostConnectionRepositoryProvider));
    // All 18 remaining fields from here on are resolved immediately, in the same order as the
    // field declarations.
    injectListingDetailActivityIntent(instance, listingDetailActivityIntentProvider.get());
    injectFirebaseSettingsRepository(instance, firebaseSettingsRepositoryProvider.get());
    injectSavedListingRepository(instance, savedListingRepositoryProvider.get());
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
    injectMSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMRealtorAppboy(instance, mRealtorAppboyProvider.get());
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    // The application keeps the exact holder objects these providers return at this point. A later
    // get() on the same providers elsewhere may or may not return the same holders, depending on
    // their binding.
    injectEventLiveData(instance, eventLiveDataProvider.get());
    injectAllSearchingStatuses(instance, allSearchingStatusesProvider.get());
    injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
    injectGraphqlSearchExtension(instance, graphqlSearchExtensionProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    injectMGraphQLManager(instance, mGraphQLManagerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    // Once this final assignment runs, all 35 fields have been set, provided no earlier get()
    // threw.
    injectMAppConfig(instance, mAppConfigProvider.get());
  }
}
