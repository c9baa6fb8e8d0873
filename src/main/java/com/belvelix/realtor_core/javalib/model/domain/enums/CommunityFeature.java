/*
 * Community amenity filters, where each constant carries a distinct two-letter code that serves as
 * its web filter short name. getName returns the constant's own name, and getLongName returns null
 * for every constant.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum CommunityFeature implements SelectorEnum, WebFilter {
    community_swimming_pool("cs"),
    community_boat_facilities("cb"),
    community_spa_or_hot_tub("co"),
    community_tennis_court("ct"),
    community_golf("cg"),
    community_clubhouse("cc"),
    community_security_features("cf"),
    senior_community("sc"),
    community_horse_facilities("ch"),
    community_park("cp"),
    recreation_facilities("cr"),
    exercise_area("ce");

    /**
     * Two-letter code, such as "cs" for community_swimming_pool; no two constants share one.
     */
    private final String shortName;

    CommunityFeature(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getLongName() {
        return null;
    }
}
