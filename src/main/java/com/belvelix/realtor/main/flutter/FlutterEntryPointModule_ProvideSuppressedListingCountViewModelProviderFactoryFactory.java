/*
 * Supplies the ViewModelProvider.Factory for the suppressed-listing count screen by asking
 * FlutterEntryPointModule to build one from the current FlutterFragmentInjectingActivity and
 * HideListingRepository. Dagger calls get(), which pulls both dependencies from their providers
 * and hands them to the module method. A null result is rejected with an exception instead of
 * being injected.
 */
package com.belvelix.realtor.main.flutter;

import androidx.lifecycle.ViewModelProvider;

import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final FlutterEntryPointModule module;

  private final Provider<FlutterFragmentInjectingActivity> activityProvider;

  private final Provider<HideListingRepository> repositoryProvider;

  public FlutterEntryPointModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory(
      FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here: each call fetches the activity, then the repository, and asks the
   * module for a new factory.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, activityProvider, repositoryProvider);
  }

  /**
   * Static entry point for wiring the graph. It only stores the three arguments and resolves none
   * of them yet.
   */
  public static FlutterEntryPointModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory create(
      FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return new FlutterEntryPointModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory(module, activityProvider, repositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(FlutterEntryPointModule module,
      Provider<FlutterFragmentInjectingActivity> activityProvider,
      Provider<HideListingRepository> repositoryProvider) {
    return proxyProvideSuppressedListingCountViewModelProviderFactory(module, activityProvider.get(), repositoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideSuppressedListingCountViewModelProviderFactory(
      FlutterEntryPointModule instance, FlutterFragmentInjectingActivity activity,
      HideListingRepository repository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.provideSuppressedListingCountViewModelProviderFactory(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
