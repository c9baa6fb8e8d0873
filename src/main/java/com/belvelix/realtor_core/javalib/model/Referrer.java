/*
 * Builds and parses referrer strings made of a type name, a space, then a URL or the literal uri
 * placeholder. getReferralUrl returns the second space-separated token only when it starts with
 * http.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.utils.Strings;

public class Referrer {
	public static final String URL_SEPARATOR = " ";
	public static final String LDP_URL_PATH_SEGMENT= "realestateandhomes-detail";

	public enum Types {LDP_INSTANT_APP, SRP_INSTANT_APP}

	public static String LdpInstantAppReferrer(PropertyIndex propertyIndex) {
		if (propertyIndex == null) {
			return Types.LDP_INSTANT_APP.name() + " uri";
		}
		StringBuilder referrer = new StringBuilder();
		referrer.append(Types.LDP_INSTANT_APP.name())
						.append(URL_SEPARATOR)
						.append("https://www.homelistings.example")
						.append("/")
						.append(LDP_URL_PATH_SEGMENT)
						.append("/");

		// A non-empty plan id takes priority: the path ends in P followed by the plan id.
		if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
			return referrer.append("P").append(String.valueOf(propertyIndex.getPlanId())).toString();
		} else {
			String propertyId = String.valueOf(propertyIndex.getPropertyId());
			// An id of five or more characters becomes M, the first five characters, a dash and
			// the rest, so 1234567890 gives M12345-67890. A shorter id leaves the path ending in a
			// slash.
			if (Strings.isNonEmpty(propertyId) && propertyId.length() >= 5) {
				referrer.append("M");
				referrer.append(propertyId.substring(0, 5));
				referrer.append("-");
				referrer.append(propertyId.substring(5));
			}
		}
		return referrer.toString();
	}

	public static String SrpInstantAppReferrer(String uri) {
		if (uri == null) {
			return Types.SRP_INSTANT_APP.name() + " uri";
		}
		return Types.SRP_INSTANT_APP.name() + URL_SEPARATOR + uri;
	}

	public static String getReferralUrl(String referrer) {
		try {
			String url = referrer.split(URL_SEPARATOR)[1];
			if (url.toLowerCase().startsWith("http")) {
				return url;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
}
