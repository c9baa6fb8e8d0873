/*
 * Dagger factory for the ViewModelProvider.Factory bound under the suppressed-listing-count name.
 * Each get() resolves the activity and the hide-listing repository.
 * provideSuppressedListingCountViewModelProviderFactory then builds a new
 * HideListingCountViewModel from them and wraps it in a new ViewModelProviderFactory. A view model
 * is therefore constructed on every get(), whether or not the returned factory is ever used.
 */
package com.belvelix.realtor.search.results.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> activityProvider;

  private final Provider<HideListingRepository> repositoryProvider;

  public SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return new SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory(module, activityProvider, repositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(SearchResultActivityModule module,
      Provider<SearchResultsActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    // Activity before repository, matching the module method's parameter order; both providers are
    // read again on every call.
    return proxyProvideSuppressedListingCountViewModelProviderFactory(module, activityProvider.get(), repositoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideSuppressedListingCountViewModelProviderFactory(
      SearchResultActivityModule module, SearchResultsActivity activity,
      HideListingRepository repository) {
    // A null from the module method becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideSuppressedListingCountViewModelProviderFactory(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, activityProvider, repositoryProvider);
  }
}
