/*
 * calculateConcaveHull drops duplicate points and calls walk again with a growing neighbour count
 * until a ring passes, falling back to convexHull. walk ranks the nearest candidates with angle
 * and turn and rejects edges that cross the ring with the boundary's segmentsIntersect. It then
 * uses contains to confirm that every point lies on or inside the ring. All geometry treats
 * longitude as x and latitude as y on a flat plane, and no state is shared between calls.
 */
package com.belvelix.realtor.search.criteria.converter;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Concave hull of a point set by the k-nearest-neighbours walk (Moreira and Santos): from the
 * lowest point it steps to the neighbour that makes the sharpest right-hand turn without crossing
 * the hull drawn so far. When a walk fails or leaves points outside, k grows; once k covers every
 * point the result is the convex hull.
 */
public final class ConcaveHull {

    private ConcaveHull() {
    }

    public static List<LatLong> calculateConcaveHull(List<LatLong> points, int k) {
        // Duplicates are dropped by LatLong's equality and first-seen order is kept; walk needs
        // distinct points because it removes them from its working list by equality.
        List<LatLong> dataset = new ArrayList<>(new LinkedHashSet<>(points));
        // Three or fewer distinct points come back as they are, in input order, with no ring
        // built.
        if (dataset.size() <= 3) {
            return dataset;
        }
        // k is clamped to [3, n - 1]: with 20 points, k = 1 becomes 3 and k = 50 becomes 19.
        int kk = Math.max(3, Math.min(k, dataset.size() - 1));
        while (true) {
            List<LatLong> hull = walk(dataset, kk);
            if (hull != null) {
                return hull;
            }
            // Once k covers every other point and the walk still fails, the convex hull is
            // returned, so the loop always ends.
            if (kk >= dataset.size() - 1) {
                return convexHull(dataset);
            }
            kk++;
        }
    }

    private static List<LatLong> walk(List<LatLong> dataset, int k) {
        List<LatLong> remaining = new ArrayList<>(dataset);
        // The start is the point with the smallest latitude, which lies on the outer boundary of
        // the set.
        LatLong first = Collections.min(remaining, Comparator.comparingDouble(LatLong::getLatitude));
        List<LatLong> hull = new ArrayList<>();
        hull.add(first);
        remaining.remove(first);
        LatLong current = first;
        // Heading 0 points toward increasing longitude and serves as the reference for the first
        // turn.
        double previousAngle = 0;
        // step starts at 2 and grows with each pick; the step == 2 test lets the loop begin while
        // current is still first.
        int step = 2;
        while ((current != first || step == 2) && !remaining.isEmpty()) {
            // At step 5 the hull holds first plus three more points, and only then does first
            // rejoin the candidates so the ring can close; this rules out closing too early.
            if (step == 5) {
                remaining.add(first);
            }
            List<LatLong> candidates = nearest(remaining, current, k);
            final LatLong from = current;
            final double prev = previousAngle;
            // Sorted by descending turn. With heading 0, a candidate due north gets turn(0, pi/2)
            // = 3pi/2 and one due west gets turn(0, pi) = pi, so the northern one is tried first.
            candidates.sort(Comparator.comparingDouble(c -> -turn(prev, angle(from, c))));
            LatLong next = null;
            for (LatLong candidate : candidates) {
                boolean crosses = false;
                // A candidate equal to first would close the ring and share first with hull edge
                // 0-1, so that edge is skipped by starting one later.
                int last = candidate == first ? 1 : 0;
                // The proposed edge from the last hull point is tested against each earlier edge
                // (j - 2, j - 1); the newest edge is left out because it shares the proposed
                // edge's start.
                for (int j = 2 + last; j < hull.size(); j++) {
                    if (PolygonGraphQLBoundary.segmentsIntersect(hull.get(hull.size() - 1), candidate, hull.get(j - 2), hull.get(j - 1))) {
                        crosses = true;
                        break;
                    }
                }
                if (!crosses) {
                    next = candidate;
                    break;
                }
            }
            // No candidate avoids a crossing, so this k fails and the caller retries with k + 1.
            if (next == null) {
                return null;
            }
            // The next turn is measured from the direction pointing back along the edge just
            // walked, from the new point to the old one.
            previousAngle = angle(next, current);
            current = next;
            // Reaching first closes the ring; it is not added again, so the hull never repeats its
            // start.
            if (current != first) {
                hull.add(current);
            }
            remaining.remove(current);
            step++;
        }
        // Every input point must be a vertex or inside the ring, else this k is rejected; this
        // also covers a walk that ran out of points without closing.
        for (LatLong point : dataset) {
            if (!hull.contains(point) && !contains(hull, point)) {
                return null;
            }
        }
        return hull;
    }

    private static List<LatLong> nearest(List<LatLong> points, LatLong from, int k) {
        List<LatLong> sorted = new ArrayList<>(points);
        // Sorting by squared distance gives the same order as true distance; with fewer than k
        // points, all of them are returned.
        sorted.sort(Comparator.comparingDouble(p -> distance(from, p)));
        return new ArrayList<>(sorted.subList(0, Math.min(k, sorted.size())));
    }

    private static double distance(LatLong a, LatLong b) {
        double dx = a.getLongitude() - b.getLongitude();
        double dy = a.getLatitude() - b.getLatitude();
        return dx * dx + dy * dy;
    }

    private static double angle(LatLong from, LatLong to) {
        // atan2 with latitude as y: due east is 0, due north pi/2, due west pi.
        return Math.atan2(to.getLatitude() - from.getLatitude(), to.getLongitude() - from.getLongitude());
    }

    /** Clockwise turn from the previous heading to the new one, in [0, 2pi). */
    private static double turn(double previous, double next) {
        // For example, previous pi/2 and next -pi/2 give pi, a half turn; previous 0 and next pi/2
        // give -pi/2, which is raised to 3pi/2.
        double t = previous - next;
        while (t < 0) {
            t += 2 * Math.PI;
        }
        while (t >= 2 * Math.PI) {
            t -= 2 * Math.PI;
        }
        return t;
    }

    /** Ray casting point-in-polygon test; a point on an edge counts as inside. */
    private static boolean contains(List<LatLong> polygon, LatLong p) {
        boolean inside = false;
        // j trails i, so each step looks at the edge from the previous vertex, and the first step
        // closes the ring from the last vertex.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLong a = polygon.get(i);
            LatLong b = polygon.get(j);
            // Exactly collinear with an edge and within its bounding box means the point lies on
            // that edge.
            if (PolygonGraphQLBoundary.cross(a, b, p) == 0
                    && Math.min(a.getLongitude(), b.getLongitude()) <= p.getLongitude() && p.getLongitude() <= Math.max(a.getLongitude(), b.getLongitude())
                    && Math.min(a.getLatitude(), b.getLatitude()) <= p.getLatitude() && p.getLatitude() <= Math.max(a.getLatitude(), b.getLatitude())) {
                return true;
            }
            // Even-odd rule: the flag flips for each edge that straddles the point's latitude and
            // crosses the ray toward larger longitude; the straddle test also keeps the division's
            // latitude difference nonzero.
            if ((a.getLatitude() > p.getLatitude()) != (b.getLatitude() > p.getLatitude())
                    && p.getLongitude() < (b.getLongitude() - a.getLongitude()) * (p.getLatitude() - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Andrew's monotone chain. */
    static List<LatLong> convexHull(List<LatLong> points) {
        List<LatLong> sorted = new ArrayList<>(points);
        // Points are sorted by longitude, with latitude breaking ties.
        sorted.sort(Comparator.comparingDouble(LatLong::getLongitude).thenComparingDouble(LatLong::getLatitude));
        List<LatLong> hull = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int start = hull.size();
            for (LatLong p : sorted) {
                // cross <= 0 pops clockwise and collinear middle points, so the hull runs
                // counterclockwise without collinear vertices. The first pass builds the lower
                // chain and the reversed second pass the upper; start stops the second pass from
                // popping into the first chain.
                while (hull.size() >= start + 2 && PolygonGraphQLBoundary.cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p) <= 0) {
                    hull.remove(hull.size() - 1);
                }
                hull.add(p);
            }
            // Each chain's last point is the other chain's first, so it is dropped to avoid a
            // duplicate vertex.
            hull.remove(hull.size() - 1);
            Collections.reverse(sorted);
        }
        return hull;
    }
}
