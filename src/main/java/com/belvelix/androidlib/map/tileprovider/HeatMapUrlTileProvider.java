package com.belvelix.androidlib.map.tileprovider;

import com.google.android.gms.maps.model.TileOverlayOptions;

import java.net.MalformedURLException;
import java.net.URL;

public class HeatMapUrlTileProvider extends AbstractTileProvider {
    private String urlFormat;
    private String clientId;

    HeatMapUrlTileProvider(int width, int height) {
        super(width, height);
    }

    static TileOverlayOptions createOptions(String formatString, String clientId) {
        // 256 matches the standard tile size used by the map and by TileSystem.
        HeatMapUrlTileProvider heatMapTileProvider = new HeatMapUrlTileProvider(256, 256);
        heatMapTileProvider.clientId = clientId;
        heatMapTileProvider.urlFormat = formatString;

        // Transparency 0.4 leaves the base map visible under the heat map.
        return new TileOverlayOptions().
                tileProvider(heatMapTileProvider).transparency(0.4f);
    }

    /**
     * Get the URL for the specified tile and zoom level.
     *
     * @param x    The x index of the tile.
     * @param y    The y index of the tile.
     * @param zoom The current zoom level.
     * @return If successful, a URL for the given tile coordinates; {@code null} if the zoom level is
     * invalid (i.e. there can be no tile).
     */
    @Override
    URL buildUrl(int x, int y, int zoom) {
        if (!isValidZoom(zoom)) {
            return null;
        }
        try {
            // The query is appended once and kept in urlFormat, so every later request at any zoom
            // carries client_id; the contains check stops it being added twice.
            if(zoom > 17 && !urlFormat.contains("client_id")) {
                urlFormat = urlFormat.concat("?client_id=" + clientId);
            }
            // The arguments must stay in zoom, x, y order to match the %d placeholders in the
            // format strings.
            String urlAsString = String.format(urlFormat, zoom, x, y);
            return new URL(urlAsString);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public boolean isValidZoom(int zoom) {
        // The upper bound is always true, so in effect only a negative zoom is rejected.
        return zoom >= 0 && zoom <= Integer.MAX_VALUE;
    }
}
