/*
 * Holds one year's tax amount with its assessment; the assessment parts are boxed Longs, so each
 * may be null.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class TaxHistory implements Serializable {
    public Assessment assessment;
    public long tax;
    public String year;

    public static class Assessment implements Serializable {
        public Long building;
        public Long land;
        public Long total;
    }
}
