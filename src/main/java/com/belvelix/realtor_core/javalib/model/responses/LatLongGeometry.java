/*
 * Holds a geometry as a type string plus a list of rings, where each ring is a list of LatLong
 * points. The two factories take four-level number arrays laid out like a GeoJSON MultiPolygon
 * (polygons, then rings, then [longitude, latitude] pairs). They flatten away the polygon level
 * and swap each pair into LatLong's latitude-first order. isPoint looks only at the shape of
 * coordinates, never at the type string.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LatLongGeometry implements Serializable {

    /**
     * Nothing in this class checks type against these values; the type string is stored exactly as
     * passed.
     */
    public static String TYPE_MULTIPOLYGON = "MultiPolygon";
    public static String TYPE_POLYGON = "Polygon";
    public static String TYPE_POINT = "Point";
    public static String TYPE_NONE = "none";

    /**
     * The outer list holds rings drawn from all polygons together, and the inner list holds the
     * points of one ring. It is null when the constructor or setCoordinates is given null.
     */
    private List<List<LatLong>> coordinates;
    private String type;

    public LatLongGeometry(String type, List<List<LatLong>> coordinates){
        this.type = type;
        this.coordinates = coordinates;
    }

    /**
     * Flattens the polygons, so for input [[ringA, ringB], [ringC]] coordinates becomes [A, B, C].
     * After that, which polygon a ring came from, and whether it was a hole, can no longer be
     * told.
     */
    public static LatLongGeometry fromBigDecimalList(String type, List<List<List<List<BigDecimal>>>> polygonListBigDecimals){
        LatLongGeometry latLongGeometry = new LatLongGeometry(type, null);
        latLongGeometry.coordinates = new ArrayList<List<LatLong>>();
        for(List<List<List<BigDecimal>>> polygonBigDecimals : polygonListBigDecimals){
            for(List<List<BigDecimal>> coordinatesList : polygonBigDecimals) {
                latLongGeometry.coordinates.add(transformCoordinateListBigDecimal(coordinatesList));
            }
        }

        return latLongGeometry;
    }

    /**
     * Same flattening as fromBigDecimalList, for Double input.
     */
    public static LatLongGeometry fromDoubleList(String type, List<List<List<List<Double>>>> polygonListDoubles){
        LatLongGeometry latLongGeometry = new LatLongGeometry(type, null);
        latLongGeometry.coordinates = new ArrayList<List<LatLong>>();
        for(List<List<List<Double>>> polygonDoubles : polygonListDoubles){
            for(List<List<Double>> coordinatesList : polygonDoubles) {
                latLongGeometry.coordinates.add(transformCoordinateListDouble(coordinatesList));
            }
        }

        return latLongGeometry;
    }

    // Input pairs are [longitude, latitude]
    private static List<LatLong> transformCoordinateListBigDecimal(List<List<BigDecimal>> numericCoordinates){
        List<LatLong> latLonPairs = new ArrayList<>();
        for(List<BigDecimal> latLongCoordinates : numericCoordinates){
            // Index 1 is latitude and index 0 is longitude, so [-97.7, 30.3] becomes LatLong(30.3,
            // -97.7). Any elements after index 1 are ignored, and a pair with fewer than two
            // elements throws IndexOutOfBoundsException.
            LatLong latLong = new LatLong(latLongCoordinates.get(1).doubleValue(), latLongCoordinates.get(0).doubleValue());
            latLonPairs.add(latLong);
        }
        return latLonPairs;
    }

    private static List<LatLong> transformCoordinateListDouble(List<List<Double>> numericCoordinates){
        List<LatLong> latLonPairs = new ArrayList<>();
        for(List<Double> latLongCoordinates : numericCoordinates){
            // The Double values are auto-unboxed here, so a null element throws
            // NullPointerException.
            LatLong latLong = new LatLong(latLongCoordinates.get(1), latLongCoordinates.get(0));
            latLonPairs.add(latLong);
        }
        return latLonPairs;
    }

    public List<List<LatLong>> getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    public boolean isPoint(){
        if(coordinates == null){
            return false;
        }
        // [[p]] counts as a point, while [[p, q]], [[p], [q]] and an empty list do not.
        return coordinates.size() == 1 && coordinates.get(0) != null && coordinates.get(0).size() == 1;
    }

    public void setCoordinates(List<List<LatLong>> coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "LatLongGeometry{" +
                "type='" + type + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }


}
