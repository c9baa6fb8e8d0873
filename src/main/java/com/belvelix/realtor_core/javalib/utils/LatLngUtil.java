package com.belvelix.realtor_core.javalib.utils;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class LatLngUtil {
    /**
     * Parses a string containing a point, multipoint, or polygon, and returns a List containing comma-separated strings
     * of latitude/longitude pairs.
     *
     * @param latLngString The string containing the point(s)
     * @return Parsed comma-separated coordinates
     */
    public static List<String> parseCoordinateGroups(String latLngString) {
        if ( latLngString == null ) {
            return null;
        }
        // Splits on "()", "((", "),(" and "))", so "((1,2),(3,4))" yields "", "1,2", "3,4".
        LinkedList<String> strings = new LinkedList<>(
                Arrays.asList(latLngString.split("(\\(\\)|\\(\\(|\\),\\(|\\)\\))")));
        // Removes only the first empty string, typically the one before the leading delimiter.
        strings.remove("");
        return strings;
    }

    public static List<String> toLatLngStrings(List<LatLong> latLongs) {
        // Null or empty input returns null rather than an empty list.
        List<String> points = null;

        if ( latLongs == null || latLongs.size() ==0){
            return points;
        }

        points = new ArrayList<>();



        for (LatLong latLong : latLongs){

            // Null entries are skipped, so the result can be shorter than the input.
            if (latLong != null) {
                points.add(latLong.getLatitude() + "," + latLong.getLongitude());
            }

        }

        return points;


    }


    /**
     * Determine if LatLongs forms a rectangle
     *
     */
    public static boolean isRectangle(List<LatLong> latLongs) {
        // Expects corners in order top-left, top-right, bottom-right, bottom-left; exact double
        // equality is required and a null list throws.
        if (latLongs.size() != 4) {
            return false;
        } else {
            return latLongs.get(0).getLatitude() == latLongs.get(1).getLatitude() && //top
                    latLongs.get(2).getLatitude() == latLongs.get(3).getLatitude() && //bottom
                    latLongs.get(1).getLongitude() == latLongs.get(2).getLongitude() && //right
                    latLongs.get(0).getLongitude() == latLongs.get(3).getLongitude(); //left
        }
    }
    /**
     * Transforms a coordinate latitude and longitude into API format
     */
    public static String formatPoint(double latitude, double longitude) {
        return "(" + latitude + "," + longitude + ")";
    }

    /**
     * Transforms the polygon points into API format
     */
    public static String formatPolygon(List<String> polygonPoints) {

        if( polygonPoints == null ) {
            return null;
        }

        // For ["1,2","3,4"] this produces "((1,2),(3,4))"; an empty list gives "()".
        String result = "(";
        for (int i = 0; i < polygonPoints.size(); i++) {
            //Add the formatted polygon point
            result += "(" + polygonPoints.get(i) + ")";
            //Add a comma
            if (i < polygonPoints.size() - 1) {
                result += ",";
            }
        }
        result += ")";
        return result;
    }
}
