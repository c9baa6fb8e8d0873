/*
 * Building amenity filters for New York sales. Each carries the same two-letter code and long
 * filter name as its counterpart in the rental list, which also has furnished and no-fee.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum NewYorkAmenityFeatureSale implements SelectorEnum, WebFilter {
    community_doorman("dm", "with_doorman"),
    community_elevator("el", "with_elevator"),
    dishwasher("dw", "with_dishwasher"),
    community_outdoor_space("os", "with_outdoorspace"),
    laundry_room("lr", "with_buildinglaundry");

    /**
     * Two-letter short code; each constant also carries a non-null long name.
     */
    final String shortName;
    final String longName;

    NewYorkAmenityFeatureSale(String shortName, String longName) {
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
