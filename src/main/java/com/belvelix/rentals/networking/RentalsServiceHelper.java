/*
 * Builds the identity values sent with each service call. The client id joins a fixed client name,
 * the short app version and the platform with commas. The session token and member id come from
 * the stored session user and are null when there is none. getMapiServiceParams bundles all four
 * in the order client id, app version, token, member id.
 */
package com.belvelix.rentals.networking;

import com.belvelix.core.network.mapi.MapiServiceParams;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.AndroidAppInfo;

public class RentalsServiceHelper {
	
	public static String getAppVersion() {
		return AndroidAppInfo.getAppVersionLong();
	}

	public static String getClientId() {
		return "rentals_mobile_native," + AndroidAppInfo.getAppVersionShort() + ",android";
	}
	
	public static String getSessionToken() {
		Session.User userPrefs = Session.getUser();
		return userPrefs != null ? userPrefs.sessionToken : null;
	}
	
	public static String getMemberId() {
		Session.User userPrefs = Session.getUser();
		return userPrefs != null ? userPrefs.memberId : null;
	}

	public static MapiServiceParams getMapiServiceParams() {	
		return new MapiServiceParams(getClientId(), getAppVersion(), getSessionToken(), getMemberId());
	}
}
