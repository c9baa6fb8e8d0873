/*
 * Converts a lat/lng to a quadkey, and a quadkey back to its bounds, on a Web Mercator grid of
 * 256-pixel tiles. toQuadKey projects the point into a unit square. Then, for each level, it picks
 * a quadrant digit with quadKeyDigit and zooms into that quadrant with advanceCoords.
 * boundsFromQuadKey reverses this: quadKeyToTile rebuilds the tile bits from the digits,
 * tileToPixel scales them, and tileToLatLng inverts the projection at the key's length.
 */
package com.belvelix.realtor_core.javalib.utils;

import com.belvelix.realtor_core.javalib.model.domain.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Point;

/**
 * Supports reduction of lat/lngs to "quadkeys".
 */
public class LatLngReducer {

    /**
     * Converts a lat/lng into a quadkey with the given level of detail.
     *
     * @return The quadkey, one digit per level of detail
     */
    public static String toQuadKey(LatLong latLong, int levelOfDetail) {
        double latitude = latLong.getLatitude();
        double longitude = latLong.getLongitude();
        // Projected position in 0..1, with x growing east and y growing south; lat 0, lng 0 gives
        // (0.5, 0.5).
        double x = (longitude + 180.0) / 360.0;
        double sinLatitude = Math.sin(latitude * Math.PI / 180.0);
        double y = 0.5 - Math.log((1.0 + sinLatitude) /
                (1.0 - sinLatitude)) / (4.0 * Math.PI);

        // Doubling puts each axis in 0..2 so that its floor picks a half; (0.5, 0.5) becomes (1,
        // 1), which is digit 3.
        double xNormalized = x * 2.0;
        double yNormalized = y * 2.0;

        int num = quadKeyDigit(xNormalized, yNormalized);
        String quadKey = String.valueOf(num);

        double coords[] = new double[]{xNormalized, yNormalized};
        // Continuing the example, digit 3 shifts (1, 1) to (0, 0), which is digit 0, so level 2
        // gives "30"; a level of 1 or less gives one digit.
        while (levelOfDetail > 1) {
            --levelOfDetail;
            advanceCoords(coords, num);
            num = quadKeyDigit(coords[0], coords[1]);
            quadKey += String.valueOf(num);
        }
        return quadKey;
    }

    public static LatLngBounds boundsFromQuadKey(String quadKey) {

        LatLong max = quadKeyToLatLngMax(quadKey);
        LatLong min = quadKeyToLatLngMin(quadKey);
        return new LatLngBounds(min, max);
    }

    /**
     * Returns the quadkey digit (0-3) for the given pair of normalized coordinates.
     */
    public static int quadKeyDigit(double c1, double c2) {
        // The floor of c1 is bit 0 and the floor of c2 is bit 1; (0.5, 1.0) gives 0 + 2 = 2.
        return (int) ((Math.floor(c1)) + (Math.floor(c2) * 2));
    }

    private static double clamp(double v, double minVal, double maxVal) {
        return Math.min(Math.max(v, minVal), maxVal);
    }

    /**
     * Returns a max lat/lng bound for quadKey
     */
    private static LatLong quadKeyToLatLngMax(String quadKey) {
        int length = quadKey.length();
        Point tile = quadKeyToTile(quadKey);
        // Takes the tile's opposite pixel corner, one tile to the right and one tile down.
        Point incPixel = tileToPixel(tile.x + 1, tile.y + 1);
        double[] values = tileToLatLng(incPixel.x, incPixel.y, length);
        return new LatLong(values[0], values[1]);
    }

    /**
     * Returns a min lat/lng bound for quadKey
     */
    private static LatLong quadKeyToLatLngMin(String quadKey) {
        Point tile = quadKeyToTile(quadKey);
        Point currentPixel = tileToPixel(tile.x, tile.y);
        double[] values = tileToLatLng(currentPixel.x, currentPixel.y, quadKey.length());
        return new LatLong(values[0], values[1]);
    }

    public static Point tileToPixel(int tileX, int tileY) {
        return new Point(tileX * 256, tileY * 256);
    }

    private static Point quadKeyToTile(String quadKey) {
        int tileX = 0;
        int tileY = 0;

        int levelOfDetail = quadKey.length();
        for (int i = levelOfDetail; i > 0; i--) {
            // The first digit sets the top bit, so "21" gives tile (1, 2); any other character
            // sets no bits.
            int mask = 1 << (i - 1);
            switch (quadKey.charAt(levelOfDetail - i)) {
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

                default:
                    break;
            }
        }
        return new Point(tileX, tileY);
    }

    /**
     * Converts pixel coordinates at the given level of detail to {latitude, longitude}.
     */
    private static double[] tileToLatLng(int incPixelX, int incPixelY, int length) {
        long mapSize = pixelsAtLevel(length);
        // Clamping keeps the far corner on the map: for key "3", pixel 512 becomes 511 of 512,
        // which is about (-85.0, 179.3).
        double largestPixel = (double) (mapSize - 1);

        double x = (clamp(incPixelX, 0, largestPixel) / mapSize) - 0.5;
        double y = 0.5 - (clamp(incPixelY, 0, largestPixel) / (mapSize));

        // Inverse of the projection in toQuadKey; x = y = 0 gives latitude 0 and longitude 0.
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x;
        return new double[]{latitude, longitude};
    }

    private static void advanceCoords(double coords[], int quadKeyCharacter) {
        // Removes the quadrant offset so each axis is back in 0..1, then doubles it; an unknown
        // digit only doubles.
        switch (quadKeyCharacter) {
            case 0:
                break;

            case 1:
                coords[0] -= 1.0;
                break;

            case 2:
                coords[1] -= 1.0;
                break;

            case 3:
                coords[0] -= 1.0;
                coords[1] -= 1.0;
                break;
        }
        coords[0] *= 2.0;
        coords[1] *= 2.0;
    }

    private static long pixelsAtLevel(int levelOfDetail) {
        // The map is 512 pixels wide at level 1 and doubles per level; the long shift keeps high
        // levels from overflowing int.
        return 256l << levelOfDetail;
    }
}
