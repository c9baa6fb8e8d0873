/*
 * Rental property feature filters, each with a two-letter code. Only washer and dryer, central air
 * and pool have long filter names; parking and gym return null.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum PropertyFeatureRent implements SelectorEnum, WebFilter {
    community_washer_dryer("wd", "with_inunitlaundry"),
    community_parking("g1", null),
    central_air("ca", "with_centralair"),
    community_pool("sp", "with_swimmingpool"),
    community_gym("rf", null);

    /**
     * Short code used as the web filter key; "g1" is community_parking.
     */
    final String shortName;
    final String longName;

    PropertyFeatureRent(String shortName, String longName) {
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
