/*
 * A Dagger factory that supplies the recently-viewed listing adapter: get() passes through
 * provideInstance and the proxy method to the module's provide method, and a null result is
 * rejected there.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.androidlib.search.views.RealEstateListingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the recently-viewed listing adapter. The module method takes no inputs, so each get()
 * returns a new adapter.
 */
public final class SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory implements Factory<RealEstateListingView.RecentlyViewedListingAdapter> {
  /**
   * The same module instance backs every get() call for this factory's lifetime.
   */
  private final SearchResultActivityModule module;

  public SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory(
      SearchResultActivityModule module) {
    this.module = module;
  }

  @Override
  public RealEstateListingView.RecentlyViewedListingAdapter get() {
    return provideInstance(module);
  }

  public static RealEstateListingView.RecentlyViewedListingAdapter provideInstance(
      SearchResultActivityModule module) {
    return proxyProvideRecentlyViewedListingAdapter(module);
  }

  /**
   * Static creation path; same result as calling the constructor with this module.
   */
  public static SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory create(
      SearchResultActivityModule module) {
    return new SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory(module);
  }

  public static RealEstateListingView.RecentlyViewedListingAdapter proxyProvideRecentlyViewedListingAdapter(
      SearchResultActivityModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() hands out only non-null adapters.
    return Preconditions.checkNotNull(
        instance.provideRecentlyViewedListingAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
