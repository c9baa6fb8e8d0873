/*
 * Fetches one rental listing's details by GET from the base URL plus the listing path. The query
 * sends property and listing ids, the client id, a fixed listing_type of rental and a property
 * status. A shorter overload fills in defaults for the last two, and the handler turns the body
 * into a RentalsPropertyServiceResponse.
 */
package com.belvelix.core.network.mapi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.network.mapi.response.RentalsPropertyServiceResponse;

public class RentalsPropertyService extends MapiServiceHelper {

    public static String getPropertyUrl() {
        return HttpClient.getBaseHttpUrl() + "properties/v1/listing/";
    }

    public static void getProperty(
            MapiServiceParams p,
            long propertyId,
            long listingId,
            String propertyStatus,
            ResponseHandler responseHandler) {

        // Set before the request so onSuccess can pass the same URL to parseJson.
        responseHandler.requestUrl = getPropertyUrl();

        HttpClient.get(getPropertyUrl(),
                buildRequestParamsGetProperty(p, propertyId, listingId, propertyStatus),
                responseHandler);
    }

    /**
     * Passes listingId 0 and an empty propertyStatus to the full overload. How those two defaults
     * show up in the query depends on the inherited setQuery helpers.
     */
    public static void getProperty(MapiServiceParams p, long propertyId,
            ResponseHandler responseHandler) {
        getProperty(p, propertyId, 0, "", responseHandler);
    }

    private static RequestParams buildRequestParamsGetProperty(MapiServiceParams p, long propertyId,
            long listingId, String propertyStatus) {

        // Builds the querystring params.

        RequestParams p2 = new RequestParams();
        setQueryLongParam(p2, "property_id", propertyId);
        setQueryLongParam(p2, "listing_id", listingId);
        setQueryStringParam(p2, "client_id", p.clientId);
        // Hard-coded, so every lookup made through this service is sent as a rental lookup.
        setQueryStringParam(p2, "listing_type", "rental");
        setQueryStringParam(p2, "prop_status", propertyStatus);

        return p2;
    }


    static public class ResponseHandler extends AsyncHttpResponseHandler {

        String requestUrl;

        @Override
        public void onSuccess(String response) {
            // Cleans the body with the inherited helper before parsing, in the same way as the
            // other mapi handlers.
            String cleaned = removeEmptyMetaArray(response);
            RentalsPropertyServiceResponse result = parseJson(requestUrl, cleaned,
                    RentalsPropertyServiceResponse.class);
            onSuccess(result);
        }

        public void onSuccess(RentalsPropertyServiceResponse response) {
        }
    }
}
