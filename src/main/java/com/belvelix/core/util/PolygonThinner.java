/*
 * Shrinks a polygon of LatLng points to at most maxPoints vertices using a Douglas-Peucker
 * ranking. reduceToMaxPoints splits the ring at the first point and the point farthest from it.
 * douglasPeuckerReduction then records, for each interior index, its perpendicular distance from
 * the chord it splits, and the points with the largest distances are kept in their original order.
 */
package com.belvelix.core.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PolygonThinner {

    /**
     * Returns the height of triangle p1-p2-p3 over base p1-p2: the shoelace formula gives the
     * area, and 2 * area / base gives the height; for p1 (0,0), p2 (0,2) and p3 (1,1), the area is
     * 1, the base 2 and the height 1. Coordinates are treated as planar degrees.
     */
    private static Double orthogonalDistance(LatLng p3, LatLng p1, LatLng p2) {
        double area = Math.abs(
                (1.0 * p1.latitude * p2.longitude
                + 1.0 * p2.latitude * p3.longitude
                + 1.0 * p3.latitude * p1.longitude
                - 1.0 * p2.latitude * p1.longitude
                - 1.0 * p3.latitude * p2.longitude
                - 1.0 * p1.latitude * p3.longitude) / 2.0);
        double bottom = Math.hypot(p1.latitude - p2.latitude, p1.longitude - p2.longitude);
        return area / bottom * 2;
    }

    public static List<LatLng> reduceToMaxPoints(int maxPoints, List<LatLng> polygon) {
        int n = polygon.size();
        // Lists with maxPoints or fewer points are returned as the same object, unchanged.
        if (n > maxPoints) {
            HashMap<Integer, Double> distances = new HashMap<Integer, Double>();
            LatLng start = polygon.get(0);
            Double maxDistance = 0.0;
            int indexFarthest = n - 1;

            for (int idx=0; idx<n; ++idx) {
                LatLng end = polygon.get(idx);
                // Squared distance is enough for picking the maximum; if every point equals the
                // start, indexFarthest stays n - 1.
                double distance = distance(start, end);
                if (distance > maxDistance) {
                    maxDistance = distance;
                    indexFarthest = idx;
                }
            }

            // MAX_VALUE ranks the first, farthest and last points ahead of all others; with n = 5,
            // maxPoints = 3 and the farthest point at index 2, the result is points 0, 2 and 4.
            distances.put(0, Double.MAX_VALUE);
            distances.put(indexFarthest, Double.MAX_VALUE);
            distances.put(n - 1, Double.MAX_VALUE);

            // Consider points between 0 and the farthest point
            douglasPeuckerReduction(polygon, distances, 0, indexFarthest);

            // Consider points between the farthest point and the last point
            douglasPeuckerReduction(polygon, distances, indexFarthest, n - 1);

            // Keep the points with the largest distances, in their original order
            List<LatLng> newPolygon = new ArrayList<LatLng>();
            List<Map.Entry<Integer, Double>> sortedDistances = new ArrayList<Map.Entry<Integer, Double>>(distances.entrySet());
            Collections.sort(sortedDistances, Collections.reverseOrder(VALUE_ORDERING));
            // The TreeSet sorts the kept indexes ascending, so the output follows the input order
            // rather than the ranking order.
            Set<Integer> keepIndexes = new TreeSet<Integer>();

            for (Map.Entry<Integer, Double> kvp : sortedDistances) {
                keepIndexes.add(kvp.getKey());
                if (keepIndexes.size() >= maxPoints) {
                    break;
                }
            }

            for (Integer idx : keepIndexes) {
                LatLng latLng = polygon.get(idx);
                newPolygon.add(latLng);
            }
            polygon = newPolygon;
        }

        return polygon;
    }

    private static void douglasPeuckerReduction(List<LatLng> polygon, Map<Integer, Double> distances, int firstIdx, int lastIdx) {
        // Segments with no interior point end the recursion, so each index other than the three
        // preset ones gets exactly one distance entry.
        if (lastIdx > firstIdx + 1) {
            double maxDistance = 0.0;
            // Defaults to the first interior index so that a split still happens when every
            // distance is 0.
            int indexFarthest = firstIdx + 1;

            LatLng start = polygon.get(firstIdx);
            LatLng end = polygon.get(lastIdx);

            for (int idx = firstIdx + 1; idx < lastIdx; ++idx) {
                LatLng point = polygon.get(idx);
                double distance = orthogonalDistance(point, start, end);

                if (distance > maxDistance) {
                    maxDistance = distance;
                    indexFarthest = idx;
                }
            }

            distances.put(indexFarthest, maxDistance);
            douglasPeuckerReduction(polygon, distances, firstIdx, indexFarthest);
            douglasPeuckerReduction(polygon, distances, indexFarthest, lastIdx);
        }
    }

    private static Double distance(LatLng point1, LatLng point2) {
        Double xDistance = Math.pow(point2.latitude - point1.latitude, 2);
        Double yDistance = Math.pow(point2.longitude - point1.longitude, 2);
        return xDistance + yDistance;
    }

    private static final Comparator<Map.Entry<Integer, Double>> VALUE_ORDERING = new Comparator<Map.Entry<Integer, Double>>() {
        @Override
        public int compare(Map.Entry<Integer, Double> lhs, Map.Entry<Integer, Double> rhs) {
            return lhs.getValue().compareTo(rhs.getValue());
        }
    };
}
