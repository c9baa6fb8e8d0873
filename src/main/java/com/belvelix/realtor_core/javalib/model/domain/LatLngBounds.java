/*
 * Rectangular latitude/longitude area given by two corner points, with a strict point-inside test
 * and a join of two areas.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.io.Serializable;

public class LatLngBounds implements Serializable {
    public final LatLong topLeft;
    public final LatLong bottomRight;

    public LatLngBounds(final LatLong topLeft, final LatLong bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public static LatLngBounds join(final LatLngBounds bounds1, final LatLngBounds bounds2) {
        // Takes the top-left corner of bounds1 and the bottom-right of bounds2, so argument order
        // matters and the other two corners are not consulted.
        return new LatLngBounds(bounds1.topLeft, bounds2.bottomRight);
    }

    public boolean contains(LatLong point) {
        // Min and max make the test independent of which corner holds the larger value. The
        // comparisons are strict, so for corners (10,20) and (0,30), the point (5,25) is inside
        // but (10,25), on the edge, is not.
        double maxX = Math.max(topLeft.getLatitude(), bottomRight.getLatitude());
        double minX = Math.min(topLeft.getLatitude(), bottomRight.getLatitude());
        double maxY = Math.max(topLeft.getLongitude(), bottomRight.getLongitude());
        double minY = Math.min(topLeft.getLongitude(), bottomRight.getLongitude());
        return ((point.getLatitude() > minX)
            && (point.getLatitude() < maxX)
            && (point.getLongitude() > minY)
            && (point.getLongitude() < maxY));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LatLngBounds that = (LatLngBounds) o;

        if (topLeft != null ? !topLeft.equals(that.topLeft) : that.topLeft != null) {
            return false;
        }
        return bottomRight != null ? bottomRight.equals(that.bottomRight) : that.bottomRight == null;

    }

    public LatLong getBottomRight() {
        return bottomRight;
    }

    public LatLong getTopLeft() {
        return topLeft;
    }

    @Override
    public int hashCode() {
        int result = topLeft != null ? topLeft.hashCode() : 0;
        result = 31 * result + (bottomRight != null ? bottomRight.hashCode() : 0);
        return result;
    }
}
