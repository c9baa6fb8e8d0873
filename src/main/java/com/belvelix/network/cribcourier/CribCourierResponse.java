/*
 * Holds the reply to a property request. Gson fills it by matching JSON keys to field names. The
 * status field is compared against CribCourierStatus.success to judge the call.
 */
package com.belvelix.network.cribcourier;

public class CribCourierResponse {

    public String status;
    public String message;
    public PropertyIds property;

    /**
     * message is left out of this string, and the nested ids print through their own toString.
     */
    @Override
    public String toString() {
        return "CribCourierResponse{" +
                "status='" + status + '\'' +
                ", property=" + property +
                '}';
    }

    public class PropertyIds {
        public String listing_id;
        public String property_id;
        public String plan_id;
        public String property_detail;

        @Override
        public String toString() {
            return "CribCourierProperty{" +
                    "listing_id='" + listing_id + '\'' +
                    ", property_id='" + property_id + '\'' +
                    ", plan_id='" + plan_id + '\'' +
                    ", property_detail='" + property_detail + '\'' +
                    '}';
        }
    }

}
