/*
 * Supplies the saved-listing adapter by resolving three providers, for the activity,
 * SavedListingsManager and UserStore, and passing the results to
 * FlutterEntryPointModule.provideSavedListingAdapter. get() flows through provideInstance, which
 * does the resolution, to proxyProvideSavedListingAdapter, which calls the module and throws
 * NullPointerException if it returns null. The factory stores only providers, so every get()
 * produces a new adapter, while whether the manager and store are shared depends on how their own
 * providers are set up.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideSavedListingAdapterFactory implements Factory<RealEstateListingView.SavedListingAdapter> {
    private final FlutterEntryPointModule module;

    private final Provider<FlutterFragmentInjectingActivity> activityProvider;

    private final Provider<SavedListingsManager> savedListingsManagerProvider;

    private final Provider<UserStore> userStoreProvider;

    /**
     * Saves the three providers unchanged; none is called until an adapter is requested.
     */
    public FlutterEntryPointModule_ProvideSavedListingAdapterFactory(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<SavedListingsManager> savedListingsManagerProvider,
            Provider<UserStore> userStoreProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.savedListingsManagerProvider = savedListingsManagerProvider;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public RealEstateListingView.SavedListingAdapter get() {
        return provideInstance(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
    }

    public static FlutterEntryPointModule_ProvideSavedListingAdapterFactory create(
            FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<SavedListingsManager> savedListingsManagerProvider,
            Provider<UserStore> userStoreProvider) {
        return new FlutterEntryPointModule_ProvideSavedListingAdapterFactory(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
    }

    public static RealEstateListingView.SavedListingAdapter provideInstance(
            FlutterEntryPointModule module, Provider<FlutterFragmentInjectingActivity> activityProvider,
            Provider<SavedListingsManager> savedListingsManagerProvider,
            Provider<UserStore> userStoreProvider) {
        // All three values are resolved on each request, in argument order (activity, manager,
        // store), before the module is called.
        return proxyProvideSavedListingAdapter(module, activityProvider.get(), savedListingsManagerProvider.get(), userStoreProvider.get());
    }

    /**
     * Use when the activity, manager and store are already resolved; no provider is involved here.
     */
    public static RealEstateListingView.SavedListingAdapter proxyProvideSavedListingAdapter(
            FlutterEntryPointModule module, FlutterFragmentInjectingActivity srp,
            SavedListingsManager savedListingsManager, UserStore userStore) {
        return Preconditions.checkNotNull(module.provideSavedListingAdapter(srp, savedListingsManager, userStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
