package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * Parking features of a for-sale home, with their codes and path names in search URLs. The
 * long name is null where the web has no path name for it.
 */
public enum ParkingTypeSale implements SelectorEnum, WebFilter {
    carport("ga", null),
    garage_1_or_more("g1", "with_garage1ormore"),
    garage_2_or_more("g2", "with_garage2ormore"),
    garage_3_or_more("g3", null),
    rv_or_boat_parking("rv", "with_rvboatparking");

    final String shortName;
    final String longName;

    ParkingTypeSale(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getShortName() {
        return shortName;
    }
}
