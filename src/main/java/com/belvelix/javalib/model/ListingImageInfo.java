/*
 * Wraps one listing image URL and an optional description, and rewrites image URLs so they request
 * a fixed size. Static helpers splice a size token into URLs on the two image hosts. A static flag
 * set by setUseHighRes switches the medium, large and 1080p helpers to their _x2 tokens; the flag
 * is shared by every instance, and the thumb helper ignores it. Instance getters pass the stored
 * URL through the matching helper, and equals and hashCode both compare the URL and the
 * description.
 */
package com.belvelix.javalib.model;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.Photo;

import java.io.Serializable;

public class ListingImageInfo implements Serializable {
    /**
     * Fixed serial version, so serialized forms stay compatible as long as it is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Size tokens spliced into URLs; each size except the small one has an _x2 variant chosen when
     * high res is on.
     */
    private static final String IMG_SIZE_S = "od-w480_h360";
    private static final String IMG_SIZE_M = "od-w640_h480";
    private static final String IMG_SIZE_M_X2 = "od-w640_h480_x2";
    private static final String IMG_SIZE_L = "od-w1024_h768";
    private static final String IMG_SIZE_L_X2 = "od-w1024_h768_x2";
    private static final String IMG_SIZE_XL = "od-w1920_h1080";
    private static final String IMG_SIZE_XL_X2 = "od-w1920_h1080_x2";

    /**
     * Static and false by default, so one setUseHighRes call changes the URLs built afterwards by
     * every instance.
     */
    private static boolean gHighResImage;

    /**
     * Gson maps the JSON key href onto this field.
     */
    @SerializedName("href")
    private final String mUrl;

    private String mDescription;

    public ListingImageInfo(String url) {
        mUrl = url;
    }

    public static String make1080pUrl(String originalUrl) {
        String modifiedUrl = makeSizedUrl(originalUrl, gHighResImage? IMG_SIZE_XL_X2 : IMG_SIZE_XL);
        return modifiedUrl;
    }

    public static String makeLargeUrl(String originalUrl) {
        String modifiedUrl = makeSizedUrl(originalUrl, gHighResImage? IMG_SIZE_L_X2 : IMG_SIZE_L);
        return modifiedUrl;
    }

    public static String makeMediumUrl(String originalUrl) {
        String modifiedUrl = makeSizedUrl(originalUrl, gHighResImage? IMG_SIZE_M_X2 : IMG_SIZE_M);
        return modifiedUrl;
    }

    /**
     * Replaces the character before the extension with the size string, only for rdcpix/rdcmedia URLs.
     */
    private static String makeSizedUrl(String originalUrl, String sizeString) {
        // A null URL, or one on neither image host, is returned unchanged.
        if (originalUrl == null || !(originalUrl.contains("rdcpix.com") || originalUrl.contains("rdcmedia.com"))) {
            return originalUrl;
        }

        // Splits at the last dot anywhere in the URL; a URL with no dot is returned as is.
        int dotIndex = originalUrl.lastIndexOf(".");
        if (dotIndex == -1) {
            return originalUrl;
        }

        String leading = originalUrl.substring(0, dotIndex - 1);
        String trailing = originalUrl.substring(dotIndex);
        String modifiedUrl = leading.concat(sizeString).concat(trailing);
        return modifiedUrl;
    }

    public static String makeThumbUrl(String originalUrl) {
        // Always uses the small token; the high-res flag has no effect on thumbnails.
        String modifiedUrl = makeSizedUrl(originalUrl, IMG_SIZE_S);
        return modifiedUrl;
    }

    public static void setUseHighRes(boolean useHighRes) {
        ListingImageInfo.gHighResImage = useHighRes;
    }

    /**
     * Content equals
     */
    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class, so a subclass instance never equals a base instance; a
        // null URL matches only a null URL, and the same holds for the description.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ListingImageInfo other = (ListingImageInfo) obj;
        if (mUrl == null) {
            if (other.mUrl != null) {
                return false;
            }
        } else if (!mUrl.equals(other.mUrl)) {
            return false;
        }

        if (mDescription == null) {
            if (other.mDescription != null) {
                return false;
            }
        } else if (!mDescription.equals(other.mDescription)) {
            return false;
        }
        return true;
    }

    /**
     * Each sized getter recomputes from mUrl on every call, so it reflects the high-res flag as it
     * is at that moment.
     */
    public String getLargeUrl() {
        return makeLargeUrl(mUrl);
    }

    public String getMediumUrl() {
        return makeMediumUrl(mUrl);
    }

    public String getXLargeUrl() {
        return make1080pUrl(mUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal objects get equal hashes; a null field
        // adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
        result = prime * result + ((mDescription == null) ? 0 : mDescription.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ListingImageInfo [mUrl=" + mUrl + ", mDescription=" + mDescription + "]";
    }

    /**
     * Copies href and description straight from the Photo; passing a null photo throws
     * NullPointerException.
     */
    public ListingImageInfo(Photo photo) {
        mUrl = photo.href;
        mDescription = photo.description;
    }
    public ListingImageInfo(String url, String description) {
        mUrl = url;
        mDescription = description;
    }
}
