/*
 * Supplies the hidden-listing adapter by resolving the activity and HideListingRepository
 * providers and passing both to FlutterEntryPointModule.provideHiddenListingAdapter. A request
 * runs get(), then provideInstance, then proxyProvideHiddenListingAdapter, which throws
 * NullPointerException if the module returns null. Nothing is cached here, so each get() yields a
 * new adapter built by the module.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideHiddenListingAdapterFactory implements Factory<RealEstateListingView.HiddenListingAdapter> {
    private final FlutterEntryPointModule module;

    private final Provider<FlutterFragmentInjectingActivity> activityProvider;

    private final Provider<HideListingRepository> repositoryProvider;

    /**
     * Only keeps the providers; neither one is invoked until an adapter is requested.
     */
    public FlutterEntryPointModule_ProvideHiddenListingAdapterFactory(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<HideListingRepository> repositoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RealEstateListingView.HiddenListingAdapter get() {
        return provideInstance(module, activityProvider, repositoryProvider);
    }

    public static FlutterEntryPointModule_ProvideHiddenListingAdapterFactory create(
            FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<HideListingRepository> repositoryProvider) {
        return new FlutterEntryPointModule_ProvideHiddenListingAdapterFactory(module, activityProvider, repositoryProvider);
    }

    public static RealEstateListingView.HiddenListingAdapter provideInstance(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<HideListingRepository> repositoryProvider) {
        // Both providers are called on every request, the activity first; whether the same
        // repository comes back each time depends on how its provider is scoped.
        return proxyProvideHiddenListingAdapter(module, activityProvider.get(), repositoryProvider.get());
    }

    /**
     * Entry point for callers that already hold the activity and repository and need no providers.
     */
    public static RealEstateListingView.HiddenListingAdapter proxyProvideHiddenListingAdapter(
            FlutterEntryPointModule module, FlutterFragmentInjectingActivity srp,
            HideListingRepository repository) {
        return Preconditions.checkNotNull(module.provideHiddenListingAdapter(srp, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
