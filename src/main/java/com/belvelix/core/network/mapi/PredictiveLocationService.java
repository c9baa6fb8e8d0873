/*
 * Asks the location autocomplete endpoint for city, neighborhood and postal-code suggestions that
 * match partial input, optionally near a latitude and longitude. The request is a GET whose query
 * params come from the caller's input. The handler parses the reply into a
 * PredictiveLocationServiceResponse and splits failures by whether isTimeout reports a timeout.
 */
package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.PredictiveLocationServiceResponse;

public class PredictiveLocationService extends MapiServiceHelper {

    public PredictiveLocationService() {
    }

    public static void getPredictiveLocationText(
            MapiServiceParams p,
            String loc,
            Double lat,
            Double lon,
            int limit,
            ResponseHandler responseHandler) {

        // Null or empty input returns before any request, so the handler gets no callback at all
        // in that case.
        if (loc == null || loc.isEmpty()) {
            return;
        }

        // This URL is built from HttpClient's base URL plus the autocomplete path, and the same
        // string serves as both the request URL and the handler's parse context.
        responseHandler.requestUrl =
                HttpClient.getBaseHttpUrl() + "autocomplete/v1/locationautocomplete/";

        HttpClient.get(responseHandler.requestUrl,
                buildRequestParams(p, loc, lat, lon, limit), responseHandler);
    }

    private static RequestParams buildRequestParams(MapiServiceParams p, String loc, Double lat,
            Double lon, int limit) {

        RequestParams p2 = new RequestParams();
        setQueryStringParam(p2, "client_id", p.clientId);
        // The filter is fixed to these three suggestion kinds, joined by commas in one value.
        setQueryStringParam(p2, "filter", "city,neighborhood,postal_code");
        setQueryStringParam(p2, "input", loc);
        setQueryDoubleParam(p2, "lat", lat);
        setQueryDoubleParam(p2, "lon", lon);
        setQueryIntParam(p2, "limit", limit);
        return p2;
    }


    static public class ResponseHandler extends AsyncHttpResponseHandler {

        String requestUrl;

        @Override
        public void onSuccess(String response) {
            String cleaned = removeEmptyMetaArray(response);
            PredictiveLocationServiceResponse result = parseJson(requestUrl, cleaned,
                    PredictiveLocationServiceResponse.class);
            onSuccess(result);
        }

        public void onSuccess(PredictiveLocationServiceResponse response) {
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // Forwards to the three-argument overload so subclasses receive the timeout flag
            // without calling isTimeout themselves.
            onFailure(e, response, isTimeout(e));
        }

        public void onFailure(Throwable e, String response, boolean isTimeout) {
        }
    }
}
