/*
 * Static helpers that turn domain LatLong points into Maps LatLngBounds and test bounds against
 * each other or against a point. The builder flattens the nested lists into one bounding box and
 * counts the points as it goes.
 */
package com.belvelix.map.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.List;

public class LatLngBoundsUtil {


    public static LatLngBounds buildLatLngBoundsFromLatLongList(List<List<LatLong>> multipleCoords) {
        int numCoords = 0;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (List<LatLong> coords : multipleCoords) {
            for (LatLong latLong : coords) {
                LatLng latLng = new LatLng(latLong.getLatitude(), latLong.getLongitude());
                builder.include(latLng);
                numCoords++;
            }
        }

        LatLngBounds latLngBounds = null;
        // The result stays null unless at least two points were included. With no points,
        // LatLngBounds.Builder.build would throw. A single list holding one point also returns
        // null.
        if (numCoords > 1) {
            latLngBounds = builder.build();
        }

        return latLngBounds;
    }

    /**
     * Returns true if the two rectangles intersect.
     */
    public static boolean isLatLngBoundsOverlap( LatLngBounds firstRectangle,  LatLngBounds secondRectangle) {
        // Treats each box as plain longitude and latitude ranges and reports overlap only when
        // both ranges meet. The >= and <= comparisons make boxes that only share an edge count, so
        // longitudes 10..20 and 20..30 overlap.
        return firstRectangle.northeast.longitude >= secondRectangle.southwest.longitude &&
               firstRectangle.southwest.longitude <= secondRectangle.northeast.longitude &&
               firstRectangle.southwest.latitude <= secondRectangle.northeast.latitude &&
               firstRectangle.northeast.latitude >= secondRectangle.southwest.latitude;
    }

    /**
     * Returns true if the point lies inside the bounds or on their edge.
     */
    public static boolean isLatLongWithinBounds(LatLong latLong, LatLngBounds bounds) {
        return bounds.contains(new LatLng(latLong.getLatitude(), latLong.getLongitude()));
    }
}
