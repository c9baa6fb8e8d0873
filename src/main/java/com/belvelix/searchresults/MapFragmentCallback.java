/*
 * Passes layer-map events on to SearchResultsMap, reading and changing its package-visible fields
 * directly. Camera moves feed the map's pan subject. Finished pans lead to a viewport-settled
 * report. Map taps and pan starts manage the cards, map load applies saved layer settings, and
 * rendering completion is routed to one of two host callbacks.
 */
package com.belvelix.searchresults;

import com.belvelix.map.ILayerMapCallback;
import com.belvelix.realtor_core.settings.ISettings;

public class MapFragmentCallback implements ILayerMapCallback {
    private SearchResultsMap searchResultsMap;
    private ISettings settings;

    public MapFragmentCallback(SearchResultsMap searchResultsMap, ISettings settings) {
        this.searchResultsMap = searchResultsMap;
        this.settings = settings;
    }

    @Override
    public void onAutoPanningFinish() {
        // The property layer is added or updated again before the viewport is reported;
        // DrawListener removes this layer when a drawing completes.
        searchResultsMap.mLayerMapInterface.addOrUpdateLayer(searchResultsMap.mPropertyMapLayer);
        searchResultsMap.onViewportSettled();
    }

    @Override
    public void onCameraMoved() {
        // Each camera move pushes whether the user is touching the map into mapPanSubject.
        searchResultsMap.mapPanSubject.onNext(searchResultsMap.mLayerMapInterface.isUserTouching());
    }

    @Override
    public void onMapClick() {
        // A tap on the map hides the card pager when a property, commute or school card shows.
        if (searchResultsMap.isPropertyCardVisible() || searchResultsMap.isCommuteCardVisible() || searchResultsMap.isSchoolCardVisible()) {
            searchResultsMap.animateHideCardPager();
        }
    }

    @Override
    public void onMapLoaded(boolean isMapReady) {
        searchResultsMap.getContext();
        searchResultsMap.setDefaultMapPadding();
        // Applies the saved satellite, noise and flood settings. Both heat maps need isMapReady,
        // and flood is also off when disabled for rentals. The map then pans to results, and only
        // after that is it marked ready.
        searchResultsMap.setMapSatelliteModeEnabled(settings.isMapSatelliteModeEnabledSrp());
        searchResultsMap.setNoiseHeatMapEnabled(settings.isNoiseLayerVisibleOnSRP() && isMapReady);
        searchResultsMap.setFloodHeatMapEnabled(settings.isFloodLayerVisibleOnSRP() && isMapReady && !searchResultsMap.ismDisableFloodForRental());
        searchResultsMap.panMapToResults(true);
        searchResultsMap.setMapReady();
    }

    @Override
    public void onRenderingComplete() {
        // A property render consumes the flag, so only the first completion after it goes to
        // onPropertyRenderingComplete; later ones go to onRenderingComplete.
        if (searchResultsMap.mPropertyRenderingInProgress) {
            searchResultsMap.mCallbackInterface.onPropertyRenderingComplete();
            searchResultsMap.mPropertyRenderingInProgress = false;
            return;
        }
        searchResultsMap.mCallbackInterface.onRenderingComplete();
    }

    @Override
    public void onUserPanningFinish() {
        searchResultsMap.onViewportSettled();
    }

    @Override
    public void onUserPanningStart() {
        // Padding is reset only for property or school cards; a visible commute card leaves it as
        // is.
        if (searchResultsMap.isPropertyCardVisible() || searchResultsMap.isSchoolCardVisible()) {
            searchResultsMap.setDefaultMapPadding();
        }
    }
}
