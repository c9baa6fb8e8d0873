package com.belvelix.realtor.util;

import android.location.Address;

import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.utils.StateNameUtil;

import java.util.Locale;

/**
 * Conversions between location suggestions, addresses and search methods.
 */
public final class Locations {

    private Locations() {
    }

    /**
     * The suggestion's parts as an Address: street as line 0, city as locality, state code as
     * admin area, county as sub-admin area and the postal code.
     */
    public static Address getSelectedLocationAddress(LocationSuggestion suggestion) {
        Address address = new Address(Locale.US);
        if (suggestion.getStreet() != null) {
            address.setAddressLine(0, suggestion.getStreet());
        }
        address.setLocality(suggestion.getCity());
        address.setAdminArea(suggestion.getStateCode());
        address.setSubAdminArea(suggestion.getCounty());
        address.setPostalCode(suggestion.getPostalCode());
        return address;
    }

    /**
     * How a search for the suggestion is run; a neighborhood is a city search (with its
     * neighborhood), a point near something a radius search.
     */
    public static SearchMethod getSearchMethod(LocationSuggestion suggestion) {
        switch (suggestion.getLocationType()) {
            case STATE:
                return SearchMethod.STATE;
            case POSTAL_CODE:
                return SearchMethod.ZIPCODE;
            case COUNTY:
                return SearchMethod.COUNTY;
            case STREET:
            case ADDRESS:
                return SearchMethod.ADDRESS;
            case NEAR:
                return SearchMethod.RADIUS;
            case SCHOOL:
                return SearchMethod.SCHOOL;
            case SCHOOL_DISTRICT:
                return SearchMethod.SCHOOL_DISTRICT;
            case CITY:
            case NEIGHBORHOOD:
            default:
                return SearchMethod.CITY;
        }
    }

    /**
     * The two-letter code of a state name; a code, an unknown name or null comes back as given.
     */
    public static String stateToAbbreviation(String state) {
        if (state == null) {
            return null;
        }
        return StateNameUtil.Companion.getAbbreviationForState(state);
    }
}
