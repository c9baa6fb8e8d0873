/*
 * Holds a rates URL, an estimate and a maintenance fee. The no-argument constructor leaves empty
 * strings and the shared Estimate.EMPTY.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class Mortgage implements Serializable {

    public String rates_url = "";

    public Estimate estimate = Estimate.EMPTY;

    public String maintenance_fee = "";

    public Mortgage() {
    }

    public Mortgage(final String rateUrl, final Estimate estimate) {
        this.rates_url = rateUrl;
        this.estimate = estimate;
    }
}
