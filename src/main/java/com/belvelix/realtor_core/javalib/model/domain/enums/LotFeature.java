/*
 * Lot and view filters, each with a two-letter short code and an optional long name. Only
 * waterfront has a long name ("with_waterfront"), so getLongName returns null for every other
 * constant.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum LotFeature implements SelectorEnum, WebFilter {
    corner_lot("cl", null),
    cul_de_sac("cu", null),
    golf_course_lot_or_frontage("gc", null),
    waterfront("wf", "with_waterfront"),
    city_view("cv", null),
    golf_course_view("gv", null),
    hill_mountain("hm", null),
    lake_view("lv", null),
    ocean_view("ov", null),
    river_view("ri", null),
    water_view("wv", null),
    view("vw", null);

    /**
     * Code used as the web filter short name. For example, "ri" is river_view.
     */
    final String shortName;
    final String longName;

    LotFeature(String shortName, String longName) {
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
