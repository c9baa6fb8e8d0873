/*
 * Builds requests for the saved-resource endpoints: a JSON POST that creates or updates a member's
 * saved rental, a GET that lists saved rentals, and a GET for listings near a coordinate. Write
 * bodies come from a CreateUpdate entry wrapped in CreateUpdateResource and serialized with Gson.
 * list and nearbyListings fill RequestParams and record their path in the handler. That handler's
 * onSuccess then parses the body into SavedResourceServiceResponse or
 * SavedResourceNearbyServiceResponse. Write and list use the v2 prefix, and nearbylistings uses
 * v1.
 */
package com.belvelix.core.network.mapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.SavedResourceNearbyServiceResponse;
import com.belvelix.core.network.mapi.response.SavedResourceServiceResponse;
import com.belvelix.core.util.Strings;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Bind HttpClient requests for saved resources to JSON request and JSON response object types
 */
public class SavedResourceService extends MapiServiceHelper {
    /**
     * Enum of possible string options for /savedresources/v1/nearbylistings
     */
    public enum nearbyListingsThreshold {
        /**
         * Only these names, matched case-insensitively in buildRequestParamsNearbyListings, are
         * ever sent as a string threshold.
         */
        standing, walking, driving, browsing
    }

    /**
     * Call the createorupdate end point to keep user information for a given property
     *
     * @param msp
     * @param context
     * @param description
     * @param note
     * @param saved
     * @param contacted
     * @param listingId
     * @param propertyId
     * @param rating
     * @param responseHandler
     */
    public static void createOrUpdate(MapiServiceParams msp,
                                      Context context,
                                      String description,
                                      String note,
                                      Boolean saved,
                                      Boolean contacted,
                                      long listingId,
                                      long propertyId,
                                      Integer rating,
                                      ResponseHandler responseHandler) {

        // saved, contacted and rating are boxed, so a caller can pass null; a plain Gson then
        // leaves those keys out of the body.
        String jsonRequestBody = buildRequestParamsCreateUpdate(msp, description, note, saved, contacted,
                                                                listingId, propertyId, rating);

        HttpClient.postJson(context, getCreateOrUpdateUrl(), jsonRequestBody, responseHandler);
    }

    /**
     * Call the nearby listings endpoint to get listings nearby
     *
     * @param msp
     * @param lat
     * @param lon
     * @param radThreshold
     * @param strThreshold
     * @param responseHandler
     */
    public static void nearbyListings(MapiServiceParams msp, Double lat, Double lon, Double radThreshold, String strThreshold, NearbyResponseHandler responseHandler) {
        // Set before the GET so NearbyResponseHandler can pass the path to parseJson.
        responseHandler.requestUrl = getNearbyListingsUrl();
        HttpClient.get(getNearbyListingsUrl(), buildRequestParamsNearbyListings(msp, lat, lon, radThreshold, strThreshold), responseHandler);
    }

    /**
     * Get the createorupdate end point
     *
     * @return
     */
    public static String getCreateOrUpdateUrl() {
        // ENDPOINT2 is a compile-time String constant, so it is usable here even though it is
        // declared at the bottom of the class.
        return ENDPOINT2 + "createorupdate/";
    }

    /**
     * Get the saved resource list endpoint
     *
     * @return
     */
    public static String getListUrl() {
        return ENDPOINT2 + "list/";
    }

    /**
     * Get the nearby listings endpoint
     *
     * @return
     */
    public static String getNearbyListingsUrl() {
        return ENDPOINT + "nearbylistings/";
    }

    // Helper classes used in generating the json request body
    public static class CreateUpdateResource {
        /**
         * Only the wrapper carries client_id; each entry carries member_id instead.
         */
        @SerializedName("client_id")
        public String clientId;

        @SerializedName("resources")
        public List<CreateUpdate> createUpdate;
    }

    /**
     * Entry of the resources array. mapi_resource_type is always sent as rental, because Gson
     * writes private final fields as well.
     */
    public static class CreateUpdate {
        @SerializedName("member_id")
        public String memberId;

        @SerializedName("listing_id")
        public String listingId;

        @SerializedName("property_id")
        public String propertyId;

        private final String mapi_resource_type = "rental";

        public String description;

        public Integer rating;

        public Boolean saved;

        public String note;

        public Boolean contacted;
    }

    /**
     * createorupdate and list share a common response handler
     * that converts the json into the appropriate response class
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {
        String requestUrl;

        @Override
        public void onSuccess(String response) {
            // Same order as the other handlers: run removeEmptyMetaArray on the raw text, then
            // parse it with the stored requestUrl.
            response = removeEmptyMetaArray(response);

            SavedResourceServiceResponse serviceResponse = parseJson(requestUrl, response,
                    SavedResourceServiceResponse.class);
            onSuccess(serviceResponse);
        }

        /**
         * An empty hook for subclasses to override with their own handling of the parsed result.
         */
        public void onSuccess(SavedResourceServiceResponse response) {

        }
    }

    /**
     * Works the same way as ResponseHandler, but parses into the nearby response type; its
     * requestUrl is set only by nearbyListings.
     */
    public static class NearbyResponseHandler extends AsyncHttpResponseHandler {
        String requestUrl;

        @Override
        public void onSuccess(String response) {
            response = removeEmptyMetaArray(response);

            SavedResourceNearbyServiceResponse serviceResponse = parseJson(requestUrl, response,
                    SavedResourceNearbyServiceResponse.class);
            onSuccess(serviceResponse);
        }

        public void onSuccess(SavedResourceNearbyServiceResponse response) {

        }
    }

    protected static String buildRequestParamsCreateUpdate(MapiServiceParams msp, String description,
                                                        String note, Boolean saved, Boolean contacted,
                                                        long listingId, long propertyId, Integer rating) {
        CreateUpdateResource res = new CreateUpdateResource();
        res.clientId = msp.clientId;
        res.createUpdate = new ArrayList<>();
        CreateUpdate cu = new CreateUpdate();
        cu.memberId = msp.memberId;
        cu.description = description;
        cu.note = note;
        cu.saved = saved;
        cu.contacted = contacted;
        // Ids go out as decimal strings, so 123L becomes "123".
        cu.listingId = Long.toString(listingId);
        cu.propertyId = Long.toString(propertyId);
        cu.rating = rating;
        res.createUpdate.add(cu);
        return GsonInstrumentation.toJson(new Gson(), res);
    }

    protected static RequestParams buildRequestParamsList(MapiServiceParams msp) {
        RequestParams params = new RequestParams();
        setQueryStringParam(params, "member_id", msp.memberId);
        setQueryStringParam(params, "session_token", msp.sessionToken);
        // The list query asks for rental, while the nearby query asks for rental_listing.
        setQueryStringParam(params, "mapi_resource_type", "rental");
        setQueryStringParam(params, "version", msp.appVersion);
        setQueryStringParam(params, "client_id", msp.clientId);
        return params;
    }

    protected static RequestParams buildRequestParamsNearbyListings(MapiServiceParams msp,
                                                                  Double lat, Double lon, Double thresholdRad, String thresholdStr) {
        RequestParams params = new RequestParams();
        setQueryStringParam(params, "client_id", msp.clientId);
        setQueryStringParam(params, "mapi_resource_type", "rental_listing");
        setQueryStringParam(params, "member_id", msp.memberId);
        setQueryStringParam(params, "session_token", msp.sessionToken);
        setQueryStringParam(params, "version", msp.appVersion);
        setQueryDoubleParam(params, "lat", lat);
        setQueryDoubleParam(params, "lon", lon);

        // A recognized name wins over a numeric radius. "Walking" with thresholdRad 0.5 sends
        // threshold=Walking, while "fast" with 0.5 sends the double through setQueryDoubleParam.
        // An unrecognized name with a null radius sends no threshold at all.
        if (thresholdStr != null && !Strings.isEmpty(thresholdStr) &&
                (thresholdStr.equalsIgnoreCase(nearbyListingsThreshold.standing.toString()) ||
                        thresholdStr.equalsIgnoreCase(nearbyListingsThreshold.walking.toString()) ||
                        thresholdStr.equalsIgnoreCase(nearbyListingsThreshold.driving.toString()) ||
                        thresholdStr.equalsIgnoreCase(nearbyListingsThreshold.browsing.toString()))) {

            setQueryStringParam(params, "threshold", thresholdStr);
        } else if (thresholdRad != null) {
            setQueryDoubleParam(params, "threshold", thresholdRad);
        }

        return params;
    }

    public static void list(MapiServiceParams msp, ResponseHandler responseHandler) {
        // Recorded on the handler so ResponseHandler parses against the v2 list path.
        responseHandler.requestUrl = getListUrl();
        HttpClient.get(getListUrl(), buildRequestParamsList(msp), responseHandler);
    }

    /**
     * Only the nearby listings path uses the v1 prefix; every other path here uses ENDPOINT2.
     */
    private static final String ENDPOINT = "savedresources/v1/";
    private static final String ENDPOINT2 = "savedresources/v2/";
}
