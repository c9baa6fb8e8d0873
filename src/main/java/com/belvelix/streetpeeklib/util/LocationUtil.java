/*
 * Wraps Location.distanceBetween. Its result array holds the distance in metres at index 0 and the
 * initial bearing in degrees at index 1, and the two methods return those entries.
 */
package com.belvelix.streetpeeklib.util;

import android.location.Location;

public class LocationUtil {

	public static float getBearing(double lat1, double lon1, double lat2,
			double lon2) {
		float results[] = new float[3];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[1];
	}

	public static float getDistance(double lat1, double lon1, double lat2,
			double lon2) {
		float results[] = new float[3];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}
}
