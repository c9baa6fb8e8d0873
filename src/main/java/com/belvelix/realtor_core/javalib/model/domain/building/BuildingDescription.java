package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;

/**
 * Descriptive building attributes; year_built is kept as text and parsed on demand.
 */
public class BuildingDescription implements Serializable {
    public String name;
    public Integer stories;
    public String text;
    public String type;
    public Integer units;
    public String year_built;

    /**
     *
     * @return returns the year built, 0 if the year is negative, or null if missing or not a number.
     */
    public Integer getYearBuilt() {
        Integer yearBuilt = null;
        if (year_built != null) {
            try {
                yearBuilt = Integer.valueOf(year_built);
                // Negative years are clamped, so "-5" yields 0.
                yearBuilt = yearBuilt < 0 ? 0 : yearBuilt;  //cant be negative
            } catch (NumberFormatException nfe) {
                yearBuilt = null;
            }
        }
        return yearBuilt;
    }
}
