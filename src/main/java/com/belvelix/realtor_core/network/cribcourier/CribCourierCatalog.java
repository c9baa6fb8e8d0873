/*
 * Holds the supported property names returned by CribCourier.findAllSupportedPropertyName.
 */
package com.belvelix.realtor_core.network.cribcourier;

public class CribCourierCatalog {
    public String[] supported_property_names;
}
