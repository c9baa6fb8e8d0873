/*
 * Building and unit amenity filters for New York rentals, each with a two-letter code and a long
 * filter name. getName returns the constant's own name.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum NewYorkAmenityFeatureRent implements SelectorEnum, WebFilter {
    community_doorman("dm", "with_doorman"),
    community_elevator("el", "with_elevator"),
    dishwasher("dw", "with_dishwasher"),
    furnished("fu", "with_furnished"),
    /**
     * The only long name here that lacks the "with_" prefix; it repeats the short code "nf".
     */
    community_no_fee("nf", "nf"),
    community_outdoor_space("os", "with_outdoorspace"),
    laundry_room("lr", "with_buildinglaundry");

    final String shortName;
    final String longName;

    NewYorkAmenityFeatureRent(String shortName, String longName) {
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
