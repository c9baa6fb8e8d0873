/*
 * Actions with codes from 5000 plus the ordinal; getEnum maps a code back and returns null when
 * none matches.
 */
package com.belvelix.javalib.model.activity;

public enum ActivityActionEnum {
    SRP_SAVE_LISTING,
    LDP_SAVE_LISTING,
    SRP_SAVE_SEARCH,
    SRP_HIDE_LISTING,
    LDP_HIDE_LISTING_SIGN_UP,
    LDP_HIDE_LISTING_SIGN_IN,
    LDP_HIDE_LISTING_FACEBOOK;

    private static final int START_CODE = 5000;
    /**
     * SRP_HIDE_LISTING gets 5003; reordering or inserting constants changes every later code.
     */
    private final int mCode = START_CODE + ordinal();

    public int getCode() {
        return mCode;
    }

    public static ActivityActionEnum getEnum(int pCode) {
        for (ActivityActionEnum aae : ActivityActionEnum.values()) {
            if (aae.getCode() == pCode) {
                return aae;
            }
        }

        return null;
    }
}
