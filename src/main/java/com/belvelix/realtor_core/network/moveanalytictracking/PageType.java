/*
 * Maps page kinds to fixed strings returned by getPageType; most strings are the lowercase
 * constant name, but not all.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum PageType implements TrackingEnum {
    LDP("ldp"),
    SRP_LIST("srp_list"),
    SRP_MAP("srp_map"),
    /**
     * The string drops the underscore between list and map.
     */
    SRP_LIST_MAP("srp_listmap"),
    BDP("bdp"),
    NOTIFICATIONS("notifications"),
    /**
     * This value differs from the constant name, so compare against the string, not name().
     */
    MENU("sliding_menu"),
    UPDATED_FEED("updated_feed")
    ;

    private final String page;

    PageType(String page) {
        this.page = page;
    }

    public String getPageType() {
        return page;
    }
}
