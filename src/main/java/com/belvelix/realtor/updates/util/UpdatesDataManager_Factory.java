/*
 * Dagger factory that builds UpdatesDataManager from six providers. get() and provideInstance()
 * call each provider's get() once and pass the results to the constructor, so every call yields a
 * new manager. newUpdatesDataManager skips the providers and takes the dependencies directly.
 */
package com.belvelix.realtor.updates.util;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.IRecentSearchManager;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, so no dependency is resolved until get() or provideInstance() runs.
 */
public final class UpdatesDataManager_Factory implements Factory<UpdatesDataManager> {
  private final Provider<UpdatesUserConfig> updatesUserConfigProvider;

  private final Provider<IAwsMapiGateway> awsMapiGatewayProvider;

  private final Provider<ISavedSearchManager> savedSearchManagerProvider;

  private final Provider<IRecentSearchManager> recentSearchManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<IRecentListingsStore> recentListingsStoreProvider;

  /**
   * Stores the providers without calling them.
   */
  public UpdatesDataManager_Factory(Provider<UpdatesUserConfig> updatesUserConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<ISavedSearchManager> savedSearchManagerProvider,
      Provider<IRecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    this.updatesUserConfigProvider = updatesUserConfigProvider;
    this.awsMapiGatewayProvider = awsMapiGatewayProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.recentListingsStoreProvider = recentListingsStoreProvider;
  }

  @Override
  public UpdatesDataManager get() {
    // Each call builds a new UpdatesDataManager and resolves all six dependencies again.
    return provideInstance(updatesUserConfigProvider, awsMapiGatewayProvider, savedSearchManagerProvider, recentSearchManagerProvider, searchManagerProvider, recentListingsStoreProvider);
  }

  /**
   * Static creator that returns the same thing as calling the constructor.
   */
  public static UpdatesDataManager_Factory create(
      Provider<UpdatesUserConfig> updatesUserConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<ISavedSearchManager> savedSearchManagerProvider,
      Provider<IRecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    return new UpdatesDataManager_Factory(updatesUserConfigProvider, awsMapiGatewayProvider, savedSearchManagerProvider, recentSearchManagerProvider, searchManagerProvider, recentListingsStoreProvider);
  }

  /**
   * Arguments are matched to the constructor by position, but each has a distinct type, so a
   * reordering would fail to compile rather than pass the wrong dependency.
   */
  public static UpdatesDataManager provideInstance(
      Provider<UpdatesUserConfig> updatesUserConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<ISavedSearchManager> savedSearchManagerProvider,
      Provider<IRecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    return new UpdatesDataManager(updatesUserConfigProvider.get(), awsMapiGatewayProvider.get(), savedSearchManagerProvider.get(), recentSearchManagerProvider.get(), searchManagerProvider.get(), recentListingsStoreProvider.get());
  }

  /**
   * Construction path for callers that already hold the dependencies, with no provider involved.
   */
  public static UpdatesDataManager newUpdatesDataManager(UpdatesUserConfig updatesUserConfig,
      IAwsMapiGateway awsMapiGateway, ISavedSearchManager savedSearchManager,
      IRecentSearchManager iRecentSearchManager, SearchManager searchManager,
      IRecentListingsStore recentListingsStore) {
    return new UpdatesDataManager(updatesUserConfig, awsMapiGateway, savedSearchManager, iRecentSearchManager, searchManager, recentListingsStore);
  }
}
