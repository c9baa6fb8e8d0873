package com.belvelix.androidlib.map.tileprovider;

import com.google.android.gms.maps.model.TileOverlayOptions;

public class FloodHeatMapUrlTileProvider extends HeatMapUrlTileProvider {
    /**
     * Builds a tileprovider url to fetch the flood tiles
     *
     * @param clientId the client_id sent with high-zoom tile requests
     * @return TileOverlayOptions
     */
    public static TileOverlayOptions getFloodOptions(String clientId) {
        // The placeholders are filled in zoom, x, y order by buildUrl.
        return createOptions("https://tiles.example/probability/depth/2021/100/%d/%d/%d.png", clientId);
    }

    protected FloodHeatMapUrlTileProvider() {
        // Zero sizes only satisfy the superclass; createOptions builds a plain
        // HeatMapUrlTileProvider at 256 pixels, so this subclass does not supply tiles itself.
        super(0, 0);
    }
}
