/*
 * Converts a GeoJSON-style geometry object into a LatLongGeometry that keeps the type string and a
 * list of coordinate lists. deserialize reads "type", reparses "coordinates" into a nested double
 * array of the matching depth, and then flattens it through getPolygon and getPoint. A Point or
 * Polygon yields one inner list, a MultiPolygon one per polygon, and any other type an empty list.
 */
package com.belvelix.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.responses.LatLongGeometry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LatLongGeometryDeserializer implements JsonDeserializer<LatLongGeometry> {

    private static String TYPE_POINT = "Point";
    private static String TYPE_POLYGON = "Polygon";
    private static String TYPE_MULTIPLE_POLYGON = "MultiPolygon";

    /**
     * This plain Gson is used only to reparse the raw coordinates text into primitive double
     * arrays.
     */
    private Gson mGson = new Gson();

    /**
     * Each polygon is reduced by getPolygon, so the result holds one outer ring per polygon.
     */
    private static List<List<LatLong>> getMultiplePolygon(double[][][][] array) {
        if (array == null)
            return null;
        List<List<LatLong>> arrayLatLong = new ArrayList<>();
        for (double[][][] d : array)
            arrayLatLong.add(getPolygon(d));
        return arrayLatLong;
    }

    // coordinates come as [longitude, latitude]
    private static LatLong getPoint(double[] p) {
        if (p == null)
            return null;
        // For example, [-122.4, 37.8] becomes new LatLong(37.8, -122.4).
        return new LatLong(p[1], p[0]);
    }

    // only the outer ring of the polygon is used
    private static List<LatLong> getPolygon(double[][][] array) {
        if (array == null)
            return null;
        List<LatLong> listLatLong = new ArrayList<>();
        // An empty polygon array throws here, because index 0 does not exist.
        for (double[] p : array[0])
            listLatLong.add(getPoint(p));
        return listLatLong;
    }

    @Override
    public LatLongGeometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        // Both "type" and "coordinates" must be present. A missing key makes get return null, and
        // the following call then throws.
        String type          = jsonObject.get("type").getAsString();
        String coordinates   = jsonObject.get("coordinates").toString();
        List<List<LatLong>> coordinatesList = null;
        // Example: {"type":"Point","coordinates":[-122.4,37.8]} gives a list holding one
        // single-element list with LatLong(37.8, -122.4).
        if (TYPE_POINT.equals(type)) {
            double[] array = mGson.fromJson(coordinates, double[].class);
            coordinatesList = new ArrayList<>();
            List<LatLong> list = new ArrayList<>();
            list.add(getPoint(array));
            coordinatesList.add(list);
        } else if (TYPE_POLYGON.equals(type)) {
            // The depth is three here: rings, then points, then [longitude, latitude].
            double[][][] array = mGson.fromJson(coordinates, double[][][].class);
            coordinatesList = new ArrayList<>();
            coordinatesList.add(getPolygon(array));
        } else if (TYPE_MULTIPLE_POLYGON.equals(type)) {
            // The depth is four here: one extra level holds the separate polygons.
            double[][][][] array = mGson.fromJson(coordinates, double[][][][].class);
            coordinatesList = getMultiplePolygon(array);
        } else {
            // Unrecognised types such as LineString keep their type string but carry no
            // coordinates.
            coordinatesList = new ArrayList<>();
        }
        return new LatLongGeometry(type, coordinatesList);
    }

}
