/*
 * Helpers for request URLs: getNetworkRequestIdentifier turns a request's URI path and HTTP method
 * into a short string identifier, first by an exact-path table built in the static initializer and
 * then by an ordered chain of substring and method checks; getQueryParametersKV splits a URL's
 * query into decoded key/value pairs; getDecodedUrl percent-decodes a whole string. The only
 * shared state is the path table, which is filled once when the class loads and only read after
 * that, so the static methods need no call order.
 */
package com.belvelix.realtor_core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {


	private static final String UTF_8_ENCODING = "UTF-8";
	private static final String REQUEST_METHOD_GET = "GET";
	/**
	 * These strings are what getNetworkRequestIdentifier returns; several, such as the favorites,
	 * searches and hide-listing ones, are reached only through the branch chain, not through the
	 * path table.
	 */
	private static final String ADD_DEVICE_TOKEN_REQ_IDENTIFIER = "addDeviceToken";
	private static final String AMPERSAND = "&";
	private static final String EQUALS = "=";
	private static final String DELETE_FAVORITE_LISTING_REQ_IDENTIFIER = "deleteFavoriteListing";
	private static final String DELETE_SAED_SEARCH_REQ_IDENTIFIER = "deleteSavedSearch";
	private static final String FACEBOOK_SIGNIN_REQ_IDENTIFIER = "facebookSignIn";
	private static final String FAVORITE_LISTING_REQ_IDENTIFIER = "favoriteListing";
	private static final String FETCH_BUILDING_DETAIL_REQ_IDENTIFIER = "fetchBuildingDetail";
	private static final String FETCH_FAVORITE_LISTING_REQ_IDENTIFIER = "fetchFavoriteListings";
	private static final String FETCH_HIDDEN_LISTINGS_REQ_IDENTIFIER = "fetchHiddenListings";
	private static final String FETCH_LISTING_DETAIL_REQ_IDENTIFIER = "fetchListingDetail";
	private static final String FETCH_LOCATION_SUGGESTIONS_REQ_IDENTIFIER = "fetchLocationSuggestions";
	private static final String FETCH_NOTIFICATIONS_REQ_IDENTIFIER = "fetchNotifications";
	private static final String FETCH_SAVEDSEARCHES_REQ_IDENTIFIER = "fetchSavedSearches";
	private static final String FETCH_SCHOOL_DETAIL_REQ_IDENTIFIER = "fetchSchoolDetail";
	private static final String FETCH_SCHOOL_DISTRICT_DETAIL_REQ_IDENTIFIER = "fetchSchoolDistrictDetail";
	private static final String FETCH_UPDATES_FOR_FAVORITES_OR_RECENTLYVIEWED_REQ_IDENTIFIER = "fetchUpdatesForFavoritesOrRecentlyViewed";
	private static final String FETCH_UPDATES_FOR_SAVED_SEARCHES_REQ_IDENTIFIER = "fetchUpdatesForSavedSearches";
	private static final String HIDE_LISTING_REQ_IDENTIFIER = "hideListing";
	private static final String MAL_REQ_IDENTIFIER = "mightAlsoLikeSearch";
	private static final String REGISTER_BY_EMAIL_REQ_IDENTIFIER = "registerByEmail";
	private static final String REGISTER_GUEST_USER_REQ_IDENTIFIER = "registerGuestUser";
	private static final String REMOVE_DEVICE_TOKEN_REQ_IDENTIFIER = "removeDeviceToken";
	private static final String RESET_PASSWORD_REQ_IDENTIFIER = "resetPassword";
	private static final String SAVESEARCH_REQ_IDENTIFIER = "saveSearch";
	private static final String SCHOOL_SEARCH_REQ_IDENTIFIER = "schoolSearch";
	private static final String SEARCH_LOCATION_REQ_IDENTIFIER = "searchLocation";
	private static final String SEARCH_PROPERTIES_REQ_IDENTIFIER = "searchProperties";
	private static final String SIGNIN_BY_EMAIL_REQ_IDENTIFIER = "signInByEmail";
	private static final String SUBMIT_LEAD_REQ_IDENTIFIER = "submitLead";
	private static final String FETCH_MORTGAGE_CALC_REQ_IDENTIFIER = "fetchMortgageCalculation";
	private static final String FETCH_MORTGAGE_RATES_REQ_IDENTIFIER = "fetchMortgageRates";
	private static final String FETCH_SIMILAR_HOMES_REQ_IDENTIFIER = "fetchSimilarHomes";
	private static final String REPORT_LISTING_PROBLEM_REQ_IDENTIFIER = "reportListingProblem";
	private static final String FETCH_SERVER_CONFIG_REQ_IDENTIFIER = "fetchServerConfig";
	private static final String TRACKING_REQ_IDENTIFIER = "tracking";
	private static final String LOCTION_QUERY_PARAMS_REQ_IDENTIFIER = "locationQueryParams";
	private static final String FETCH_COMMUTE_DETAILS_REQ_IDENTIFIER = "fetchCommuteDetails";
	private static final String PARSE_REALTORSIGN_REQ_IDENTIFIER = "parseRealtorSign";
	private static final String REQUEST_METHOD_POST = "POST";
	private static final String FETCH_NEIGHBORHOOD_TREND_REQ_IDENTIFIER = "fetchNeighborhoodTrend";
	private static final String GEOCODE_REQ_IDENTIFIER = "geocode";
	private static final String UPDATE_MEMBER_REQ_IDENTIFIER = "updateMember";
	private static final String REQUEST_METHOD_PUT = "PUT";
	private static final String REQUEST_METHOD_DELETE = "DELETE";
	private static final String UNHIDE_LISTING_REQ_IDENTIFIER = "unHideListing";
	private static final String SEND_CLIENT_APP_ID = "sendClientAppId";

	/**
	 * Keyed by the exact URI path, so a trailing slash or an extra segment misses; it is written
	 * only during class initialization, which the JVM finishes before any thread can call the
	 * methods.
	 */
	private static Map<String, String> sUriPathToUriIdentifierMap = new HashMap();

	/**
	 * The path is mapped to the identifiers. Some path's are identifed by
	 * combination of path and method, for those we do additional changes after
	 * this lookup. See {@link UrlUtils#getNetworkRequestIdentifier(URI, String)}
	 */
	static {
		sUriPathToUriIdentifierMap.put("/api/v1/tracking/", TRACKING_REQ_IDENTIFIER);
		sUriPathToUriIdentifierMap.put("/api/v1/properties", SEARCH_PROPERTIES_REQ_IDENTIFIER);
		sUriPathToUriIdentifierMap.put("/location/v1/queryparams", LOCTION_QUERY_PARAMS_REQ_IDENTIFIER);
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

	public UrlUtils() {
	}

	/**
	 * Returns null when Strings.isEmpty reports the input empty; otherwise percent-decodes the
	 * whole string as UTF-8, so "a%20b+c" gives "a b c". A bad escape such as "%zz" makes
	 * URLDecoder throw IllegalArgumentException, which is not caught here.
	 */
	public static String getDecodedUrl(String imageUrlString) {
		if (Strings.isEmpty(imageUrlString)) {
			return null;
		}

		String decodedUrl = null;
		try {
			decodedUrl = URLDecoder.decode(imageUrlString, UTF_8_ENCODING);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return decodedUrl;
	}



	/**
	 * Returns an identifier for the request based on the uri path. Currently we
	 * are using the path to identify the requests.
	 */
	public static String getNetworkRequestIdentifier(URI uri, String httpMethod) {
		// getPath gives the decoded path without query or fragment, so "/api/v1/properties?x=1"
		// looks up "/api/v1/properties"; the URI must have a path, since the contains checks below
		// need one.
		String path = uri.getPath();
		// An exact table match wins over every branch below, so "/api/v2/users" is registerByEmail
		// for any method, and "/api/v1/schools" is schoolSearch while "/api/v1/schools/42" falls
		// through to the detail branch.
		if (Strings.isNonEmpty(sUriPathToUriIdentifierMap.get(path))) {
			return sUriPathToUriIdentifierMap.get(path);

		} else if (path.contains("/alerts")) {
			return FETCH_NOTIFICATIONS_REQ_IDENTIFIER;

		} else if (path.contains("/might_also_like")) {
			return MAL_REQ_IDENTIFIER;

		} else if (path.contains("/api/v1/properties/")){
			return FETCH_LISTING_DETAIL_REQ_IDENTIFIER;

		} else if (path.contains("/pushtokens/") && httpMethod.equals(REQUEST_METHOD_DELETE)) {
			return REMOVE_DEVICE_TOKEN_REQ_IDENTIFIER;

		} else if (path.contains("/pushtokens") && httpMethod.equals(REQUEST_METHOD_POST)) {
			return ADD_DEVICE_TOKEN_REQ_IDENTIFIER;
		} else if (path.contains("/api/v1/users/resetpassword/")) {
			return RESET_PASSWORD_REQ_IDENTIFIER;
		} else if (path.contains("/favorites") && httpMethod.equals(REQUEST_METHOD_POST)) {
			return FAVORITE_LISTING_REQ_IDENTIFIER;
		} else if (path.contains("/favorites/") && httpMethod.equals(REQUEST_METHOD_DELETE)) {
			return DELETE_FAVORITE_LISTING_REQ_IDENTIFIER;
		} else if (path.contains("/favorites") && httpMethod.equals(REQUEST_METHOD_GET)) {
			return FETCH_FAVORITE_LISTING_REQ_IDENTIFIER;
		} else if (path.contains("/searches/bulk_delete") && httpMethod.equals(REQUEST_METHOD_POST)) {
			return DELETE_SAED_SEARCH_REQ_IDENTIFIER;
		} else if (path.contains("/searches") && httpMethod.equals(REQUEST_METHOD_POST)) {
			return SAVESEARCH_REQ_IDENTIFIER;
		} else if (path.contains("/searches") && httpMethod.equals(REQUEST_METHOD_GET)) {
			return FETCH_SAVEDSEARCHES_REQ_IDENTIFIER;
		} else if  (path.contains("/hide_listings") && httpMethod.equals(REQUEST_METHOD_POST)) {
			return HIDE_LISTING_REQ_IDENTIFIER;
		} else if  (path.contains("/hide_listings") && httpMethod.equals(REQUEST_METHOD_GET)) {
			return FETCH_HIDDEN_LISTINGS_REQ_IDENTIFIER;
		} else if(path.contains("/hide_listings/") && httpMethod.equals(REQUEST_METHOD_DELETE)) {
			return UNHIDE_LISTING_REQ_IDENTIFIER;
		} else if (path.contains("/api/v2/users") && httpMethod.equals(REQUEST_METHOD_PUT)) {
			return UPDATE_MEMBER_REQ_IDENTIFIER;
		} else if (path.contains("/api/v1/schools/")) {
			return FETCH_SCHOOL_DETAIL_REQ_IDENTIFIER;
		} else if (path.contains("/api/v1/school_districts/")) {
			return FETCH_SCHOOL_DISTRICT_DETAIL_REQ_IDENTIFIER;
		} else if (path.contains("/api/v1/building/")) {
			return FETCH_BUILDING_DETAIL_REQ_IDENTIFIER;
		} else if  (path.contains("/listings_update")) {
			return FETCH_UPDATES_FOR_FAVORITES_OR_RECENTLYVIEWED_REQ_IDENTIFIER;
		} else if (path.contains("/search_update")) {
			return FETCH_UPDATES_FOR_SAVED_SEARCHES_REQ_IDENTIFIER;
		} else if (path.contains("/send_clientAppId")
				&& httpMethod.equals(REQUEST_METHOD_POST)) {
			return SEND_CLIENT_APP_ID;
		}

		// We may receive requests which we don't care. So we return null.
		return null;
	}



	public static Map<String, String> getQueryParametersKV(String finalCanonicalUrl) {

		String queryParams = null;
		if (Strings.isEmpty(finalCanonicalUrl)) {
			return Collections.emptyMap();
		} else {
			try {
				// URI.create throws IllegalArgumentException for a string that is not a valid URI,
				// such as one holding a space, and the catch turns that into an empty map.
				URI uri = URI.create(finalCanonicalUrl);
				// getRawQuery() returns the query still percent-encoded, so each key and value is
				// decoded once below, after splitting.
				queryParams = uri.getRawQuery();
			} catch (Exception e) {
				e.printStackTrace();
				return Collections.emptyMap();
			}
		}

		if (Strings.isEmpty(queryParams)) {
			return Collections.emptyMap();
		}

		// We will split on amphersand.
		String[] keyValueStrings;
		Map<String, String> keyValuePairs = new HashMap<>();

		try {

			// "&" has no special meaning in a regular expression, so this splits on each literal
			// ampersand; an empty piece from "a=1&&b=2" fails the checks below and is skipped.
			keyValueStrings = queryParams.split(AMPERSAND);

		} catch (Exception e) {
			keyValueStrings = new String[] { queryParams };
		}

		// Lets split each of the strings on equals to get a key value pair.
		for (String keyValueString : keyValueStrings) {
			String key;
			String value;

			try {

				// Only the first "=" separates key and value, e.g. "a=b=c" keeps "b=c";
				// "a=" and "=b" are dropped.
				String[] parts = keyValueString.split(EQUALS, 2);

				if (parts.length >= 2
						&& Strings.isNonEmpty(parts[0])
						&& Strings.isNonEmpty(parts[1])) {

					// A bad escape such as "%zz" throws IllegalArgumentException here; the catch
					// below skips only that pair and keeps the rest.
					key = URLDecoder.decode(parts[0], UTF_8_ENCODING);
					value = URLDecoder.decode(parts[1], UTF_8_ENCODING);

					if (Strings.isNonEmpty(value)) {
						// A repeated key keeps its last value: "a=1&a=2" gives a to "2".
						keyValuePairs.put(key, value);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return keyValuePairs;
	}

}
