/*
 * Builds requests for the saved-search endpoints. createSearch merges two ampersand-separated
 * parameter strings, plus an optional geocode, into the query map of a Create entry, then
 * serializes it with Gson and posts it. deleteSearches posts one SavedSearches entry per id, and
 * the list path and query come from getListUrl and buildRequestParamsList.
 * getRequestParamsCreateSearchAsMap builds the same create parameters as RequestParams instead and
 * reparses their string form into a Map. One ResponseHandler parses every reply into
 * SavedSearchServiceResponse, using the path each method stores in requestUrl before sending.
 */
package com.belvelix.core.network.mapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavedSearchService extends MapiServiceHelper {

    /**
     * Top-level JSON object; the whole search sits under the create key.
     */
    public static class CreateSearch {
        @SerializedName("create")
        Create create;
    }

    /**
     * Body for deletesearches: client_id once at the top, then one member and id pair per search.
     */
    public static class DeleteSearchesParams {
        @SerializedName("client_id")
        public String clientId;

        @SerializedName("saved_searches")
        public List<SavedSearches> savedSearches;
    }

    public static class SavedSearches {
        @SerializedName("member_id")
        public String memberId;

        @SerializedName("id")
        public String searchResourceId;
    }

    /**
     * query holds the search filters as string pairs. A memberId left null is omitted from the
     * JSON by the default Gson.
     */
    public static class Create {
        @SerializedName("member_id")
        public String memberId;

        @SerializedName("search_title")
        public String searchTitle;

        private final String mapi_resource_type = "rental";

        public Map<String, String> query;
    }

    /**
     * list, createsearch and deletesearches share a common response handler
     * that converts the json into the appropriate response class
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {
        /**
         * Set by createSearch and deleteSearches before posting, then passed to parseJson.
         */
        String requestUrl;

        @Override
        public void onSuccess(String response) {
            // The raw text goes through removeEmptyMetaArray before parseJson maps it to the
            // response class.
            response = removeEmptyMetaArray(response);

            SavedSearchServiceResponse serviceResponse = parseJson(requestUrl, response,
                    SavedSearchServiceResponse.class);
            onSuccess(serviceResponse);
        }

        public void onSuccess(SavedSearchServiceResponse response) {

        }
    }

    /**
     * Bind HttpClient requests to our MapiServiceParams object for create search requests
     *
     * @param msp
     * @param context
     * @param search_type
     * @param interpolatedQueryParams (te;,x=a&b=c)
     * @param geocode
     * @param clientQueryParams       search-filter;neighborhood=SoMa&min_baths=2
     * @param responseHandler
     */
    public static void createSearch(MapiServiceParams msp,
                                    Context context,
                                    String search_type,
                                    String interpolatedQueryParams,
                                    RentalsSearchServiceResponse.Geocode geocode,
                                    String clientQueryParams,
                                    ResponseHandler responseHandler) {
        // The path is stored on the handler and also reused as the POST target, so parseJson sees
        // the same path the request used.
        responseHandler.requestUrl = getCreateSearchUrl();

        String requestBody = buildRequestParamsCreateSearchJson(msp, search_type,
                interpolatedQueryParams, geocode, clientQueryParams);
        HttpClient.postJson(context, responseHandler.requestUrl, requestBody, responseHandler);
    }

    /**
     * Get from the search list endpoint
     *
     * @return
     */
    public static String getListUrl() {
        return ENDPOINT + "list/";
    }

    /**
     * Get from the search create endpoint
     *
     * @return
     */
    public static String getCreateSearchUrl() {
        return ENDPOINT + "createsearch/";
    }

    /**
     * Request the deletion of one or more saved searches related to the given member
     *
     * @param msp
     * @param context
     * @param search_id_list
     * @param responseHandler
     */
    public static void deleteSearches(MapiServiceParams msp,
                                      Context context,
                                      List<String> search_id_list,
                                      ResponseHandler responseHandler) {
        // The deletesearches path has no getter and is built only here.
        responseHandler.requestUrl = ENDPOINT + "deletesearches/";

        String requestBody = buildRequestParamsDeleteJson(msp, search_id_list);
        HttpClient.postJson(context, responseHandler.requestUrl, requestBody, responseHandler);
    }

    /**
     * Convert create search request parameters into a key-value Map
     *
     * @param msp
     * @param search_type
     * @param interpolatedQueryParams (te;,x=a&b=c)
     * @param geocode
     * @param clientQueryParams
     * @return
     */
    public static Map<String, String> getRequestParamsCreateSearchAsMap(MapiServiceParams msp,
                                                                        String search_type, String interpolatedQueryParams,
                                                                        RentalsSearchServiceResponse.Geocode geocode,
                                                                        String clientQueryParams) {
        // With toString "a=1&b=x&y", a maps to "1" and b to "x&y". A leading piece with no "=" is
        // dropped, because name is still null at that point.
        RequestParams params = buildRequestParamsCreateSearch(msp, search_type, interpolatedQueryParams,
                geocode, clientQueryParams);
        // Relies on RequestParams.toString giving "a=b&c=d". Values are not URL-decoded. A value
        // is everything after the first "=", and a piece with no "=" is joined back onto the
        // previous value with its "&".
        String[] stringParams = params.toString().split("&");
        Map<String, String> map = new HashMap<>();
        String name = null;
        for (String stringParam : stringParams) {
            // The limit of 2 keeps any later "=" inside the value, so "q=k=v" maps q to "k=v".
            String[] pair = stringParam.split("=", 2);
            if (pair.length > 1) {
                name = pair[0];
                map.put(name, pair[1]);
            } else if (name != null) {
                map.put(name, map.get(name) + "&" + stringParam);
            }
        }
        return map;
    }

    private static RequestParams buildRequestParamsCreateSearch(MapiServiceParams msp,
                                                                String search_title,
                                                                String interpolatedQueryParams,
                                                                RentalsSearchServiceResponse.Geocode geocode,
                                                                String clientQueryParams) {
        RequestParams params = new RequestParams();
        // An empty or null member id leaves member_id out entirely rather than sending it blank.
        if (msp.memberId != null && !msp.memberId.isEmpty()) {
            setQueryStringParam(params, "member_id", msp.memberId);
        }
        setQueryStringParam(params, "session_token", msp.sessionToken);
        setQueryStringParam(params, "resource_type", "rental");
        setQueryStringParam(params, "search_name", search_title);
        setQueryStringParam(params, "client_id", msp.clientId);

        // Client parameters take priority. When they are present, interpolated parameters are
        // added without points and the geocode is ignored; otherwise points is kept and the
        // geocode fields are added.
        if (clientQueryParams != null && !clientQueryParams.isEmpty()) {
            addClientQueryParams(clientQueryParams, params);
            addInterpolatedQueryParams(interpolatedQueryParams, params, true);
        } else {
            addInterpolatedQueryParams(interpolatedQueryParams, params, false);
            if (geocode != null) {
                setQueryStringParam(params, "city", geocode.city);
                setQueryStringParam(params, "postal_code", geocode.postalCode);
                setQueryStringParam(params, "state_code", geocode.stateCode);
                setQueryStringParam(params, "neighborhood", geocode.neighborhood);
            }
        }

        return params;
    }

    private static String buildRequestParamsCreateSearchJson(MapiServiceParams msp,
                                                                String search_title,
                                                                String interpolatedQueryParams,
                                                                RentalsSearchServiceResponse.Geocode geocode,
                                                                String clientQueryParams) {


        CreateSearch createSearch = new CreateSearch();
        createSearch.create = new Create();

        if (msp.memberId != null && !msp.memberId.isEmpty()) {
            createSearch.create.memberId = msp.memberId;
        }
        createSearch.create.searchTitle = search_title;
        createSearch.create.query = new HashMap<>();

        // client_id and session_token travel inside query, not as top-level fields, so a later
        // pair with either name replaces them.
        createSearch.create.query.put("client_id", msp.clientId);
        createSearch.create.query.put("session_token", msp.sessionToken);

        if (clientQueryParams != null && !clientQueryParams.isEmpty()) {
            addClientQueryParamsJson(clientQueryParams, createSearch.create.query);
            // Put after the client pairs, so an interpolated value overwrites a client value with
            // the same name.
            addInterpolatedQueryParamsJson(interpolatedQueryParams, createSearch.create.query, true);
        } else {
            addInterpolatedQueryParamsJson(interpolatedQueryParams, createSearch.create.query, false);
            if (geocode != null) {
                // Only non-null geocode fields are put, so absent ones leave no key; neighborhood
                // is not copied into this JSON form.
                if (geocode.city != null) createSearch.create.query.put("city", geocode.city);
                if (geocode.postalCode != null)
                    createSearch.create.query.put("postal_code", geocode.postalCode);
                if (geocode.stateCode != null)
                    createSearch.create.query.put("state_code", geocode.stateCode);
            }
        }

        return GsonInstrumentation.toJson(new Gson(), createSearch);
    }

    private static void addInterpolatedQueryParamsJson(String interpolatedQueryParams, Map<String, String> query, boolean noPoints) {
        // A null interpolatedQueryParams throws here, so callers must pass at least an empty
        // string.
        String[] queryParams = interpolatedQueryParams.split("&");
        for (int i = 0; i < queryParams.length; i++) {
            // Unlike the map parser above, this split has no limit. "a=b=c" keeps only b, and "a="
            // yields one piece and is skipped, because trailing empty strings are dropped.
            String[] param = queryParams[i].split("=");
            // With noPoints true, a points pair is dropped case-insensitively, so
            // "x=a&Points=1&b=c" yields only x=a and b=c.
            if (param.length > 1 && !(noPoints && param[0].equalsIgnoreCase("points"))) {
                String name = param[0];
                String value = param[1];
                if (name != null) query.put(name, value);
            }
        }
    }

    private static void addClientQueryParamsJson(String clientQueryParams, Map<String, String> query) {
        String[] queryParams = clientQueryParams.split("&");
        for (int i = 0; i < queryParams.length; i++) {
            String[] param = queryParams[i].split("=");
            if (param.length > 1) {
                String name = param[0];
                // Each client value has '+' turned into a space, so "n=a+b" stores "a b";
                // interpolated values are copied unchanged.
                String value = param[1] != null ? param[1].replace('+', ' ') : null; // '+' stands for an encoded space
                if (name != null) query.put(name, value);
            }
        }
    }

    private static void addInterpolatedQueryParams(String interpolatedQueryParams, RequestParams params, boolean noPoints) {
        // Parses the same way as addInterpolatedQueryParamsJson, but hands each pair to
        // setQueryStringParam instead of a map.
        String[] queryParams = interpolatedQueryParams.split("&");
        for (int i = 0; i < queryParams.length; i++) {
            String[] param = queryParams[i].split("=");
            if (param.length > 1 && !(noPoints && param[0].equalsIgnoreCase("points"))) {
                String name = param[0];
                String value = param[1];
                setQueryStringParam(params, name, value);
            }
        }
    }

    private static void addClientQueryParams(String clientQueryParams, RequestParams params) {
        // Parses the same way as addClientQueryParamsJson, including the '+' replacement, but
        // writes into RequestParams.
        String[] queryParams = clientQueryParams.split("&");
        for (int i = 0; i < queryParams.length; i++) {
            String[] param = queryParams[i].split("=");
            if (param.length > 1) {
                String name = param[0];
                String value = param[1] != null ? param[1].replace('+', ' ') : null; // '+' stands for an encoded space
                setQueryStringParam(params, name, value);
            }
        }
    }

    protected static RequestParams buildRequestParamsList(MapiServiceParams msp) {
        RequestParams params = new RequestParams();
        setQueryStringParam(params, "member_id", msp.memberId);
        setQueryStringParam(params, "session_token", msp.sessionToken);
        // The list query names this field mapi_resource_type, while the create parameters call it
        // resource_type.
        setQueryStringParam(params, "mapi_resource_type", "rental");
        setQueryStringParam(params, "version", msp.appVersion);
        setQueryStringParam(params, "client_id", msp.clientId);
        return params;
    }

    protected static String buildRequestParamsDeleteJson(MapiServiceParams msp, List<String> search_id_list) {


        DeleteSearchesParams deleteSearchParams = new DeleteSearchesParams();

        deleteSearchParams.clientId = msp.clientId;
        // Each id becomes its own entry repeating the member id from msp. An empty list sends an
        // empty saved_searches array, and a null list throws in the loop.
        deleteSearchParams.savedSearches = new ArrayList<SavedSearches>();

        for (String id : search_id_list) {
            SavedSearches savedSearch = new SavedSearches();
            savedSearch.memberId = msp.memberId;
            savedSearch.searchResourceId = id;
            deleteSearchParams.savedSearches.add(savedSearch);
        }

        return GsonInstrumentation.toJson(new Gson(), deleteSearchParams);
    }

    /**
     * All saved-search paths share this v3 prefix.
     */
    private static final String ENDPOINT = "savedsearches/v3/";
}
