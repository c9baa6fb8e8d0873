/*
 * Builds JSON bodies and query strings for the saved-photo endpoints and hands them to HttpClient.
 * Create, caption edit and delete each fill one or more CreateUpdate entries, wrap them in a
 * CreateUpdateResource, serialize with Gson and post to the same createorupdate path. The kind of
 * write depends only on which fields are set and on whether saved is 1 or 0. list sends a GET with
 * query parameters and stores its path in the handler, so ResponseHandler can parse the reply into
 * SavedPhotoServiceResponse.
 */
package com.belvelix.core.network.mapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.data.SavedPhoto;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.SavedPhotoServiceResponse;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SavedPhotoService extends MapiServiceHelper {
    /**
     * Call the createorupdate end point to create or update a saved photo with a caption for a given member and property
     *
     * @param msp
     * @param context
     * @param resourceUri
     * @param resourceId
     * @param listingId
     * @param propertyId
     * @param createdDate
     * @param caption
     * @param responseHandler
     */
    public static void createOrUpdate(MapiServiceParams msp,
                                      Context context,
                                      String resourceUri,
                                      String resourceId,
                                      long listingId,
                                      long propertyId,
                                      Date createdDate,
                                      String caption,
                                      ResponseHandler responseHandler) {
        // The body carries a single entry for the member id taken from msp. Listing and property
        // ids are sent as decimal strings, so 42L becomes "42".
        String jsonRequestBody = buildRequestParamsCreateUpdate(msp, resourceUri, resourceId, listingId,
                                                                propertyId, caption, createdDate);

        // Sent as a JSON POST; the reply arrives asynchronously through responseHandler.
        HttpClient.postJson(context, getCreateOrUpdateUrl(), jsonRequestBody, responseHandler);
    }

    /**
     * Call the createorupdate end point to update the caption of a photo for a given member and property
     *
     * @param msp
     * @param context
     * @param resourceId
     * @param photoId
     * @param listingId
     * @param caption
     * @param responseHandler
     */
    public static void editCaption(MapiServiceParams msp,
                                   Context context,
                                   String resourceId,
                                   String photoId,
                                   long listingId,
                                   String caption,
                                   ResponseHandler responseHandler) {
        // Unlike createOrUpdate, this entry names the photo by photoId in id and puts the listing
        // id into sub_resource_id. listing_id, property_id, resource_uri and created_date stay
        // null and are left out of the body.
        String jsonRequestBody = buildRequestParamsEditCaption(msp, resourceId, photoId,
                                                               listingId, caption);

        HttpClient.postJson(context, getCreateOrUpdateUrl(), jsonRequestBody, responseHandler);
    }

    /**
     * Call the createorupdate end point to delete as photo for a given member and property
     *
     * @param msp
     * @param context
     * @param resourceId
     * @param id
     * @param listingId
     * @param responseHandler
     */
    public static void delete(MapiServiceParams msp,
                              Context context,
                              String resourceId,
                              String id,
                              long listingId,
                              ResponseHandler responseHandler) {
        // Has the same shape as an edit, but with no note and with saved set to 0 instead of the
        // default 1.
        String jsonRequestBody = buildRequestParamsDelete(msp, resourceId,id,  listingId);

        HttpClient.postJson(context, getCreateOrUpdateUrl(), jsonRequestBody, responseHandler);
    }


    /**
     * Call the createorupdate end point to delete the list of photos for a given member and property
     *
     * @param msp
     * @param context
     * @param deleteParamsList
     * @param responseHandler
     */
    public static void delete(MapiServiceParams msp,
                              Context context,
                              List<SavedPhoto> deleteParamsList,
                              ResponseHandler responseHandler) {
        // Builds one entry per SavedPhoto, all sent in a single request; an empty list posts an
        // empty create_update array.
        String jsonRequestBody = buildRequestParamsDeleteList(msp, deleteParamsList);

        HttpClient.postJson(context, getCreateOrUpdateUrl(), jsonRequestBody, responseHandler);
    }

    /**
     * Get the createorupdate end point
     *
     * @return
     */
    public static String getCreateOrUpdateUrl() {
        // A relative path shared by all four write methods.
        return "photos/v1/createorupdate/";
    }

    /**
     * Get from the photos list endpoint
     *
     * @return
     */
    public static String getListUrl() {
        return "photos/v1/list/";
    }

    // Helper classes used in generating the json request body
    public static class CreateUpdateResource {
        @SerializedName("create_update")
        public List<CreateUpdate> createUpdate;
    }

    /**
     * One element of the create_update array. Gson also writes private and package-private fields,
     * so mapi_resource_type, rating and saved go into every entry with their defaults unless
     * changed. Fields left null, such as id on a create, are omitted because a plain new Gson()
     * does not serialize nulls.
     */
    public static class CreateUpdate {
        @SerializedName("member_id")
        public String memberId;

        public String id;

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("listing_id")
        public String listingId;

        /**
         * Has no SerializedName, so it is sent under its Java name; the edit and delete builders
         * put the listing id here.
         */
        public String sub_resource_id;


        @SerializedName("property_id")
        public String propertyId;

        @SerializedName("resource_uri")
        public String resourceUri;

        @SerializedName("resource_id")
        public String resourceId;

        /**
         * Carries the caption and serializes as note.
         */
        String note;
        private String mapi_resource_type = "rental_photo";
        private Integer rating = 0;

        /**
         * Stays 1 for create and edit; both delete builders set it to 0.
         */
        int saved = 1;

        public void setCreatedDate(Date createdDate) {
            // Building the formatter on each call avoids sharing a SimpleDateFormat, which is not
            // thread-safe. It formats in the default time zone, and Z appends the numeric offset,
            // such as +0000.
            SimpleDateFormat dateUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            this.createdDate = dateUtc.format(createdDate);
        }
    }

    /**
     * createorupdate and list share a common response handler
     * that converts the json into the appropriate response class
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {
        /**
         * Filled in by list before its GET and passed to parseJson together with the body.
         */
        String requestUrl;

        @Override
        public void onSuccess(String response) {
            // The raw body first goes through MapiServiceHelper's removeEmptyMetaArray and only
            // then is parsed into the typed response.
            response = removeEmptyMetaArray(response);

            SavedPhotoServiceResponse serviceResponse = parseJson(requestUrl, response,
                    SavedPhotoServiceResponse.class);
            onSuccess(serviceResponse);
        }

        /**
         * An empty hook; callers subclass the handler and override it to receive the parsed
         * response.
         */
        public void onSuccess(SavedPhotoServiceResponse response) {

        }
    }

    private static String buildRequestParamsCreateUpdate(MapiServiceParams msp, String resourceUri,
                                                         String resource_id, long listingId,
                                                         long propertyId, String caption,
                                                         Date createdDate) {
        CreateUpdateResource res = new CreateUpdateResource();
        res.createUpdate = new ArrayList<>();
        CreateUpdate cu = new CreateUpdate();
        cu.memberId = msp.memberId;
        cu.listingId = Long.toString(listingId);
        cu.propertyId = Long.toString(propertyId);
        cu.resourceUri = resourceUri;
        cu.resourceId = resource_id;
        cu.setCreatedDate(createdDate);
        cu.note = caption;
        res.createUpdate.add(cu);
        // Uses a new Gson per call; GsonInstrumentation.toJson is New Relic's wrapper around
        // Gson's toJson.
        return GsonInstrumentation.toJson(new Gson(), res);
    }

    private static String buildRequestParamsEditCaption(MapiServiceParams msp, String resourceId,
                                                        String photoId, long listingId, String caption) {
        CreateUpdateResource res = new CreateUpdateResource();
        res.createUpdate = new ArrayList<>();
        CreateUpdate cu = new CreateUpdate();
        cu.resourceId = resourceId;
        cu.sub_resource_id = Long.toString(listingId);
        cu.note = caption;
        cu.memberId = msp.memberId;
        cu.id = photoId;

        res.createUpdate.add(cu);
        return GsonInstrumentation.toJson(new Gson(), res);
    }


    private static String buildRequestParamsDelete(MapiServiceParams msp, String resourceId, String photoId, long listingId) {
        CreateUpdateResource res = new CreateUpdateResource();
        res.createUpdate = new ArrayList<>();
        CreateUpdate cu = new CreateUpdate();
        cu.resourceId = resourceId;
        cu.sub_resource_id = Long.toString(listingId);
        cu.memberId = msp.memberId;
        cu.id = photoId;
        cu.saved = 0;

        res.createUpdate.add(cu);
        return GsonInstrumentation.toJson(new Gson(), res);
    }

    private static String buildRequestParamsDeleteList(MapiServiceParams msp, List<SavedPhoto> deleteParamList) {
        CreateUpdateResource res = new CreateUpdateResource();
        res.createUpdate = new ArrayList<>();
        // Iterating a null list throws here, so callers pass at least an empty list.
        for(SavedPhoto dp : deleteParamList) {
            CreateUpdate cu = new CreateUpdate();
            cu.resourceId = dp.resourceId;
            cu.sub_resource_id = Long.toString(dp.listingId);
            cu.memberId = msp.memberId;
            cu.id = dp.id;
            cu.saved = 0;
            res.createUpdate.add(cu);

        }
        return GsonInstrumentation.toJson(new Gson(), res);
    }

    public static void list(MapiServiceParams msp, ResponseHandler responseHandler) {
        // Stored before the request so the callback has the path when it parses the reply.
        responseHandler.requestUrl = getListUrl();
        HttpClient.get(getListUrl(), buildRequestParamsList(msp), responseHandler);
    }

    protected static RequestParams buildRequestParamsList(MapiServiceParams msp) {
        RequestParams params = new RequestParams();
        // All five values go into the query string; mapi_resource_type is fixed to rental_photo,
        // the same value the write entries carry.
        setQueryStringParam(params, "member_id", msp.memberId);
        setQueryStringParam(params, "session_token", msp.sessionToken);
        setQueryStringParam(params, "mapi_resource_type", "rental_photo");
        setQueryStringParam(params, "version", msp.appVersion);
        setQueryStringParam(params, "client_id", msp.clientId);
        return params;
    }
}
