/*
 * Turns a RentalsSearchServiceParams object into the query string for the property search endpoint
 * and sends it as a GET. The switch on searchType picks how the location is given: listing ids, a
 * place name with geo fields, or polygon coordinates. Client id, sort, paging and a fixed
 * rental=true flag are then added for every type. Listing filters such as beds, price, pets and
 * property types are skipped only when looking up a list of specific listings. The handler parses
 * replies into a RentalsSearchServiceResponse and reports failures with a timeout flag.
 */
package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.util.Strings;

import java.util.List;

public class RentalsSearchService extends MapiServiceHelper {

    /**
     * searchQuery must be non-null, and its sortType must be set, because buildRequestParams calls
     * toString on it.
     */
    public static void getListings(
            MapiServiceParams p,
            RentalsSearchServiceParams searchQuery,
            ResponseHandler responseHandler) {
        responseHandler.requestUrl =
                HttpClient.getBaseHttpUrl() + "properties/v1/search/";
        HttpClient.get(responseHandler.requestUrl,
                buildRequestParams(p, searchQuery), responseHandler);
    }

    private static RequestParams buildRequestParams(MapiServiceParams p,
            RentalsSearchServiceParams searchQuery) {
        RequestParams p2 = new RequestParams();

        switch (searchQuery.searchType) {
            case LIST_OF_LISTINGS:
                // Null ids add no ids param. Otherwise the list is joined into one string by
                // Strings.toCommaSeparatedList.
                if (searchQuery.listingIDs != null) {
                    String commaSeparatedIDlist =
                            Strings.toCommaSeparatedList(searchQuery.listingIDs);
                    setQueryStringParam(p2, "ids", commaSeparatedIDlist);
                }
                break;
            case PLACENAME:
                // Place searches send the raw input as loc, plus the separate city, state code,
                // postal code, neighborhood and geo type fields.
                setQueryStringParam(p2, "loc", searchQuery.locationInput);
                setSavedSearchGeoParams(p2, searchQuery);
                setQueryNumberParam(p2, "radius", searchQuery.radius);
                break;
            case POINTRADIUS:
                // A point-radius search reuses the polygon lists. The point constructor stores a
                // single center there, so in that case loc carries one coordinate pair.
                List<Double> lat = searchQuery.polygonLatitudes;
                List<Double> lon = searchQuery.polygonLongitudes;
                // When the lists are missing, empty or of unequal length, loc is left out but
                // radius is still added.
                if (isValidPolygonList(lat, lon)) {
                    setQueryPolygonParam(p2, "loc", lat, lon);
                }

                setQueryNumberParam(p2, "radius", searchQuery.radius);
                break;
            case POLYGON:
                List<Double> polygonLat = searchQuery.polygonLatitudes;
                List<Double> polygonLon = searchQuery.polygonLongitudes;
                if (isValidPolygonList(polygonLat, polygonLon)) {
                    setQueryPolygonParam(p2, "loc", polygonLat, polygonLon);
                }
                setQueryNumberParam(p2, "radius", searchQuery.radius);
                // Only polygon searches send check_polygon_diameter, which defaults to true in the
                // params class.
                setQueryBoolParam(p2, "check_polygon_diameter",
                        searchQuery.checkPolygonDiameter);
                break;
            // No location params are added, but the search still gets the client id, sort, paging
            // and the filters below.
            case INDETERMINATE:
                break;
            default:
                break;
        }

        setQueryStringParam(p2, "client_id", p.clientId);

        // Uses the enum's API value, so BEST_LISTINGS sends completeness,photos,freshest rather
        // than the constant name.
        String sortString = searchQuery.sortType.toString();
        setQueryStringParam(p2, "sort", sortString);
        setQueryIntParam(p2, "offset", searchQuery.offset);
        setQueryIntParam(p2, "limit", searchQuery.limit);
        setQueryBoolParam(p2, "rental", true);

        // The filter is sent unless it is null or equals the string none. Either a type name such
        // as saved or a comma-joined id list from the ids setter passes through.
        if (searchQuery.mapiSavedResourceFilter != null
                && !searchQuery.mapiSavedResourceFilter.equals(
                RentalsSearchServiceParams.MapiSavedResourceFilterType.none.name())) {
            setQueryStringParam(p2, "mapi_saved_resource_filter",
                    searchQuery.mapiSavedResourceFilter);
        }

        // Filters apply to every search type except LIST_OF_LISTINGS, where the ids alone pick the
        // results.
        if (searchQuery.searchType !=
                RentalsSearchServiceParams.ListingSearchType.LIST_OF_LISTINGS) {

            setQueryNumberParam(p2, "beds_min", searchQuery.bedsMin);
            setQueryNumberParam(p2, "beds_max", searchQuery.bedsMax);

            setQueryNumberParam(p2, "baths_min", searchQuery.bathsMin);
            setQueryNumberParam(p2, "baths_max", searchQuery.bathsMax);

            setQueryNumberParam(p2, "price_min", searchQuery.priceMin);
            setQueryNumberParam(p2, "price_max", searchQuery.priceMax);

            // Pet flags are sent only when true. Null and false both leave the param out, so a
            // false value is never sent.
            if (searchQuery.cats != null) {
                if (searchQuery.cats == true) {
                    setQueryBoolParam(p2, "cats", true);
                }
            }

            if (searchQuery.dogs != null) {
                if (searchQuery.dogs == true) {
                    setQueryBoolParam(p2, "dogs", true);
                }
            }

            setQueryBoolParam(p2, "showcase", searchQuery.showcase);

            setQueryIntParam(p2, "photo_count_min", searchQuery.minPhotoCount);

            // A non-null list is joined by Strings.enumToCommaSeparatedList and sent as one value.
            // A null list leaves the param out.
            if (searchQuery.communityFeatures != null) {
                String communityFeaturesAsCsv;
                communityFeaturesAsCsv = Strings.enumToCommaSeparatedList(searchQuery.communityFeatures);
                setQueryStringParam(p2, "mapi_community_features", communityFeaturesAsCsv);
            }

            if (searchQuery.propertyTypes != null) {
                String propertyTypesAsCsv;
                propertyTypesAsCsv = Strings.enumToCommaSeparatedList(searchQuery.propertyTypes);
                setQueryStringParam(p2, "mapi_property_types", propertyTypesAsCsv);
            }

            // This param is read from the recentlyAdded field.
            setQueryBoolParam(p2,"mapi_recently_added", searchQuery.recentlyAdded);
        }

        return p2;
    }

    private static void setSavedSearchGeoParams(RequestParams p, RentalsSearchServiceParams query) {
        setQueryStringParam(p, "city", query.geoCity);
        setQueryStringParam(p, "state_code", query.geoStateCode);
        setQueryStringParam(p, "postal_code", query.geoPostalCode);
        setQueryStringParam(p, "neighborhood", query.geoNeighborhood);
        setQueryStringParam(p, "geo_type", query.geoType);
    }

    /**
     * The lists count as valid only when both are present, equal in size and non-empty. For
     * example, 3 latitudes with 2 longitudes fail, and so do two empty lists.
     */
    private static boolean isValidPolygonList(
            List<Double> lat,
            List<Double> lon) {
        if (lat == null || lon == null) {
            return (false);
        }
        int latCount = lat.size();
        int lonCount = lon.size();
        if (latCount != lonCount || latCount <= 0) {
            return (false);
        }
        return (true);
    }

    static public class ResponseHandler extends AsyncHttpResponseHandler {

        String requestUrl;

        @Override
        public void onSuccess(String response) {
            String cleaned = removeEmptyMetaArray(response);
            RentalsSearchServiceResponse result = parseJson(requestUrl, cleaned,
                    RentalsSearchServiceResponse.class);
            onSuccess(result);
        }

        public void onSuccess(RentalsSearchServiceResponse response) {
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // Forwards to the three-argument overload with the timeout flag worked out by the
            // inherited isTimeout.
            onFailure(e, response, isTimeout(e));
        }

        public void onFailure(Throwable e, String response, boolean isTimeout) {
        }
    }
}
