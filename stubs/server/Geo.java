// Stands in for the app's backend: distances and areas for the stand-in server's location answers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Points are double[] {lat, lon}. */
final class Geo {
    private static final Pattern POINT = Pattern.compile("\\(\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*\\)");
    private static final double EARTH_MILES = 3958.8;

    private Geo() {
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The points of a "(lat,lon)" or "((lat,lon),(lat,lon),...)" parameter, or an empty list when it holds none. */
    static List<double[]> points(String text) {
        List<double[]> points = new ArrayList<>();
        if (text != null) {
            Matcher matcher = POINT.matcher(text);
            while (matcher.find()) {
                points.add(new double[] {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))});
            }
        }
        return points;
    }

    /** Whether a point is inside a polygon (ray casting over its edges). */
    static boolean inside(List<double[]> polygon, double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lon < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Whether a point is in the area of a points parameter: a polygon, the box of two corners, or a circle of radius miles around one point. */
    static boolean inArea(List<double[]> area, double radiusMiles, double lat, double lon) {
        if (area.size() == 1) {
            return miles(area.get(0)[0], area.get(0)[1], lat, lon) <= radiusMiles;
        }
        if (area.size() == 2) {
            return lat >= Math.min(area.get(0)[0], area.get(1)[0]) && lat <= Math.max(area.get(0)[0], area.get(1)[0])
                    && lon >= Math.min(area.get(0)[1], area.get(1)[1]) && lon <= Math.max(area.get(0)[1], area.get(1)[1]);
        }
        return inside(area, lat, lon);
    }

    /** A GeoJSON polygon ([lon, lat] pairs, closed) of n corners around a point, radiusMiles away. */
    static JsonObject circle(double lat, double lon, double radiusMiles, int corners) {
        JsonArray ring = new JsonArray();
        for (int i = 0; i <= corners; i++) {
            double angle = 2 * Math.PI * (i % corners) / corners;
            double dLat = radiusMiles / 69.0 * Math.cos(angle);
            double dLon = radiusMiles / (69.0 * Math.cos(Math.toRadians(lat))) * Math.sin(angle);
            JsonArray point = new JsonArray();
            point.add(round(lon + dLon));
            point.add(round(lat + dLat));
            ring.add(point);
        }
        return polygon(ring);
    }

    /** A GeoJSON polygon of the box around points (each double[] {lat, lon}) with a margin in miles. */
    static JsonObject box(List<double[]> points, double marginMiles) {
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (double[] p : points) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLon = Math.min(minLon, p[1]);
            maxLon = Math.max(maxLon, p[1]);
        }
        double dLat = marginMiles / 69.0;
        double dLon = marginMiles / (69.0 * Math.cos(Math.toRadians((minLat + maxLat) / 2)));
        double[][] corners = {{minLat - dLat, minLon - dLon}, {minLat - dLat, maxLon + dLon},
                {maxLat + dLat, maxLon + dLon}, {maxLat + dLat, minLon - dLon}, {minLat - dLat, minLon - dLon}};
        JsonArray ring = new JsonArray();
        for (double[] corner : corners) {
            JsonArray point = new JsonArray();
            point.add(round(corner[1]));
            point.add(round(corner[0]));
            ring.add(point);
        }
        return polygon(ring);
    }

    private static JsonObject polygon(JsonArray ring) {
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject polygon = new JsonObject();
        polygon.addProperty("type", "Polygon");
        polygon.add("coordinates", rings);
        return polygon;
    }

    static double round(double value) {
        return Math.round(value * 100000) / 100000.0;
    }
}
