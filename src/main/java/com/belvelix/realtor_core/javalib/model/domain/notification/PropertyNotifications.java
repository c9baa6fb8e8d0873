/*
 * Gson target for a page of alerts: the "alerts" array becomes a list of PropertyNotification,
 * each pairing a RealtyEntity from "property" with a Notification from "alert". Paging metadata,
 * count and total sit alongside the list. Notification keeps the change type as raw text and
 * compares it with its Type enum. The Source enum and the two string constants hold the same
 * values, "new_listing" and "saved_search".
 */
package com.belvelix.realtor_core.javalib.model.domain.notification;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PropertyNotifications {


    public static final String NEW_LISTING = "new_listing";
    public static final String SAVED_SEARCH = "saved_search";

    @SerializedName("alerts")
    public List<PropertyNotification> propertyNotifications;
    public MapiPagingMetadata meta;
    public int count;
    public int total;

    public static class Notification implements Serializable {
        public String change_type;
        public Date created_at;
        public Integer group_id;
        public String id;
        public String member_id;
        public String source;
        public String source_id;

        /**
         * Compares case-insensitively with the enum's string, so "NEW_LISTING" and "new_listing"
         * both match; a null change_type throws a NullPointerException.
         */
        public boolean isNew() {
            return this.change_type.equalsIgnoreCase(Type.NEW_LISTING.toString());
        }

        /**
         * Uses the same case-insensitive check, here against "price_decrease".
         */
        public boolean isPriceReduced() {
            return this.change_type.equalsIgnoreCase(Type.PRICE_DECREASE.toString());
        }

        public enum Type {
            NEW_LISTING("new_listing"),
            PRICE_DECREASE("price_decrease"),
            PRICE_INCREASE("price_increase");

            private String mNotificationType;

            Type(String type) {
                this.mNotificationType = type;
            }

            /**
             * Returns the same string as toString.
             */
            public String getNotificationTypeString() {
                return mNotificationType;
            }

            @Override
            public String toString() {
                return mNotificationType;
            }
        }

        public enum Source {
            NEW_LISTING("new_listing"),
            SAVED_SEARCH("saved_search");

            private String mValue;

            Source(String value) {
                mValue = value;
            }

            @Override
            public String toString() {
                return mValue;
            }
        }
    }

    /**
     * Both fields are read from the JSON keys named in their annotations.
     */
    public static class PropertyNotification {
        @SerializedName("property")
        public RealtyEntity property;

        @SerializedName("alert")
        public Notification notification;
    }
}
