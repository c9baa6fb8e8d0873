/*
 * Keeps the school district card pager and the map in step. Clicking a card does nothing, and
 * swiping down hides the pager. Moving to a page clears the map selection and, when a district
 * sits at that position, selects its marker on the district layer. It then lets SearchResultsMap
 * set the search-here button's visibility for that district.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

class SchoolDistrictCardPagerCallback implements ICardPagerCallback {

    private SearchResultsMap searchResultsMap;

    public SchoolDistrictCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View view, BaseAdapter adapter) {
        //No action.
    }

    @Override
    public void onPageChange(int position) {
        // Done before the lookup, so an empty page still clears the previous highlight.
        searchResultsMap.mLayerMapInterface.deselectMarkersAndPolygons();
        SchoolDistrict schoolDistrict = (SchoolDistrict)
                searchResultsMap.mSchoolDistrictCardPagerAdapter.getItem(position);

        if (schoolDistrict != null) {
            MarkerProperties<SchoolDistrict> properties = searchResultsMap.mSchoolDistrictMapLayer.getMarkerProperties(schoolDistrict);
            // Not guarded against missing marker properties; selectMarker gets whatever the layer
            // returns.
            searchResultsMap.mLayerMapInterface.selectMarker(searchResultsMap.mSchoolDistrictMapLayer, properties);

            // Called only when a district exists, reusing the same visibility handler as school
            // cards.
            searchResultsMap.handleSchoolCardSearchHereButtonVisibility(schoolDistrict);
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
