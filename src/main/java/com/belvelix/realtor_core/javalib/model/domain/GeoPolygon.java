/*
 * Parses parenthesized coordinate pairs into polygons of LatLong points and computes a simple
 * display center for a group of them. fromString rewrites parentheses as brackets and lets Gson
 * read the text as a three-level number array, one polygon per outer element.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoPolygon implements Serializable {
    public static final Gson GSON = new Gson();

    final List<LatLong> points;

    public GeoPolygon(List<LatLong> points) {
        this.points = points;
    }

    public static List<GeoPolygon> fromString(String multiPath) {
        String in = multiPath;
        // Text with only two opening parentheses is a single polygon, so it gets an extra outer
        // level. For example, ((1,2),(3,4)) becomes [[[1,2],[3,4]]], giving one polygon with
        // points (1,2) and (3,4). multiPath must not be null.
        if (!in.startsWith("(((") && in.startsWith("((")) {
            in = "(" + in + ")";
        }
        String query = in
                .replace("(", "[")
                .replace(")", "]");

        List<GeoPolygon> polygonList = new ArrayList<>();

        // Text without any bracket yields an empty list. A syntax error is printed and also yields
        // an empty list, since Gson fails before any polygon is added.
        if (query.contains("[")) {
            try {
                for (double[][] shape : GSON.fromJson(query, double[][][].class)) {
                    List<LatLong> cleanShape = new ArrayList<>();
                    for (double[] point : shape) {
                        // Each point needs at least two numbers: the first is taken as latitude
                        // and the second as longitude, and any extra numbers are ignored.
                        cleanShape.add(new LatLong(point[0], point[1]));
                    }
                    polygonList.add(new GeoPolygon(cleanShape));
                }
            } catch (JsonSyntaxException jse) {
                System.out.println(jse.getMessage() + query);
            }
        }

        return polygonList;
    }

    /**
     * A generic model of a polygon could include holes and islands, this logic is quite naive
     * due to the presentational nature of this model.
     *
     * @param polygons to calculate center from
     * @return naive center of the polygon
     */
    public static LatLong getMidpoint(List<GeoPolygon> polygons) {
        if (polygons.isEmpty()) {
            return null;
        }

        // let's assume no polygon overlaps or duplicates with another, just for display purposes
        List<LatLong> filtered = new ArrayList<>();
        for (GeoPolygon element : polygons) {
            for (LatLong latLong : element.points) {
                if (latLong.isValid()) {
                    filtered.add(latLong);
                }
            }
        }

        if (filtered.isEmpty()) {
            return null;
        }

        // A single valid point is returned as the same instance, not a new one.
        if (filtered.size() == 1) {
            return filtered.get(0);
        }

        double x = 0;
        double y = 0;
        for (LatLong element : filtered) {
            x += element.getLatitude();
            y += element.getLongitude();
        }

        // Plain mean of latitudes and longitudes, so (0,0) and (2,4) give (1,2); a point repeated
        // across polygons counts once per occurrence.
        x = x / (double) filtered.size();
        y = y / (double) filtered.size();
        return new LatLong(x, y);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeoPolygon that = (GeoPolygon) o;

        return points != null ? points.equals(that.points) : that.points == null;
    }

    public List<LatLong> getPoints() {
        // Returns a read-only view, so later changes to the backing list still show through.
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
