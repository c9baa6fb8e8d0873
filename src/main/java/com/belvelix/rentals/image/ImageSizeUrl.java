package com.belvelix.rentals.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.belvelix.rentals.prefs.GeneralAppPrefs;

/**
 * Simple wrapper around an image URL that contains methods for building sized variants of the image URL.
 * 
 */
public class ImageSizeUrl
{
    private final String url;
    
    // Whether to request the higher resolution image variants.
    private static boolean gHighResImage = true;

    // 2 for high density screens, 1 otherwise, 0 when not yet known.
    private static int sDensity = 0;

    /**
     * Creates a new Url object to help build sized image urls
     * 
     * @param url
     */
    public ImageSizeUrl(String url)
    {
        this.url = url;
    }

    /**
     * Returns the thumbnail sized variant of the image url.
     */
    public String getThumbUrl()
    {
        return makeThumbUrl(url);
    }

    public String getMediumUrl()
    {
        return makeMediumUrl(url);
    }

    public String getLargeUrl()
    {
        return makeLargeUrl(url);
    }

    public static void setUseHighRes(boolean flag)
    {
        gHighResImage = flag;
    }

    /**
     * Takes ImageUrl and returns the thumbnail sized url
     * 
     * @param imageUrl
     * @return
     */
    public static String makeThumbUrl(String imageUrl)
    {
        // Each size token is placed into the file name just before the extension.
        return makeSizedUrl(imageUrl, gHighResImage ? "od-w232_h166_q80_r1" : "od-w116_h83_q60_r1");
    }

    public static String makeSmallUrl(String imageUrl)
    {
        return makeSizedUrl(imageUrl, "ld-w140_h105_q60");
    }

    public static String makeMediumUrl(String imageUrl)
    {
       
        // The density is read lazily from prefs the first time a medium URL is built. It remains 0
        // until getDensity has run and stored a value.
        if (ImageSizeUrl.sDensity == 0)
        {
            ImageSizeUrl.sDensity = GeneralAppPrefs.getDensity();
        }
        
        if (ImageSizeUrl.sDensity == 2) 
        {
            return makeSizedUrl(imageUrl, gHighResImage ? "od-w584_h432_q80_r1" : "od-w292_h216_q60_r1");
        }
        
        return makeSizedUrl(imageUrl, gHighResImage ? "od-w320_h215_q80_r1" : "od-w292_h216_q60_r1");
    }

    /**
     * @param imageUrl
     * @return
     */
    public static String makeLargeUrl(String imageUrl)
    {
        return makeSizedUrl(imageUrl, gHighResImage ? "od-w960_h640_q80_r1" : "od-w480_h320_q60_r1");
    }

    /**
     * @param imageUrl
     * @return
     */
    public static String makeXLargeUrl(String imageUrl)
    {
        return makeSizedUrl(imageUrl, "od-w600_h400_q60_r1");
    }

    private static String makeSizedUrl(String imageUrl, String dimenString)
    {
        // URLs on these hosts are returned unchanged. A null URL is returned as null.
        if (null != imageUrl && imageUrl.indexOf("rentnet.com") == -1 && !imageUrl.contains("ugc.rentals.obdato.com"))
        {
            int inx = imageUrl.lastIndexOf(".");
            if (-1 != inx) {
                // inx - 1 drops the character that sits before the dot. For "a/img1.jpg" and
                // "TOK", the result is "a/imgTOK.jpg". A dot at index 0 makes substring throw.
                imageUrl = imageUrl.substring(0, inx - 1) + dimenString + imageUrl.substring(inx);
            }
        }
        return imageUrl;
    }
    
    public static void getDensity(Context context)
    {
        // This computes the density only when prefs hold 0. Screens with density 2.0 or more map
        // to 2, all others map to 1.
        if (GeneralAppPrefs.getDensity() == 0 && context != null)
        {
            Resources r = context.getResources();
            DisplayMetrics dm = r.getDisplayMetrics();
            
            if (dm != null)
            {
                if (dm.density >= 2.0)
                {
                    sDensity = 2;
                }
                else
                {
                    sDensity = 1;
                }
              
                GeneralAppPrefs.setDensity(sDensity);
            }
        }
    }

}
