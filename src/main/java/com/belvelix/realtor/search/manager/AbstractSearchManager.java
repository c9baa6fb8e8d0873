/*
 * Turns form search criteria into a saved-search record and back, and queries the Room search
 * store for counts and existing matches. getSavedSearch asks the criteria's request builder for
 * its query params in saving mode and writes them as a flat JSON object. It parses that object
 * with the app's Gson into a query, then patches location-specific fields. getSearchCriteria goes
 * the other way, rebuilding rental or sale criteria from a stored search. mUserStore must be set
 * before getSavedSearch or getCount runs, as both read the member id from it.
 */
package com.belvelix.realtor.search.manager;

import com.google.gson.JsonSyntaxException;
import com.belvelix.database.ISearchDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor.command.FormSearchRequestBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.MapViewSearchCriteria;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.utils.LatLngUtil;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public abstract class AbstractSearchManager {
    public static class SearchChangedMessage {
    }

    private static final String TAG = AbstractSearchManager.class.getSimpleName();

    protected ISettings mSettings;
    protected IUserStore mUserStore;

    /**
     * Formats a point with Double's default text, e.g. 40.5 and -73.25 give (40.5,-73.25).
     */
    @Deprecated
    private static String latLongJson(double latitude, double longitude) {
        return "(" + latitude + "," + longitude + ")";
    }

    /**
     * Wraps a string in double quotes, escaping inner quotes when includeSlashes is set, e.g. a"b
     * becomes "a\"b". Null returns null, which StringBuilder appends as the bare word null, a JSON
     * null.
     */
    @Deprecated
    private static String quote(String in, boolean includeSlashes) {
        if (in == null) {
            return null;
        }

        if (includeSlashes) {
            in = in.replace("\"", "\\\"");
        }

        return "\"" + in + "\"";
    }

    /**
     * Builds a saved search with alerts off and a resource type chosen by whether the criteria are
     * a rental search; returns null if the built JSON fails to parse.
     */
    @Deprecated
    public SavedSearch getSavedSearch(FormSearchCriteria criteria) {
        SavedSearch search = new SavedSearch();

        search.search_title = criteria.getDescription();
        search.member_id = mUserStore.getMemberId();
        search.mapi_resource_type = (criteria.isRentalSearch() ? MapiResourceType.for_rent : MapiResourceType.for_sale).toString();
        search.alert_frequency = "off";

        // The cast requires the criteria to carry a FormSearchRequestBuilder; any other builder
        // throws ClassCastException.
        FormSearchRequestBuilder query = (FormSearchRequestBuilder) criteria.getRequestBuilder();
        StringBuilder requestString = new StringBuilder();
        requestString.append("{");

        // Collect the query params in saving mode
        query.setInSavingMode(true);
        List<Pair<String, String>> queryParams = query.getQueryParams();
        query.setInSavingMode(false);

        // Puts a comma before every pair except the first, so an empty param list yields {}.
        boolean startedKeyStuff = false;
        for (Pair<String, String> pair : queryParams) {
            if (startedKeyStuff) {
                requestString.append(",");
            } else {
                startedKeyStuff = true;
            }

            // school_id becomes a one-element array, e.g. school_id=42 gives "school_id":["42"];
            // every other value stays a JSON string.
            if (pair.first.equals("school_id")) {
                requestString.append(quote(pair.first, true));
                requestString.append(":");
                requestString.append("[");
                requestString.append(quote(pair.second, true));
                requestString.append("]");
            } else {
                requestString.append(quote(pair.first, true));
                requestString.append(":");
                requestString.append(quote(pair.second, true));
            }
        }


        requestString.append("}");

        String jsonQueryString = requestString.toString();

        SavedSearch.Query savedSearch;

        try {
            // Gson maps keys onto the query's fields by name and skips keys with no matching
            // field.
            savedSearch = MainApplication.getGson().fromJson(jsonQueryString, SavedSearch.Query.class);
            // Overwrite prop_type with mapi_property_types when present
            if (Strings.isNonEmpty(savedSearch.mapi_property_types)) {
                savedSearch.prop_type = savedSearch.mapi_property_types;
            }
        } catch (JsonSyntaxException e) {
            RealtorLog.logErrorWithThrowable(TAG, "JSON Parse failed on text [" + jsonQueryString + "]", e);
            return null;
        }

        LocationSearchCriteria location = criteria.getLocationCriteria();

        boolean isRadiusSearch = location.isRadiusSearch();

        if (!isRadiusSearch && location.isDrawnSearch()) {
            // drawn searches send points and no radius
            savedSearch.radius = null;

            // fall back to loc when no points are set
            if (savedSearch.points == null) {
                savedSearch.points = savedSearch.loc;
            }
        }

        savedSearch.address = location.getStreet();

        // Radius searches drop the county, though a suggestion that needs its county to be unique
        // may set it again just below.
        savedSearch.county = (isRadiusSearch ? null : location.getCounty());

        // Only the suggestion's first county is used, and the city is replaced only when the
        // suggestion has one.
        if (criteria.getSelectedSuggestion() != null && criteria.getSelectedSuggestion().isCountyNeededForUniq() && criteria.getSelectedSuggestion().getCounties() != null && criteria.getSelectedSuggestion().getCounties().size() > 0) {
            savedSearch.county = criteria.getSelectedSuggestion().getCounties().get(0).name;

            if (criteria.getSelectedSuggestion().getCity() != null) {
                savedSearch.city = criteria.getSelectedSuggestion().getCity();
            }
        }

        // Full address searches send the address parts instead of loc.
        if (location.isFullAddressSearch()) {
            savedSearch.loc = null;
            savedSearch.city = location.getCity();
            savedSearch.state_code = location.getState();
            savedSearch.postal_code = location.getPostalCode();
        }

        // A zero or negative day count leaves days_on_market unset.
        if (criteria.getDaysOnMarket() > 0) {
            savedSearch.days_on_market = String.valueOf(criteria.getDaysOnMarket());
        }

        if (criteria.getSelectedSortStyle() != null) {
            savedSearch.sort = criteria.getSelectedSortStyle().getParamValue();
        }

        // A school id overrides the earlier city and state and reuses the street as the school
        // name.
        if (Strings.isNonEmpty(location.getSchoolId())) {
            savedSearch.school_id = new String[]{location.getSchoolId()};
            savedSearch.school_name = location.getStreet();
            savedSearch.city = location.getCity();
            savedSearch.state_code = location.getState();
        }

        // Viewport searches take all four area fields from the location, overriding anything set
        // above, nulls included.
        if (criteria.getSearchMethod() == SearchMethod.VIEWPORT) {
            savedSearch.city = location.getCity();
            savedSearch.county = location.getCounty();
            savedSearch.state_code = location.getState();
            savedSearch.postal_code = location.getPostalCode();
        }

        if (criteria.getSearchMethod() == SearchMethod.SCHOOL) {
            savedSearch.has_catchment = String.valueOf(location.isHasCatchment());
        }

        search.query = savedSearch;

        // Sketch data is attached only when map view criteria exist; a polygon search stores its
        // vertices as lat/lng strings, and any other search gets the Point shape with no points.
        if (isRadiusSearch || location.isDrawnSearch()) {
            if (location.getMapViewCriteria() != null) {
                search.sketch_data = new SavedSearch.SketchData();
                search.sketch_data.map_info = new SavedSearch.SketchData.MapInfo();
                MapViewSearchCriteria center = location.getMapViewCriteria();
                search.sketch_data.map_info.center = latLongJson(center.getMapCenterLatitude(), center.getMapCenterLongitude());
                search.sketch_data.map_info.lat_span = "" + center.getLatitudeSpan();
                search.sketch_data.map_info.lon_span = "" + center.getLongitudeSpan();
                boolean isPathSearch = location.isPolygonSearch();
                search.sketch_data.shape = (isPathSearch ? "Path" : "Point");
                if (isPathSearch) {
                    search.sketch_data.map_points = LatLngUtil.toLatLngStrings(location.getDrawnPolygon());
                }
            }
        }

        return search;
    }

    /**
     * Recent searches are counted under the recently-viewed label and every other type under the
     * saved label, limited to the current member.
     */
    public int getCount(ISearchDatabase.SearchType searchType) {
        Label label;
        if (searchType == ISearchDatabase.SearchType.RECENT) {
            label = InternalLabel.getRecentlyViewedSearchString();
        } else {
            label = InternalLabel.getSavedSearchString();
        }
        SearchRoomDataSource searchRoomDataSource = SearchRoomDataSource.getInstance();
        return searchRoomDataSource.getSearchCount(mUserStore.getMemberId(), label);
    }

    /**
     * An unknown enum name throws before any criteria are built, so null is returned; a failure
     * inside applySavedSearch returns the criteria as far as they were applied.
     */
    public FormSearchCriteria getSearchCriteria(ISearch search) {
        if (search == null)
            return null;
        FormSearchCriteria retVal = null;
        try {
            // && binds tighter than ||, so either test alone picks a rental; a null resource type
            // falls through to the prop status check.
            retVal = AbstractSearchCriteria.forSavedSearch(search.getMapiResourceType() != null
                    && (MapiResourceType.valueOf(search.getMapiResourceType()) == MapiResourceType.for_rent
                    || MapiResourceType.valueOf(search.getMapiResourceType()) == MapiResourceType.rental)
                    || search.getPropStatus() != null
                    && (MapiResourceType.valueOf(search.getPropStatus()) == MapiResourceType.for_rent));
            retVal.applySavedSearch(search);
            // Criteria whose location search method is listed as unsupported are discarded.
            if (SearchMethod.UNSUPPORTED.contains(retVal.getLocationCriteria().getSearchMethod())) {
                retVal = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return retVal;
    }

    /**
     * Rebuilds the saved-search form of the criteria through the given manager and returns the id
     * of the stored search the data source matches to it, or null when there is none.
     */
    public String getExistingSearchId(FormSearchCriteria criteria, SavedSearchManager savedSearchManager) {
        SavedSearch savedSearch = savedSearchManager.getSavedSearch(criteria);
        SearchRoomDataSource searchRoomDataSource = SearchRoomDataSource.getInstance();
        SearchRoomModel searchRoomModel = searchRoomDataSource.getExistingSearch(savedSearch);
        return searchRoomModel != null ? searchRoomModel.searchId : null;
    }
}
