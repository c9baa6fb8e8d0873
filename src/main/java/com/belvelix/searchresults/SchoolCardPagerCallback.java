/*
 * Keeps the school card pager and the map in step. Card clicks do nothing, and swiping down hides
 * the pager. A page change clears the map selection, then, for a school at that position, selects
 * its marker on the school layer. It then asks SearchResultsMap to decide whether the search-here
 * button should show for that school.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.responses.School;

class SchoolCardPagerCallback implements ICardPagerCallback {

    private SearchResultsMap searchResultsMap;

    public SchoolCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View view, BaseAdapter adapter) {
        //No action.
    }

    @Override
    public void onPageChange(int position) {
        // Cleared first so a position with no school leaves nothing selected.
        searchResultsMap.mLayerMapInterface.deselectMarkersAndPolygons();
        School school = (School) searchResultsMap.mSchoolCardPagerAdapter.getItem(position);

        if (school != null) {
            MarkerProperties<School> properties = searchResultsMap.mSchoolMapLayer.getMarkerProperties(school);
            // The marker is selected even if the layer returns no properties for this school.
            searchResultsMap.mLayerMapInterface.selectMarker(searchResultsMap.mSchoolMapLayer, properties);

            // Runs only for a real school, after the marker is selected.
            searchResultsMap.handleSchoolCardSearchHereButtonVisibility(school);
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
