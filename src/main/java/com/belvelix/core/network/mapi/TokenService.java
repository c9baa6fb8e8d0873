/*
 * Registers or unregisters a member's device push token with the connections service using GET
 * requests, then turns the reply into a TokenServiceResponse. Both public methods build the same
 * query string from the member id, the token, and the app version and client id held in
 * MapiServiceParams. Each stores the relative URL on the handler and then passes control to
 * HttpClient. When a call succeeds, the handler parses the JSON and passes the typed result to its
 * own onSuccess overload, which callers override.
 */
package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.TokenServiceResponse;

public class TokenService extends MapiServiceHelper {

    private static final String ENDPOINT = "connections/v1/";

    public static void addPushToken(MapiServiceParams msp, String memberId, String deviceToken, TokenService.ResponseHandler responseHandler) {
        String url = ENDPOINT + "addpushtoken/";
        // Set before the request starts so that onSuccess can pass this URL to parseJson when the
        // reply arrives.
        responseHandler.requestUrl = url;
        HttpClient.get(url, buildRequestParamsPushToken(msp, memberId, deviceToken), responseHandler);
    }

    public static void removePushToken(MapiServiceParams msp, String memberId, String deviceToken, TokenService.ResponseHandler responseHandler) {
        String url = ENDPOINT + "removepushtoken/";
        responseHandler.requestUrl = url;
        HttpClient.get(url, buildRequestParamsPushToken(msp, memberId, deviceToken), responseHandler);
    }

    /**
     * Shared by add and remove so both endpoints get the same four query parameters; msp must be
     * non-null because its fields are read directly.
     */
    private static RequestParams buildRequestParamsPushToken(MapiServiceParams msp, String memberId, String deviceToken) {
        RequestParams requestParams = new RequestParams();
        setQueryStringParam(requestParams, "member_id", memberId);
        setQueryStringParam(requestParams, "device_push_token", deviceToken);
        setQueryStringParam(requestParams, "app_version", msp.appVersion);
        setQueryStringParam(requestParams, "client_id", msp.clientId);
        return requestParams;
    }


    public static class ResponseHandler extends AsyncHttpResponseHandler {
        String requestUrl;

        @Override
        public void onSuccess(String json) {
            json = removeEmptyMetaArray(json);
            TokenServiceResponse response = parseJson(requestUrl, json, TokenServiceResponse.class);
            onSuccess(response);
        }

        /**
         * Empty hook; subclasses override it to receive the parsed response.
         */
        public void onSuccess(TokenServiceResponse response) {
        }
    }
}
