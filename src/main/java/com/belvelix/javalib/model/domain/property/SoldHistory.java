/*
 * Holds one past sale, with its date, its source text and a nested Listing that carries only the
 * sale price as a float. Both classes are plain Serializable holders whose toString output serves
 * for logging.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Date;

public class SoldHistory implements Serializable {

    public Date date;
    public String source;
    public Listing listing;

    @Override
    public String toString() {
        return "SoldHistory{" + "date=" + date + ", source='" + source + '\'' + ", listing="
                + listing + '}';
    }

    public static class Listing implements Serializable {

        public float price;

        @Override
        public String toString() {
            return "Listing{" + "price=" + price + '}';
        }
    }
}
