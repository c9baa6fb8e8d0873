/*
 * Models a paged list of MAPI alerts, each pairing a property with its notification, plus paging
 * metadata. A notification's change_type and source are plain strings; the Type and Source enums
 * give their expected values through toString, and isNew and isPriceReduced compare change_type
 * against those values.
 */
package com.belvelix.javalib.model.domain.notification;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class PropertyNotifications {

    /**
     * Shared by Type.NEW_LISTING and Source.NEW_LISTING, so both render as the same string.
     */
    public static final String NEW_LISTING = "new_listing";
    public static final String SAVED_SEARCH = "saved_search";

    /**
     * Read from the JSON key "alerts".
     */
    @SerializedName("alerts")
    public List<PropertyNotification> propertyNotifications;

    /**
     * Contain paging Data
     */
    public MapiPagingMetadata meta;

    /**
     * Pairs a listing with its alert; the notification field is read from the JSON key "alert".
     */
    public static class PropertyNotification {

        @SerializedName("property")
        public RealtyEntity property;

        @SerializedName("alert")
        public Notification notification;
    }

    public static class Notification implements Serializable {

        /**
         * This is the push notification type—<br/>
         * <br/>
         * - new_listing<br/>
         * - price_decrease<br/>
         */
        public String change_type;

        /**
         * This is the push notification id.
         */
        public String id;

        public Date created_at;

        public Integer group_id;

        /**
         * Member ID means the user account ID used in MAPI.
         */
        public String member_id;

        /**
         * Source can be one of the following:<br/>
         * <br/>
         * - new_listing<br/>
         * - saved_search<br/>
         */
        public String source;

        /**
         * Source Id can be an identifier of the following:<br/>
         * - property_id - new_listing<br/>
         * - search_id   - saved_search<br/>
         */
        public String source_id;

        /**
         * toString gives the wire value, e.g. PRICE_DECREASE becomes "price_decrease";
         * setNotificationType in the test event stores this form.
         */
        public enum Type {
            NEW_LISTING(PropertyNotifications.NEW_LISTING),
            PRICE_DECREASE("price_decrease");

            private String mNotificationType;

            Type(String notificationType) {
                mNotificationType = notificationType;
            }

            @Override
            public String toString() {
                return mNotificationType;
            }
        }

        public enum Source {
            NEW_LISTING(PropertyNotifications.NEW_LISTING),
            SAVED_SEARCH(PropertyNotifications.SAVED_SEARCH);

            private String mValue;

            Source(String notificationType) {
                mValue = notificationType;
            }

            @Override
            public String toString() {
                return mValue;
            }
        }

        public boolean isNew() {
            // Matches ignoring case, so "NEW_LISTING" also counts; a null change_type throws
            // NullPointerException, as it does in isPriceReduced below.
            return change_type.equalsIgnoreCase(Notification.Type.NEW_LISTING.toString());
        }

        public boolean isPriceReduced() {
            return change_type.equalsIgnoreCase(Notification.Type.PRICE_DECREASE.toString());
        }
    }

}
