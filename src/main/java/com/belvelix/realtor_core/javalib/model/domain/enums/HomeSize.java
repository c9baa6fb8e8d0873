/*
 * Standard home sizes in square feet. A lookup by footage returns the matching constant when one
 * exists, and otherwise a Custom selector holding that footage, so any integer yields a
 * CustomHomeSize. getSqft reads the footage back from either kind.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum HomeSize implements CustomHomeSize {
    Any(0),
    sf500(500),
    sf750(750),
    sf1000(1000),
    sf1250(1250),
    sf1500(1500),
    sf1750(1750),
    sf2000(2000),
    sf2250(2250),
    sf2500(2500),
    sf2750(2750),
    sf3000(3000),
    sf3250(3250),
    sf3500(3500),
    sf3750(3750),
    sf4000(4000),
    sf5000(5000),
    sf7500(7500),
    sf10000(10000);

    private final int mSqFt;

    HomeSize(final Integer sqFt) {
        mSqFt = sqFt;
    }

    /**
     * For example, 1250 returns sf1250, while 1300 matches no constant and returns a Custom whose
     * getSqFt is 1300.
     */
    public static CustomHomeSize getHomeSizeByValue(final int sqft) {
        CustomHomeSize homeSize = homeSizeFromEnums(sqft);
        if (homeSize == null) { // might be null so just fall back to searching custom selectors
            homeSize = homeSizeFromCustom(sqft);
        }
        return homeSize;
    }

    /**
     * Any other SelectorEnum, and null, yields 0, because instanceof is false for null.
     */
    public static Integer getSqft(SelectorEnum sqft) {
        if (sqft instanceof HomeSize) {
            return ((HomeSize) sqft).getSqFt();
        }
        if (sqft instanceof Custom) {
            return ((Custom) sqft).getSqFt();
        }
        return 0;
    }

    private static CustomHomeSize homeSizeFromCustom(int sqft) {
        // The outer enum can call withSqFt, although it is private, because Custom is nested in
        // HomeSize.
        return (CustomHomeSize) new CustomSelector<Custom>().withType(Custom.class).withSqFt(sqft);
    }

    private static CustomHomeSize homeSizeFromEnums(int sqft) {
        HomeSize[] homeSizes = HomeSize.values();
        HomeSize match = null;
        // The loop has no break, so it keeps the last match. Every constant's footage is distinct,
        // so at most one constant matches.
        for (HomeSize homeSize : homeSizes) {
            if (sqft == homeSize.getSqFt()) {
                match = homeSize;
            }
        }
        return match;
    }

    @Override
    public Integer getSqFt() {
        return mSqFt;
    }

    public final static class Custom extends CustomSelector implements CustomHomeSize {

        private int mSqFt;

        /**
         * Sets the footage and returns this, so a call can chain onto construction.
         */
        private SelectorEnum withSqFt(int sqFt) {
            mSqFt = sqFt;
            return this;
        }

        @Override
        public Integer getSqFt() {
            return mSqFt;
        }
    }
}
