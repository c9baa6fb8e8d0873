/*
 * Keeps a process-wide registry of trackers keyed by the toString of any object, with three
 * abstract call overloads for subclasses. put stamps the key on the tracker, so remove deletes the
 * entry only while the map still holds that same tracker; an older tracker cannot evict a newer
 * one put under the same key. Every static method synchronizes on the class.
 */
package com.belvelix.realtor.util;

import java.util.HashMap;
import java.util.Map;

public abstract class CallTracker {
    private static Map<String, CallTracker> gTrackerMap;
    private String mapKey;

    public static synchronized CallTracker get(Object key) {
        // Before the first put there is no map and every lookup returns null.
        if (gTrackerMap == null) return null;

        return gTrackerMap.get(key.toString());
    }

    public static synchronized void put(CallTracker tracker, Object key) {

        if (gTrackerMap == null) {
            gTrackerMap = new HashMap<>();
        }

        String strKey = key.toString();
        tracker.mapKey = strKey;

        gTrackerMap.put(strKey, tracker);
    }

    public static synchronized void remove(CallTracker tracker) {
        if (gTrackerMap.get(tracker.mapKey) == tracker) gTrackerMap.remove(tracker.mapKey);
    }

    public abstract void call(String requestClass, String path, String query);

    public abstract void call(String path, String query);

    public abstract void call(String query);
}
