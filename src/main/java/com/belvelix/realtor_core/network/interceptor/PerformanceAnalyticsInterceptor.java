/*
 * Prepares requests for a performance-analytics service by swapping a placeholder path segment for
 * the configured account ID and setting an X-Insert-Key header to the configured key. Each step is
 * skipped when its value is null. The URL step runs first and the header is added to its result,
 * so both changes reach chain.proceed.
 */
package com.belvelix.realtor_core.network.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//Interceptor to append New Relic headers to request.
public class PerformanceAnalyticsInterceptor implements Interceptor {

    private static final String HEADER_INSERT_KEY = "X-Insert-Key";
    private static final String TAG = PerformanceAnalyticsInterceptor.class.getSimpleName();
    private String mAccountID;
    private String mApiKey;

    public PerformanceAnalyticsInterceptor(String accountID, String apiKey) {
        mAccountID = accountID;
        mApiKey = apiKey;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {

        Request originalRequest = chain.request();
        okhttp3.HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();

        Request finalRequest = originalRequest;

        // Every segment matching the placeholder, ignoring case, is replaced; e.g. segments [v1,
        // <placeholder>, events] with account ID 42 become [v1, 42, events]. The URL is rebuilt
        // even when nothing matched, which leaves it equal to the original.
        if (mAccountID != null) {
            List<String> pathSegments = originalRequest.url().pathSegments();
            for (int i = 0; i < pathSegments.size(); i++) {
                if (pathSegments.get(i).equalsIgnoreCase("new_relic_account_id")) {
                    //replace account id token with new relic account id.
                    urlBuilder.setPathSegment(i, mAccountID);
                }
            }

            //Append the new relic account id in request url
            Request.Builder requestBuilder = originalRequest.newBuilder();
            okhttp3.HttpUrl newUrl = urlBuilder.build();
            requestBuilder.url(newUrl);
            finalRequest = requestBuilder.build();
        }

        if(mApiKey != null ) {
            //Append the new relic  api key in the request headers
            Request.Builder requestBuilder = finalRequest.newBuilder();
            // header() replaces any X-Insert-Key already present instead of appending a duplicate.
            requestBuilder.header(HEADER_INSERT_KEY, mApiKey);
            finalRequest = requestBuilder.build();
        }
        return chain.proceed(finalRequest);
    }
}
