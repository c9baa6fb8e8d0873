package com.belvelix.androidlib.map.tileprovider;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class AbstractTileProvider implements TileProvider {
    private int tileWidth, tileHeight;

    /**
     * Creates a new tile provider.
     *
     * @param width  The width of the tiles provided by this TileProvider.
     * @param height The height of the tiles provided by this TileProvider.
     */
    protected AbstractTileProvider(int width, int height) {
        tileWidth = width;
        tileHeight = height;
    }

    /**
     * Builds a URL for the given tile coordinates and zoom.
     *
     * @param x    The x index of the tile.
     * @param y    The y index of the tile.
     * @param zoom The current zoom level.
     * @return If successful, a URL for the given tile coordinates; {@code null} if the zoom level is
     * invalid (i.e. there can be no tile).
     */
    abstract URL buildUrl(int x, int y, int zoom);

    @Override
    public Tile getTile(int x, int y, int zoom) {
        URL url = buildUrl(x, y, zoom);
        if (url == null) {
            // buildUrl returns null for a zoom with no tile, and NO_TILE tells the map there is no
            // tile for that position.
            return NO_TILE;
        }

        byte[] imageBytes = null;
        InputStream stream = null;
        ByteArrayOutputStream out = null;
        try {
            // Firebase Performance instruments the request; the stream is read fully into memory
            // below.
            stream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
            out = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = stream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }

            imageBytes = out.toByteArray();
        } catch (IOException e) {
            // null tells the map the tile is unavailable for now, so it will be requested again.
            return null;
        } finally {
            // Each close has its own try so a failure closing the stream still lets the buffer be
            // closed.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }

        // An empty body counts as no tile rather than an image with no data.
        return imageBytes != null && imageBytes.length > 0 ? new Tile(tileWidth, tileHeight,
                imageBytes) : NO_TILE;
    }
}
