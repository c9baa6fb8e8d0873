/*
 * Dagger factory for the saved-listing adapter. It keeps the module and three providers. Each
 * get() resolves the activity, the saved listings manager and the user store, in that order,
 * before calling provideSavedListingAdapter, which constructs a new DefaultSavedListingAdapter.
 * Nothing is cached, and a null result raises NullPointerException with a fixed message instead of
 * reaching the injection site.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideSavedListingAdapterFactory implements Factory<RealEstateListingView.SavedListingAdapter> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> activityProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IUserStore> userStoreProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get() runs.
   */
  public SearchResultActivityModule_ProvideSavedListingAdapterFactory(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> userStoreProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  public static SearchResultActivityModule_ProvideSavedListingAdapterFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> userStoreProvider) {
    return new SearchResultActivityModule_ProvideSavedListingAdapterFactory(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
  }

  public static RealEstateListingView.SavedListingAdapter provideInstance(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> userStoreProvider) {
    // Resolution follows parameter order. If one provider throws, the providers after it are never
    // called and no adapter is built.
    return proxyProvideSavedListingAdapter(module, activityProvider.get(), savedListingsManagerProvider.get(), userStoreProvider.get());
  }

  /**
   * Static, so a caller already holding the three values can reach the module method and its null
   * check without Provider objects.
   */
  public static RealEstateListingView.SavedListingAdapter proxyProvideSavedListingAdapter(
      SearchResultActivityModule module, SearchResultsActivity activity,
      SavedListingsManager savedListingsManager, IUserStore userStore) {
    return Preconditions.checkNotNull(module.provideSavedListingAdapter(activity, savedListingsManager, userStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RealEstateListingView.SavedListingAdapter get() {
    return provideInstance(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
  }
}
