/*
 * Keeps the off-market card pager and the map in step. Card clicks are passed to SearchResultsMap,
 * and swiping down hides the pager. Turning to a page clears any map selection, selects the marker
 * for that card's listing on the off-market layer, and reports the marker's listings to the
 * callback interface. It relies on the map interface, pager adapter, layer and callback fields of
 * SearchResultsMap being set before any page change.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.List;

class OffMarketPropertyCardPagerCallback implements ICardPagerCallback {

    private SearchResultsMap searchResultsMap;

    public OffMarketPropertyCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View view, BaseAdapter adapter) {
        searchResultsMap.onPropertyCardClick(view, adapter);
    }

    @Override
    public void onPageChange(int position) {
        // Clears the old selection first, so it is gone even when the new page has no listing.
        searchResultsMap.mLayerMapInterface.deselectMarkersAndPolygons();
        RealtyEntity property = (RealtyEntity) searchResultsMap.mOffMarketPropertyCardPagerAdapter.getItem(position);

        if (property == null) {
            return;
        }

        MarkerProperties properties = searchResultsMap.mOffMarketMapLayer.getMarkerProperties(property);
        // Called even when no marker was found; only the pin-click report is guarded by the null
        // check.
        searchResultsMap.mLayerMapInterface.selectMarker(searchResultsMap.mOffMarketMapLayer, properties);
        if (properties != null) {
            // The marker's data is cast to a listing list without a check.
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
