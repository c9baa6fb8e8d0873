/*
 * Produces an UpdatesDataManager by drawing six dependencies (an UpdatesUserConfig, an
 * IAwsMapiGateway, the saved, recent and general search managers, and an IRecentListingsStore)
 * from providers and passing them to AppModule.provideUpdatesDataManager. get() delegates to the
 * static provideInstance, which resolves the providers and delegates in turn to
 * proxyProvideUpdatesDataManager, which calls the module and enforces a non-null result. The
 * providers are held unresolved, so nothing is built until get() is called.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUpdatesDataManagerFactory
    implements Factory<UpdatesDataManager> {
  private final AppModule module;

  /**
   * Yields the same UpdatesUserConfig type that AppModule_ProvideUpdatesUserConfigFactory
   * produces; it is resolved on each get().
   */
  private final Provider<UpdatesUserConfig> userConfigProvider;

  private final Provider<IAwsMapiGateway> awsMapiGatewayProvider;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<IRecentListingsStore> recentListingsStoreProvider;

  /**
   * Stores the providers without calling them, so no dependency is created at construction time.
   */
  public AppModule_ProvideUpdatesDataManagerFactory(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    this.module = module;
    this.userConfigProvider = userConfigProvider;
    this.awsMapiGatewayProvider = awsMapiGatewayProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.recentListingsStoreProvider = recentListingsStoreProvider;
  }

  @Override
  public UpdatesDataManager get() {
    // Each call builds a fresh UpdatesDataManager through the module, because this factory keeps
    // no reference to a previous result.
    return provideInstance(
        module,
        userConfigProvider,
        awsMapiGatewayProvider,
        savedSearchManagerProvider,
        recentSearchManagerProvider,
        searchManagerProvider,
        recentListingsStoreProvider);
  }

  public static UpdatesDataManager provideInstance(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    // Arguments are evaluated left to right, so userConfigProvider is resolved first and
    // recentListingsStoreProvider last; if any provider throws, the later ones are not called and
    // the module method never runs.
    return proxyProvideUpdatesDataManager(
        module,
        userConfigProvider.get(),
        awsMapiGatewayProvider.get(),
        savedSearchManagerProvider.get(),
        recentSearchManagerProvider.get(),
        searchManagerProvider.get(),
        recentListingsStoreProvider.get());
  }

  /**
   * Static construction entry point; it only wraps the seven arguments and resolves nothing.
   */
  public static AppModule_ProvideUpdatesDataManagerFactory create(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IAwsMapiGateway> awsMapiGatewayProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider) {
    return new AppModule_ProvideUpdatesDataManagerFactory(
        module,
        userConfigProvider,
        awsMapiGatewayProvider,
        savedSearchManagerProvider,
        recentSearchManagerProvider,
        searchManagerProvider,
        recentListingsStoreProvider);
  }

  public static UpdatesDataManager proxyProvideUpdatesDataManager(
      AppModule instance,
      UpdatesUserConfig userConfig,
      IAwsMapiGateway awsMapiGateway,
      SavedSearchManager savedSearchManager,
      RecentSearchManager recentSearchManager,
      SearchManager searchManager,
      IRecentListingsStore recentListingsStore) {
    // Rejects a null manager from provideUpdatesDataManager with a NullPointerException holding
    // this message, so consumers of this binding can rely on a non-null value.
    return Preconditions.checkNotNull(
        instance.provideUpdatesDataManager(
            userConfig,
            awsMapiGateway,
            savedSearchManager,
            recentSearchManager,
            searchManager,
            recentListingsStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
