/*
 * Read-only view of an HTTP response: request URL, body and status code.
 */
package com.belvelix.realtor.net;

public interface HttpResponseData {

    String getRequestUrlString();

    String getResponseBody();

    int getStatusCode();

}
