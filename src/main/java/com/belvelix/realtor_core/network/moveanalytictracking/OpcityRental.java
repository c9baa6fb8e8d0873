/*
 * Single-constant enum whose only value carries the string opcity_rental_lead, read through
 * getOpcityRental instead of the constant name.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum OpcityRental implements TrackingEnum {
    OPCITY_RENTAL_LEAD("opcity_rental_lead");

    private final String mOpcityRental;

    OpcityRental(String openCityLead) {
        this.mOpcityRental = openCityLead;
    }

    public String getOpcityRental() {
        return mOpcityRental;
    }

}
