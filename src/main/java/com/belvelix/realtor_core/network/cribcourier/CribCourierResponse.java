/*
 * Models the Crib Courier property reply: a status string compared against CribCourierStatus
 * names, a message used in error text, and the property's identifiers.
 */
package com.belvelix.realtor_core.network.cribcourier;

public class CribCourierResponse {
    public String status;
    public String message;
    public PropertyIds property;

    @Override
    public String toString() {
        // The message field is not part of this text.
        return "CribCourierResponse{" +
                "status='" + status + '\'' +
                ", property=" + property +
                '}';
    }

    /**
     * Inner class holding the identifiers plus property_detail, a JSON string that
     * CribCourier.findPropertyAddress parses for the address.
     */
    public class PropertyIds {
        public String listing_id;
        public String property_id;
        public String plan_id;
        public String spec_id;
        public String property_detail;

        @Override
        public String toString() {
            return "CribCourierProperty{" +
                    "listing_id='" + listing_id + '\'' +
                    ", property_id='" + property_id + '\'' +
                    ", plan_id='" + plan_id + '\'' +
                    ", spec_id='" + spec_id + '\'' +
                    ", property_detail='" + property_detail + '\'' +
                    '}';
        }
    }
}
