package com.belvelix.androidlib;

import android.graphics.RectF;
import android.location.Location;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsaChecker
{
	/**
	 * Boxes are in longitude (left, right) and latitude (top, bottom) order, matching contains(x =
	 * longitude, y = latitude).
	 */
	public static final RectF[] BOUNDS = new RectF[] {
			new RectF(-125, 25, -66, 49), // 0: Continental
			new RectF(-168, 59.5f, -140, 72), // 1: Alaska (mainland)
			new RectF(-140, 54.5f, -129, 59.45f), // 2: Alaska (panhandle)
			new RectF(-160, 18.5f, -154, 22), // 3: Hawaii
			new RectF(144, 13.1f, 145, 13.7f), // 4: Guam
			new RectF(-170.859f, -14.4f, -170.531f, -14.2f), // 5: American Samoa
			new RectF((float) -67.4, (float) 17.875, (float) -65.2534, (float) 18.6328),// 6: Puerto Rico
			new RectF((float) -64.92, (float) 17.64, (float) -64.52, (float) 17.8322),// 7: US Virgin Islands
			new RectF((float) -123.11026, (float) 49.18465, (float) -123.10283, (float) 49.18887), // 8: Small patch near Vancouver
	};
	private static final RectF ContintentalBOUND = new RectF(-125, 25, -66, 49);

	/**
	 * Checks whether the location lies inside any of the US bounding boxes.
	 */
	public static boolean isInUSA(Location loc)
	{
		final float x = (float) loc.getLongitude();
		final float y = (float) loc.getLatitude();
		for (final RectF bound : BOUNDS) {
			if (bound.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isInContintentalUSA(LatLong center)
	{

		float currentlong = (float) center.getLongitude();
		float currentlat = (float) center.getLatitude();
		if (ContintentalBOUND.contains(currentlong, currentlat))
			return true;
		else {
			return false;
		}

	}

	// Checks that every point of the URL's loc polygon lies in the continental US
	public static boolean isInContintentalUSA(String url)
	{
		// Without an encoded loc polygon the URL counts as continental and true is returned.
		if (url.contains("loc=%28%28")) {
			int startPos = url.indexOf("loc=%28%28");
			// If "%29%29&" is missing, the polygon is the last parameter and runs to the end of
			// the URL.
			int endPos = url.indexOf("%29%29&", startPos);
			String loc = endPos >= 0 ? url.substring(startPos, endPos + 7) : url.substring(startPos);
			String regex = "%28[-]?\\d+.\\d+%2C[-]?\\d+.\\d+%29";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(loc);
			String poly = null;
			try {
				while (matcher.find()) {
					poly = matcher.group();
					int start = poly.indexOf("%2C");
					// Each match looks like %28a%2Cb%29; the first number is read as latitude and
					// the second as longitude.
					Double lat = Double.valueOf(poly.substring(3, start));
					Double lng = Double.valueOf(poly.substring(start + 3, poly.length() - 3));
					if (!isInContintentalUSA(new LatLong(lat, lng))) {
						return false;
					}


				}
			} catch (RuntimeException e) {
				RealtorLog.logError("LatLng", e.toString());
			}
	}

		return true;
	}

	public static boolean isInUSA(LatLong center)
	{
		final float x = (float) center.getLongitude();
		final float y = (float) center.getLatitude();
		for (final RectF bound : BOUNDS) {
			if (bound.contains(x, y)) {
				return true;
			}
		}
		return false;
	}
}
