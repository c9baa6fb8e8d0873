/*
 * Converts a JSON geometry object with "type" and "coordinates" members into a LatLongGeometry
 * that holds the type and a list of coordinate lists. deserialize chooses a branch by type and
 * re-parses the coordinates with a plain Gson into nested double arrays. It then hands them to
 * getPoint, getPolygon or getMultiplePolygon, which build LatLong values from the bottom up. A
 * Point becomes one list with one entry, a Polygon becomes one list, and a MultiPolygon becomes
 * one list per polygon.
 */
package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LatLongGeometryDeserializer implements JsonDeserializer<LatLongGeometry> {
    private static String TYPE_POINT = "Point";
    private static String TYPE_POLYGON = "Polygon";
    private static String TYPE_MULTIPLE_POLYGON = "MultiPolygon";

    private Gson mGson = new Gson();

    private static LatLong getPoint(final double[] point) {
        if (point == null) {
            return null;
        }
        // Array order is swapped: element 1 is passed first and element 0 second, so [-122.4,
        // 37.8] becomes LatLong(37.8, -122.4). A point with fewer than two numbers throws
        // ArrayIndexOutOfBoundsException.
        return new LatLong(Double.valueOf(point[1]), Double.valueOf(point[0]));
    }

    private static List<LatLong> getPolygon(final double[][][] polygon) {
        if (polygon == null) {
            return null;
        }
        List<LatLong> points = new ArrayList<>();
        // Only the first ring is read, and any further rings in the polygon are dropped. An empty
        // outer array throws ArrayIndexOutOfBoundsException.
        double[][] p = polygon[0];
        for (double[] aP : p) {
            LatLong pointLatLong = getPoint(aP);
            points.add(pointLatLong);
        }
        return points;
    }

    private static List<List<LatLong>> getMultiplePolygon(final double[][][][] multiplePolygon) {
        if (multiplePolygon == null) {
            return null;
        }
        List<List<LatLong>> polygons = new ArrayList<>();

        for (double[][][] aMultiplePolygon : multiplePolygon) {
            List<LatLong> polygonList = getPolygon(aMultiplePolygon);
            polygons.add(polygonList);
        }
        return polygons;
    }

    @Override
    public LatLongGeometry deserialize(final JsonElement json, final Type typeOfT,
                                       final JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        String geometryType = jsonObject.get("type").getAsString();
        List<List<LatLong>> latLongsList;
        String coordinatesTag = "coordinates";
        // The coordinates member is turned back into JSON text so that mGson can read it as the
        // nested double array each branch needs.
        String coordinates = jsonObject.get(coordinatesTag).toString();
        if (TYPE_POINT.equals(geometryType)) {
            double[] point = mGson.fromJson(coordinates, double[].class);
            latLongsList = new ArrayList<>();
            List<LatLong> list = new ArrayList<>();
            LatLong latLong = getPoint(point);
            list.add(latLong);
            latLongsList.add(list);
        } else if (TYPE_POLYGON.equals(geometryType)) {
            double[][][] points = mGson.fromJson(coordinates, double[][][].class);
            latLongsList = new ArrayList<>();
            List<LatLong> list = getPolygon(points);
            latLongsList.add(list);
        } else if (TYPE_MULTIPLE_POLYGON.equals(geometryType)) {
            double[][][][] multiplePoly = mGson.fromJson(coordinates, double[][][][].class);
            latLongsList = getMultiplePolygon(multiplePoly);
        } else {
            // An unrecognised type keeps its type name but gets an empty list.
            latLongsList = new ArrayList<>();
        }
        return new LatLongGeometry(geometryType, latLongsList);
    }
}
