/*
 * Keeps one process-wide registry of trackers keyed by the toString() of the tracked object; put
 * replaces any earlier tracker under that key, and get returns null when none is registered.
 */
package com.belvelix.core.util;

import java.util.HashMap;
import java.util.Map;

public abstract class CallTracker {

	private static Map<String, CallTracker> gTrackerMap = null;

	public abstract void call(String callId);

	public abstract void call(String callId, String apiCallStatus);

	private String mapKey;

	public static synchronized void put(CallTracker tracker, Object trackee) {
		if (gTrackerMap == null) {
			gTrackerMap = new HashMap<String, CallTracker>();
		}

		tracker.mapKey = trackee.toString();
		gTrackerMap.put(tracker.mapKey, tracker);
	}

	public static synchronized CallTracker get(Object trackee) {
		return gTrackerMap == null ? null : gTrackerMap.get(trackee.toString());
	}

	public static synchronized void remove(CallTracker tracker) {
		// Removes only this exact instance, so an older tracker cannot evict a newer one; put must
		// run first, since it creates the map.
		if (gTrackerMap.get(tracker.mapKey) == tracker) gTrackerMap.remove(tracker.mapKey);
	}

	public abstract void call(String callId, String apiCallStatus, String apiCallSource);
}
