package com.belvelix.androidlib.map.tileprovider;

import com.google.android.gms.maps.model.TileOverlayOptions;

public class NoiseHeatMapUrlTileProvider extends HeatMapUrlTileProvider {
    /**
     * Builds a tileprovider url to fetch the noise tile
     *
     * @param clientId the client_id sent with high-zoom tile requests
     * @return TileOverlayOptions
     */
    public static TileOverlayOptions getNoiseOptions(String clientId) {
        // Uses the same client_id rule as the flood overlay above zoom 17, through the shared
        // createOptions.
        return createOptions("https://tiles.example/noise/%d/%d/%d.png", clientId);
    }

    protected NoiseHeatMapUrlTileProvider() {
        // Zero sizes only satisfy the superclass; tiles come from the provider built in
        // createOptions.
        super(0, 0);
    }
}
