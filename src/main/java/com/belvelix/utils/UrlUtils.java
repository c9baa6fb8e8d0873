/*
 * Maps request URIs to short string identifiers and turns URL strings into decoded text or query
 * key-value maps. getNetworkRequestIdentifier first looks the URI path up in a static table of
 * exact paths. It then falls back to an ordered chain of substring tests, some combined with the
 * HTTP method, and returns null when nothing matches. getDecodedUrl and getQueryParametersKV
 * decode as UTF-8 with URLDecoder. They return null or an empty map, instead of throwing, for
 * empty input and for the failures they catch. The table is filled once in the static initializer
 * and is only read afterwards.
 */
package com.belvelix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class keeps no per-instance state.
 */
public class UrlUtils {
    private static final String AMPERSAND = "&";
    private static final String EQUALS = "=";
    /**
     * Charset name passed to URLDecoder.decode. That String overload declares the checked
     * UnsupportedEncodingException, which is why both decoding methods wrap their calls in try
     * blocks.
     */
    private static final String UTF_8_ENCODING = "UTF-8";

    private static final String TRACKING_REQ_IDENTIFIER = "tracking";
    private static final String SEARCH_PROPERTIES_REQ_IDENTIFIER = "searchProperties";
    private static final String LOCTION_QUERY_PARAMS_REQ_IDENTIFIER = "locationQueryParams";
    private static final String REGISTER_BY_EMAIL_REQ_IDENTIFIER = "registerByEmail";
    private static final String SIGNIN_BY_EMAIL_REQ_IDENTIFIER = "signInByEmail";
    private static final String FACEBOOK_SIGNIN_REQ_IDENTIFIER = "facebookSignIn";
    private static final String REGISTER_GUEST_USER_REQ_IDENTIFIER = "registerGuestUser";
    private static final String FETCH_LOCATION_SUGGESTIONS_REQ_IDENTIFIER = "fetchLocationSuggestions";
    private static final String SEARCH_LOCATION_REQ_IDENTIFIER = "searchLocation";
    private static final String GEOCODE_REQ_IDENTIFIER = "geocode";
    private static final String SCHOOL_SEARCH_REQ_IDENTIFIER = "schoolSearch";
    private static final String SUBMIT_LEAD_REQ_IDENTIFIER = "submitLead";
    private static final String FETCH_MORTGAGE_RATES_REQ_IDENTIFIER = "fetchMortgageRates";
    private static final String FETCH_MORTGAGE_CALC_REQ_IDENTIFIER = "fetchMortgageCalculation";
    private static final String FETCH_SIMILAR_HOMES_REQ_IDENTIFIER = "fetchSimilarHomes";
    private static final String REPORT_LISTING_PROBLEM_REQ_IDENTIFIER = "reportListingProblem";
    private static final String FETCH_SERVER_CONFIG_REQ_IDENTIFIER = "fetchServerConfig";
    private static final String FETCH_COMMUTE_DETAILS_REQ_IDENTIFIER = "fetchCommuteDetails";
    private static final String PARSE_REALTORSIGN_REQ_IDENTIFIER = "parseRealtorSign";
    private static final String FETCH_NEIGHBORHOOD_TREND_REQ_IDENTIFIER = "fetchNeighborhoodTrend";
    private static final String FETCH_NOTIFICATIONS_REQ_IDENTIFIER = "fetchNotifications";
    private static final String MAL_REQ_IDENTIFIER = "mightAlsoLikeSearch";
    private static final String FETCH_LISTING_DETAIL_REQ_IDENTIFIER = "fetchListingDetail";
    private static final String REMOVE_DEVICE_TOKEN_REQ_IDENTIFIER = "removeDeviceToken";
    private static final String ADD_DEVICE_TOKEN_REQ_IDENTIFIER = "addDeviceToken";
    private static final String RESET_PASSWORD_REQ_IDENTIFIER = "resetPassword";
    private static final String FAVORITE_LISTING_REQ_IDENTIFIER = "favoriteListing";
    private static final String DELETE_FAVORITE_LISTING_REQ_IDENTIFIER = "deleteFavoriteListing";
    private static final String FETCH_FAVORITE_LISTING_REQ_IDENTIFIER = "fetchFavoriteListings";
    private static final String DELETE_SAED_SEARCH_REQ_IDENTIFIER = "deleteSavedSearch";
    private static final String SAVESEARCH_REQ_IDENTIFIER = "saveSearch";
    private static final String FETCH_SAVEDSEARCHES_REQ_IDENTIFIER = "fetchSavedSearches";
    private static final String HIDE_LISTING_REQ_IDENTIFIER = "hideListing";
    private static final String FETCH_HIDDEN_LISTINGS_REQ_IDENTIFIER = "fetchHiddenListings";
    private static final String UNHIDE_LISTING_REQ_IDENTIFIER = "unHideListing";
    private static final String UPDATE_MEMBER_REQ_IDENTIFIER = "updateMember";
    private static final String FETCH_SCHOOL_DETAIL_REQ_IDENTIFIER = "fetchSchoolDetail";
    private static final String FETCH_SCHOOL_DISTRICT_DETAIL_REQ_IDENTIFIER = "fetchSchoolDistrictDetail";
    private static final String FETCH_BUILDING_DETAIL_REQ_IDENTIFIER = "fetchBuildingDetail";
    private static final String FETCH_UPDATES_FOR_FAVORITES_OR_RECENTLYVIEWED_REQ_IDENTIFIER = "fetchUpdatesForFavoritesOrRecentlyViewed";
    private static final String FETCH_UPDATES_FOR_SAVED_SEARCHES_REQ_IDENTIFIER = "fetchUpdatesForSavedSearches";

    /**
     * Compared with requestMethod by case-sensitive equals, so a lowercase "delete" matches none
     * of the method-specific branches.
     */
    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";
    private static final String REQUEST_METHOD_DELETE = "DELETE";
    private static final String REQUEST_METHOD_PUT = "PUT";

    /**
     * Exact-path lookup table for getNetworkRequestIdentifier. A key matches only when
     * uri.getPath() equals it character for character, so "/api/v1/tracking" without the trailing
     * slash misses the tracking entry.
     */
    private static Map<String, String> sUriPathToUriIdentifierMap = new HashMap<>();

    static {
        sUriPathToUriIdentifierMap.put("/api/v1/tracking/", TRACKING_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/properties", SEARCH_PROPERTIES_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/location/v1/queryparams", LOCTION_QUERY_PARAMS_REQ_IDENTIFIER);
        // Paths sharing a prefix, such as "/api/v2/users" and "/api/v2/users/auth", are separate
        // keys. Lookup is by equality, so a longer path never falls back to a shorter one's
        // identifier.
        sUriPathToUriIdentifierMap.put("/api/v2/users", REGISTER_BY_EMAIL_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v2/users/auth", SIGNIN_BY_EMAIL_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v2/users/auth/fb", FACEBOOK_SIGNIN_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v2/users/guest", REGISTER_GUEST_USER_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/location/autocomplete", FETCH_LOCATION_SUGGESTIONS_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/location/search", SEARCH_LOCATION_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/location/v1/geo", GEOCODE_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/schools", SCHOOL_SEARCH_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/leads", SUBMIT_LEAD_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/finance/rates", FETCH_MORTGAGE_RATES_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/mortgage/calculate", FETCH_MORTGAGE_CALC_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/browse_modules", FETCH_SIMILAR_HOMES_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/user_problem_reporter/reportlisting", REPORT_LISTING_PROBLEM_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/configs", FETCH_SERVER_CONFIG_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/location/distance", FETCH_COMMUTE_DETAILS_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/signs/parse", PARSE_REALTORSIGN_REQ_IDENTIFIER);
        sUriPathToUriIdentifierMap.put("/api/v1/area/trend", FETCH_NEIGHBORHOOD_TREND_REQ_IDENTIFIER);
    }

    /**
     * Decodes percent escapes and turns '+' into a space, so "a%20b+c" gives "a b c". Returns null
     * when Strings.isEmpty reports the input empty or when UTF-8 is reported unsupported. A
     * malformed escape such as a trailing "%" makes URLDecoder throw IllegalArgumentException,
     * which is not caught here.
     */
    public static String getDecodedUrl(String encodedUrl) {
        if(Strings.isEmpty(encodedUrl)) {
            return null;
        }

        try {
            return URLDecoder.decode(encodedUrl, UTF_8_ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the identifier for a request, or null when neither the exact table nor any fragment
     * rule matches. The uri must have a path, since uriPath.contains is called on it once the
     * table misses. requestMethod is read only when a method-specific branch's path test passes.
     */
    public static String getNetworkRequestIdentifier(URI uri, String requestMethod) {
        final String uriPath = uri.getPath();

        // Every table value is a non-empty constant, so this acts as a presence test, and a hit
        // wins over every fragment rule. For example, "/api/v1/schools" yields schoolSearch, while
        // "/api/v1/schools/7" falls through the chain to fetchSchoolDetail.
        if (Strings.isNonEmpty(sUriPathToUriIdentifierMap.get(uriPath))) {
            return sUriPathToUriIdentifierMap.get(uriPath);
        }

        // No exact path match: identify by path fragment and request method
        if (uriPath.contains("/alerts")) {
            return FETCH_NOTIFICATIONS_REQ_IDENTIFIER;
        } else if (uriPath.contains("/might_also_like")) {
            // Tested before the "/api/v1/properties/" rule, so
            // "/api/v1/properties/5/might_also_like" lands here rather than on fetchListingDetail.
            // The first true branch wins, so reordering the chain changes results for overlapping
            // paths.
            return MAL_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v1/properties/")) {
            return FETCH_LISTING_DETAIL_REQ_IDENTIFIER;
        } else if (uriPath.contains("/pushtokens/") &&
                requestMethod.equals(REQUEST_METHOD_DELETE)) {
            // The trailing slash requires a segment after "/pushtokens" for a DELETE, while the
            // POST rule below also accepts the bare path. Any other method on "/pushtokens" keeps
            // falling through.
            return REMOVE_DEVICE_TOKEN_REQ_IDENTIFIER;
        } else if (uriPath.contains("/pushtokens") &&
                requestMethod.equals(REQUEST_METHOD_POST)) {
            return ADD_DEVICE_TOKEN_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v1/users/resetpassword/")) {
            return RESET_PASSWORD_REQ_IDENTIFIER;
        } else if (uriPath.contains("/favorites") &&
                requestMethod.equals(REQUEST_METHOD_POST)) {
            return FAVORITE_LISTING_REQ_IDENTIFIER;
        } else if (uriPath.contains("/favorites/") &&
                requestMethod.equals(REQUEST_METHOD_DELETE)) {
            // Reached only for a DELETE, because a POST on any "/favorites" path already returned
            // above. DELETE "/api/v1/favorites/123" passes every earlier test and returns
            // deleteFavoriteListing, while DELETE "/api/v1/favorites" with no trailing segment
            // continues down.
            return DELETE_FAVORITE_LISTING_REQ_IDENTIFIER;
        } else if (uriPath.contains("/favorites") &&
                requestMethod.equals(REQUEST_METHOD_GET)) {
            return FETCH_FAVORITE_LISTING_REQ_IDENTIFIER;
        } else if (uriPath.contains("/searches/bulk_delete") &&
                requestMethod.equals(REQUEST_METHOD_POST)) {
            // Must stay ahead of the general "/searches" POST rule, which would otherwise claim
            // "/api/v1/searches/bulk_delete" as saveSearch.
            return DELETE_SAED_SEARCH_REQ_IDENTIFIER;
        } else if (uriPath.contains("/searches") &&
                requestMethod.equals(REQUEST_METHOD_POST)) {
            return SAVESEARCH_REQ_IDENTIFIER;
        } else if (uriPath.contains("/searches") &&
                requestMethod.equals(REQUEST_METHOD_GET)) {
            return FETCH_SAVEDSEARCHES_REQ_IDENTIFIER;
        } else if (uriPath.contains("/hide_listings") &&
                requestMethod.equals(REQUEST_METHOD_POST)) {
            return HIDE_LISTING_REQ_IDENTIFIER;
        } else if (uriPath.contains("/hide_listings") &&
                requestMethod.equals(REQUEST_METHOD_GET)) {
            return FETCH_HIDDEN_LISTINGS_REQ_IDENTIFIER;
        } else if (uriPath.contains("/hide_listings/") &&
                requestMethod.equals(REQUEST_METHOD_DELETE)) {
            return UNHIDE_LISTING_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v2/users") &&
                requestMethod.equals(REQUEST_METHOD_PUT)) {
            // Any PUT whose path contains "/api/v2/users" lands here. Exact table paths such as
            // "/api/v2/users/auth" were already resolved above, whatever the method.
            return UPDATE_MEMBER_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v1/schools/")) {
            return FETCH_SCHOOL_DETAIL_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v1/school_districts/")) {
            return FETCH_SCHOOL_DISTRICT_DETAIL_REQ_IDENTIFIER;
        } else if (uriPath.contains("/api/v1/building/")) {
            return FETCH_BUILDING_DETAIL_REQ_IDENTIFIER;
        } else if (uriPath.contains("/listings_update")) {
            return FETCH_UPDATES_FOR_FAVORITES_OR_RECENTLYVIEWED_REQ_IDENTIFIER;
        } else if (uriPath.contains("/search_update")) {
            return FETCH_UPDATES_FOR_SAVED_SEARCHES_REQ_IDENTIFIER;
        }

        // Unrecognized paths end here, and so do recognized fragments used with a method that no
        // branch lists.
        return null;
    }

    /**
     * Parses the query of url into decoded pairs. "/p?a=1&b=c%3Dd&e=&f" maps a to "1" and b to
     * "c=d"; "e=" is dropped for its empty value and "f" for lacking '='. A repeated key keeps the
     * value of its last kept pair. Empty input, a URI.create failure or a missing query returns
     * Collections.emptyMap(), which is immutable; other results are a new mutable HashMap.
     */
    public static Map<String, String> getQueryParametersKV(String url) {
        if(Strings.isEmpty(url)) {
            return Collections.emptyMap();
        }

        String query;
        try {
            // URI.create throws IllegalArgumentException for text that is not valid URI syntax,
            // such as an unescaped space, and the catch turns that into an empty map.
            URI uri = URI.create(url);
            // getRawQuery returns the query still percent-encoded, so it is split before decoding.
            query = uri.getRawQuery();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
        if(Strings.isEmpty(query)) {
            return Collections.emptyMap();
        }

        final Map<String, String> kvs = new HashMap<>();

        String[] pairs;
        try {
            // String.split takes a regex, but "&" has no special meaning there. This splits on
            // each literal ampersand and drops trailing empty strings, so "a=1&&b=2&" yields
            // "a=1", "", "b=2".
            pairs = query.split(AMPERSAND);
        } catch(Exception e) {
            pairs = new String[] { query };
        }
        for (String pair : pairs) {
            String key, value;

            try {
                // Only the first '=' separates key and value, so a value holding '=' is kept whole.
                String[] components = pair.split(EQUALS, 2);
                // Skips, before any decoding, pairs like "=x", "k=" and "k" that lack a key, a
                // value or the '=' itself.
                if(components.length < 2 || Strings.isEmpty(components[0]) || Strings.isEmpty(components[1])) {
                    continue;
                }
                // Keys and values are decoded after splitting.
                key = URLDecoder.decode(components[0], UTF_8_ENCODING);
                value = components[1];

                // A bad escape such as "k=%zz" makes decoding throw IllegalArgumentException. The
                // catch then drops only that pair and the loop moves on to the next one.
                value = URLDecoder.decode(value, UTF_8_ENCODING);
            } catch(Exception e) {
                e.printStackTrace();
                continue;
            }

            if(Strings.isNonEmpty(value)) {
                kvs.put(key, value);
            }
        }

        return kvs;
    }
}
