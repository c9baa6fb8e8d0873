/*
 * Numbers each request kind as 5000 plus its position, from LOGIN_ACTIVITY at 5000 to
 * LDP_FROM_SIMILAR_HOMES at 5021. getEnum reverses the mapping and never returns null.
 */
package com.belvelix.realtor_core.javalib.model.activity;

public enum ActivityRequestEnum {
    LOGIN_ACTIVITY,
    RENTAL_FLOOR_PLANS_ACTIVITY,
    KEY_FACTS_ACTIVITY,
    MIGHT_ALSO_LIKE_ACTIVITY,
    SCHOOL_DETAILS_ACTIVITY,
    INSTALL_APP,
    CHECK_SETTINGS,
    LOCATION_PERMISSION,
    SCROLLABLE_VERTICAL_GALLERY_ACTIVITY,
    FULL_SCREEN_GALLERY_ACTIVITY,
    INTENT_CHOOSER_ACTIVITY,
    SPEECH_RECOGNIZER,
    LDP_APP_INVITE,
    /**
     * Sits mid-list at ordinal 13, so it has its own code, 5013, and the constants after it would
     * shift if it moved.
     */
    UNDEFINED,
    MONTHLY_COST_CALCULATOR_ACTIVITY,
    UPDATES_ACTIVITY,
    UPDATES_SRP_ACTIVITY,
    LDP_FEED,
    SRP_SEE_ALL_UNITS,
    LDP_UNIT_FROM_BDP,
    GOOGLE_SIGN_IN_ACTIVITY,
    LDP_FROM_SIMILAR_HOMES;

    private static final int START_CODE = 5000;
    private final int mCode;

    ActivityRequestEnum() {
        mCode = START_CODE + this.ordinal();
    }

    public int getCode() {
        return mCode;
    }

    /**
     * An unmatched code such as 4999 or 5022 falls through the loop to UNDEFINED, which is the
     * same answer given for 5013.
     */
    public static ActivityRequestEnum getEnum(int code) {
        for (ActivityRequestEnum value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }

        // Not necessary to return null as there may be undefined request codes
        return UNDEFINED;
    }
}
