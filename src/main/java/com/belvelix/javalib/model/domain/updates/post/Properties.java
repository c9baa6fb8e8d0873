/*
 * Builds a request body holding a list of properties; each Property carries a status and a list of
 * recently viewed ids, filled by chained with-calls that return the same instance.
 */
package com.belvelix.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Properties {

    /**
     * Values meant for Property.withStatus; status itself is a plain String, so any other text is
     * accepted as well.
     */
    public static final String STATUS_FOR_SALE = "for_sale";
    public static final String STATUS_FOR_RENT = "for_rent";

    @SerializedName("properties") List<Property> propertyList;

    public static class Property {

        @SerializedName("recently_viewed") List<Long> recentlyViewed;
        @SerializedName("status") String status;

        public Property withRecentlyViewed(List<Long> recentlyViewed) {
            this.recentlyViewed = recentlyViewed;
            return this;
        }

        public Property withStatus(String status) {
            this.status = status;
            return this;
        }
    }

    public Properties(Property... properties) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so calling with no
        // arguments yields an empty list.
        this.propertyList = Arrays.asList(properties);
    }

}
