/*
 * Dagger members injector for FloorPlansActivity. It wraps the ListingManager provider with
 * DoubleCheck.lazy, so the activity gets a Lazy that creates the manager on its first get() and
 * returns that same instance afterwards. Settings, by contrast, is taken from its provider right
 * away at injection time.
 */
package com.belvelix.ldplib.card.floorplans;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FloorPlansActivity_MembersInjector implements MembersInjector<FloorPlansActivity> {
    private final Provider<ListingManager> listingManagerProvider;
    private final Provider<ISettings> settingsProvider;

    public FloorPlansActivity_MembersInjector(
            Provider<ListingManager> listingManagerProvider,
            Provider<ISettings> settingsProvider) {
        this.listingManagerProvider = listingManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static void injectListingManager(FloorPlansActivity target, Lazy<ListingManager> listingManager) {
        target.listingManager = listingManager;
    }

    public static void injectSettings(FloorPlansActivity target, ISettings settings) {
        target.settings = settings;
    }

    @Override
    public void injectMembers(FloorPlansActivity instance) {
        injectListingManager(instance, DoubleCheck.lazy(listingManagerProvider));
        injectSettings(instance, settingsProvider.get());
    }
}
