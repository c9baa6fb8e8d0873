/*
 * Keeps at most maxPoints vertices of a polygon by scoring vertices with Douglas-Peucker style
 * splits and keeping the highest scores. reduceToMaxPoints seeds the first, last and
 * second-to-last indices with the maximum score, and calculateScores adds one score per remaining
 * vertex to a sorted set. The top entries are then read back in index order, so the kept vertices
 * stay in their original sequence.
 */
package com.belvelix.map.util;

import android.util.Pair;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Thins polygons by keeping the vertices that lie farthest from the line between their range's end points.
 */
public class PolygonThinner {
    /**
     * A vertex index and its distance from the chord of the range it split.
     */
    private static class Point {
        int index;
        Double score;

        public Point(int index, Double score) {
            this.index = index;
            this.score = score;
        }
    }

    private static final Comparator<Point> SCORE_ORDERING = new Comparator<Point>() {
        @Override
        public int compare(Point point1, Point point2) {
            int result = point1.score.compareTo(point2.score);
            // equal scores must not make distinct vertices collapse in a sorted set
            return result != 0 ? result : Integer.compare(point1.index, point2.index);
        }
    };

    private static void calculateScores(List<LatLong> vertices, Collection<Point> scores, int startIndex, int endIndex) {
        // An explicit stack of (start, end) index ranges takes the place of recursion.
        ArrayDeque<Pair<Integer, Integer>> rangeStack = new ArrayDeque<>();
        Pair<Integer, Integer> initialRange = new Pair<>(startIndex, endIndex);
        rangeStack.push(initialRange);
        while (rangeStack.peekFirst() != null) {
            Pair<Integer, Integer> range = rangeStack.pollFirst();
            int index = 0;
            Double score = null;
            LatLong beginCoord = vertices.get(range.first);
            LatLong endCoord = vertices.get(range.second);
            for (int i = range.first + 1; i < range.second; ++i) {
                LatLong coord = vertices.get(i);
                double d = orthogonalDistance(coord, beginCoord, endCoord);
                if (score == null || d > score) {
                    score = d;
                    index = i;
                }
            }
            scores.add(new Point(index, score));
            // A sub-range is pushed only if it has a vertex strictly inside, so each popped range
            // yields a score and each interior vertex is scored once; stack order is irrelevant
            // because results are sorted.
            if (index - range.first > 1) {
                rangeStack.push(new Pair<>(range.first, index));
            }
            if (range.second - index > 1) {
                rangeStack.push(new Pair<>(index, range.second));
            }
        }
    }

    /**
     * Distance of a from the line through b and c in raw degrees: dl is the triangle's area, and
     * twice the area over the base is the height. Coinciding b and c give an infinite or NaN
     * result.
     */
    private static Double orthogonalDistance(LatLong a, LatLong b, LatLong c) {
        double dl = Math.abs(1. * (b.getLatitude() * c.getLongitude() + a.getLatitude() * b.getLongitude() + c.getLatitude() * a.getLongitude() -
                (b.getLatitude() * a.getLongitude() + a.getLatitude() * c.getLongitude() + c.getLatitude() * b.getLongitude())) / 2.);
        return dl / Math.hypot(b.getLatitude() - c.getLatitude(), b.getLongitude() - c.getLongitude()) * 2.;
    }

    public static List<LatLong> reduceToMaxPoints(int maxPoints, List<LatLong> vertices) {
        int size = vertices.size();
        if (size <= maxPoints) {
            return vertices;
        }

        // Reverse order puts the highest scores first; among equal scores the larger index comes
        // first.
        SortedSet<Point> scores = new TreeSet<>(Collections.reverseOrder(SCORE_ORDERING));
        scores.add(new Point(0, Double.MAX_VALUE));
        scores.add(new Point(size - 1, Double.MAX_VALUE));
        scores.add(new Point(size - 2, Double.MAX_VALUE));
        // Example: size 5 with maxPoints 4 seeds 0, 3 and 4, scores 1 and 2 against the chord from
        // 0 to 3, and keeps whichever lies farther.
        calculateScores(vertices, scores, 0, size - 2);

        int count = 0;
        // Sorted indices restore vertex order, e.g. picks 4, 3, 0, 2 come out as 0, 2, 3, 4.
        TreeSet<Integer> indexList = new TreeSet<>();
        for (Point point : scores) {
            // Stops once maxPoints indices have been taken.
            if (count++ >= maxPoints) {
                break;
            }
            indexList.add(point.index);
        }

        List<LatLong> thinnedVertices = new ArrayList<>();
        for (int i : indexList) {
            LatLong coord = vertices.get(i);
            thinnedVertices.add(coord);
        }

        return thinnedVertices;
    }
}
