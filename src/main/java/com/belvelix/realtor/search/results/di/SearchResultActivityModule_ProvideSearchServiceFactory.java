/*
 * Supplies SearchService to Dagger by sending each get() to the module's provideSearchService.
 * create wraps a module, and the static provideInstance and proxyProvideSearchService give the
 * service without a factory instance. A null from the module makes Preconditions.checkNotNull
 * throw a NullPointerException carrying the given message.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.realtor.search.service.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultActivityModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final SearchResultActivityModule module;

  public SearchResultActivityModule_ProvideSearchServiceFactory(SearchResultActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchService get() {
    return provideInstance(module);
  }

  public static SearchService provideInstance(SearchResultActivityModule module) {
    return proxyProvideSearchService(module);
  }

  public static SearchResultActivityModule_ProvideSearchServiceFactory create(
      SearchResultActivityModule module) {
    return new SearchResultActivityModule_ProvideSearchServiceFactory(module);
  }

  public static SearchService proxyProvideSearchService(SearchResultActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
