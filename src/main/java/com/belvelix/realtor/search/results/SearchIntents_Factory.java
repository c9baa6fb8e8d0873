/*
 * Dagger Factory for SearchIntents that reads the RecentSearchManager from its provider on every
 * get(). Each call therefore builds a new SearchIntents instead of reusing one. create wraps a
 * provider, while provideInstance and newSearchIntents are static routes for callers holding a
 * provider or a ready manager.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.realtor.search.manager.RecentSearchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchIntents_Factory implements Factory<SearchIntents> {
  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  public SearchIntents_Factory(Provider<RecentSearchManager> recentSearchManagerProvider) {
    this.recentSearchManagerProvider = recentSearchManagerProvider;
  }

  @Override
  public SearchIntents get() {
    return provideInstance(recentSearchManagerProvider);
  }

  public static SearchIntents_Factory create(Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new SearchIntents_Factory(recentSearchManagerProvider);
  }

  public static SearchIntents provideInstance(Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new SearchIntents(recentSearchManagerProvider.get());
  }

  public static SearchIntents newSearchIntents(RecentSearchManager recentSearchManager) {
    return new SearchIntents(recentSearchManager);
  }
}
