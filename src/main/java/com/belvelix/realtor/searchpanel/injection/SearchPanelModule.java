/*
 * Dagger module that provides the one LocationSuggestManager passed to its constructor, so every
 * injection through this module receives that same instance.
 */
package com.belvelix.realtor.searchpanel.injection;

import com.belvelix.realtor.searchpanel.LocationSuggestManager;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module definition.
 */
@Module
public class SearchPanelModule {

    private final LocationSuggestManager locationSuggestManager;


    public SearchPanelModule(final LocationSuggestManager locationSuggestManager) {
        this.locationSuggestManager = locationSuggestManager;
    }

    @Provides
    public LocationSuggestManager providesLocationSuggestManager() {
        return locationSuggestManager;
    }
}
