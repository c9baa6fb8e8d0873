/*
 * Builds LatLong vertex lists from map shapes (bounds, the camera's visible region, an E6 Rect,
 * Google LatLng lists), converts them back, and picks and thins one boundary polygon for a school
 * or school district. getIdealSimplifiedPolygon ranks candidates by getBoundingArea, prefers one
 * holding the center, and hands the winner to PolygonThinner.reduceToMaxPoints. The two
 * trimmed-boundary methods call it and write the result back into the entity they received. The
 * four-corner builders do not repeat the first point at the end.
 */
package com.belvelix.map.util;

import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolygonMapUtils {

    /**
     * Corners run southwest, southeast, northeast, northwest; the two given objects go into the
     * list themselves.
     */
    public static List<LatLong> fromLatLngBounds(LatLong swLatLong, LatLong neLatLong) {

        List<LatLong> polygonPoints = new ArrayList<>();

        polygonPoints.add(swLatLong);
        polygonPoints.add(new LatLong(swLatLong.getLatitude(), neLatLong.getLongitude()));
        polygonPoints.add(neLatLong);
        polygonPoints.add(new LatLong(neLatLong.getLatitude(), swLatLong.getLongitude()));

        return polygonPoints;
    }

    public static List<LatLong> fromLatLngList(List<LatLng> latLngs) {

        List<LatLong> polygonPoints = new ArrayList<>();

        for (LatLng latLng : latLngs) {
            polygonPoints.add(new LatLong(latLng.latitude, latLng.longitude));
        }

        return polygonPoints;
    }

    /**
     * Taking corners far-left, far-right, near-right, near-left walks around the quadrilateral
     * without crossing, which matters because a tilted camera makes it a trapezoid.
     */
    public static List<LatLong> fromVisibleRegion(VisibleRegion visibleRegion) {

        List<LatLong> polygonPoints = new ArrayList<>();

        polygonPoints.add(new LatLong(visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude));
        polygonPoints.add(new LatLong(visibleRegion.farRight.latitude, visibleRegion.farRight.longitude));
        polygonPoints.add(new LatLong(visibleRegion.nearRight.latitude, visibleRegion.nearRight.longitude));
        polygonPoints.add(new LatLong(visibleRegion.nearLeft.latitude, visibleRegion.nearLeft.longitude));

        return polygonPoints;
    }

    /**
     * This is platform specific code.  Use this to convert our java pojo to the android specific library object.
     *
     * @param polygon
     * @return
     */
    public static List<LatLng> getAndroidLatLngList(List<LatLong> polygon) {

        List<LatLng> androidLatLngList = new ArrayList<>();

        for (LatLong point : polygon) {
            androidLatLngList.add(LatLongUtils.toLatLng(point));
        }

        return androidLatLngList;
    }

    /**
     * Product of the latitude and longitude extents between the corners PolygonUtils reports, in
     * square degrees, so it only serves to compare polygons; e.g. a box from (40,-101) to
     * (41,-100) scores 1.0. The absolute value makes the result independent of which corner lies
     * higher.
     */
    public static double getBoundingArea(List<LatLong> polygon) {
        Preconditions.checkNotNull(polygon);

        List<LatLong> polygonCopy = new ArrayList<>();

        double nwLat = PolygonUtils.getTopLeftBound(polygon).getLatitude();
        double nwLon = PolygonUtils.getTopLeftBound(polygon).getLongitude();
        double seLat = PolygonUtils.getBottomRightBound(polygon).getLatitude();
        double seLon = PolygonUtils.getBottomRightBound(polygon).getLongitude();

        double latDistance = (seLat - nwLat);
        double lonDistance = (seLon - nwLon);
        //Get the area, just with the top left and bottom right bounds
        double distanceArea = Math.abs(latDistance * lonDistance);

        return distanceArea;
    }

    /**
     * For usage within map views.  Use evaluation to clip polygons that draw too much over other polygons.
     */
    public static List<LatLong> getIdealPolygon(ISchoolInfo schoolInfo) {

        // The school's address location serves as the center that getIdealSimplifiedPolygon
        // prefers.
        return getIdealSimplifiedPolygon(schoolInfo.getPolygons(), schoolInfo.getLocationAddress().getLatLong());
    }

    public static List<LatLong> getIdealSimplifiedPolygon(List<List<LatLong>> polygons, LatLong center) {

        List<LatLong> simpleSurroundingPolygon;
        final int MAX_MAP_VERTICES = 100;

        // Empty input yields a one-point list holding just the center.
        if (polygons == null || polygons.size() == 0) {
            //Return dummy polygon that is just a center point
            simpleSurroundingPolygon = new ArrayList<>();
            simpleSurroundingPolygon.add(center);
            return simpleSurroundingPolygon;
        }

        // Example: polygons A (area 1), B (area 4), C (area 2) where only C holds the center: B
        // leads after two steps, but C wins when reached; if none holds it, B is returned. Ties
        // keep the earlier polygon since the test is strict.
        simpleSurroundingPolygon = polygons.get(0);
        double biggestBounds = getBoundingArea(polygons.get(0));
        double tmpBiggestBounds;

        for (List<LatLong> polygon : polygons) {
            tmpBiggestBounds = getBoundingArea(polygon);
            if (tmpBiggestBounds > biggestBounds) {
                simpleSurroundingPolygon = polygon;
                biggestBounds = tmpBiggestBounds;
            }

            // Override and use the polygon that contains the center point
            if (polygon.contains(center) || PolygonUtils.contains(polygon, center)) {
                simpleSurroundingPolygon = polygon;
                break;
            }
        }

        // The chosen list itself comes back when it already has 100 or fewer vertices.
        return PolygonThinner.reduceToMaxPoints(MAX_MAP_VERTICES, simpleSurroundingPolygon);
    }

    public static SchoolDistrict getSchoolDistrictWithTrimmedBoundary(SchoolDistrict schoolDistrict) {

        // Null, missing or empty polygons leave the district untouched.
        if (schoolDistrict == null || schoolDistrict.getPolygons() == null || schoolDistrict.getPolygons().size() == 0) {
            return schoolDistrict;
        }

        List<List<LatLong>> polygons;
        List<LatLong> simpleSurroundingPolygon;
        LatLong center = new LatLong(schoolDistrict.getLat(), schoolDistrict.getLon());
        simpleSurroundingPolygon = getIdealSimplifiedPolygon(schoolDistrict.getPolygons(), center);

        // Copied because the thinner may return the original polygon list; the same entity is then
        // mutated to hold one new polygon and returned.
        List<LatLong> topLevelCopyOfPolygon = new ArrayList<>(simpleSurroundingPolygon);
        polygons = new ArrayList<>();
        polygons.add(topLevelCopyOfPolygon);
        schoolDistrict.setPolygons(polygons);

        return schoolDistrict;

    }

    public static School getSchoolWithTrimmedBoundary(School school) {

        if (school == null || school.getPolygons() == null || school.getPolygons().size() == 0) {
            return school;
        }
        List<List<LatLong>> polygons;
        List<LatLong> simpleSurroundingPolygon;
        LatLong center = new LatLong(school.getLat(), school.getLon());
        simpleSurroundingPolygon = getIdealSimplifiedPolygon(school.getPolygons(), center);

        // Mirrors the district version: the school is mutated in place to hold only the chosen,
        // thinned polygon.
        List<LatLong> topLevelCopyOfPolygon = new ArrayList<>(simpleSurroundingPolygon);
        polygons = new ArrayList<>();
        polygons.add(topLevelCopyOfPolygon);
        school.setPolygons(polygons);

        return school;

    }

    /**
     * Reads x as longitude and y as latitude in E6, as MapUtil.makeRect builds it; with that
     * layout rect.top is the smaller latitude, so the first point is the southwest corner despite
     * the variable names.
     */
    public static List<LatLong> polygonFromRect(Rect rect) {
        List<LatLong> polygonPoints = new ArrayList<>();

        double topLeftLongitude = MapUtil.fromE6(rect.left);
        double topLeftLatitude = MapUtil.fromE6(rect.top);

        double bottomRightLongitude = MapUtil.fromE6(rect.right);
        double bottomRightLatitude = MapUtil.fromE6(rect.bottom);

        polygonPoints.add(new LatLong(topLeftLatitude, topLeftLongitude));
        polygonPoints.add(new LatLong(topLeftLatitude, bottomRightLongitude));
        polygonPoints.add(new LatLong(bottomRightLatitude, bottomRightLongitude));
        polygonPoints.add(new LatLong(bottomRightLatitude, topLeftLongitude));

        return polygonPoints;
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<LatLong> toSearchPolygon(LatLngBounds latLngBounds) {

        LatLong swLatLong = LatLngConvertors.toRealtorLatLong(latLngBounds.southwest);
        LatLong neLatLong = LatLngConvertors.toRealtorLatLong(latLngBounds.northeast);

        /*
         * Create a rect (with given corners) that has points in this order:
         *
         * 1 ---- 2
         * |      |
         * |      |
         * 4 ---- 3
         */
        return Arrays.asList(
                new LatLong(neLatLong.getLatitude(), swLatLong.getLongitude()), // top left
                neLatLong,                                                      // top right
                new LatLong(swLatLong.getLatitude(), neLatLong.getLongitude()), // bottom right
                swLatLong);                                                     // bottom left
    }
}
