package com.belvelix.core.network.mapi;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.AppControlServiceResponse;
import com.belvelix.core.preferences.IdStore;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public class AppControlService extends MapiServiceHelper {
    private static final String APPCONTROL_URL = "appcontrol/v1/";

    /**
     * Reports app usage data to MAPI.
     *
     * @param clientId
     * @param ctx Context parameter required for posting json
     * @param it The type of install, InstallType.FIRST_INSTALL or InstallType.UPGRADE
     * @param responseHandler Callback method that will get the results when the call returns
     */
    public static void usage(String clientId, Context ctx, InstallType it, ResponseHandler responseHandler) {
        String jsonRequestBody = buildRequestParamsUsage(clientId, it);
        HttpClient.postJson(ctx, HttpClient.getBaseHttpUrl() + APPCONTROL_URL + "usage/?client_id=" + clientId, jsonRequestBody, responseHandler);
    }

    public static void usage(String clientId, Context ctx, InstallType it) {
        usage(clientId, ctx, it, new ResponseHandler());
    }

    /**
     * Builds the JSON request body for a usage report.
     *
     */
    private static String buildRequestParamsUsage(String clientId, InstallType it) {
        UsageParams up = new UsageParams();
        up.client_id = clientId;
        up.visitor_id = IdStore.getInstance().getDeviceId();

        if (it == InstallType.FIRST_INSTALL) {
            up.app_installation = "true";
        } else {
            up.app_upgrade = "true";
        }

        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(up) : GsonInstrumentation.toJson((Gson) gson, up);
    }

    /**
     * Defines the possible usage reporting install types.
     */
    public enum InstallType {
        FIRST_INSTALL, UPGRADE
    }

    /**
     * Defines the request body parameters for the request.
     */
    static class UsageParams {
        String app_installation;
        String app_upgrade;
        String client_id;
        String visitor_id;
    }

    /**
     * Response handler for AppControl calls.
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {
        String requestUrl;

        @Override
        public void onSuccess(String resp) {
            resp = removeEmptyMetaArray(resp);
            AppControlServiceResponse response = parseJson(requestUrl, resp, AppControlServiceResponse.class);

            onSuccess(response);
        }

        public void onSuccess(AppControlServiceResponse response) {

        }
    }
}
