/*
 * Builds SearchService instances for Dagger from four providers: a GraphQL manager, a user store,
 * settings and a recent-search manager. An instance is made with create, which only stores the
 * providers; each later get call resolves all four providers and passes their values to a new
 * SearchService. newSearchService skips the providers entirely for callers that already hold the
 * dependencies. The factory itself keeps no SearchService, so it caches nothing between calls.
 */
package com.belvelix.realtor.search.service;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchService_Factory implements Factory<SearchService> {
  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<IUserStore> userStoreProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  public SearchService_Factory(Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.userStoreProvider = userStoreProvider;
    this.settingsProvider = settingsProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
  }

  @Override
  public SearchService get() {
    // Delegates to the static provideInstance so the provider-based and the static paths build the
    // service the same way.
    return provideInstance(graphQLManagerProvider, userStoreProvider, settingsProvider, recentSearchManagerProvider);
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static SearchService_Factory create(
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<IUserStore> userStoreProvider,
      Provider<ISettings> settingsProvider, Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new SearchService_Factory(graphQLManagerProvider, userStoreProvider, settingsProvider, recentSearchManagerProvider);
  }

  /**
   * Takes already-resolved dependencies, so no Provider lookup happens here.
   */
  public static SearchService newSearchService(IGraphQLManager graphQLManager, IUserStore userStore,
      ISettings settings, RecentSearchManager recentSearchManager) {
    return new SearchService(graphQLManager, userStore, settings, recentSearchManager);
  }

  /**
   * Arguments are passed in the SearchService constructor order: GraphQL manager, user store,
   * settings, recent-search manager.
   */
  public static SearchService provideInstance(Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new SearchService(graphQLManagerProvider.get(), userStoreProvider.get(), settingsProvider.get(), recentSearchManagerProvider.get());
  }
}
