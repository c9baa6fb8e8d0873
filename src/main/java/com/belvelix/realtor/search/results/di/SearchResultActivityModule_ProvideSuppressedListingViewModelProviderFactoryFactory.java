/*
 * Dagger factory for the ViewModelProvider.Factory bound under the suppressed-listing name. Each
 * get() resolves the activity and the hide-listing repository and calls
 * provideSuppressedListingViewModelProviderFactory. That method creates a new HideListingViewModel
 * from them and wraps it in a new ViewModelProviderFactory. The fields and call path match the
 * count factory; only the module method, and so the view model class, differs.
 */
package com.belvelix.realtor.search.results.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> activityProvider;

  private final Provider<HideListingRepository> repositoryProvider;

  public SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return new SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory(module, activityProvider, repositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(SearchResultActivityModule module,
      Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    // Both providers are read on every get(); nothing from an earlier call is reused.
    return proxyProvideSuppressedListingViewModelProviderFactory(module, activityProvider.get(), repositoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideSuppressedListingViewModelProviderFactory(
      SearchResultActivityModule module, SearchResultsActivity activity,
      HideListingRepository repository) {
    // A null from the module method becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideSuppressedListingViewModelProviderFactory(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, activityProvider, repositoryProvider);
  }
}
