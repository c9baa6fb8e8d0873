/*
 * Holds a gateway reference that the injector assigns directly to this package-visible field.
 */
package com.belvelix.realtor.searchpanel;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

public class LocationSuggestManager {
    IAwsMapiGateway gateway;
}
