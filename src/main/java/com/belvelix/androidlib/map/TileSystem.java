package com.belvelix.androidlib.map;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Web Mercator Tile System
 */
public class TileSystem {
    /**
     * Pixels per tile.
     */
    private static final int TileSize = 256;

    /**
     * Half the diameter of the Earth in meters.
     */
    private static final double EarthRadius = 6378137.0;

    /**
     * Latitude bounds are clipped to the bounds of the Web Mercator projection at this latitude.
     * This latitude represents a square projection.
     */
    private static final double MinLatitude = -85.05112878;
    /**
     * At this latitude the projected map is exactly square; beyond it Mercator y diverges toward
     * infinity.
     */
    private static final double MaxLatitude = 85.05112878;

    /**
     * Longitude bounds are clipped to the generally accepted limits.
     */
    private static final double MinLongitude = -180.0;
    private static final double MaxLongitude = 180.0;


    /**
     * Returns the bounding box of the coordinates centered at the given position and containing a circle
     * of the given radius.
     *
     * @param latitude  starting latitude position in degrees
     * @param longitude starting longitude position in degrees
     * @param radius    radius of the circle in meters
     * @return a bounding box with the coordinates for the diameter of the circle
     */
    public static LatLngBounds getBoundingBox(double latitude, double longitude, int radius) {
        // Fixed at the finest level so the pixel radius keeps the most precision before converting
        // back to degrees.
        int levelOfDetail = 23;

        Point center = latLngToPixel(latitude, longitude, levelOfDetail);

        double resolution = getGroundResolution(latitude, levelOfDetail);
        // Truncation to int can shrink the box by up to one pixel; a radius below one pixel gives
        // a zero-size box.
        int pixelRadius = (int) (radius / resolution);

        Point topLeftPoint = new Point(center.x - pixelRadius, center.y - pixelRadius);
        LatLong topLeft = pixelToLatLong(topLeftPoint.x, topLeftPoint.y, levelOfDetail);

        Point bottomRightPoint = new Point(center.x + pixelRadius, center.y + pixelRadius);
        LatLong bottomRight = pixelToLatLong(bottomRightPoint.x, bottomRightPoint.y, levelOfDetail);

        // The builder sorts out which corner is southwest and which is northeast, so the order of
        // include calls does not matter.
        return new LatLngBounds.Builder().
                include(new LatLng(topLeft.getLatitude(), topLeft.getLongitude())).include(new LatLng(bottomRight.getLatitude(), bottomRight.getLongitude())).build();
    }

    /**
     * Clips a number to the specified minimum and maximum values.
     *
     * @param n        The number to clip.
     * @param minValue Minimum allowable value.
     * @param maxValue Maximum allowable value.
     * @return The clipped value.
     */
    private static double clamp(double n, double minValue, double maxValue) {
        return Math.min(Math.max(n, minValue), maxValue);
    }

    /**
     * Determines the ground resolution (in meters per pixel) at a specified
     * latitude and level of detail.
     *
     * @param latitude Latitude (in degrees) at which to measure the ground resolution.
     * @param zoom     Level of detail, from 1 (lowest detail) to 23 (highest detail).
     * @return The ground resolution, in meters per pixel.
     */
    public static double getGroundResolution(double latitude, int zoom) {
        latitude = clamp(latitude, MinLatitude, MaxLatitude);
        // Earth circumference scaled by cos(latitude) over map width; at the equator and zoom 0
        // this is about 40075017 / 256, roughly 156543 meters per pixel.
        return Math.cos(latitude * Math.PI / 180) * 2 * Math.PI * EarthRadius / getMapSize(zoom);
    }

    /**
     * Calculates quadkeys from a given bounds and a given zoom level
     */
    public static Collection<String> getTileQuadKeys(LatLngBounds bounds, int levelOfDetail) {

        Set<String> quadKeys = new HashSet<>();

        // Pairs the north latitude with the west longitude to get the top-left pixel, since pixel
        // y grows southward.
        Point northWest = latLngToPixel(bounds.northeast.latitude, bounds.southwest.longitude, levelOfDetail);
        Point southEast = latLngToPixel(bounds.southwest.latitude, bounds.northeast.longitude, levelOfDetail);

        // Ceil plus the inclusive loops below cover partial tiles on both edges; a span that
        // crosses the antimeridian gives a negative count and no tiles beyond the first.
        int tilesX = (int) Math.ceil((southEast.x - northWest.x) / (double) TileSize);
        int tilesY = (int) Math.ceil((southEast.y - northWest.y) / (double) TileSize);

        Point nwTile = pixelToTile(northWest.x, northWest.y);

        // Bounds are inclusive, so a bounds within one tile still adds one key, and a Set removes
        // any duplicates.
        for (int x = 0; x <= tilesX; x++) {
            for (int y = 0; y <= tilesY; y++) {

                String quadKey = tileXYToQuadKey(nwTile.x + x, nwTile.y + y, levelOfDetail);
                quadKeys.add(quadKey);
            }
        }

        return quadKeys;
    }


    /**
     * Converts a point from latitude/longitude WGS-84 coordinates (in degrees)
     * into pixel XY coordinates at a specified level of detail.
     *
     * @param latitude  Latitude of the point, in degrees.
     * @param longitude Longitude of the point, in degrees.
     * @param zoom      Level of detail (zoom level) from 1 (lowest detail) to 23 (highest detail).
     */
    public static Point latLngToPixel(double latitude, double longitude, int zoom) {
        latitude = clamp(latitude, MinLatitude, MaxLatitude);
        longitude = clamp(longitude, MinLongitude, MaxLongitude);

        double x = (longitude + 180) / 360;
        double sinLatitude = Math.sin(latitude * Math.PI / 180);
        // Mercator y in the range 0 to 1, where 0 is the north edge; the clamp above keeps the
        // logarithm finite.
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);

        long mapSize = getMapSize(zoom);
        // Adding 0.5 rounds to the nearest pixel, and the clamp keeps longitude 180 inside the
        // last pixel instead of one past it.
        int pixelX = (int) clamp(x * mapSize + 0.5, 0, mapSize - 1);
        // The int cast holds for zoom up to 23, where the map size is 2^31; beyond that the pixel
        // values overflow.
        int pixelY = (int) clamp(y * mapSize + 0.5, 0, mapSize - 1);

        return new Point(pixelX, pixelY);
    }

    /**
     * Returns the quad key of the given coordinate at the given zoom.
     */
    public static String latLngToQuadKey(double latitude, double longitude, int zoom) {

        Point pixel = latLngToPixel(latitude, longitude, zoom);
        Point tile = pixelToTile(pixel.x, pixel.y);

        return tileXYToQuadKey(tile.x, tile.y, zoom);
    }


    /**
     * Converts region XY coordinates into tile XY coordinates (of the tile containing that point).
     *
     * @param pixelX X coordinate of the point, in pixels.
     * @param pixelY Y coordinates of the point, in pixels.
     */
    public static Point pixelToTile(int pixelX, int pixelY) {

        // Integer division floors only for non-negative pixels, which latLngToPixel always
        // returns.
        return new Point(pixelX / TileSize, pixelY / TileSize);
    }

    /**
     * Converts a quadkey into a bounding box
     *
     * @return The bounding box coordinates.
     */
    public static LatLngBounds quadKeyToBounds(String quadKey) {
        Point tileXY = quadKeyToTile(quadKey);

        // Each quadkey character is one zoom level, so a key like "213" names a tile at zoom 3.
        int levelOfDetail = quadKey.length();

        Point namePixel = tileToPixel(tileXY.x, tileXY.y);
        LatLong topLatLon = pixelToLatLong(namePixel.x, namePixel.y, levelOfDetail);

        // Steps one tile past the top-left, to the next tile's corner; pixelToLatLong clamps it at
        // the map edge.
        LatLong bottomLatLon = pixelToLatLong(namePixel.x + TileSize, namePixel.y + TileSize, levelOfDetail);

        LatLng northeastPoint = new LatLng(topLatLon.getLatitude(), bottomLatLon.getLongitude());
        LatLng southwestPoint = new LatLng(bottomLatLon.getLatitude(), topLatLon.getLongitude());


        return new LatLngBounds(southwestPoint, northeastPoint);

    }

    /**
     * Converts a quadkey into tile XY coordinates.
     *
     * @return XY coordinates of the named tile.
     */
    public static Point quadKeyToTile(String quadKey) {
        int tileX = 0;
        int tileY = 0;
        int levelOfDetail = quadKey.length();
        for (int i = levelOfDetail; i > 0; i--) {
            // The first character holds the most significant bit, so "21" gives x = 01 = 1 and y =
            // 10 = 2.
            int mask = 1 << (i - 1);

            char quadChar = quadKey.charAt(levelOfDetail - i);

            switch (quadChar) {
                case '0':
                    break;

                case '1':
                    tileX |= mask;
                    break;

                case '2':
                    tileY |= mask;
                    break;

                case '3':
                    tileX |= mask;
                    tileY |= mask;
                    break;

                // Characters other than 0 to 3 are ignored and add no bits, so no exception is
                // thrown.
                default:
                    break;
            }
        }

        return new Point(tileX, tileY);
    }

    /**
     * Converts tile XY coordinates into pixel XY coordinates of the tile's upper-left pixel.
     *
     * @param tileX Tile X coordinate.
     * @param tileY Tile Y coordinate.
     * @return Pixel coordinates of the tile's upper-left pixel in world space.
     */
    public static Point tileToPixel(int tileX, int tileY) {

        return new Point(tileX * TileSize, tileY * TileSize);
    }

    /**
     * Converts tile XY coordinates into a quad key at a specified level of detail.
     *
     * @param tileX          Cell X from one to the number of cells in the X axis at the specified level of detail.
     * @param tileY          Cell Y from one to the number of cells in the Y axis at the specified level of detail.
     * @param levelOfDetails 1 (lowest detail) to 23 (highest detail)
     * @return A string containing the quad key.
     */
    public static String tileXYToQuadKey(int tileX, int tileY, int levelOfDetails) {
        StringBuilder quadKey = new StringBuilder();
        // Bit 0 of x adds 1 and bit 0 of y adds 2, so tile (3,5) at zoom 3 gives "213".
        for (int i = levelOfDetails; i > 0; i--) {
            char digit = '0';
            int mask = 1 << (i - 1);
            if ((tileX & mask) != 0) {
                digit++;
            }
            if ((tileY & mask) != 0) {
                digit++;
                digit++;
            }
            quadKey.append(digit);
        }
        return quadKey.toString();
    }


    /**
     * Get Destination Lat/Long given starting point lat,long, heading angle and distance
     *
     * @param latitude       start lat position
     * @param longitude      start long position
     * @param heading        heading angle in radians
     * @param distance       travelling distance (m)
     * @param levelOfDetails 1 (lowest detail) to 23 (highest detail)
     * @return destination lat lon position
     */
    public static LatLong getDestination(final double latitude, final double longitude, double heading, double distance, int levelOfDetails) {

        Point latxPointPosition = latLngToPixel(latitude, longitude, levelOfDetails);

        double resolution = getGroundResolution(latitude, levelOfDetails);
        // Distance is converted using the resolution at the start latitude and truncated to whole
        // pixels, so short distances can round to no movement.
        int p = (int) (distance / resolution);
        int deltaX = (int) (p * Math.sin(heading));
        int deltaY = (int) (p * Math.cos(heading));

        // Y is subtracted because pixel y grows southward while a heading of 0 points north.
        Point lnxPointPosition = new Point(latxPointPosition.x + deltaX, latxPointPosition.y - deltaY);

        return pixelToLatLong(lnxPointPosition.x, lnxPointPosition.y, levelOfDetails);

    }

    /**
     * Determines the map width and height (in pixels) at a specified level of detail.
     *
     * @param levelOfDetail Level of detail, from 1 (lowest detail) to 23 (highest detail).
     * @return The map width and height in pixels.
     */
    public static long getMapSize(int levelOfDetail) {
        // The cast to long comes before the shift so the shift cannot overflow int at high zoom:
        // 256 << 23 = 2^31.
        return (long) TileSize << levelOfDetail;
    }

    /**
     * Converts a pixel from pixel XY coordinates at a specified level of detail
     * into latitude/longitude WGS-84 coordinates (in degrees).
     *
     * @param pixelX         X coordinate of the point, in pixels.
     * @param pixelY         Y coordinates of the point, in pixels.
     * @param levelOfDetails Level of detail (zoom level) from 1 (lowest detail) to 23 (highest detail).
     */
    public static LatLong pixelToLatLong(int pixelX, int pixelY, int levelOfDetails) {

        double mapSize = getMapSize(levelOfDetails);
        // Coordinates outside the map are clamped to its edge, so off-map input returns the
        // boundary latitude or longitude.
        double x = (clamp(pixelX, 0, mapSize - 1) / mapSize) - 0.5;
        double y = 0.5 - (clamp(pixelY, 0, mapSize - 1) / mapSize);

        // Inverse Mercator: y = 0 gives latitude 0, and y = 0.5 gives about 85.0511.
        double latitude = 90 - (360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI);
        double longitude = 360 * x;

        return new LatLong(latitude, longitude);
    }
}
