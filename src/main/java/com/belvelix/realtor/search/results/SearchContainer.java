/*
 * Contract for the screen hosting search results. Point, polygon and map-pan searches, sort
 * changes, school searches, requests for the user's location and access to its progress bar all go
 * through it.
 */
package com.belvelix.realtor.search.results;

import android.location.Address;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;

public interface SearchContainer {
    /**
     * A point search carries a distance around its location, which the polygon variant below has
     * no parameter for.
     */
    public void onPointSearch(LocationSearchCriteria locationSearchCriteria, float distance,
                              Address address, String additionalSearchItems, String analyticsSearchType);

    public void onPolygonSearch(LocationSearchCriteria locationSearchCriteria,
                                Address addresses, String additionalSearchItems, String analyticsSearchType);

    /**
     * Receives only the new visible bounds after the user pans the map.
     */
    public void onUserMapPanSearch(LatLngBounds latLngBounds);

    public void onSortOrderChange(SortStyle style);

    public void onLocationNeededFromUser();

    public void onSchoolSearch(ISchoolInfo schoolInfo);

    CustomProgressBar getCustomProgressBar();
}
