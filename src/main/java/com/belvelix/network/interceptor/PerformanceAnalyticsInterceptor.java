/*
 * Fills in account and key values before handing the request to the chain. With an account ID set,
 * each path segment matching new_relic_account_id, ignoring case, goes to the URL builder with its
 * index, and the request is rebuilt. With an API key set, the request is rebuilt again with the
 * X-Insert-Key name and the key.
 */
package com.belvelix.network.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PerformanceAnalyticsInterceptor implements Interceptor {

    private static final String TAG = "PerformanceAnalyticsInterceptor";

    private static final String HEADER_INSERT_KEY = "X-Insert-Key";
    private String mAccountID, mApiKey;

    public PerformanceAnalyticsInterceptor(String accountID, String apiKey) {
        mAccountID = accountID;
        mApiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (mAccountID != null) {
            List<String> pathSegments = request.url().pathSegments();

            // Indices come from the original URL's segment list, which is read once, so segments
            // [v1, NEW_RELIC_ACCOUNT_ID, events] match at index 1.
            for (int i = 0; i < pathSegments.size(); i++) {
                if (pathSegments.get(i).equalsIgnoreCase("new_relic_account_id")) {
                    urlBuilder.a(i, mAccountID);
                }
            }

            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.a(urlBuilder.a());
            request = requestBuilder.a();
        }

        if (mApiKey != null) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.a(HEADER_INSERT_KEY, mApiKey);
            request = requestBuilder.a();
        }

        return chain.a(request);
    }
}
