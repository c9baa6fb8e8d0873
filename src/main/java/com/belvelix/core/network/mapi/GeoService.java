package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.GeoServiceResponse;

public class GeoService extends MapiServiceHelper {
    private static final String ENDPOINT = "location/v1/geo/";

    /**
     * Get the postal code given lat long.
     *
     * @param latitude
     * @param longitude
     * @param responseHandler Callback method that will get the results when the call returns
     */
    public static void getPostalCode(double latitude, double longitude, ResponseHandler responseHandler) {
        responseHandler.requestUrl = ENDPOINT;

        HttpClient.get(ENDPOINT, buildRequestParamsGeoService(latitude, longitude), responseHandler);
    }

    private static RequestParams buildRequestParamsGeoService(double latitude, double longitude) {
        RequestParams params = new RequestParams();

        // Example: ?loc=((46.360514,-94.65976))
        StringBuilder sb = new StringBuilder();
        sb.append("((").append(latitude).append(",").append(longitude).append("))");
        setQueryStringParam(params, "loc", sb.toString());

        return params;
    }

    /**
     * Response handler for Geo Lookup Service calls.
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {
        String requestUrl;

        @Override
        public void onSuccess(String resp) {
            resp = removeEmptyMetaArray(resp);
            GeoServiceResponse response = parseJson(requestUrl, resp, GeoServiceResponse.class);

            onSuccess(response);
        }

        public void onSuccess(GeoServiceResponse response) {

        }
    }
}
