/*
 * Sale property feature filters, each with a two-letter short code and an optional long filter
 * name. Nine constants carry a long name (basement, washer_dryer, central_air, garage_1_or_more,
 * garage_2_or_more, rv_or_boat_parking, swimming_pool, single_story and pets_allowed), and
 * getLongName returns null for the rest.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum PropertyFeatureSale implements SelectorEnum, WebFilter {
    basement("bm", "with_basement"),
    den_or_office("do", null),
    dining_room("dr", null),
    family_room("fr", null),
    game_room("gr", null),
    washer_dryer("wd", "with_inunitlaundry"),
    energy_efficient_home("ef", null),
    central_air("ca", "with_centralair"),
    central_heat("he", null),
    forced_air("fa", null),
    /**
     * Code "ga", which differs from the garage codes "g1" to "g3".
     */
    carport("ga", null),
    garage_1_or_more("g1", "with_garage1ormore"),
    garage_2_or_more("g2", "with_garage2ormore"),
    garage_3_or_more("g3", null),
    rv_or_boat_parking("rv", "with_rvboatparking"),
    disability_features("df", null),
    fireplace("fp", null),
    hardwood_floors("hw", null),
    horse_facilities("hf", null),
    spa_or_hot_tub("ht", null),
    swimming_pool("sp", "with_swimmingpool"),
    tennis_court("tc", null),
    single_story("s1", "with_singlestory"),
    two_or_more_stories("s2", null),
    lease_option("lo", null),
    pets_allowed("pf", "with_petsallowed");

    /**
     * Each constant's code is distinct, so it identifies one feature.
     */
    final String shortName;
    final String longName;

    PropertyFeatureSale(String shortName, String longName) {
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
