package com.belvelix.realtor.search.criteria.converter;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.List;

/**
 * Checks on a drawn polygon before it is sent as a GraphQL search boundary, which must be a
 * simple (not self-crossing) ring.
 */
public final class PolygonGraphQLBoundary {

    private PolygonGraphQLBoundary() {
    }

    /**
     * True when two edges that are not neighbours cross or touch. The ring is closed from the last
     * point back to the first.
     */
    public static boolean isPolygonSelfIntersecting(List<LatLong> polygon) {
        if (polygon == null) {
            return false;
        }
        int n = polygon.size();
        if (n > 1 && polygon.get(0).equals(polygon.get(n - 1))) {
            n--;
        }
        if (n < 4) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            LatLong a1 = polygon.get(i);
            LatLong a2 = polygon.get((i + 1) % n);
            for (int j = i + 2; j < n; j++) {
                if (i == 0 && j == n - 1) {
                    continue; // first and last edges share a point
                }
                if (segmentsIntersect(a1, a2, polygon.get(j), polygon.get((j + 1) % n))) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean segmentsIntersect(LatLong p1, LatLong p2, LatLong q1, LatLong q2) {
        double d1 = cross(q1, q2, p1);
        double d2 = cross(q1, q2, p2);
        double d3 = cross(p1, p2, q1);
        double d4 = cross(p1, p2, q2);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(q1, q2, p1)) || (d2 == 0 && onSegment(q1, q2, p2))
                || (d3 == 0 && onSegment(p1, p2, q1)) || (d4 == 0 && onSegment(p1, p2, q2));
    }

    /** Cross product of (b - a) and (c - a), longitude as x and latitude as y. */
    static double cross(LatLong a, LatLong b, LatLong c) {
        return (b.getLongitude() - a.getLongitude()) * (c.getLatitude() - a.getLatitude())
                - (b.getLatitude() - a.getLatitude()) * (c.getLongitude() - a.getLongitude());
    }

    private static boolean onSegment(LatLong a, LatLong b, LatLong p) {
        return Math.min(a.getLongitude(), b.getLongitude()) <= p.getLongitude() && p.getLongitude() <= Math.max(a.getLongitude(), b.getLongitude())
                && Math.min(a.getLatitude(), b.getLatitude()) <= p.getLatitude() && p.getLatitude() <= Math.max(a.getLatitude(), b.getLatitude());
    }
}
