/*
 * Converts between a list of map coordinates and a compact text form, "lat,lng;" for each point,
 * so a polygon can be stored as a string and rebuilt later. Writing and reading use the same
 * separators, so the output of one method parses back with the other.
 */
package com.belvelix.rentals.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonShape {

    /**
     * Converts a list of LatLng into a string.
     */
    protected static String getPolygonShapeInString(List<LatLng> latlngs) {
        // Stays null for a null or empty list, so callers cannot tell "no input" apart from "no
        // points".
        String polygenShape = null;
        if (latlngs != null && latlngs.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (LatLng latlng : latlngs) {
                // Null points are skipped, so they leave no empty segment. For example, points
                // (1.5, 2.0) and (3.0, 4.0) give "1.5,2.0;3.0,4.0;".
                if (latlng == null) {
                    continue;
                }

                buffer.append(latlng.latitude);
                buffer.append(",");
                buffer.append(latlng.longitude);
                buffer.append(";");
            }
            polygenShape = buffer.toString();
        }

        return polygenShape;
    }

    /**
     * The format is lat,lng;lat,lng;lat,lng;
     */
    protected static List<LatLng> getPolygonShapeFromString(String str) {
        List<LatLng> latlngs = null;
        if (str != null && !str.isEmpty()) {
            latlngs = new ArrayList<LatLng>();

            // String.split drops the trailing empty piece left by the final ";". The empty check
            // below still catches empty pieces from doubled or leading separators.
            String[] arr = str.split(";");
            for (String temp : arr) {
                if (temp == null || temp.isEmpty()) {
                    continue;
                }

                int index = temp.indexOf(",");
                // Segments without a comma are skipped. A segment with non-numeric text makes
                // parseDouble throw NumberFormatException.
                if (index >= 0) {
                    latlngs.add(new LatLng(Double.parseDouble(temp.substring(0, index)),
                            Double.parseDouble(temp.substring(index + 1))));
                }
            }
        }

        return latlngs;
    }
}
