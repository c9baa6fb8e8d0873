/*
 * Works on polygons given as ordered lists of LatLong vertices: a bounding-box pre-check followed
 * by ray casting decides whether a point lies inside, the bound methods return the box's corners,
 * and the stringify methods render vertices as parenthesized text, rounded when a positive
 * precision is given. Rounding goes through one synchronized method because it reconfigures a
 * shared formatter before each use.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class PolygonUtils {

    /**
     * One shared formatter whose fraction digits are reset per call, so its calls are serialized.
     * US locale keeps a dot as the decimal mark.
     */
    private static final DecimalFormat sDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    /**
     * Uses Java's default double text, so 37.5 and -122.0 give "(37.5,-122.0)".
     */
    private static void appendLatLong(StringBuilder builder, double latitude, double longitude) {
        builder.append("(");
        builder.append(latitude);
        builder.append(",");
        builder.append(longitude);
        builder.append(")");
    }

    private static synchronized void appendLatLongWithPrecision(StringBuilder builder, double latitude, double longitude,
            int precision) {
        // Precision is set on the shared instance right before formatting, and the synchronized
        // modifier keeps another thread from changing it in between. Example: precision 3 turns
        // 37.77493 into "37.775".
        sDecimalFormat.setMaximumFractionDigits(precision);
        String latitudeString = sDecimalFormat.format(latitude);
        String longitudeString = sDecimalFormat.format(longitude);

        builder.append("(");
        builder.append(latitudeString);
        builder.append(",");
        builder.append(longitudeString);
        builder.append(")");
    }

    private static void appendPolygon(StringBuilder builder, List<LatLong> coordinates, int precision) {
        // Becomes true after the first vertex, so a comma precedes every later vertex and none
        // precedes the first.
        boolean comma = false;
        for (LatLong coordinate : coordinates) {
            if (comma) {
                builder.append(",");
            } else {
                comma = true;
            }

            // Zero or a negative precision means no rounding at all.
            if (precision > 0) {
                appendLatLongWithPrecision(builder, coordinate.getLatitude(), coordinate.getLongitude(), precision);
            } else {
                appendLatLong(builder, coordinate.getLatitude(), coordinate.getLongitude());
            }
        }
    }

    /**
     * Shallow copy: the new list holds the same LatLong objects, so only the list membership is
     * independent.
     */
    public static List<LatLong> clone(List<LatLong> polygonPoints) {
        List<LatLong> copy = new ArrayList<>();

        for (LatLong point : polygonPoints) {
            copy.add(point);
        }

        return copy;
    }

    public static boolean contains(List<LatLong> polygonPoints, LatLong coordinate) {
        // An empty list throws IndexOutOfBoundsException here, since the first vertex seeds the
        // box.
        double minLong = polygonPoints.get(0).getLongitude();
        double minLat = polygonPoints.get(0).getLatitude();
        double maxLong = minLong;
        double maxLat = minLat;

        for (int i = 1; i < polygonPoints.size(); i++) {
            LatLong compCoordinate = polygonPoints.get(i);
            minLong = Math.min(compCoordinate.getLongitude(), minLong);
            maxLong = Math.max(compCoordinate.getLongitude(), maxLong);
            minLat = Math.min(compCoordinate.getLatitude(), minLat);
            maxLat = Math.max(compCoordinate.getLatitude(), maxLat);
        }

        // Outside of bounding box
        if (coordinate.getLongitude() < minLong || coordinate.getLongitude() > maxLong
                || coordinate.getLatitude() < minLat || coordinate.getLatitude() > maxLat) {
            return false;
        }

        // Inside the bounding box: ray casting test against each polygon edge
        int j = polygonPoints.size() - 1;
        boolean inside = false;
        for (int i = 0; i < polygonPoints.size(); i++) {
            LatLong inner = polygonPoints.get(i);
            LatLong outer = polygonPoints.get(j);
            // Edge runs from vertex j to vertex i, with j starting at the last vertex so the
            // closing edge is tested; it counts only if it spans the point's latitude, so a
            // horizontal edge, whose dLat is zero, never toggles the result.
            boolean by = inner.getLatitude() > coordinate.getLatitude();
            boolean cy = outer.getLatitude() > coordinate.getLatitude();
            boolean between = by != cy;
            double dLong = outer.getLongitude() - inner.getLongitude();
            double dLat = outer.getLatitude() - inner.getLatitude();
            // True when the edge crosses the point's latitude east of the point, at the longitude
            // interpolated along the edge.
            boolean ray = coordinate.getLongitude() < dLong * (coordinate.getLatitude() - inner.getLatitude()) / dLat
                    + inner.getLongitude();
            // Each crossing flips the parity, and an odd count means inside. Example: the unit
            // square and point (0.5,0.5) meet one crossing, on the eastern edge, and return true.
            if (between && ray) {
                inside = !inside;
            }

            j = i;
        }

        return inside;
    }

    private static String convertPolygonToString(List<LatLong> coordinates, int precision) {
        StringBuilder builder = new StringBuilder();
        // A single vertex is written bare, as "(1.0,2.0)"; two or more are wrapped again, as
        // "((1.0,2.0),(3.0,4.0))"; an empty list gives an empty string.
        boolean multi = coordinates.size() > 1;

        if (multi) {
            builder.append("(");
        }
        appendPolygon(builder, coordinates, precision);
        if (multi) {
            builder.append(")");
        }

        return builder.toString();
    }

    public static boolean equals(List<LatLong> polygon1, List<LatLong> polygon2) {
        // polygon1 must be non-null; vertices must match pairwise in order, so the same ring
        // starting at another vertex counts as different.
        if (polygon2 == null || polygon1.size() != polygon2.size()) {
            return false;
        }

        for (int i = 0; i < polygon1.size(); i++) {
            if (!polygon1.get(i).equals(polygon2.get(i))) {
                return false;
            }
        }

        return true;
    }

    public static LatLong getBottomRightBound(List<LatLong> polygonPoints) {
        // Seeds sit at the opposite limits so any real vertex replaces them; an empty list returns
        // (90.0, -180.0).
        double minLat = 90.0;
        double maxLong = -180.0;

        for (int i = 0; i < polygonPoints.size(); i++) {
            LatLong compCoordinate = polygonPoints.get(i);
            minLat = Math.min(compCoordinate.getLatitude(), minLat);
            maxLong = Math.max(compCoordinate.getLongitude(), maxLong);
        }

        return new LatLong(minLat, maxLong);
    }

    public static LatLong getTopLeftBound(List<LatLong> polygonPoints) {
        // Mirror of the bottom-right search; empty input returns (-90.0, 180.0).
        double maxLat = -90.0;
        double minLong = 180.0;

        for (int i = 0; i < polygonPoints.size(); i++) {
            LatLong compCoordinate = polygonPoints.get(i);
            maxLat = Math.max(compCoordinate.getLatitude(), maxLat);
            minLong = Math.min(compCoordinate.getLongitude(), minLong);
        }

        return new LatLong(maxLat, minLong);
    }

    public static String stringifyPolygon(List<LatLong> coordinates) {
        return convertPolygonToString(coordinates, 0);
    }

    public static String stringifyPolygonWithPrecision(List<LatLong> coordinates, int precision) {
        return convertPolygonToString(coordinates, precision);
    }

}
