/*
 * Home age choices in years, from 0 for any up to 100, each holding its year count.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;

public enum HomeAge implements SelectorEnum {
    any(0),
    years1(1),
    years3(3),
    years5(5),
    years10(10),
    years15(15),
    years20(20),
    years25(25),
    years30(30),
    years50(50),
    years75(75),
    years100(100);

    private final int mYear;

    HomeAge(int year) {
        mYear = year;
    }

    /**
     * Exact match only, so a value such as 4 throws UnknownDataException instead of rounding to a
     * nearby bucket.
     */
    public static HomeAge findByValue(int year) throws UnknownDataException {
        HomeAge[] values = HomeAge.values();
        for (HomeAge age : values) {
            if (age.getYear() == year) {
                return age;
            }
        }
        throw new UnknownDataException("Unknown home age value: [" + year + "]");
    }

    public int getYear() {
        return mYear;
    }
}
