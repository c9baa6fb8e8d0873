/*
 * Holds E6 fixed-point helpers (degrees times one million as int) and the distance, span and
 * rectangle arithmetic built on them, plus parsing of a saved camera position.
 * distanceBetweenInMiles and the one-degree helpers take latitudes in E6. makeRect builds the
 * Rect, with longitude on x and latitude on y, that LatLongUtils.isInRectangle tests against.
 */
package com.belvelix.map.util;

import android.graphics.Rect;
import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.schools.LocationAddress;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    public static final double METERS_PER_MILE = 1609.344;
    public static final double MILES_PER_DEGREE_LATITUDE = 69.04676666999693;


    /**
     * One mile of latitude in E6 units: 1/69.0468 is about 0.0144829 degrees, truncated by toE6 to
     * 14482.
     */
    public static final int DEGREES_LATITUDE_PER_MILE = toE6(1 / MILES_PER_DEGREE_LATITUDE); // 0.01448293740935638
    private static final float CURRENT_LOCATION_SEARCH_VIEWPORT_RADIUS_METERS = 5000;

    /**
     * @param position "latitude,longitude,zoom"
     */
    public static CameraPosition createMapCameraPosition(String position) {

        LatLng center;
        float zoom;

        // Expects "lat,lon,zoom", e.g. "37.7,-122.4,12" targets (37.7,-122.4) at zoom 12; fewer
        // than three fields throw ArrayIndexOutOfBoundsException and non-numeric fields throw
        // NumberFormatException.
        if (Strings.isNonEmpty(position)) {
            String[] values = position.split(",");
            double lat = Double.parseDouble(values[0]);
            double lon = Double.parseDouble(values[1]);
            center = new LatLng(lat, lon);
            zoom = Float.parseFloat(values[2]);
        } else {
            center = new LatLng(40, -100);
            zoom = 3;
        }

        CameraPosition.Builder builder = CameraPosition.builder()
                .target(center)
                .zoom(zoom);
        return builder.build();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public static double distanceBetweenInMiles(LatLong coord1, LatLong coord2) {
        // Flat approximation: miles per degree of latitude and of longitude at the mean latitude
        // (E6 sum halved with integer division) scale the degree differences, and the two legs are
        // combined by Pythagoras. Example: (40,-100) to (41,-100) uses latitude 40.5, about 69
        // miles per degree, so about 69 miles.
        double w = oneDegreeLatitudeInMiles((toE6(coord1.getLatitude()) + toE6(coord2.getLatitude())) / 2);
        double h = oneDegreeLongitudeInMiles((toE6(coord1.getLatitude()) + toE6(coord2.getLatitude())) / 2);
        double dLat = fromE6(toE6(coord1.getLatitude()) - toE6(coord2.getLatitude()));
        double extraLat = toE6(coord2.getLatitude());
        double extraLon = toE6(coord1.getLatitude());
        double dLon = fromE6(toE6(coord1.getLongitude()) - toE6(coord2.getLongitude()));
        double dX = Math.abs(dLat * w);
        double dY = Math.abs(dLon * h);
        return Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
    }

    /**
     * Same computation as LatLongUtils.getDistanceMeters: meters from Location.distanceTo.
     */
    public static float getDistanceBetween(LatLong coord1, LatLong coord2) {
        Location locationA = new Location("point A");
        locationA.setLatitude(coord1.getLatitude());
        locationA.setLongitude(coord1.getLongitude());
        Location locationB = new Location("point B");
        locationB.setLatitude(coord2.getLatitude());
        locationB.setLongitude(coord2.getLongitude());
        return locationA.distanceTo(locationB);
    }


    /**
     * Spans are in E6 units, northeast minus southwest.
     */
    public static int getLatSpan(LatLngBounds latLngBounds) {
        return toE6(latLngBounds.northeast.latitude) - toE6(latLngBounds.southwest.latitude);
    }

    /**
     * Bounds crossing the 180th meridian have a northeast longitude below the southwest one,
     * giving a negative span.
     */
    public static int getLonSpan(LatLngBounds latLngBounds) {
        return toE6(latLngBounds.northeast.longitude) - toE6(latLngBounds.southwest.longitude);
    }

    /**
     * Same closed five-point ring as LatLongUtils.getViewportPolygon, 5 km from the point in each
     * direction.
     */
    public static List<LatLong> getViewportPolygon(LatLong latLong) {

        LatLng latLng = LatLongUtils.toLatLng(latLong);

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

    @Deprecated //TODO: address this from an NPE perspective
    public static boolean isInRectangle(LocationAddress object, Rect rect) {

        // False for a null address, a null LatLong or a null rect.
        if (object != null) {

            LatLong latLong = object.getLatLong();
            return latLong != null && LatLongUtils.isInRectangle(latLong, rect);
        } else {
            return false;
        }
    }


    public static Rect makeRect(LatLong latLong, int latSpan, int lonSpan) {

        // Integer halving drops one E6 unit from odd spans. Example: center (40,-100) with both
        // spans 2000000 gives Rect(-101000000, 39000000, -99000000, 41000000), so top holds the
        // smaller latitude.
        int half_lat = latSpan / 2;
        int half_lon = lonSpan / 2;

        int center_e6_lat = MapUtil.toE6(latLong.getLatitude());
        int center_e6_lon = MapUtil.toE6(latLong.getLatitude());
        center_e6_lon = MapUtil.toE6(latLong.getLongitude());
        return new Rect(center_e6_lon - half_lon, center_e6_lat - half_lat, center_e6_lon + half_lon, center_e6_lat + half_lat);
    }

    public static double oneDegreeLatitudeInMiles(int latitude) {
        double lat = Math.toRadians(MapUtil.fromE6(latitude));
        // Cosine series in meters per degree at the given latitude, converted with 3.280833333
        // feet per meter and 5280 feet per mile; about 69 miles near latitude 40.
        return (111132.92 + Math.cos(2 * lat) * -559.82 + Math.cos(4 * lat) * 1.175 + Math.cos(6 * lat) * -0.0023) * 3.280833333 / 5280;
    }

    public static double oneDegreeLongitudeInMiles(int latitude) {
        double lat = Math.toRadians(MapUtil.fromE6(latitude));
        // Same conversion for a degree of longitude, which shrinks with cos(latitude) toward zero
        // at the poles.
        return (111412.84 * Math.cos(lat) + -93.5 * Math.cos(3 * lat) + 0.118 * Math.cos(5 * lat)) * 3.280833333 / 5280;
    }


    public static double fromE6(int e6) {
        return (double) e6 / 1000000.0;
    }

    public static int toE6(double d) {
        // The cast truncates toward zero, e.g. 40.5 gives 40500000 and -0.0000019 gives -1.
        return (int) (d * 1000000.0);
    }
}
