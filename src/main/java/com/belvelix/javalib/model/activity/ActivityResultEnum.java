/*
 * Result codes from 5000 plus the ordinal; getEnum maps a code back, returning null when none
 * matches.
 */
package com.belvelix.javalib.model.activity;

public enum ActivityResultEnum {
    CHECK_AVAILABILITY_CLICK,
    KEY_FACTS_ASK_A_QUESTION_CLICK,
    MIGHT_ALSO_LIKE_BUTTON_CLICK,
    SCHOOL_ASK_A_QUESTION_CLICK,
    EMAIL_BUTTON_CLICK,
    PHONE_BUTTON_CLICK,
    BACK_NAVIGATION_ARROW_CLICK;

    private static final int START_CODE = 5000;
    /**
     * PHONE_BUTTON_CLICK gets 5005 and BACK_NAVIGATION_ARROW_CLICK 5006.
     */
    private final int mCode = START_CODE + ordinal();

    public int getCode() {
        return mCode;
    }

    public static ActivityResultEnum getEnum(int pCode) {
        for (ActivityResultEnum are : ActivityResultEnum.values()) {
            if (are.getCode() == pCode) {
                return are;
            }
        }

        return null;
    }
}
