package com.belvelix.javalib.model.domain;

public class LatLngBounds {

    public final LatLong topLeft;
    public final LatLong bottomRight;

    /**
     * Creates a new instance of LatLngBounds
     *
     * @param topLeft     the location of top left point
     * @param bottomRight the location of bottom right point
     */
    public LatLngBounds(LatLong topLeft, LatLong bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /** Takes two LatLngBounds and joins them into one LatLngBounds using the topLeft of
     *  the first LatLngBounds, and the bottomRight of the second LatLngBounds.
     *  If they're being used for joined layer bounds, the order is very important,
     *  because it only takes the corner points.
     */
    public static LatLngBounds join(LatLngBounds latLngBounds1, LatLngBounds latLngBounds2) {
        return new LatLngBounds(latLngBounds1.topLeft, latLngBounds2.bottomRight);
    }

    /**
     * Bounds are strict, so a point lying exactly on an edge is outside. Corners may be given in
     * either order because min and max are taken. Ranges that cross the antimeridian are not
     * handled.
     */
    public boolean contains(LatLong location) {
        double maxLat = Math.max(topLeft.getLatitude(), bottomRight.getLatitude());
        double minLng = Math.min(topLeft.getLongitude(), bottomRight.getLongitude());
        double minLat = Math.min(topLeft.getLatitude(), bottomRight.getLatitude());
        double maxLng = Math.max(topLeft.getLongitude(), bottomRight.getLongitude());

        return (location.getLatitude() > minLat && location.getLatitude() < maxLat) &&
                (location.getLongitude() > minLng && location.getLongitude() < maxLng);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LatLngBounds that = (LatLngBounds) obj;

        if (topLeft != null ? !topLeft.equals(that.topLeft) : that.topLeft != null) return false;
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
