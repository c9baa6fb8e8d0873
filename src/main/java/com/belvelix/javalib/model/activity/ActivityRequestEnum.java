/*
 * Request codes from 5000 plus the ordinal. getEnum falls back to UNDEFINED instead of null, so an
 * unknown code and UNDEFINED's own code 5013 look the same.
 */
package com.belvelix.javalib.model.activity;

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
    UNDEFINED,
    MONTHLY_COST_CALCULATOR_ACTIVITY,
    UPDATES_ACTIVITY,
    UPDATES_SRP_ACTIVITY,
    LDP_FEED,
    SRP_SEE_ALL_UNITS,
    LDP_UNIT_FROM_BDP;

    private static final int START_CODE = 5000;
    /**
     * The other two activity enums also start at 5000, so 5000 means LOGIN_ACTIVITY here but
     * SRP_SAVE_LISTING among actions.
     */
    private final int mCode = START_CODE + ordinal();

    public int getCode() {
        return mCode;
    }

    public static ActivityRequestEnum getEnum(int pCode) {
        for (ActivityRequestEnum are : ActivityRequestEnum.values()) {
            if (are.getCode() == pCode) {
                return are;
            }
        }

        return UNDEFINED;
    }
}
