/*
 * Gives each action a fixed integer code of 5000 plus its position, so SRP_SAVE_LISTING is 5000
 * and LOGIN_AGAIN_SCREEN is 5010, and getEnum maps a code back to its constant.
 */
package com.belvelix.realtor_core.javalib.model.activity;

public enum ActivityActionEnum {
    SRP_SAVE_LISTING,
    LDP_SAVE_LISTING,
    SRP_SAVE_SEARCH,
    SRP_HIDE_LISTING,
    LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL,
    LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK,
    LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE,
    LDP_SAVE_LISTING_CONTINUE_WITH_EMAIL,
    LDP_SAVE_LISTING_CONTINUE_WITH_FACEBOOK,
    LDP_SAVE_LISTING_CONTINUE_WITH_GOOGLE,
    LOGIN_AGAIN_SCREEN;

    private static final int START_CODE = 5000;
    private final int mCode;

    ActivityActionEnum() {
        // The code comes from ordinal(), so inserting or reordering constants shifts the code of
        // every constant after the change.
        mCode = START_CODE + this.ordinal();
    }

    public int getCode() {
        return mCode;
    }

    public static ActivityActionEnum getEnum(int code) {
        for (ActivityActionEnum value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }

        // Reached for any code outside 5000 to 5010, so callers must check for null.
        return null;
    }
}
