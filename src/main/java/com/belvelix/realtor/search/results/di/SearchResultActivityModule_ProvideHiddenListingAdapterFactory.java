/*
 * Supplies the hidden-listing adapter to Dagger. It holds the module plus providers for the
 * activity and the hide-listing repository. Each get() resolves both providers, activity first,
 * and passes the values to SearchResultActivityModule.provideHiddenListingAdapter. Nothing is
 * cached, so every get() yields a new DefaultHiddenListingAdapter. A null from the module method
 * is turned into a NullPointerException with a fixed message.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideHiddenListingAdapterFactory implements Factory<RealEstateListingView.HiddenListingAdapter> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> activityProvider;

  private final Provider<HideListingRepository> repositoryProvider;

  public SearchResultActivityModule_ProvideHiddenListingAdapterFactory(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchResultActivityModule_ProvideHiddenListingAdapterFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return new SearchResultActivityModule_ProvideHiddenListingAdapterFactory(module, activityProvider, repositoryProvider);
  }

  public static RealEstateListingView.HiddenListingAdapter provideInstance(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    // Providers are read on each call. A provider that returns a shared object passes that same
    // object to every new adapter.
    return proxyProvideHiddenListingAdapter(module, activityProvider.get(), repositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds the activity and repository can reach the module method
   * and its null check without Provider wrappers.
   */
  public static RealEstateListingView.HiddenListingAdapter proxyProvideHiddenListingAdapter(
      SearchResultActivityModule module, SearchResultsActivity activity,
      HideListingRepository repository) {
    return Preconditions.checkNotNull(module.provideHiddenListingAdapter(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RealEstateListingView.HiddenListingAdapter get() {
    return provideInstance(module, activityProvider, repositoryProvider);
  }
}
