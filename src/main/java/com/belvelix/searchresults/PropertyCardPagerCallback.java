/*
 * Keeps the main listing card pager and the map in step. Card clicks are passed to
 * SearchResultsMap, and swiping down hides the pager. On each page change the map selection is
 * cleared, then the marker for that card's listing on the property layer is selected and its
 * listings are reported through onPinClick. The map interface, pager adapter, property layer and
 * callback fields of SearchResultsMap must be set before pages change.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.List;

/**
 *  Callback methods for pager adapter
 */
class PropertyCardPagerCallback implements ICardPagerCallback {

    private SearchResultsMap searchResultsMap;

    public PropertyCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View view, BaseAdapter adapter) {
        searchResultsMap.onPropertyCardClick(view, adapter);
    }

    @Override
    public void onPageChange(int position) {
        // Runs before the item lookup, so paging to an empty slot still leaves nothing selected.
        searchResultsMap.mLayerMapInterface.deselectMarkersAndPolygons();
        RealtyEntity property = (RealtyEntity) searchResultsMap.mPropertyCardPagerAdapter.getItem(position);

        if (property == null) {
            return;
        }

        MarkerProperties properties = searchResultsMap.mPropertyMapLayer.getMarkerProperties(property);
        // Not guarded: selectMarker receives null when the listing has no marker on the layer.
        searchResultsMap.mLayerMapInterface.selectMarker(searchResultsMap.mPropertyMapLayer, properties);
        if (properties != null) {
           // The marker data is assumed to be a listing list; the cast is unchecked.
           searchResultsMap.mCallbackInterface.onPinClick((List<RealtyEntity>) properties.getData());
        }
    }

    /**
     * Invoked when the list is swiped down.
     */
    @Override
    public void onSwipeDown() {
        searchResultsMap.animateHideCardPager();
    }
}
