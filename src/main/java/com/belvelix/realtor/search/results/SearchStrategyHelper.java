/*
 * Picks and runs a per-search strategy that sets up the search-results map overlay before a
 * search. createInstance maps the criteria type to one of two nested strategies, each a
 * SearchStrategyHelper that also implements ISearchStrategy and holds the activity and map
 * interface given to it. SearchById always clears any drawn area, radius circle and polygons.
 * FormSearchCriteriaStrategy reads the activity's current criteria and shows a drawn polygon, a
 * radius circle or nothing. The form strategy also sends an analytics event when a for-sale search
 * returns no results, while the other lifecycle callbacks are empty in both.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSavedListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.searchresults.ISearchResultsMap;

import java.util.Arrays;
import java.util.List;

public class SearchStrategyHelper {

    /**
     * Activity supplying the current search criteria; the form strategy reads it on each call
     * rather than caching the criteria.
     */
    SearchResultsActivity sra;
    /**
     * Map surface whose search-area flag, radius circle and polygons the strategies set.
     */
    ISearchResultsMap mSearchResultsMapInterface;

    SearchStrategyHelper(SearchResultsActivity activity, ISearchResultsMap searchResultsMapInterface) {
        this.sra = activity;
        this.mSearchResultsMapInterface = searchResultsMapInterface;
    }

    /**
     * FormSearchCriteria is tested first; saved-listings, recently-viewed, id and notification
     * criteria all share SearchById. Any other type, including null (instanceof is false for
     * null), ends in a RuntimeException naming the criteria.
     */
    public static ISearchStrategy createInstance(AbstractSearchCriteria searchCriteria, SearchResultsActivity activity, ISearchResultsMap mapInterface) {
        if (searchCriteria instanceof FormSearchCriteria) {
            return new FormSearchCriteriaStrategy(activity, mapInterface);
        } else if (searchCriteria instanceof AbstractSavedListingsSearchCriteria ||
                searchCriteria instanceof RecentlyViewedSearchCriteria || searchCriteria instanceof IdSearchCriteria
                || searchCriteria instanceof AbstractNotificationSearchCriteria) {
            return new SearchById(activity, mapInterface);
        }
        throw new RuntimeException("Fail to create SearchStrategy for " + searchCriteria);
    }

    /**
     * No-op base step; both strategies call it first, so shared setup added here would run before
     * their own map changes.
     */
    public void prepareForSearch() {
    }

    static class SearchById extends SearchStrategyHelper implements ISearchStrategy {
        SearchById(SearchResultsActivity activity, ISearchResultsMap searchResultsMapInterface) {
            super(activity, searchResultsMapInterface);
        }

        @Override
        public void prepareForSearch() {
            super.prepareForSearch();

            // clear any drawn search area
            mSearchResultsMapInterface.setSearchAreaDrawn(false);
            // A null center with radius 0 removes any circle, and null polygons with false remove
            // any outline, since id-based searches have no area.
            mSearchResultsMapInterface.setSearchRadius(null, 0);
            mSearchResultsMapInterface.setSearchPolygons(null, false);
        }

        @Override
        public void afterDisplayResults() {
        }

        @Override
        public void gotNoResults() {

        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }

    static class FormSearchCriteriaStrategy extends SearchStrategyHelper implements ISearchStrategy {

        FormSearchCriteriaStrategy(SearchResultsActivity activity, ISearchResultsMap searchResultsMapInterface) {
            super(activity, searchResultsMapInterface);
        }

        /**
         * Returns null when the activity's criteria is not form-based, so callers must null-check
         * before reading location data.
         */
        private FormSearchCriteria getSearchCriteria() {
            AbstractSearchCriteria searchCriteria = sra.getSearchCriteria();
            FormSearchCriteria result = null;
            if (searchCriteria instanceof FormSearchCriteria) {
                result = (FormSearchCriteria) searchCriteria;
            }
            return result;
        }

        @Override
        public void gotNoResults() {
            // Only for-sale searches are reported; the cast on the next line requires that
            // for-sale criteria here be a BuySearchCriteria.
            if (sra != null && sra.getSearchCriteria() != null && sra.getSearchCriteria().isForSaleSearch()) {
                BuySearchCriteria currentCriteria = (BuySearchCriteria) sra.getSearchCriteria();
                // Builds one pipe-separated summary of which filter groups are set, e.g.
                // Community-false | Lot-true | NewyorkFeature-false | Parking-false |
                // HeatingCooling-false | Property-true.
                String criteriaString = "Community-" + currentCriteria.hasCommunityCriteria() + " | " +
                        "Lot-" + currentCriteria.hasLotCriteria() + " | " +
                        "NewyorkFeature-" + currentCriteria.hasNewYorkAmenityFeatures() + " | " +
                        "Parking-" + currentCriteria.hasParkingType() + " | " +
                        "HeatingCooling-" + currentCriteria.hasHeatingCoolingType() + " | " +
                        "Property-" + currentCriteria.hasPropertyCriteria();
                AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
                // Sends a SEARCH_NO_RESULTS event carrying that summary as its search-criteria
                // extra.
                analyticEventBuilder.setAction(Action.SEARCH_NO_RESULTS).put(Action.Extras.SEARCH_CRITERIA, criteriaString).send();
            }

        }

        @Override
        public void prepareForSearch() {
            super.prepareForSearch();

            // check for search area
            final FormSearchCriteria searchCriteria = getSearchCriteria();
            LocationSearchCriteria locationSearchCriteria = null;
            if (searchCriteria != null) {
                locationSearchCriteria = searchCriteria.getLocationCriteria();
            }
            // Branches are tried in order: a drawn search wins over a radius search, and a radius
            // search needs a positive radius and a center. If neither applies, everything is
            // cleared unless the search came from panning the map, in which case the overlay is
            // left as it was.
            if (locationSearchCriteria != null && locationSearchCriteria.isDrawnSearch()) {
                mSearchResultsMapInterface.setSearchAreaDrawn(true);
                // Clears any circle so only the polygon shows.
                mSearchResultsMapInterface.setSearchRadius(null, 0);
                if (locationSearchCriteria.getDrawnPolygon() != null) {
                    List<LatLong> search_polygon = locationSearchCriteria.getDrawnPolygon();
                    // Wraps the single polygon in a one-element list; the flag passed is the
                    // inverse of isUserDrawnSearch.
                    mSearchResultsMapInterface.setSearchPolygons(search_polygon != null ? Arrays.asList(search_polygon) : null,
                            !locationSearchCriteria.isUserDrawnSearch());
                } else {
                    // A drawn search with no polygon still marks the area as drawn but shows no
                    // outline.
                    mSearchResultsMapInterface.setSearchPolygons(null, false);
                }
            } else if (locationSearchCriteria != null && locationSearchCriteria.isRadiusSearch()
                    && locationSearchCriteria.getRadius() > 0 && locationSearchCriteria.getLatLong() != null) {
                // draw circle if there is a radius
                mSearchResultsMapInterface.setSearchAreaDrawn(true);
                // Clears polygons so only the circle shows.
                mSearchResultsMapInterface.setSearchPolygons(null, false);
                // convert miles to meter
                float radiusMeter = (float)
                        (searchCriteria
                                .getRadius() * 1609.344);
                // The radius comes from the form criteria in miles and is scaled by 1609.344; for
                // example 2 miles becomes 3218.688 meters, drawn around the location criteria's
                // center.
                mSearchResultsMapInterface.setSearchRadius(
                        locationSearchCriteria.getLatLong(), radiusMeter);
            } else if (!searchCriteria.isUserMapPanSearch()) {
                // no information on drawing area
                mSearchResultsMapInterface.setSearchAreaDrawn(false);
                mSearchResultsMapInterface.setSearchRadius(null, 0);
                mSearchResultsMapInterface.setSearchPolygons(null, false);
            }
        }

        @Override
        public void afterDisplayResults() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }
}
