/*
 * Converts between Android and Google Maps coordinate types and LatLong, parses points from JSON
 * objects and from a "(lat,lon),..." string, and derives geometry from points: centroid, distance,
 * a fixed search square around a point and an E6 rectangle test. The methods keep no state.
 * getViewportPolygon chains the two offset helpers. isInRectangle goes through MapUtil.toE6, so
 * its Rect must hold longitude on the x axis and latitude on the y axis in millionths of a degree.
 */
package com.belvelix.map.util;

import android.graphics.Rect;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LatLongUtils {
    /**
     * Compass headings in degrees clockwise from north, as SphericalUtil.computeOffset takes them.
     */
    private static final int DEGREE_HEADING_NORTH = 0;
    private static final int DEGREE_HEADING_EAST = 90;
    private static final int DEGREE_HEADING_SOUTH = 180;
    private static final int DEGREE_HEADING_WEST = 270;

    /**
     * Distance each getViewportPolygon corner is moved north or south and east or west, giving a
     * square about 10 km on a side.
     */
    private static final float CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS = 5000;
    public static final LatLong GEOGRAPHIC_CENTER_USA =  new LatLong(39.8282, -98.5795);
    public static final double PI = 3.14159265359;

    public static final double EARTH_RADIUS = 6378137.0; // earths radius in meters

    public static LatLong GoogleToRealtorLatLong(Location location) {

        return new LatLong(location.getLatitude(), location.getLongitude());
    }

    /**
     * Moves east for a positive distance and west otherwise, so despite the name it shifts
     * longitude; computeOffset gets the absolute distance because the sign has already picked the
     * heading.
     */
    public static LatLng addMetersLatitude(LatLng latLng, double distanceToAddMeters) {

        return SphericalUtil.computeOffset(latLng, Math.abs(distanceToAddMeters), distanceToAddMeters > 0 ? DEGREE_HEADING_EAST : DEGREE_HEADING_WEST);
    }

    /**
     * Moves north for a positive distance and south otherwise, so this one shifts latitude.
     */
    public static LatLng addMetersLongitude(LatLng latLng, double distanceToAddMeters) {

        return SphericalUtil.computeOffset(latLng, Math.abs(distanceToAddMeters), distanceToAddMeters > 0 ? DEGREE_HEADING_NORTH : DEGREE_HEADING_SOUTH);
    }

    public static LatLong fromJson(StrictJsonObject jsonObject) throws JsonException {
        return fromJson(jsonObject, false);
    }

    public static LatLong fromLatLng(LatLng latLng) {
        return new LatLong(latLng.latitude, latLng.longitude);
    }

    public static LatLong fromLocation(Location location) {
        return new LatLong(location.getLatitude(), location.getLongitude());
    }

    public static LatLong fromRealtyEntity(RealtyEntity realtyEntity) {
        // Returns null when either coordinate is missing or exactly 0.0, so a point on the equator
        // or the prime meridian counts as absent.
        return (realtyEntity.lat != null && realtyEntity.lon != null
                && realtyEntity.lat != 0.0 && realtyEntity.lon != 0.0) ? new LatLong(realtyEntity.lat, realtyEntity.lon) : null;
    }

    //list of points in the form:
    // "(lat1,long1),(lat2,long2),(latN,longN)"
    public static LatLong[] fromSavedResource(String polygons) {
        // Input not wrapped in parentheses yields an empty array, never null.
        if (Strings.isEmpty(polygons) || !polygons.startsWith("(") || !polygons.endsWith(")")) {
            return new LatLong[0];
        }

        // kinda hacky, but just wrap ()'s in []'s. make string conform to json notation.
        polygons = polygons.replace("(", "[").replace(")", "]");
        // Example: "(1,2),(3,4)" becomes "[1,2],[3,4]", gets an outer "[" here and a closing "]"
        // below, giving "[[1,2],[3,4]]"; a single "(1,2)" likewise becomes "[[1,2]]".
        polygons = !polygons.startsWith("[[") ? "[" + polygons : polygons;
        polygons = !polygons.endsWith("]]") ? polygons + "]" : polygons;

        Type type = new TypeToken<Double[][]>() {
        }.getType();
        Double[][] latLongs = new Gson().fromJson(polygons, type);

        List<LatLong> latLongList = new ArrayList<>();

        for (Double[] latLong : latLongs) {
            // Entries without exactly two numbers are dropped silently; a NumberFormatException
            // while building a point is logged and that point is skipped.
            if (latLong.length == 2) {
                try {
                    latLongList.add(new LatLong(latLong[0], latLong[1]));
                } catch (NumberFormatException e) {
                    RealtorLog.logError("LatLng", "bad lat/long point "
                            + Arrays.toString(latLong)
                            + " in " + polygons);
                }
            }
        }

        return latLongList.toArray(new LatLong[latLongList.size()]);
    }

    /**
     * Plain arithmetic mean of latitudes and longitudes, e.g. (0,0) and (2,4) give (1,2); null for
     * a null or empty list.
     */
    public static LatLong getCenter(List<LatLong> polyline) {
        if (polyline == null || polyline.size() == 0) {
            return null;
        }
        int n = polyline.size();
        double latSum = 0;
        double lngSum = 0;
        for (LatLong coord : polyline) {
            latSum = latSum + coord.getLatitude();
            lngSum = lngSum + coord.getLongitude();
        }
        return new LatLong(latSum / n, lngSum / n);
    }

    /**
     * Meters from Android's Location.distanceTo, returned as float.
     */
    public static float getDistanceMeters(LatLong coord1, LatLong coord2) {
        Location locationA = new Location("point A");
        locationA.setLatitude(coord1.getLatitude());
        locationA.setLongitude(coord1.getLongitude());
        Location locationB = new Location("point B");
        locationB.setLatitude(coord2.getLatitude());
        locationB.setLongitude(coord2.getLongitude());
        return locationA.distanceTo(locationB);
    }

    /**
     * Builds a closed five-point ring: nw is 5 km north then 5 km west of the point, se is 5 km
     * south then 5 km east, and the corners run nw, ne, se, sw and back to nw.
     */
    public static List<LatLong> getViewportPolygon(LatLong latLong) {

        LatLng latLng = toLatLng(latLong);

        LatLng nw = LatLongUtils.addMetersLongitude(latLng, CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS);
        nw = LatLongUtils.addMetersLatitude(nw, -CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS);

        LatLng se = LatLongUtils.addMetersLongitude(latLng, -CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS);
        se = LatLongUtils.addMetersLatitude(se, CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS);

        List<LatLong> viewportPolygon = new ArrayList<>();
        viewportPolygon.add(new LatLong(nw.latitude, nw.longitude));        // nw
        viewportPolygon.add(new LatLong(nw.latitude, se.longitude));
        viewportPolygon.add(new LatLong(se.latitude, se.longitude));
        viewportPolygon.add(new LatLong(se.latitude, nw.longitude));
        viewportPolygon.add(new LatLong(nw.latitude, nw.longitude));       // first point again, completing the enclosure

        return viewportPolygon;
    }

    /**
     * Rect.contains checks left <= x < right and top <= y < bottom, so a point on the right or
     * bottom edge counts as outside. Example: latitude 40.5 becomes y 40500000.
     */
    public static boolean isInRectangle(LatLong latLong, Rect rect) {

        if (rect != null) {
            //PERFORMANCE: is it better to calculate the center and determine distance?
            return rect.contains(MapUtil.toE6(latLong.getLongitude()), MapUtil.toE6(latLong.getLatitude()));
        } else {
            return false;
        }
    }

    public static LatLng toLatLng(LatLong latLong) {
        return new LatLng(latLong.getLatitude(), latLong.getLongitude());
    }

    /**
     * @param jsonObject Expects lat and long properties
     */
    private static LatLong fromJson(StrictJsonObject jsonObject, boolean exceptionRequired) throws JsonException {

        if (jsonObject == null) {
            return null;
        }

        String latString;
        String lonString;

        if (exceptionRequired) {
            // The default argument is evaluated before the call, so getString("latitude") runs
            // even when "Latitude" is present.
            latString = jsonObject.getStringOrDefault("Latitude", jsonObject.getString("latitude"));
            lonString = jsonObject.getStringOrDefault("Longitude", jsonObject.getString("longitude"));
        } else {
            // The public overload always lands here and reads the "lat" and "long" keys.
            latString = jsonObject.getString("lat");
            lonString = jsonObject.getString("long");
        }

        // A literal "0" means no coordinate, but "0.0" passes; non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (Strings.isEmpty(latString) || Strings.isEmpty(lonString) || "0".equals(latString) || "0".equals(lonString)) {
            return null;
        }

        return new LatLong(Double.valueOf(latString), Double.valueOf(lonString));
    }

    public static List<LatLong> fromLatLng(List<LatLng> latLngs) {
        List<LatLong> returnList = new ArrayList<>();

        // Null or empty input gives an empty list, never null.
        if (latLngs == null || latLngs.size() == 0) {
            return returnList;
        }

        for (LatLng latLng : latLngs) {
            returnList.add(new LatLong(latLng.latitude, latLng.longitude));
        }

        return returnList;
    }
}
