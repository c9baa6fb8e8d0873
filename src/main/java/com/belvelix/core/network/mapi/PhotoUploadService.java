/*
 * Requests an upload session for a photo with a GET to a fixed relative path. The query carries
 * the file hash, key, uid, signature and timestamp, plus msp's client id. The response handler
 * passes the body through removeEmptyMetaArray and parseJson to build a
 * PhotoUploadServiceResponse, then delivers it to the typed onSuccess overload.
 */
package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.PhotoUploadServiceResponse;

public class PhotoUploadService extends MapiServiceHelper {

    public static void uploadSession(
            MapiServiceParams p,
            String fileHash,
            String key,
            String signature,
            String timestamp,
            String uid,
            ResponseHandler responseHandler) {
        // The URL is stored first because the handler's onSuccess reads it while parsing, and the
        // same field then serves as the request URL.
        responseHandler.requestUrl = getPhotoUploadServiceUrl();
        HttpClient.get(responseHandler.requestUrl,
                buildRequestParamsPhotoUpload(p, fileHash, key, signature, timestamp, uid),
                responseHandler);
    }

    /**
     * Returns a relative path with no host part.
     */
    public static String getPhotoUploadServiceUrl() {
        return "photos/v1/uploadsession/";
    }

    private static RequestParams buildRequestParamsPhotoUpload(
            MapiServiceParams p,
            String fileHash,
            String key,
            String signature,
            String timestamp,
            String uid) {
        // Each caller argument becomes one query param under its snake-case name, with the client
        // id coming from p.
        RequestParams requestParams = new RequestParams();
        setQueryStringParam(requestParams, "client_id", p.clientId);
        setQueryStringParam(requestParams, "file_hash", fileHash);
        setQueryStringParam(requestParams, "key", key);
        setQueryStringParam(requestParams, "uid", uid);
        setQueryStringParam(requestParams, "signature", signature);
        setQueryStringParam(requestParams, "timestamp", timestamp);
        return requestParams;
    }


    static public class ResponseHandler extends AsyncHttpResponseHandler {

        String requestUrl;

        /**
         * This handler does no blank-body check, unlike the member handler, so every body goes
         * straight to the parse helpers.
         */
        @Override
        public void onSuccess(String response) {
            String cleaned = removeEmptyMetaArray(response);
            PhotoUploadServiceResponse result = parseJson(requestUrl, cleaned,
                    PhotoUploadServiceResponse.class);
            onSuccess(result);
        }

        public void onSuccess(PhotoUploadServiceResponse response) {
        }
    }
}
