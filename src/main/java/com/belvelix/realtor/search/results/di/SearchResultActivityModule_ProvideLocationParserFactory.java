/*
 * Dagger factory for LocationParser. Each get() asks the activity provider for the activity and
 * passes it to provideLocationParser, which builds a new parser around it, so no parser is shared
 * between requests.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.util.LocationParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideLocationParserFactory implements Factory<LocationParser> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> activityProvider;

  public SearchResultActivityModule_ProvideLocationParserFactory(SearchResultActivityModule module,
      Provider<SearchResultsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SearchResultActivityModule_ProvideLocationParserFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider) {
    return new SearchResultActivityModule_ProvideLocationParserFactory(module, activityProvider);
  }

  public static LocationParser provideInstance(SearchResultActivityModule module,
      Provider<SearchResultsActivity> activityProvider) {
    // The constructor stores only the Provider, so no activity is needed until this runs; the
    // activity is fetched again on every call rather than captured once.
    return proxyProvideLocationParser(module, activityProvider.get());
  }

  public static LocationParser proxyProvideLocationParser(SearchResultActivityModule module,
      SearchResultsActivity activity) {
    // A null from the module method becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideLocationParser(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationParser get() {
    return provideInstance(module, activityProvider);
  }
}
