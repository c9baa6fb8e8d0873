/*
 * Wraps a URI whose scheme is geo in any letter case; parse returns null for a null URI or any
 * other scheme.
 */
package com.belvelix.realtor.util;

import android.net.Uri;

/**
 * <pre>
 _uri_strings =
 geo:0,0?q=34.99,-106.61(Treasure+Hunt)
 geo:0,0?q=lat,lng(label)
 geo:0,0?q=my+street+address
 geo:0,0?q=business+near+city
 geo:lat,lng
 geo:lat,lng?z=zoom
 * </pre>
 *
 */
public class GeoUri
{
    private static final String GEO_URL_SCHEMA = "geo";
    private Uri mUri;

    private GeoUri(Uri source)
    {
        mUri = source;
    }

    public static GeoUri parse(Uri fromUri)
    {
        if (fromUri == null) return null;

        String scheme = fromUri.getScheme();
        if (!GEO_URL_SCHEMA.equalsIgnoreCase(scheme)) return null;

        return new GeoUri(fromUri);
    }

    public String getQValue()
    {
        // A missing URI gives an empty string here.
        if (mUri == null) return "";

        // The scheme-specific part is parsed again as its own URI so its query can be read; for
        // geo:0,0?q=my+street+address this parses 0,0?q=my+street+address and reads q, which is
        // null when absent.
        Uri specific = Uri.parse(mUri.getSchemeSpecificPart());
        return specific.getQueryParameter("q");
    }

    public long getLatitude()
    {
        return 0;
    }

    public long getLongitude()
    {
        return 0;
    }

    public int getZoomLevel()
    {
        return 0;
    }
}
