/*
 * Checks the bounds helpers: whether two boxes overlap, whether a point lies in a box, and that
 * building bounds from lists of points gives null when only one point exists in all the lists.
 */
package com.belvelix.map.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LatLngBoundsUtilTest {

    /**
     * LatLngBounds takes the southwest corner first and then the northeast one.
     */
    private static LatLngBounds box(double south, double west, double north, double east) {
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    @Test
    public void boxesThatTouchOverlapAndSeparateOnesDoNot() {
        // The first two boxes share only the corner at 31, -97, and this counts as overlap. The
        // second pair is apart: its box starts at latitude 31.5, above the other's north edge at
        // 31.
        assertTrue(LatLngBoundsUtil.isLatLngBoundsOverlap(box(30, -98, 31, -97), box(31, -97, 32, -96)));
        assertFalse(LatLngBoundsUtil.isLatLngBoundsOverlap(box(30, -98, 31, -97), box(31.5, -98, 32, -97)));
    }

    @Test
    public void aPointIsWithinItsBoxAndASinglePointMakesNoBounds() {
        // Latitude 30.5 and longitude -97.5 lie inside both ranges. Latitude 40 lies above the
        // north edge.
        assertTrue(LatLngBoundsUtil.isLatLongWithinBounds(new LatLong(30.5, -97.5), box(30, -98, 31, -97)));
        assertFalse(LatLngBoundsUtil.isLatLongWithinBounds(new LatLong(40.0, -97.5), box(30, -98, 31, -97)));
        // The first list holds one point and the second is empty, so the one point makes no
        // bounds.
        assertNull(LatLngBoundsUtil.buildLatLngBoundsFromLatLongList(
                Arrays.asList(Collections.singletonList(new LatLong(30.0, -97.0)), Collections.emptyList())));
    }
}
