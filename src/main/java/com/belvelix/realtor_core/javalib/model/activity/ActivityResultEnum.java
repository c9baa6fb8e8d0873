/*
 * Numbers each result as 5000 plus its position, from CHECK_AVAILABILITY_CLICK at 5000 to EXIT_LDP
 * at 5007. These codes overlap those of the other activity enums, so a code alone does not tell
 * which enum it belongs to.
 */
package com.belvelix.realtor_core.javalib.model.activity;

public enum ActivityResultEnum {
    CHECK_AVAILABILITY_CLICK,
    KEY_FACTS_ASK_A_QUESTION_CLICK,
    MIGHT_ALSO_LIKE_BUTTON_CLICK,
    SCHOOL_ASK_A_QUESTION_CLICK,
    EMAIL_BUTTON_CLICK,
    PHONE_BUTTON_CLICK,
    BACK_NAVIGATION_ARROW_CLICK,
    EXIT_LDP;

    private static final int START_CODE = 5000;
    private final int mCode;

    ActivityResultEnum() {
        mCode = START_CODE + this.ordinal();
    }

    public int getCode() {
        return mCode;
    }

    public static ActivityResultEnum getEnum(int code) {
        for (ActivityResultEnum value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }

        return null;
    }
}
