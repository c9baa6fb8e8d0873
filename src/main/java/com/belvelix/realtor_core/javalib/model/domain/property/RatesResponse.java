/*
 * Holds a set of numeric rate and cost figures as nullable Float fields, grouped under rates. MOCK
 * is a single shared instance created empty, so its rates field is null.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class RatesResponse implements Serializable {
    public static final RatesResponse MOCK;

    static {
        MOCK = new RatesResponse();
    }

    public Rates rates;

    /**
     * Rates is an inner, non-static class, so each instance belongs to an enclosing RatesResponse.
     */
    public class Rates implements Serializable {
        public Float average_rate_10_year;
        public Float average_rate_15_year;
        public Float average_rate_20_year;
        public Float average_rate_30_year;
        public Float average_rate_30_year_fha;
        public Float average_rate_30_year_va;
        public Float average_rate_51_arm;
        public Float average_rate_71_arm;
        public Float insurance_rate;
        public Float property_tax;
    }
}
