package com.belvelix.realtor_core.network.interceptor;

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
     * An existing client_id is kept as it is, so ?client_id=a stays unchanged, while a URL without
     * one gets client_id=<mClientId> appended. A new Request is returned in both cases.
     */
    private Request addClientIdToRequest(Request request, String clientId) {
        HttpUrl originalUrl = request.url();

        HttpUrl.Builder builder = originalUrl.newBuilder();
        if (originalUrl.queryParameter(CLIENT_ID_QUERY_PARAMETER_KEY) == null) {
            builder.addQueryParameter(CLIENT_ID_QUERY_PARAMETER_KEY, clientId);
            builder.build();
        }

        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl newUrl = builder.build();
        requestBuilder.url(newUrl);
        return requestBuilder.build();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request  newRequest = addClientIdToRequest(request, mClientId);
        Response response = chain.proceed(newRequest);

        if (!mEnableHttpCache) {
            return response;
        }

        // Uses the original request, not newRequest. CacheControl.toString() is empty when no
        // directives are set, so requests without directives keep the response's own headers.
        CacheControl cacheControl = request.cacheControl();
        if (cacheControl != null && !cacheControl.toString().isEmpty()) {
            // The rebuilt response also records the original request, without the added client_id,
            // as its request.
            return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .removeHeader("Pragma")
                    .removeHeader("Access-Control-Allow-Origin")
                    .removeHeader("Vary")
                    .request(request)
                    .build();
        }
        return response;
    }
}
