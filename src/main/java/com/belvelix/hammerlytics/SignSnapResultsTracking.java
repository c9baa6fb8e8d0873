/*
 * Holds the values reported for one sign-snap result as public fields, along with string constants
 * for fail types, match results, match messages and page names. Callers set page_name, image_url
 * and fail_type directly, while setMapiResponseData fills location, accuracy, text annotations and
 * properties from a lookup response.
 */
package com.belvelix.hammerlytics;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.SignSnapLocation;

import java.io.Serializable;
import java.util.List;

public class SignSnapResultsTracking implements Serializable {
    public static final String SIGN_SNAP_FAIL_TYPE_MAPI = "mapi";
    public static final String SIGN_SNAP_FAIL_TYPE_CLOUD_VISION = "cloud-vision";
    public static final String SIGN_SNAP_FAIL_TYPE_LOCATION = "location";
    public static final String SIGN_SNAP_EXTRA_DATA = "sign_snap_extra_data";

    //Sign Snap - match results and messages
    public static final String SIGN_SNAP_MATCH_RESULT_SINGLE_MATCH = "single_match";
    public static final String SIGN_SNAP_MATCH_RESULT_MULTI_MATCH = "multi_match";
    public static final String SIGN_SNAP_MATCH_RESULT_NO_MATCH = "no_match";
    public static final String SIGN_SNAP_MATCH_MESSAGE_LOW_CONFIDENCE = "low_confidence";
    public static final String SIGN_SNAP_MATCH_MESSAGE_HIGH_CONFIDENCE = "high_confidence";
    public static final String SIGN_SNAP_MATCH_MESSAGE_CANNOT_READ_SIGN = "cannot_read_sign";
    public static final String SIGN_SNAP_MATCH_MESSAGE_CANNOT_GET_LOCATION = "cannot_get_location";

    public static final String SIGN_SNAP_TRACKING_PAGE_NAME_SRP = "srp";
    public static final String SIGN_SNAP_TRACKING_PAGE_NAME_LDP = "ldp";

    public String page_name;
    public String location;
    public String text_annotations;
    public String image_url;
    public String properties;
    public String fail_type;
    public Float  location_accuracy_miles;

    public SignSnapResultsTracking() {
    }

    /**
     * sign_snap_location and locatedProperties must be non-null, since both are dereferenced;
     * location_accuracy_miles and text_annotations are stored exactly as given, including null.
     */
    public void setMapiResponseData(final SignSnapLocation sign_snap_location, Float location_accuracy_miles,
                                    final String text_annotations,
                                    final List<RealtyEntity> locatedProperties) {

        this.location_accuracy_miles = location_accuracy_miles;
        // Latitude and longitude are joined with a comma, so 40.5 and -73.2 give "40.5,-73.2".
        this.location = sign_snap_location.latitude + "," + sign_snap_location.longitude;
        this.text_annotations = text_annotations;
        StringBuilder sb = new StringBuilder();
        for (RealtyEntity locatedProperty : locatedProperties) {
            // A comma goes before every id except the first, so ids 12 and 34 give "12,34", and an
            // empty list leaves properties as an empty string.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(locatedProperty.property_id);
        }
        this.properties = sb.toString();
    }
}
