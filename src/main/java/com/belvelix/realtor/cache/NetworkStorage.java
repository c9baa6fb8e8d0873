/*
 * Storage that fetches each URL over HTTP and keeps nothing: store returns its input unchanged and
 * has throws. Any response without a 200 status reaches the callback as null, which lets the
 * caller treat it as missing data.
 */
package com.belvelix.realtor.cache;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.net.EmptyPayload;
import com.belvelix.realtor.net.Http;
import com.belvelix.realtor.net.HttpResponseData;
import com.belvelix.realtor.util.Procedure;

import java.net.HttpURLConnection;
import java.util.Locale;

public class NetworkStorage implements Storage<HttpResponseData> {

  private static final String LOG_TAG = "NetworkStorage";

  Http http = Http.getInstance();

  @Override public boolean has(String key) {
    throw new UnsupportedOperationException();
  }

  @Override public <V> V get(final String url, final Procedure<HttpResponseData, V> whenFetched) {
    return http.request(url, new Procedure<HttpResponseData, V>() {
      @Override public V run(HttpResponseData response) {
        int statusCode = response.getStatusCode();
        if (statusCode != HttpURLConnection.HTTP_OK) {
          // A 404 whose URL contains the photo host skips the error log. Any other non-200 status
          // logs the URL and body. Both cases still hand null to the callback.
          if (!(statusCode == HttpURLConnection.HTTP_NOT_FOUND && url.contains("photos.listing-host.example"))) {
            String responseBody = response.getResponseBody();
            String errorMessage = String.format(Locale.US, "20:" + statusCode + ": non-200 status code. Url: [%s] Response: [%s]", url, responseBody);
            RealtorLog.logError(LOG_TAG, errorMessage);
          }
          return whenFetched.run(null);
        }
        return whenFetched.run(response);
      }
    }, new EmptyPayload());
  }

  /**
   * Nothing is persisted, so CacheImpl's store step just passes the network result through.
   */
  @Override public HttpResponseData store(String url, HttpResponseData result) {
    return result;
  }

  /**
   * Returning false keeps CacheImpl.isCached from calling has, which would throw here.
   */
  @Override public boolean isLocal() {
    return false;
  }
}
