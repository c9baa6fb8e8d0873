/*
 * Supplies the saved listing adapter for the updates search results screen. get() resolves the
 * UpdatesSrpActivity, the SavedListingsManager and the UserStore from their providers, in that
 * order. It passes them to the module's provideSavedListingAdapter, which wraps them in a new
 * DefaultSavedListingAdapter. The result is checked for null before it is returned.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory implements Factory<RealEstateListingView.SavedListingAdapter> {
    private final UpdatesSrpActivityModule module;

    private final Provider<UpdatesSrpActivity> activityProvider;

    private final Provider<SavedListingsManager> savedListingsManagerProvider;

    /**
     * Typed to the concrete UserStore, unlike the IUserStore that the module's provideView takes,
     * so the graph must bind UserStore itself.
     */
    private final Provider<UserStore> userStoreProvider;

    public UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider, Provider<SavedListingsManager> savedListingsManagerProvider, Provider<UserStore> userStoreProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.savedListingsManagerProvider = savedListingsManagerProvider;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public RealEstateListingView.SavedListingAdapter get() {
        return provideInstance(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
    }

    public static RealEstateListingView.SavedListingAdapter provideInstance(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider, Provider<SavedListingsManager> savedListingsManagerProvider,
                                                                            Provider<UserStore> userStoreProvider) {
        // Java evaluates these get() calls left to right before the module runs, so a failure in
        // the activity provider stops the other two from being resolved. Each call builds a fresh
        // adapter.
        return proxyProvideSavedListingAdapter(module, activityProvider.get(), savedListingsManagerProvider.get(), userStoreProvider.get());
    }

    public static UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory create(UpdatesSrpActivityModule module,
                                                                                    Provider<UpdatesSrpActivity> activityProvider, Provider<SavedListingsManager> savedListingsManagerProvider, Provider<UserStore> userStoreProvider) {
        return new UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory(module, activityProvider, savedListingsManagerProvider, userStoreProvider);
    }

    public static RealEstateListingView.SavedListingAdapter proxyProvideSavedListingAdapter(UpdatesSrpActivityModule instance, UpdatesSrpActivity activity, SavedListingsManager savedListingsManager, UserStore userStore) {
        // A null from the module becomes a NullPointerException here, rather than a null adapter
        // reaching the code that asked for one.
        return Preconditions.checkNotNull(instance.provideSavedListingAdapter(activity, savedListingsManager, userStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
