/*
 * Supplies a SearchService by passing a GraphQL manager, the user store, the settings and a
 * RecentSearchManager to AppModule.provideSearchService. get() forwards the four providers to
 * provideInstance. provideInstance resolves them and calls proxyProvideSearchService, which
 * invokes the module and rejects null. RecentSearchManager is the type
 * AppModule_ProvideRecentSearchManagerFactory produces, and IGraphQLManager is also taken by
 * AppModule_ProvideNotificationRepositoryFactory. Nothing is cached, so each get() resolves all
 * four providers and builds a new service.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Resolving this provider may itself run the module's recent-search construction if it is backed
   * by that factory; that cost is paid on every get() here.
   */
  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  /**
   * Records the providers without resolving them, so constructing the factory triggers none of the
   * dependency chains.
   */
  public AppModule_ProvideSearchServiceFactory(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
  }

  @Override
  public SearchService get() {
    return provideInstance(module, graphQLManagerProvider, iUserStoreProvider, settingsProvider, recentSearchManagerProvider);
  }

  /**
   * Static equivalent of the constructor; it resolves nothing.
   */
  public static AppModule_ProvideSearchServiceFactory create(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new AppModule_ProvideSearchServiceFactory(module, graphQLManagerProvider, iUserStoreProvider, settingsProvider, recentSearchManagerProvider);
  }

  public static SearchService provideInstance(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    // The order is GraphQL manager, user store, settings, then recent search manager, matching the
    // module parameters. An exception from one provider skips the rest and the module call.
    return proxyProvideSearchService(module, graphQLManagerProvider.get(), iUserStoreProvider.get(), settingsProvider.get(), recentSearchManagerProvider.get());
  }

  /**
   * Accepts already-resolved values, for callers that have the four dependencies and want to
   * bypass the providers.
   */
  public static SearchService proxyProvideSearchService(AppModule instance,
      IGraphQLManager graphQLManager, IUserStore iUserStore, ISettings settings,
      RecentSearchManager recentSearchManager) {
    // A null service from the module becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideSearchService(graphQLManager, iUserStore, settings, recentSearchManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
