/*
 * Checks that a PolygonMapLayer given lat/long rings makes no marker data and wraps each ring in
 * polygon properties that point back at the layer. It also checks that a ring still present after
 * a second setData keeps the same properties object, and that a recycled properties object is
 * handed out again for another ring.
 */
package com.belvelix.searchresults.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class PolygonMapLayerTest {

    /**
     * Builds a three-point ring whose position depends only on lat: ring(30.0) gives (30, -97),
     * (31, -97), (30, -96), so rings built from different lat values compare unequal when used as
     * keys.
     */
    private static List<LatLong> ring(double lat) {
        return Arrays.asList(new LatLong(lat, -97.0), new LatLong(lat + 1, -97.0), new LatLong(lat, -96.0));
    }

    @Test
    public void ringsBecomePolygonsNeverMarkersAndKeepTheirPropertiesAcrossSetData() {
        PolygonMapLayer layer = new PolygonMapLayer("search", 0f, 21f, MapLayer.NO_DETAIL_ZOOM);
        List<LatLong> kept = ring(30.0);
        List<LatLong> dropped = ring(40.0);

        layer.setData(new HashSet<>(Arrays.asList(kept, dropped)), new HashSet<>(Arrays.asList(kept, dropped)));
        assertTrue(layer.getMarkerData().isEmpty());
        PolygonProperties<List<LatLong>> properties = layer.getPolygonProperties(kept);
        assertEquals(Collections.singletonList(kept), properties.getPoints());
        assertSame(layer, properties.getMapLayer());

        // With null first and only kept second, dropped leaves the polygon data while kept keeps
        // the properties instance it was first given.
        layer.setData(null, Collections.singleton(kept));
        assertEquals(Collections.singleton(kept), layer.getPolygonData());
        assertSame(properties, layer.getPolygonProperties(kept));

        // A recycled polygon goes back to the pool and is handed out again for the next ring.
        PolygonProperties<List<LatLong>> old = layer.getPolygonProperties(kept);
        layer.recyclePolygon(old);
        // Recycling removes kept's entry, so the polygon data is empty before dropped is asked for
        // below.
        assertTrue(layer.getPolygonData().isEmpty());
        PolygonProperties<List<LatLong>> reused = layer.getPolygonProperties(dropped);
        assertSame(old, reused);
        assertEquals(dropped, reused.getData());
    }
}
