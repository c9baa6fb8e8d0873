/*
 * Dagger factory for SearchResults, the one binding in this module with no dependencies. It keeps
 * only the module, and each get() calls provideSearchResults to create a new SearchResults,
 * checked for null before it is returned.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.realtor.search.results.SearchResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultActivityModule_ProvideSearchResultsFactory implements Factory<SearchResults> {
  private final SearchResultActivityModule module;

  public SearchResultActivityModule_ProvideSearchResultsFactory(SearchResultActivityModule module) {
    this.module = module;
  }

  public static SearchResultActivityModule_ProvideSearchResultsFactory create(
      SearchResultActivityModule module) {
    return new SearchResultActivityModule_ProvideSearchResultsFactory(module);
  }

  /**
   * With no providers to resolve, this reduces to the null-checked module call.
   */
  public static SearchResults provideInstance(SearchResultActivityModule module) {
    return proxyProvideSearchResults(module);
  }

  public static SearchResults proxyProvideSearchResults(SearchResultActivityModule module) {
    return Preconditions.checkNotNull(module.provideSearchResults(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResults get() {
    return provideInstance(module);
  }
}
