/*
 * Turns a finished freehand drawing on the map into a search area and reports it through the map's
 * callback. Screen points become LatLng through the layer map, then LatLong lists, one of them the
 * optimized copy. With at most one point there is no polygon, so a radius is taken from the
 * visible bounds instead. Both the drawn and the optimized lists go out with the center and spans.
 * It reads and changes SearchResultsMap's package-visible fields directly.
 */
package com.belvelix.searchresults;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.MapUtil;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.searchresults.view.DrawView;

import java.util.ArrayList;
import java.util.List;

class DrawListener implements DrawView.IDrawListener {
    private SearchResultsMap searchResultsMap;

    public DrawListener(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onDrawingComplete(List<Point> points) {
        // Any running search timer is cleared before a new one starts, so timing always runs from
        // this drawing.
        searchResultsMap.mTimerManager.clearTimerIfExists(Action.PERFORMANCE_SEARCH);
        searchResultsMap.mTimerManager.startTimer(Action.PERFORMANCE_SEARCH);

        searchResultsMap.goToDrawMode(SearchResultsMap.MapMode.DRAWN);

        final List<LatLng> latLngList = searchResultsMap.mLayerMapInterface.getLatLngList(points);
        List<LatLng> optimizedLatLngs = new ArrayList<LatLng>(latLngList);

        LatLngBounds latLngBounds = searchResultsMap.mLayerMapInterface.getLatLngBounds();

        List<LatLong> latLongList = LatLongUtils.fromLatLng(latLngList);
        List<LatLong> optimizedLatLongList = LatLongUtils.fromLatLng(optimizedLatLngs);

        float radius = 0f;
        // Zero or one point cannot form a polygon, so the search uses a radius from the visible
        // bounds. Otherwise the radius stays 0f and the list is passed through
        // optimizeSearchPolygon before being reported as optimizedLatLongs.
        if (optimizedLatLngs.size() <= 1) {
            radius = SearchResultsMap.getRadius(latLngBounds);
        } else {
            searchResultsMap.optimizeSearchPolygon(optimizedLatLongList);
        }

        // The property pin layer is removed before the callback hears of the new area.
        searchResultsMap.mLayerMapInterface.removeLayer(searchResultsMap.mPropertyMapLayer);

        searchResultsMap.mCallbackInterface.onDrawingComplete(
            searchResultsMap.getMapCenter(),
            MapUtil.getLatSpan(latLngBounds),
            MapUtil.getLonSpan(latLngBounds),
            latLongList,
            optimizedLatLongList,
            radius);
    }
}
