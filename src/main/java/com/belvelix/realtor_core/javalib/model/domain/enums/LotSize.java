/*
 * Lot size choices, from any up to 20 acres. Each constant holds its area in square feet and an ad
 * string that gives the size in the unit of its range, square feet or acres. The lookup by footage
 * is exact and throws for any other value.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;

public enum LotSize implements SelectorEnum {
    /**
     * Any has area 0 and a null ad string, so callers must handle null.
     */
    Any(0, null),
    sf2000(2000, "2000"),
    sf3000(3000, "3000"),
    sf4000(4000, "4000"),
    sf5000(5000, "5000"),
    sf7500(7500, "7500"),
    /**
     * The acre constants are SQFT_PER_ACRE times the acre count; for example, 43,560 / 4 = 10,890
     * for a quarter acre.
     */
    sf_quarter_acre(10_890, ".25"),
    sf_half_acre(21_780, ".5"),
    sf_1_acre(43_560, "1"),
    sf_2_acre(87_120, "2"),
    sf_5_acre(217_800, "5"),
    sf_10_acre(435_600, "10"),
    sf_15_acre(653_400, "15"),
    sf_20_acre(871_200, "20");

    public static final float SQFT_PER_ACRE = 43_560;
    private final int mSquareFeet;
    private final String mAdString;

    LotSize(int squareFeet, String adString) {
        mSquareFeet = squareFeet;
        mAdString = adString;
    }

    /**
     * An exact match is required, so 10,000 throws UnknownDataException instead of mapping to the
     * quarter-acre entry.
     */
    public static LotSize getLotSizeByValue(int squareFeet) throws UnknownDataException {

        LotSize[] sizes = LotSize.values();
        for (LotSize size : sizes) {
            if (size.getLotSize() == squareFeet) {
                return size;
            }
        }

        throw new UnknownDataException("Unknown lot size value: [" + squareFeet + "]");
    }

    public String getAdString() {
        return mAdString;
    }

    public Integer getLotSize() {
        return mSquareFeet;
    }

}
