/*
 * Copies each outgoing request with its Accept and Content-Type headers set to JSON and passes the
 * copy down the chain, leaving all else about the request as it was.
 */
package com.belvelix.realtor_core.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks every request to the OneTrust privacy service as JSON in both directions.
 */
public class OneTrustInterceptor implements Interceptor {

  private static final String HTTP_HEADER_ACCEPT = "Accept";
  private static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
  private static final String JSON = "application/json";

  @Override
  public Response intercept(Chain chain) throws IOException {
    // header() replaces any value already set under that name rather than adding a second one.
    Request request = chain.request().newBuilder()
            .header(HTTP_HEADER_ACCEPT, JSON)
            .header(HTTP_HEADER_CONTENT_TYPE, JSON)
            .build();
    return chain.proceed(request);
  }
}
