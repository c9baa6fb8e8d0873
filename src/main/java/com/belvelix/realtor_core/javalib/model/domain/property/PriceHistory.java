/*
 * Pairs a price with a date; valueOf builds one from JSON through Gson, returning null for null or
 * empty text.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;

public class PriceHistory implements Serializable {

    public int price;
    public Date date;

    public PriceHistory(int price, Date date) {
        this.price = price;
        this.date = date;
    }

    public static PriceHistory valueOf(String json) {
        if (json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(json, PriceHistory.class);
        }
        return null;
    }
}
