/*
 * Starts a new search from a school or district card. It restarts the search timer, hides the card
 * pager, clears the drawn-area flag and switches the map to drawn mode. An entry with an id is
 * searched on the backend with no geometry. Otherwise its outline is simplified around its own
 * point, an optimized copy is made when the outline has more than one point, and both are sent
 * with the current map center and viewport spans.
 */
package com.belvelix.searchresults;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.cardpager.adapter.SchoolCardPagerAdapter;
import com.belvelix.map.util.MapUtil;
import com.belvelix.map.util.PolygonMapUtils;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.ArrayList;
import java.util.List;

class SchoolCardPagerAdapterCallback implements SchoolCardPagerAdapter.ISchoolCardPagerAdapter {

    private SearchResultsMap searchResultsMap;

    public SchoolCardPagerAdapterCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onSchoolSearch(final ISchoolInfo schoolInfo) {
        //If district or school, redraw search boundaries.
        searchResultsMap.mTimerManager.clearTimerIfExists(Action.PERFORMANCE_SEARCH);
        // Clearing before starting means a timer left from an earlier search is replaced, not kept
        // running.
        searchResultsMap.mTimerManager.startTimer(Action.PERFORMANCE_SEARCH);

        // The pager is hidden and the drawn flag reset before the mode switch, so the map enters
        // drawn mode with no area marked as drawn.
        searchResultsMap.animateHideCardPager();
        searchResultsMap.setSearchAreaDrawn(false);
        searchResultsMap.goToDrawMode(SearchResultsMap.MapMode.DRAWN);

        // With an id there is nothing to draw here, so center, spans, polygons and radius are sent
        // as null or zero.
        if (schoolInfo.getId() != null) {
            //Do backend search.
            searchResultsMap.mCallbackInterface.onSchoolSearch(schoolInfo, null, 0, 0, null, null, 0);
        } else {
            //Get Polygon
            LatLong squareRoot = new LatLong(schoolInfo.getLat(), schoolInfo.getLon());
            // The school's own latitude and longitude are the reference point used to pick and
            // simplify its outline.
            List<LatLong> idealSimplifiedPolygon = PolygonMapUtils.getIdealSimplifiedPolygon(schoolInfo.getPolygons(), squareRoot);

            // optimizeSearchPolygon gets its own list; both the simplified list and this copy are
            // sent on below.
            List<LatLong> clonePolygon = new ArrayList<>(idealSimplifiedPolygon);
            float radius = 0;
            LatLngBounds viewportBounds = searchResultsMap.mLayerMapInterface.getLatLngBounds();
            // With zero or one point there is no area to search, so a radius taken from the
            // visible viewport is used instead; with two or more points the radius stays 0.
            if (clonePolygon.size() <= 1) {
                radius = SearchResultsMap.getRadius(viewportBounds);
            } else {
                // Optimize search polygon
                searchResultsMap.optimizeSearchPolygon(clonePolygon);
            }

            searchResultsMap.mCallbackInterface.onSchoolSearch(schoolInfo, searchResultsMap.getMapCenter(),
                    MapUtil.getLatSpan(viewportBounds), MapUtil.getLonSpan(viewportBounds),
                    idealSimplifiedPolygon, clonePolygon, radius);
        }
    }

}
