/*
 * Ad types for tracking, each with a display label returned by toString and a separate
 * listing-type string returned by getListingType.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum AdType implements TrackingEnum {
    BASIC("No Show", "basic"),
    SHOWCASE("ENHC", "showcase"),
    FEATURED_HOME("FHM", "na"),
    COBROKE("co-broke", "cobroke"),
    COBROKE_EMAIL("co-broke email", "co_broke_email"),
    COBROKE_PHONE_TFN("co-broke phone TFN", "co_broke_phone_tfn"),
    COBROKE_PHONE_COURTESY("co-broke phone courtesy", "co_broke_phone_courtesy"),
    COBROKE_EMAIL_PHONE_TFN("co-broke email phone TFN", "co_broke_email_phone_tfn"),
    COBROKE_EMAIL_PHONE_COURTESY("co-broke email phone courtesy", "co_broke_email_phone_courtesy");

    /**
     * toString gives this label, so SHOWCASE prints ENHC while getListingType gives showcase.
     * FEATURED_HOME's listing type is na.
     */
    private final String label;
    private final String listingType;


    AdType(String label, String listingType) {
        this.label = label;
        this.listingType = listingType;
    }

    public String getListingType() {
        return listingType;
    }


    @Override
    public String toString() {
        return label;
    }
}
