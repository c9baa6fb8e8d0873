/*
 * Adds a Mapi-Bucket header to each outgoing OkHttp request when a provider is set and it returns
 * a non-null value, then hands the request on down the chain.
 */
package com.belvelix.realtor_core.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MapiBucketHeaderInterceptor implements Interceptor {

  private String HTTP_HEADER_MAPI_BUCKET = "Mapi-Bucket";
  private MapiBucketHeaderProvider mProvider;

  public MapiBucketHeaderInterceptor(MapiBucketHeaderProvider provider) {
    mProvider = provider;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // The provider is asked again on every request, so the header value can change between calls.
    // A null provider or a null value sends the request on unchanged.
    if (mProvider != null) {
      String headerValue = mProvider.getHeader();
      if (headerValue != null) {
        Request.Builder builder = request.newBuilder();
        // header() replaces any Mapi-Bucket value already on the request rather than adding a
        // second one.
        builder.header(HTTP_HEADER_MAPI_BUCKET, headerValue);
        request = builder.build();
      }
    }

    return chain.proceed(request);
  }

  public interface MapiBucketHeaderProvider {

    String getHeader();
  }
}
