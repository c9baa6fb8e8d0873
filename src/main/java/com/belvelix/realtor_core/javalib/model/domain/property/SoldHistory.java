/*
 * Serializable record of a date, a source string and a nested Listing that holds a float price;
 * each toString prints its fields in braces, in the form SoldHistory{date=..., source='x',
 * listing=Listing{price=1.0}}.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Date;

public class SoldHistory implements Serializable {

    public Date date;
    public String source;
    public Listing listing;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SoldHistory{");
        sb.append("date=").append(date);
        sb.append(", source='").append(source).append('\'');
        sb.append(", listing=").append(listing);
        sb.append('}');
        return sb.toString();
    }

    public static class Listing implements Serializable {
        /**
         * price is a primitive float, so when it is never assigned it reads as 0.0.
         */
        public float price;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Listing{");
            sb.append("price=").append(price);
            sb.append('}');
            return sb.toString();
        }
    }
}
