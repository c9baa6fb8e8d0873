/*
 * Hooks a results list calls into its host: two tracking calls, one building an event from a
 * property list and settings, and showing or hiding the bottom navigation bar.
 */
package com.belvelix.searchresults;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.ISettings;

import java.util.List;

public interface ISearchResultsListCallback {

    void trackSrpPageEvents();

    void buildAndSendTrackingEvent(List<RealtyEntity> propertyList, ISettings settings);

    void unhideBottomNavBar();

    void hideBottomNavBar();
}
