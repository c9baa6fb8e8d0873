/*
 * Holds one year's tax amount, with the year as text, and a nested Assessment whose building, land
 * and total values may each be null.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class TaxHistory implements Serializable {

    public String year;
    public long tax;
    public Assessment assessment;

    public static class Assessment implements Serializable {

        public Long building;
        public Long land;
        public Long total;
    }
}
