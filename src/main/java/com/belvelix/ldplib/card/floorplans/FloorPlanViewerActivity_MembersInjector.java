/*
 * Dagger members injector for FloorPlanViewerActivity. injectMembers takes a value from each
 * Provider, in the order user store, settings, Google ads, and writes it into the matching field
 * through the static inject methods. Those methods rely on package access to the fields and can
 * also be called on their own to set a single field.
 */
package com.belvelix.ldplib.card.floorplans;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorPlanViewerActivity_MembersInjector
        implements MembersInjector<FloorPlanViewerActivity> {
    private final Provider<IUserStore> userStoreProvider;
    private final Provider<ISettings> settingsProvider;
    private final Provider<IGoogleAds> annotatedIGoogleAdsProvider;

    @Override
    public void injectMembers(FloorPlanViewerActivity instance) {
        injectUserStore(instance, userStoreProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectGoogleAds(instance, annotatedIGoogleAdsProvider.get());
    }

    public static void injectUserStore(FloorPlanViewerActivity target, IUserStore userStore) {
        target.userStore = userStore;
    }

    public static void injectSettings(FloorPlanViewerActivity target, ISettings settings) {
        target.settings = settings;
    }

    public static void injectGoogleAds(
            FloorPlanViewerActivity target, IGoogleAds googleAds) {
        target.googleAds = googleAds;
    }

    public FloorPlanViewerActivity_MembersInjector(
            Provider<IUserStore> userStoreProvider,
            Provider<ISettings> settingsProvider,
            Provider<IGoogleAds> annotatedIGoogleAdsProvider) {
        this.userStoreProvider = userStoreProvider;
        this.settingsProvider = settingsProvider;
        this.annotatedIGoogleAdsProvider = annotatedIGoogleAdsProvider;
    }
}
