/*
 * Wraps a network gateway with blocking calls that look up Crib Courier properties and the catalog
 * of supported property names. The constructor takes the gateway once from a new
 * RealtorNetworkFactory, and each method then blocks on the first value the gateway emits. Both
 * property lookups treat any status other than the success name as a failure. findPropertyAddress
 * also parses the nested property_detail JSON into a CribCourierAddressResponse, while
 * findPropertyIds returns the raw response.
 */
package com.belvelix.realtor_core.network.cribcourier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.CribCourierGateway;

public class CribCourier {
    private final CribCourierGateway cribCourierGateway;

    public CribCourier() {
        cribCourierGateway = new RealtorNetworkFactory().getCribCourierGateway();
    }

    /**
     * Blocks until the gateway's first catalog arrives and returns its supported_property_names
     * array as is. Any failure, including a failed request, becomes a RuntimeException whose
     * message does not carry the original cause.
     */
    public String[] findAllSupportedPropertyName(final String targetType) {
        String[] propertyNameArray;
        try {
            CribCourierCatalog cribCourierCatalog = cribCourierGateway.findAllSupportedPropertyName(targetType).toBlocking().first();
            propertyNameArray = cribCourierCatalog.supported_property_names;
        } catch (final Exception e) {
            throw new RuntimeException("Could not fetch supported target types");
        }
        return propertyNameArray;
    }

    public CribCourierAddressResponse findPropertyAddress(final CribCourierEnv cribCourierEnv,
                                                          final String propertyName) {
        // Only NullPointerException is caught here, so the RuntimeException for a non-success
        // status and any other Gson parse or type error reach the caller unchanged.
        try {
            // Set property detail as true in order to get property address
            final CribCourierResponse cribCourierResponse = cribCourierGateway
                    .findProperty(cribCourierEnv, propertyName, true, true)
                    .toBlocking().first();

            if (!cribCourierResponse.status.equals(CribCourierStatus.success.toString())) {
                throw new RuntimeException("Couldn't get Crib Courier property. Environment: " + cribCourierEnv.toString()
                        + ", property: " + propertyName + ", status: " + cribCourierResponse.status
                        + ", message: " + cribCourierResponse.message);
            }

            JsonParser parser = new JsonParser();
            // property_detail holds JSON text that must contain an object at location.address; a
            // missing key along the way ends in a NullPointerException that the catch below
            // rewraps.
            JsonObject addressJSON = parser.parse(cribCourierResponse.property.property_detail)
                    .getAsJsonObject().get("location").getAsJsonObject().get("address")
                    .getAsJsonObject();

            // Each key must be present: an absent key makes get return null and isJsonNull throw,
            // while a key present with JSON null maps to a Java null. For example, an address with
            // "unit": null gives unit == null, while the other seven fields are read as strings.
            String streetNumber = addressJSON.get("street_number").isJsonNull() ? null : addressJSON.get("street_number").getAsString();
            String streetName = addressJSON.get("street_name").isJsonNull() ? null : addressJSON.get("street_name").getAsString();
            String streetSuffix = addressJSON.get("street_suffix").isJsonNull() ? null : addressJSON.get("street_suffix").getAsString();
            String unit = addressJSON.get("unit").isJsonNull() ? null : addressJSON.get("unit").getAsString();
            String city = addressJSON.get("city").isJsonNull() ? null : addressJSON.get("city").getAsString();
            String stateCode = addressJSON.get("state_code").isJsonNull() ? null : addressJSON.get("state_code").getAsString();
            String postalCode = addressJSON.get("postal_code").isJsonNull() ? null : addressJSON.get("postal_code").getAsString();
            String state = addressJSON.get("state").isJsonNull() ? null : addressJSON.get("state").getAsString();

            return new CribCourierAddressResponse(streetNumber, streetName, streetSuffix, unit, city, stateCode, postalCode, state);
        } catch (NullPointerException e) {
            // The replacement exception drops the original stack trace. A null status in the
            // response also ends up here, since equals is called on it above.
            throw new NullPointerException("Json parser has been failed. Please check all key values are correct and up-to-date.");
        }
    }

    public CribCourierResponse findPropertyIds(final CribCourierEnv cribCourierEnv,
                                               final String propertyName) {
        try {
            // Passing false for both flags asks only for the identifiers. Unlike the address
            // lookup, the status failure thrown below is caught by the catch and rewrapped with
            // itself as the cause.
            final CribCourierResponse cribCourierResponse = cribCourierGateway
                    .findProperty(cribCourierEnv, propertyName,false, false)
                    .toBlocking().first();

            if (!cribCourierResponse.status.equals(CribCourierStatus.success.toString())) {
                throw new RuntimeException("Couldn't get Crib Courier property. Environment: " + cribCourierEnv.toString()
                        + ", property: " + propertyName + ", status: " + cribCourierResponse.status
                        + ", message: " + cribCourierResponse.message);
            }
            return cribCourierResponse;
        } catch (Exception e) {
            throw new RuntimeException("Could not get listing from Crib Courier. Environment: "
                    + cribCourierEnv.toString() + ", property: " + propertyName, e);
        }
    }
}
