/*
 * Intercepts each OkHttp request and, when a value is available, rebuilds the request with the
 * Mapi-Bucket name and that value before passing it to the chain's a method.
 */
package com.belvelix.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MapiBucketHeaderInterceptor implements Interceptor {

    private String HTTP_HEADER_MAPI_BUCKET = "Mapi-Bucket";
    private MapiBucketHeaderProvider mProvider;

    public interface MapiBucketHeaderProvider {
        String getHeader();
    }

    public MapiBucketHeaderInterceptor(MapiBucketHeaderProvider provider) {
        mProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // A null provider, or a provider that returns null, leaves the request untouched, so no
        // null value reaches the builder.
        if (mProvider != null) {
            String headerValue = mProvider.getHeader();
            if (headerValue != null) {
                Request.Builder builder = request.newBuilder();
                builder.a(HTTP_HEADER_MAPI_BUCKET, headerValue);
                request = builder.a();
            }
        }

        return chain.a(request);
    }
}
