/*
 * Lists the kinds of location search and, for each constant, turns a LocationSearchCriteria into
 * server query key-value pairs and a single location string. Every constant overrides four
 * abstract methods: two flags saying whether the search can become a radius or map-view search,
 * addQueryParams, which appends pairs to a list owned by the caller, and getLocString. The polygon
 * constants stringify the criteria's search polygon at five decimals, or four for
 * CURRENT_LOCATION. SCHOOL and SCHOOL_DISTRICT choose between an id parameter, the first ring of
 * the location boundary, or falling back to RADIUS. The pointsHint flag swaps the "loc" key for
 * "points" in several constants, and oldApi is read only by the two school constants.
 */
package com.belvelix.realtor.search;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.javalib.utils.LatLngUtil;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public enum SearchMethod implements Serializable{
    CITY {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            // A null city becomes "", so the indexOf and emptiness checks below run without a null
            // check.
            String fullCityString = searchCriteria.getCity() != null ? searchCriteria.getCity() : "";
            // A city string of the form "neighborhood - city" is split on the three-character " -
            // " separator, e.g. "Mission District - San Francisco" gives neighborhood "Mission
            // District" and city "San Francisco".
            int indexOfDashes = fullCityString.indexOf(" - ");
            if (indexOfDashes == -1) {//no neighborhood
                //add city key-value pair
                if (Strings.isNonEmpty(fullCityString)) {
                    queryParams.add(new Pair<String, String>("city", fullCityString));
                }
                // The separate neighborhood field is read only when the city string has no
                // separator, so at most one neighborhood pair is added.
                if (searchCriteria.getNeighborhood() != null && !searchCriteria.getNeighborhood().isEmpty()) {
                    queryParams.add(new Pair<String, String>("neighborhood", searchCriteria.getNeighborhood()));
                }
            } else {//everything before the "-" is the neighborhood, everything after is the city
                // This pair is added even when empty; a string that starts with the separator,
                // such as " - Boston", yields an empty neighborhood.
                String neighborhood = fullCityString.substring(0, indexOfDashes);
                //add neighborhood key-value pair
                queryParams.add(new Pair<String, String>("neighborhood", neighborhood));
                //add city key-value pair
                if (Strings.isNonEmpty(fullCityString)) {
                    // Adding 3 skips the separator itself; the city part can still be empty, as
                    // for "Soho - ".
                    queryParams.add(new Pair<String, String>("city", fullCityString.substring(indexOfDashes + 3)));
                }
            }
            String state = searchCriteria.getState();
            if (Strings.isNonEmpty(state)) {
                queryParams.add(new Pair<String, String>("state_code", state));
            }
            // Only when both city and state are empty is a street pair added; a null street is
            // sent as "", so the pair is always present in that case.
            if(Strings.isEmpty(fullCityString) && Strings.isEmpty(state)){
                String street = searchCriteria.getStreet() != null ? searchCriteria.getStreet() : "";
                queryParams.add(new Pair<String, String>("street", street));
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc;
            if(searchCriteria.getCounty() != null && !searchCriteria.getCounty().isEmpty()){
                loc = searchCriteria.getCity() + "," + searchCriteria.getCounty() + "," + searchCriteria.getState();
            }else loc = searchCriteria.getCity() + "," + searchCriteria.getState();
            return loc;
        }
    },
    ZIPCODE {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // The postal_code pair is added every time, even when the postal code is null or empty;
        // city and state follow only when non-empty.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            //add postal_code key-value pair
            queryParams.add(new Pair<String, String>("postal_code", searchCriteria.getPostalCode()));
            String city = searchCriteria.getCity();
            if (Strings.isNonEmpty(city)) {
                queryParams.add(new Pair<String, String>("city", city));
            }
            String state = searchCriteria.getState();
            if (Strings.isNonEmpty(state)) {
                queryParams.add(new Pair<String, String>("state_code", state));
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // The postal code alone serves as the location string, with no city or state.
            return searchCriteria.getPostalCode();
        }
    },
    STATE {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // The state_code pair is added every time, whatever the value of the state.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            //add state key-value pair
            queryParams.add(new Pair<String, String>("state_code", searchCriteria.getState()));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            return searchCriteria.getState();
        }
    },
    /**
     * Use lat/lng point
     */
    RADIUS {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // Adds nothing when the criteria has no lat/long; otherwise it adds one formatted point,
        // keyed "points" when pointsHint is set and "loc" otherwise. SCHOOL and SCHOOL_DISTRICT
        // call this method as their fallback.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            LatLong latLong = searchCriteria.getLatLong();
            if (latLong != null) {
                //add lat long key-value pair
                String formattedLatLongString = LatLngUtil.formatPoint(latLong.getLatitude(), latLong.getLongitude());
                queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedLatLongString));
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // Returns null when the criteria has no lat/long, matching the case where
            // addQueryParams adds no pair.
            String loc = null;
            LatLong latLong = searchCriteria.getLatLong();
            if (latLong != null) {
                loc = LatLngUtil.formatPoint(latLong.getLatitude(), latLong.getLongitude());
            }
            return loc;
        }
    },
    MLSID {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return false;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>>
                queryParams, boolean pointsHint, boolean oldApi) {

            // The mls_id pair is added as it is, even when the id is null.
            queryParams.add(new Pair<>("mls_id", searchCriteria.getMlsid()));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // An MLS-id search has no location string, so the result is null.
            return null;
        }
    },
    PROPERTY_ID {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return false;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>>
                queryParams, boolean pointsHint, boolean oldApi) {

            // The property_id pair is added as it is, even when the id is null.
            queryParams.add(new Pair<>("property_id", searchCriteria.getPropertyId()));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            return null;
        }
    },
    /**
     * Use polygon search type
     */
    SAVED_DRAWN {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return false;
        }

        // The polygon is stringified at POLYGON_SEARCH_DECIMAL_ACCURACY (5) decimals. Here it goes
        // to PolygonUtils unchecked, while getLocString returns null for a null criteria or
        // polygon.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            String formattedPolygonString = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            // Both the criteria and its polygon are checked, so this method can return null where
            // addQueryParams would still pass the polygon on.
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            }
            return loc;
        }
    },
    /**
     * Use polygon search type
     */
    USER_DRAWN {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return false;
        }

        // Builds the same parameters as SAVED_DRAWN: one five-decimal polygon string under
        // "points" or "loc".
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            String formattedPolygonString = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            }
            return loc;
        }
    },
    /**
     * Use polygon search type
     */
    VIEWPORT {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // Builds the same polygon parameter as the drawn constants, but VIEWPORT reports true for
        // map-view compatibility while those report false.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            String formattedPolygonString = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            }
            return loc;
        }
    },
    /**
     * Use polygon search type
     */
    COMMUTE {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            // A commute search is sent as a polygon at five decimals, using the same key choice as
            // the other polygon constants.
            String formattedPolygonString = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), POLYGON_SEARCH_DECIMAL_ACCURACY);
            }
            return loc;
        }
    },
    /**
     * Use polygon search type
     */
    CURRENT_LOCATION {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            // Uses LAT_LONG_SEARCH_DECIMAL_ACCURACY (4 decimals) rather than the 5 used by the
            // other polygon constants, both here and in getLocString below.
            String formattedPolygonString = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), LAT_LONG_SEARCH_DECIMAL_ACCURACY);
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygonWithPrecision(searchCriteria.getSearchPolygon(), LAT_LONG_SEARCH_DECIMAL_ACCURACY);
            }
            return loc;
        }
    },
    /**
     * This type doesn't add any query params because it is not supported.
     */
    COMMUNITY {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // Adds no parameters; COMMUNITY is part of the UNSUPPORTED set.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            return null;
        }
    },
    /**
     * see above comment about COMMUNITY
     */
    TOWNSHIP {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // Adds no parameters; TOWNSHIP is part of the UNSUPPORTED set.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            return null;
        }
    },
    COUNTY {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            // Unlike the other constants, COUNTY returns early on a null criteria or list, so no
            // pair is added.
            if (searchCriteria == null || queryParams == null) {
                return;
            }

            String county = searchCriteria.getCounty();
            if(Strings.isNonEmpty(county)) {
                // Every " County" substring is removed from the query value, e.g. "Travis County"
                // is sent as "Travis".
                queryParams.add(new Pair<>(PARAM_COUNTY_KEY, county.replace(" County", "")));
            }

            String state = searchCriteria.getState();
            if (Strings.isNonEmpty(state)) {
                queryParams.add(new Pair<>("state_code", state));
            }
            //add radius key-value pair
            if (searchCriteria.getRadius() >= 1.0) {
                // A radius is sent only when it is at least 1.0; 0.5 adds no pair, and 1.0 adds
                // one formatted by ListingFormatters.formatSearchRadius.
                Pair<String, String> radiusPair = new Pair<String, String>(PARAM_RADIUS_KEY, ListingFormatters.formatSearchRadius(searchCriteria.getRadius()));
                // Skips the pair when the list already contains one equal to it under Pair's
                // equals, so a radius the caller already added is not repeated.
                if(!queryParams.contains(radiusPair)){
                    queryParams.add(radiusPair);
                }
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // Starts as "" so the result is empty, not null, when county and state are both empty.
            // The county keeps its " County" suffix here, e.g. "Travis County,TX".
            String loc = "";
            String county = searchCriteria.getCounty();
            String state = searchCriteria.getState();
            boolean isCountyNonEmpty = Strings.isNonEmpty(county);
            boolean isStateNonEmpty = Strings.isNonEmpty(state);
            if(isCountyNonEmpty && isStateNonEmpty){
                loc = county + "," + state;
            } else if (isCountyNonEmpty) {
                loc = county;
            } else if (isStateNonEmpty) {
                loc = state;
            }
            return loc;
        }
    },
    ADDRESS {
        @Override
        public boolean isRadiusCompatible() {
            return true;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // The formatted address is always keyed "loc", whatever pointsHint says, and is followed
        // by an optional radius under the same rule as COUNTY.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            //add address key-value pair
            queryParams.add(new Pair<String, String>(PARAM_LOCATION_KEY, searchCriteria.getFormattedAddress()));
            //add radius key-value pair
            if (searchCriteria.getRadius() >= 1.0) {
                // As in COUNTY, the radius must be at least 1.0 and is skipped if an equal pair is
                // already in the list.
                Pair<String, String> radiusPair = new Pair<String, String>(PARAM_RADIUS_KEY, ListingFormatters.formatSearchRadius(searchCriteria.getRadius()));
                if(!queryParams.contains(radiusPair)){
                    queryParams.add(radiusPair);
                }
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // Returns the same formatted address that addQueryParams sends under "loc".
            return searchCriteria.getFormattedAddress();
        }
    },
    /**
     * Use polygon search type
     */
    SCHOOL_LEGACY {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        // Unlike the other polygon constants, this uses stringifyPolygon without a precision
        // argument, here and in getLocString.
        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            String formattedPolygonString = PolygonUtils.stringifyPolygon(searchCriteria.getSearchPolygon());
            queryParams.add(new Pair<String, String>(pointsHint?PARAM_POINTS_KEY:PARAM_LOCATION_KEY, formattedPolygonString));
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            String loc = null;
            if((searchCriteria != null) && (searchCriteria.getSearchPolygon() != null)){
                loc = PolygonUtils.stringifyPolygon(searchCriteria.getSearchPolygon());
            }
            return loc;
        }
    },
    SCHOOL {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria,
                                   List<Pair<String, String>> queryParams, boolean pointsHint, boolean oldApi) {
            // With oldApi or pointsHint only the school id is sent. Otherwise the first ring of
            // the location boundary is sent as "loc", and the method falls back to a RADIUS point
            // when there is no boundary or ring.
            if(oldApi || pointsHint) {
                queryParams.add(new Pair<>(PARAM_SCHOOL_KEY, searchCriteria.getSchoolId()));
            } else {
                LatLongGeometry geometry = searchCriteria.getLocationBoundaries();
                if(geometry != null) {
                    List<LatLong> searchPolygon = getSearchPolygonFromLocationBoundary(geometry);
                    if (searchPolygon != null) {
                        queryParams.add(new Pair<>(PARAM_LOCATION_KEY, PolygonUtils.stringifyPolygon(searchPolygon)));
                    } else {
                        // In this branch pointsHint is false, so RADIUS keys its point "loc" and
                        // adds nothing when there is no lat/long.
                        RADIUS.addQueryParams(searchCriteria, queryParams, pointsHint, oldApi);
                    }
                } else {
                    RADIUS.addQueryParams(searchCriteria, queryParams, pointsHint, oldApi);
                }
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // Uses the formatted address, not the school id or boundary used for the query.
            return searchCriteria.getFormattedAddress();
        }
    },
    SCHOOL_DISTRICT {
        @Override
        public boolean isRadiusCompatible() {
            return false;
        }

        @Override
        public boolean isMapViewSearchCompatible() {
            return true;
        }

        @Override
        public void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>>
                queryParams, boolean pointsHint, boolean oldApi) {
            if(oldApi || pointsHint) {
                // pointsHint selects "school_district_id"; oldApi alone selects "district_id". For
                // example oldApi true and pointsHint false sends district_id.
                String schoolDistrictIdKey = pointsHint ? PARAM_SCHOOL_DISTRICT_KEY_FOR_SAVE : PARAM_SCHOOL_DISTRICT_KEY_MAPI;
                queryParams.add(new Pair<>(schoolDistrictIdKey, searchCriteria.getSchoolDistrictId()));
            } else {
                // Same boundary-then-RADIUS fallback as SCHOOL; pointsHint is false here, so every
                // pair added below is keyed "loc".
                LatLongGeometry geometry = searchCriteria.getLocationBoundaries();
                if(geometry != null) {
                    List<LatLong> searchPolygon = getSearchPolygonFromLocationBoundary(geometry);
                    if (searchPolygon != null) {
                        queryParams.add(new Pair<>(PARAM_LOCATION_KEY, PolygonUtils.stringifyPolygon(searchPolygon)));
                    } else {
                        RADIUS.addQueryParams(searchCriteria, queryParams, pointsHint, oldApi);
                    }
                } else {
                    RADIUS.addQueryParams(searchCriteria, queryParams, pointsHint, oldApi);
                }
            }
        }

        @Override
        public String getLocString(LocationSearchCriteria searchCriteria) {
            // Uses the formatted address as the location string, like SCHOOL.
            return searchCriteria.getFormattedAddress();
        }
    };

    /**
     * Key for a location value: a point, polygon or address.
     */
    static final String PARAM_LOCATION_KEY = "loc";
    /**
     * Key used in place of "loc" when pointsHint is set.
     */
    static final String PARAM_POINTS_KEY = "points";
    static final String PARAM_SCHOOL_KEY = "school_id";
    /**
     * District key sent when oldApi is set and pointsHint is not.
     */
    static final String PARAM_SCHOOL_DISTRICT_KEY_MAPI = "district_id";
    /**
     * District key sent whenever pointsHint is set.
     */
    static final String PARAM_SCHOOL_DISTRICT_KEY_FOR_SAVE = "school_district_id";
    static final String PARAM_RADIUS_KEY = "radius";
    static final String PARAM_COUNTY_KEY = "county";
    /**
     * The constants whose addQueryParams adds nothing and whose getLocString returns null.
     */
    public static final EnumSet<SearchMethod> UNSUPPORTED = EnumSet.of(COMMUNITY, TOWNSHIP);
    /**
     * Decimal places used when stringifying most search polygons.
     */
    private static final int POLYGON_SEARCH_DECIMAL_ACCURACY = 5;
    /**
     * Decimal places used for the CURRENT_LOCATION polygon.
     */
    private static final int LAT_LONG_SEARCH_DECIMAL_ACCURACY = 4;

    /**
     * Gets whether this search method is compatible for turning into a radius search by default.
     *
     * @return true if this search method is compatible for turning into a radius search
     */
    public abstract boolean isRadiusCompatible();

    /**
     * Whether this search method is compatible for turning into a map
     * view search
     */
    public abstract boolean isMapViewSearchCompatible();

    /**
     * Adds query parameters for the search type to the queryParams argument
     *
     * @param searchCriteria the query criteria entered by the user
     * @param queryParams the list of query parameters that we will query the server with
     * @param oldApi whether the old API is used
     */
    public abstract void addQueryParams(LocationSearchCriteria searchCriteria, List<Pair<String, String>> queryParams, boolean pointsHint,
                                        boolean oldApi);

    /**
     * Returns a location string from the LocationSearchCriteria. The string format depends on the SearchMethod.
     *
     * @param searchCriteria the query criteria entered by the user
     * @return Location string, or null
     */
    public abstract String getLocString(LocationSearchCriteria searchCriteria);

    /**
     * Returns the first coordinate list of the boundary, or null when it has no coordinates or an
     * empty list; any further lists are ignored. The boundary must be non-null, and both callers
     * check for this first.
     */
    List<LatLong> getSearchPolygonFromLocationBoundary(LatLongGeometry boundary) {
        List<LatLong> result = null;
        List<List<LatLong>> coordinates = boundary.getCoordinates();
        if(coordinates != null && coordinates.size() > 0) {
            result = coordinates.get(0);
        }
        return result;
    }
}
