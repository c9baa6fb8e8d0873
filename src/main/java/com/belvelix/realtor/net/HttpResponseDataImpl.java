/*
 * Immutable holder for the status code, body and request URL given to the constructor. The getters
 * return these values unchanged.
 */
package com.belvelix.realtor.net;

public class HttpResponseDataImpl implements HttpResponseData {

    private int mResponseCode;
    private String mResponseBody;
    private final String mRequestUrlString;

    /**
     * The arguments are in the order code, body, URL. No values are checked, so null strings are
     * stored as given.
     */
    public HttpResponseDataImpl(int responseCode, String responseBody, String requestUrl) {
        mResponseBody = responseBody;
        mRequestUrlString = requestUrl;
        mResponseCode = responseCode;
    }

    @Override
    public String getRequestUrlString() {
        return mRequestUrlString;
    }

    @Override
    public String getResponseBody() {
        return mResponseBody;
    }

    @Override
    public int getStatusCode() {
        return mResponseCode;
    }
}
