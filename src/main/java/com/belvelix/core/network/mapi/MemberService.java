/*
 * Wraps the member endpoints: fetching and creating a member account, requesting a password reset
 * and checking a session. The two account calls build a JSON body from a small params class with
 * Gson and POST it to v2 paths. The reset and session calls instead put query params on a GET to
 * v1 paths. Each call first stores its URL in the caller's ResponseHandler, which turns the reply
 * text into a MemberServiceResponse and hands it to the typed onSuccess overload.
 */
package com.belvelix.core.network.mapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.MemberServiceResponse;
import com.belvelix.core.util.Strings;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public class MemberService extends MapiServiceHelper {

    /**
     * The v1 prefix serves only the GET calls below, and the v2 prefix serves only the JSON POST
     * calls.
     */
    private static final String ENDPOINT = "member/v1/";
    private static final String ENDPOINTV2 = "member/v2/";

    public MemberService() {
    }

    /**
     * Sends the email and password together with msp's client id and app version as one JSON
     * object. The handler must not be null, because its requestUrl is written before the request
     * goes out.
     */
    public static void getMember(
            MapiServiceParams msp,
            Context context,
            String email,
            String password,
            ResponseHandler responseHandler) {

        String url = ENDPOINTV2 + "getmember/";
        // Stored so the handler can pass the same URL to parseJson when the reply arrives.
        responseHandler.requestUrl = url;

        String requestEntity = buildRequestParamsGetMemberJson(msp, email, password);
        HttpClient.postJson(context, url, requestEntity, responseHandler);
    }

    /**
     * Follows the same flow as getMember against the createmember path and adds the emailAlerts
     * flag. Being a primitive, that flag is always written as true or false under email_alerts.
     */
    public static void createMember(
            MapiServiceParams msp,
            Context context,
            String email,
            String password,
            boolean emailAlerts,
            ResponseHandler responseHandler) {
        String url = ENDPOINTV2 + "createmember/";
        responseHandler.requestUrl = url;
        String requestEntity = buildRequestParamsCreateMemberJson(msp, email, password,
                emailAlerts);
        HttpClient.postJson(context, url, requestEntity, responseHandler);
    }

    /**
     * Sends only the email and msp's client id, as query params rather than a body.
     */
    public static void forgotPassword(
            MapiServiceParams msp,
            String email,
            ResponseHandler responseHandler) {
        String url = ENDPOINT + "forgotpassword/";
        responseHandler.requestUrl = url;
        HttpClient.get(url, buildRequestParamsForgotPassword(msp, email), responseHandler);
    }

    /**
     * Identifies the session only by msp's memberId, sessionToken and clientId, and sends no body.
     */
    public static void checkSession(
            MapiServiceParams msp,
            ResponseHandler responseHandler) {
        String url = ENDPOINT + "checksession/";
        responseHandler.requestUrl = url;
        HttpClient.get(url, buildRequestParamsCheckSession(msp), responseHandler);
    }

    /**
     * Copies the credentials and msp's app version and client id into GetMemberParams and
     * serializes them, so the JSON keys come from the SerializedName annotations: email, pwd,
     * app_version and client_id. By default Gson leaves out fields that are null.
     */
    private static String buildRequestParamsGetMemberJson(MapiServiceParams msp, String email,
            String password) {
        GetMemberParams getMemberParams = new GetMemberParams();
        getMemberParams.email = email;
        getMemberParams.password = password;
        getMemberParams.appVersion = msp.appVersion;
        getMemberParams.clientId = msp.clientId;

        // A new Gson is made on each call, and GsonInstrumentation.toJson wraps Gson's toJson so
        // the New Relic agent can trace it.
        Gson mGson = new Gson();
        String json = GsonInstrumentation.toJson(mGson, getMemberParams);
        return json;
    }

    private static RequestParams buildRequestParamsCheckSession(MapiServiceParams msp) {
        RequestParams p = new RequestParams();
        setQueryStringParam(p, "member_id", msp.memberId);
        setQueryStringParam(p, "session_token", msp.sessionToken);
        setQueryStringParam(p, "client_id", msp.clientId);
        return p;
    }

    private static RequestParams buildRequestParamsForgotPassword(MapiServiceParams msp,
            String email) {
        RequestParams p = new RequestParams();
        setQueryStringParam(p, "email", email);
        setQueryStringParam(p, "client_id", msp.clientId);
        return p;
    }

    private static String buildRequestParamsCreateMemberJson(MapiServiceParams msp, String email,
            String password, boolean emailAlerts) {
        CreateMemberParams createMemberParams = new CreateMemberParams();
        createMemberParams.email = email;
        createMemberParams.password = password;
        createMemberParams.appVersion = msp.appVersion;
        createMemberParams.clientId = msp.clientId;
        createMemberParams.emailAlerts = emailAlerts;

        Gson mGson = new Gson();
        String json = GsonInstrumentation.toJson(mGson, createMemberParams);

        return json;
    }


    /**
     * Callers subclass this and override the typed onSuccess. The string overload is the loopj
     * callback, which converts the raw body before forwarding it.
     */
    static public class ResponseHandler extends AsyncHttpResponseHandler {

        String requestUrl;

        @Override
        public void onSuccess(String response) {
            // A blank or whitespace-only body is reported as a null response instead of being
            // parsed, so overrides must accept null.
            if (Strings.isEmptyOrWhiteSpace(response)) {
                onSuccess((MemberServiceResponse) null);
            } else {
                // Non-blank bodies go through the inherited removeEmptyMetaArray and then
                // parseJson, which also receives the URL stored by the calling method.
                String cleaned = removeEmptyMetaArray(response);
                MemberServiceResponse result = parseJson(requestUrl, cleaned,
                        MemberServiceResponse.class);
                onSuccess(result);
            }
        }

        public void onSuccess(MemberServiceResponse response) {
        }
    }

    /**
     * Gson keeps the field name for email, renames password to pwd, and gives the other two fields
     * snake-case keys.
     */
    public static class GetMemberParams {
        
        String email;
        @SerializedName("pwd")
        String password;
        @SerializedName("app_version")
        String appVersion;
        @SerializedName("client_id")
        String clientId;
    }

    /**
     * Uses the same key mapping as GetMemberParams, plus email_alerts for the boolean flag.
     */
    public static class CreateMemberParams {

        String email;
        @SerializedName("pwd")
        String password;
        @SerializedName("app_version")
        String appVersion;
        @SerializedName("client_id")
        String clientId;
        @SerializedName("email_alerts")
        boolean emailAlerts;
    }
}
