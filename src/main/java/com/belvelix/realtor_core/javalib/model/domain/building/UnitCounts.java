/*
 * Per-status unit totals for a building; each may be null, and Building pairs each with its
 * filtered unit list, sold matching recently_sold.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;

public class UnitCounts implements Serializable {
    public Integer for_sale;
    public Integer off_market;
    public Integer sold;
    public Integer for_rent;

    public UnitCounts(Integer for_sale, Integer off_market, Integer sold, Integer for_rent) {
        this.for_sale = for_sale;
        this.off_market = off_market;
        this.sold = sold;
        this.for_rent = for_rent;
    }
}
