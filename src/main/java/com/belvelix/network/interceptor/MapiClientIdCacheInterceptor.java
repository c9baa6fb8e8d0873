package com.belvelix.network.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MapiClientIdCacheInterceptor implements Interceptor {

    private static final String TAG = "MapiClientIdCacheInterceptor";

    private static final String CLIENT_ID_QUERY_PARAMETER_KEY = "client_id";

    private String mClientId;
    private boolean mEnableHttpCache;

    public MapiClientIdCacheInterceptor(String clientId, boolean enableHttpCache) {
        mClientId = clientId;
        mEnableHttpCache = enableHttpCache;
    }

    /**
     * An existing client_id takes precedence over mClientId: the parameter only reaches the URL
     * builder when queryParameter returns null. The request is rebuilt either way, so
     * '/x?client_id=a' keeps 'a'.
     */
    private Request addClientIdToRequest(Request request, String clientId) {
        HttpUrl url = request.url();
        HttpUrl.Builder urlBuilder = url.newBuilder();

        if (url.queryParameter(CLIENT_ID_QUERY_PARAMETER_KEY) == null) {
            urlBuilder.b(CLIENT_ID_QUERY_PARAMETER_KEY, clientId);
            urlBuilder.a();
        }

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.a(urlBuilder.a());
        return requestBuilder.a();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request modRequest = addClientIdToRequest(request, mClientId);
        Response response = chain.a(modRequest);
        if (!mEnableHttpCache) {
            return response;
        }

        // Cache control is read from the request as the caller sent it, not from the rebuilt one.
        // A null value or an empty toString() skips the rewrite and returns the network response
        // unchanged.
        CacheControl cacheControl = request.cacheControl();

        if (cacheControl != null && !cacheControl.toString().isEmpty()) {
            Response.Builder resBuilder = response.newBuilder();
            resBuilder.b("Cache-Control", cacheControl.toString());
            resBuilder.b("Pragma");
            resBuilder.b("Access-Control-Allow-Origin");
            resBuilder.b("Vary");
            // The response builder receives the caller's original request, not the one carrying
            // client_id.
            resBuilder.a(request);
            response = resBuilder.a();
        }

        return response;
    }
}
