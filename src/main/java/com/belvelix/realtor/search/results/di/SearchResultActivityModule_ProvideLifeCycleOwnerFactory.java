/*
 * Dagger factory for the LifecycleOwner binding. get() resolves the activity provider and passes
 * the result to provideLifeCycleOwner, which returns it unchanged, so the owner is exactly the
 * activity that provider supplies.
 */
package com.belvelix.realtor.search.results.di;

import androidx.lifecycle.LifecycleOwner;

import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideLifeCycleOwnerFactory implements Factory<LifecycleOwner> {
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> srpProvider;

  public SearchResultActivityModule_ProvideLifeCycleOwnerFactory(SearchResultActivityModule module,
      Provider<SearchResultsActivity> srpProvider) {
    this.module = module;
    this.srpProvider = srpProvider;
  }

  public static SearchResultActivityModule_ProvideLifeCycleOwnerFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> srpProvider) {
    return new SearchResultActivityModule_ProvideLifeCycleOwnerFactory(module, srpProvider);
  }

  public static LifecycleOwner provideInstance(SearchResultActivityModule module,
      Provider<SearchResultsActivity> srpProvider) {
    return proxyProvideLifeCycleOwner(module, srpProvider.get());
  }

  public static LifecycleOwner proxyProvideLifeCycleOwner(SearchResultActivityModule module,
      SearchResultsActivity srp) {
    // The module method returns its argument. This check therefore fails only if the activity
    // provider itself yielded null, and then raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideLifeCycleOwner(srp), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LifecycleOwner get() {
    return provideInstance(module, srpProvider);
  }
}
