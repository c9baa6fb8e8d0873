/*
 * Builds the ViewModelProvider.Factory for the suppressed-listing screen and leaves the actual
 * construction to FlutterEntryPointModule. Dagger calls get(), which resolves the activity and
 * HideListingRepository providers and passes the instances to
 * provideSuppressedListingViewModelProviderFactory. The result is checked for null before it is
 * returned.
 */
package com.belvelix.realtor.main.flutter;

import androidx.lifecycle.ViewModelProvider;

import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideSuppressedListingViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final FlutterEntryPointModule module;

  private final Provider<FlutterFragmentInjectingActivity> activityProvider;

  private final Provider<HideListingRepository> repositoryProvider;

  /**
   * Stores the module and providers without calling them, so the dependencies are resolved at each
   * get() rather than here.
   */
  public FlutterEntryPointModule_ProvideSuppressedListingViewModelProviderFactoryFactory(
      FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, activityProvider, repositoryProvider);
  }

  public static FlutterEntryPointModule_ProvideSuppressedListingViewModelProviderFactoryFactory create(
      FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return new FlutterEntryPointModule_ProvideSuppressedListingViewModelProviderFactoryFactory(module, activityProvider, repositoryProvider);
  }

  /**
   * Static so a factory can be produced from providers without an instance of this class. Each
   * call obtains a fresh result from the module.
   */
  public static ViewModelProvider.Factory provideInstance(FlutterEntryPointModule module,
      Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return proxyProvideSuppressedListingViewModelProviderFactory(module, activityProvider.get(), repositoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideSuppressedListingViewModelProviderFactory(
      FlutterEntryPointModule instance, FlutterFragmentInjectingActivity activity,
      HideListingRepository repository) {
    // A null return from the module is turned into a NullPointerException with this message rather
    // than being passed on.
    return Preconditions.checkNotNull(instance.provideSuppressedListingViewModelProviderFactory(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
