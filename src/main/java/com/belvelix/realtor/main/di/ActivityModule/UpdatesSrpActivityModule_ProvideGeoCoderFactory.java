/*
 * Builds an Android Geocoder for the updates search results screen. get() asks the activity
 * provider for the current UpdatesSrpActivity and passes it to the module, which creates a new
 * Geocoder with that activity as its context.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import android.location.Geocoder;

import com.belvelix.realtor.updates.UpdatesSrpActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesSrpActivityModule_ProvideGeoCoderFactory implements Factory<Geocoder> {
    private final UpdatesSrpActivityModule module;

    private final Provider<UpdatesSrpActivity> activityProvider;

    public UpdatesSrpActivityModule_ProvideGeoCoderFactory(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Geocoder get() {
        return provideInstance(module, activityProvider);
    }

    public static Geocoder provideInstance(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider) {
        // Neither this factory nor the module caches anything, so every get() yields a fresh
        // Geocoder.
        return proxyProvideGeoCoder(module, activityProvider.get());
    }

    public static UpdatesSrpActivityModule_ProvideGeoCoderFactory create(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider) {
        return new UpdatesSrpActivityModule_ProvideGeoCoderFactory(module, activityProvider);
    }

    public static Geocoder proxyProvideGeoCoder(UpdatesSrpActivityModule instance, UpdatesSrpActivity updatesSrpActivity) {
        // checkNotNull throws a NullPointerException with this message if the module ever returns
        // null, so a null Geocoder is never passed on to dependents.
        return Preconditions.checkNotNull(instance.provideGeoCoder(updatesSrpActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
