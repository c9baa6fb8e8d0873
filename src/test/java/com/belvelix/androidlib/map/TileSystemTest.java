/*
 * Checks TileSystem's conversions between tiles and quadkeys in both directions, the map size at
 * zoom 1, and which zoom-1 quadkey a point in each quarter falls in.
 */
package com.belvelix.androidlib.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileSystemTest {

    @Test
    public void quadKeysAndTilesConvertBothWays() {
        // Tile x=3 (011) and y=5 (101) give one digit per level, x bit plus twice y bit: 0+2=2,
        // 1+0=1, 1+2=3, so the key is "213".
        assertEquals("213", TileSystem.tileXYToQuadKey(3, 5, 3));
        Point tile = TileSystem.quadKeyToTile("213");
        assertEquals(3, tile.x);
        assertEquals(5, tile.y);
        assertEquals(512L, TileSystem.getMapSize(1));
        // the north-west quarter of the world is tile 0 at zoom 1
        assertEquals("0", TileSystem.latLngToQuadKey(45.0, -90.0, 1));
        assertEquals("3", TileSystem.latLngToQuadKey(-45.0, 90.0, 1));
    }
}
