/*
 * Keeps the recently sold card pager and the map in step. Card clicks go to SearchResultsMap, and
 * swiping down hides the pager. A page change clears the map selection and then, only when both
 * the card's listing and its marker on the recently sold layer exist, selects that marker and
 * reports its listings through onPinClick. SearchResultsMap must hold the map interface, pager
 * adapter, layer and callback before paging starts.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.List;

class RecentlySoldPropertyCardPagerCallback implements ICardPagerCallback {

    private SearchResultsMap searchResultsMap;

    public RecentlySoldPropertyCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View view, BaseAdapter adapter) {
        searchResultsMap.onPropertyCardClick(view, adapter);
    }

    @Override
    public void onPageChange(int position) {
        // Done first, so a page with no listing or no marker ends with nothing selected.
        searchResultsMap.mLayerMapInterface.deselectMarkersAndPolygons();
        RealtyEntity property = (RealtyEntity) searchResultsMap.mRecentlySoldPropertyCardPagerAdapter.getItem(position);

        if (property == null) {
            return;
        }

        MarkerProperties properties = searchResultsMap.mRecentlySoldMapLayer.getMarkerProperties(property);
        // Unlike the other pager callbacks, this one returns before selectMarker when there is no
        // marker, so the map is never asked to select null.
        if (properties == null) {
            return;
        }

        searchResultsMap.mLayerMapInterface.selectMarker(searchResultsMap.mRecentlySoldMapLayer, properties);
        // Unchecked cast of the marker data to a listing list.
        searchResultsMap.mCallbackInterface.onPinClick((List<RealtyEntity>) properties.getData());
    }

    /**
     * Invoked when the list is swiped down.
     */
    @Override
    public void onSwipeDown() {
        searchResultsMap.animateHideCardPager();
    }
}
