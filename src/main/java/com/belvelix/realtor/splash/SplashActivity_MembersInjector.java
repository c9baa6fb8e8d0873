/*
 * Fills the injected fields of a SplashActivity from eleven Dagger providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then calls get on each provider in
 * declaration order and passes the value to a matching static inject method that assigns a single
 * field. The static methods can also be called on their own to set one field. The fields are
 * written directly, so they must stay reachable from this package.
 */
package com.belvelix.realtor.splash;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "SpellCheckingInspection",
    "RedundantSuppression"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // Each provider is kept rather than its value, so nothing is resolved until injectMembers runs;
  // whether get returns a fresh or a shared object depends on the binding's scope.
  private final Provider<OverridingManager> overridingManagerProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SearchService> mSearchServiceProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<IApiGateway> mApiGatewayProvider;

  private final Provider<ISettings> mSettingsProvider;

  // All eleven parameter types differ, so a swapped argument fails to compile instead of injecting
  // the wrong object into a field.
  public SplashActivity_MembersInjector(Provider<OverridingManager> overridingManagerProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<SearchIntents> mSearchIntentsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<IUserManagement> mUserManagementProvider, Provider<IApiGateway> mApiGatewayProvider,
      Provider<ISettings> mSettingsProvider) {
    this.overridingManagerProvider = overridingManagerProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
    this.mUserManagementProvider = mUserManagementProvider;
    this.mApiGatewayProvider = mApiGatewayProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  // Only forwards its arguments to the constructor in the same order, with no checks, so a null
  // provider is stored as is and fails later when injectMembers calls get on it.
  public static MembersInjector<SplashActivity> create(
      Provider<OverridingManager> overridingManagerProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<SearchIntents> mSearchIntentsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<IUserManagement> mUserManagementProvider, Provider<IApiGateway> mApiGatewayProvider,
      Provider<ISettings> mSettingsProvider) {
    return new SplashActivity_MembersInjector(overridingManagerProvider, savedListingsManagerProvider, mNotificationsManagerProvider, mUserStoreProvider, mSearchIntentsProvider, mRecentSearchManagerProvider, mSearchServiceProvider, mGraphQLManagerProvider, mUserManagementProvider, mApiGatewayProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Every get call happens here, once per injection. If one provider throws, the fields set
    // before it stay set and the ones after it are left untouched.
    injectOverridingManager(instance, overridingManagerProvider.get());
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSearchIntents(instance, mSearchIntentsProvider.get());
    injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    injectMSearchService(instance, mSearchServiceProvider.get());
    injectMGraphQLManager(instance, mGraphQLManagerProvider.get());
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMApiGateway(instance, mApiGatewayProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectOverridingManager(SplashActivity instance,
      OverridingManager overridingManager) {
    // Plain field write with no null check, so passing null clears the field.
    instance.overridingManager = overridingManager;
  }

  public static void injectSavedListingsManager(SplashActivity instance,
      SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  public static void injectMNotificationsManager(SplashActivity instance,
      INotificationsManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMUserStore(SplashActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSearchIntents(SplashActivity instance, SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }

  public static void injectMRecentSearchManager(SplashActivity instance,
      RecentSearchManager mRecentSearchManager) {
    instance.mRecentSearchManager = mRecentSearchManager;
  }

  public static void injectMSearchService(SplashActivity instance,
      SearchService mSearchService) {
    instance.mSearchService = mSearchService;
  }

  public static void injectMGraphQLManager(SplashActivity instance,
      IGraphQLManager mGraphQLManager) {
    instance.mGraphQLManager = mGraphQLManager;
  }

  public static void injectMUserManagement(SplashActivity instance,
      IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  public static void injectMApiGateway(SplashActivity instance, IApiGateway mApiGateway) {
    instance.mApiGateway = mApiGateway;
  }

  public static void injectMSettings(SplashActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
