/*
 * Builds referrer strings of the form "TYPE url", with the type name and the url joined by a
 * single space, and parses the url back out. LdpInstantAppReferrer builds a detail-page url from a
 * PropertyIndex, SrpInstantAppReferrer prefixes a given uri, and getReferralUrl reverses either
 * format.
 */
package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.utils.Strings;

public class Referrer {

    public static final String LDP_URL_PATH_SEGMENT = "realestateandhomes-detail";
    /**
     * getReferralUrl splits on a literal space, so this separator must stay a single space for
     * round trips to work.
     */
    public static final String URL_SEPARATOR = " ";

    public enum Types {
        LDP_INSTANT_APP,
        SRP_INSTANT_APP
    }

    public static String LdpInstantAppReferrer(PropertyIndex propertyIndex) {
        if (propertyIndex == null) {
            // The placeholder "uri" does not start with "http", so getReferralUrl returns null for
            // it.
            return Types.LDP_INSTANT_APP.name() + " uri";
        }

        StringBuilder sb = new StringBuilder(Types.LDP_INSTANT_APP.name());
        sb.append(URL_SEPARATOR);
        sb.append("https://www.homes.example");
        sb.append("/");
        sb.append(LDP_URL_PATH_SEGMENT);
        sb.append("/");

        // A non-empty plan id takes precedence over the property id.
        if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
            return sb.append("P").append(String.valueOf(propertyIndex.getPlanId())).toString();
        }

        String propertyId = String.valueOf(propertyIndex.getPropertyId());
        // Example: property id "1234567890" appends "M12345-67890"; ids shorter than five
        // characters leave the url ending at the trailing slash.
        if (Strings.isNonEmpty(propertyId) && propertyId.length() >= 5) {
            sb.append("M");
            sb.append(propertyId.substring(0, 5));
            sb.append("-");
            sb.append(propertyId.substring(5));
        }

        return sb.toString();
    }

    public static String SrpInstantAppReferrer(String uri) {
        if (uri == null) {
            return Types.SRP_INSTANT_APP.name() + " uri";
        }

        return Types.SRP_INSTANT_APP.name() + URL_SEPARATOR + uri;
    }

    public static String getReferralUrl(String referrer) {
        try {
            // A null referrer or one without a space throws here and is caught below, giving null.
            String url = referrer.split(" ")[1];

            if (url.toLowerCase().startsWith("http")) {
                return url;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
