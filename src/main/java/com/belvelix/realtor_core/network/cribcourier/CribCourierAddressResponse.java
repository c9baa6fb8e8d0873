/*
 * Holds the eight address parts parsed from a property's detail JSON, any of which may be null,
 * and joins them into one search string.
 */
package com.belvelix.realtor_core.network.cribcourier;

public class CribCourierAddressResponse {

    public String streetNumber;
    public String streetName;
    public String streetSuffix;
    public String unit;
    public String city;
    public String stateCode;
    public String postalCode;
    public String state;

    public CribCourierAddressResponse(String streetNumber, String streetName, String streetSuffix, String unit,
                                      String city, String stateCode, String postalCode, String state) {
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.streetSuffix = streetSuffix;
        this.unit = unit;
        this.city = city;
        this.stateCode = stateCode;
        this.postalCode = postalCode;
        this.state = state;
    }

    /**
     * Appends each non-null part in the order street number, name, suffix, unit, city, state code,
     * postal code, each followed by a space; state is not included. For example "12", "Main",
     * "St", null, "Town", "TX", "75001" gives "12 Main St Town TX 75001 " with a trailing space,
     * and all nulls give an empty string.
     */
    public String getSearchableText(){
        StringBuilder searchableAddress = new StringBuilder();

        if (streetNumber != null){
            searchableAddress.append(streetNumber+" ");
        }

        if (streetName != null){
            searchableAddress.append(streetName+" ");
        }

        if (streetSuffix != null){
            searchableAddress.append(streetSuffix+" ");
        }

        if (unit != null){
            searchableAddress.append(unit+" ");
        }

        if (city != null){
            searchableAddress.append(city+" ");
        }

        if (stateCode != null){
            searchableAddress.append(stateCode+" ");
        }

        if (postalCode != null){
            searchableAddress.append(postalCode+" ");
        }

        return searchableAddress.toString();
    }

}
