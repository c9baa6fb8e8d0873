/*
 * Turns a parenthesized coordinate string into a list of polygons, each an ordered list of LatLong
 * points. fromString first normalizes the nesting, then swaps the parentheses for brackets. Gson
 * then reads the result as a three-level double array: polygons, then points, then latitude and
 * longitude.
 */
package com.belvelix.javalib.model.domain;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents encoded polygon in json. It is used to unpack polygon values.
 *
 */
public class GeoPolygon implements Serializable {

    /**
     * One Gson instance is shared by every parse; Gson instances can be used from several threads
     * at once.
     */
    public static final Gson GSON = new Gson();

    final List<LatLong> points;

    /**
     * Stores the given list itself rather than a copy.
     */
    public GeoPolygon(List<LatLong> points) {
        this.points = points;
    }

    /**
     * polygonJson must be non-null, since startsWith is called on it straight away.
     */
    public static List<GeoPolygon> fromString(String                 polygonJson) {
        // Ensures multipolygon (wrapping two polygons with left and right paranthesis) is uniformly interpreted
        if (!polygonJson.startsWith("(((") && polygonJson.startsWith("((")) {
            polygonJson = "(" + polygonJson + ")";
        }

        polygonJson = polygonJson.replace("(", "[").replace(")", "]");
        double[][][] points = GSON.fromJson(polygonJson, double[][][].class);

        List<GeoPolygon> polygons = new ArrayList<>();

        for (double[][] polygon: points) {
            List<LatLong> pointList = new ArrayList<>();
            // Each point needs at least two values: index 0 is read as latitude and index 1 as
            // longitude, and any further values are ignored.
            for (double[] point: polygon) {
                LatLong e = new LatLong(point[0], point[1]);
                pointList.add(e);
            }

            polygons.add(new GeoPolygon(pointList));
        }

        return polygons;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GeoPolygon that = (GeoPolygon) obj;

        return this.points != null ? this.points.equals(that.points) : that.points == null;
    }

    /**
     * Returns a read-only view; changes made through the list passed to the constructor still show
     * through it.
     */
    public List<LatLong> getPoints() {
        return Collections.unmodifiableList(points);
    }

    @Override
    public int hashCode() {
        return points != null ? points.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "GeoPolygon{" +
                "points=" + points +
                '}';
    }
}
