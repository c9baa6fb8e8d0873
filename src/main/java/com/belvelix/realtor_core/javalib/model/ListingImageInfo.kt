/*
 * Serializable holder of a listing photo URL, read by Gson from the JSON key href, and an optional
 * description, with value equality on both fields. The size getters delegate to companion helpers
 * that rewrite URLs on the rdcpix.com or rdcmedia.com hosts into a sized variant. Process-wide
 * flags in the companion choose the _x2 suffixes and WebP output, so setUseHighRes and setUseWebP
 * affect every later call across all instances.
 */
package com.belvelix.realtor_core.javalib.model

import com.google.gson.annotations.SerializedName
import com.belvelix.realtor_core.javalib.model.domain.Photo
import java.io.Serializable

class ListingImageInfo : Serializable {
    @SerializedName("href")
    private val mUrl: String?
    private var mDescription: String? = null

    constructor(url: String?) {
        this.mUrl = url
    }

    constructor(photo: Photo) {
        mUrl = photo.href
        mDescription = photo.description
    }

    constructor (url: String, description: String) {
        this.mUrl = url
        this.mDescription = description
    }

    /**
     * Combines both nullable fields with the multiplier 31, counting null as 0, so objects that
     * are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + (mUrl?.hashCode() ?: 0)
        result = prime * result + (mDescription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null) return false

        // This requires an exact class match, so a subclass instance never equals a
        // ListingImageInfo.
        if (ListingImageInfo::class.java != other.javaClass) return false

        val theOther = other as ListingImageInfo
        if (mUrl == null) {
            if (theOther.mUrl != null) return false
        } else if (mUrl != theOther.mUrl) {
            return false
        }

        if (mDescription == null) {
            if (theOther.mDescription != null) return false
        } else if (mDescription != theOther.mDescription) {
            return false
        }

        return true
    }

    fun getMediumUrl(): String? {
        return makeMediumUrl(mUrl)
    }

    fun getLargeUrl(): String? {
        return makeLargeUrl(mUrl)
    }

    /**
     * Uses the 1920x1080 suffix, or its _x2 variant when high resolution is enabled.
     */
    fun getXLargeUrl(): String? {
        return make1080pUrl(mUrl)
    }

    /**
     * Thumbnails always use IMG_SIZE_S and ignore the high-resolution flag.
     */
    fun getThumbUrl(): String? {
        return makeThumbUrl(mUrl)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ListingImageInfo [mUrl=")
            .append(mUrl)
            .append(", mDescription=")
            .append(mDescription)
            .append("]")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L

        private const val IMG_SIZE_S = "od-w480_h360"
        private const val IMG_SIZE_M = "od-w640_h480"
        private const val IMG_SIZE_L = "od-w1024_h768"
        private const val IMG_SIZE_XL = "od-w1920_h1080"
        private const val IMG_SIZE_M_X2 = "od-w640_h480_x2"
        private const val IMG_SIZE_L_X2 = "od-w1024_h768_x2"
        private const val IMG_SIZE_XL_X2 = "od-w1920_h1080_x2"

        private const val IMG_EXENTION_WEBP = ".webp"
        /**
         * These are global mutable flags shared by every instance, and a change applies to URLs
         * built afterward.
         */
        private var gHighResImage = false
        private var gUseWebP = true

        /**
         * Returns null for null input and the URL unchanged for other hosts, and otherwise returns
         * the sized rewrite.
         */
        private fun makeSizedUrl(url: String?, sizeSuffix: String?): String? {
            // Test that it is a RDC managed URL
            url?.let {
                if (!url.contains("rdcpix.com") && !url.contains("rdcmedia.com")) {
                    return url
                }

                // Find where the insertion of size should go
                val insertPt = url.lastIndexOf(".")
                // For example, a path ending in abc123s.jpg at medium size becomes
                // abc123od-w640_h480.webp with WebP on and abc123od-w640_h480.jpg with it off.
                if (insertPt != -1) {
                    if (gUseWebP) {
                        // Replacing the character just before the "." and the extension with the size and .webp
                        val sb = StringBuilder()
                        sb.append(url.substring(0, insertPt - 1)).append(sizeSuffix)
                            .append(IMG_EXENTION_WEBP)

                        return sb.toString()
                    } else {
                        // Replacing the character just before the "." with the size, keeping the extension
                        val sb = StringBuilder()
                        sb.append(url.substring(0, insertPt - 1)).append(sizeSuffix)
                            .append(url.substring(insertPt))

                        return sb.toString()
                    }
                }

                return url
            } ?: return null
        }

        fun make1080pUrl(url: String?): String? {
            return makeSizedUrl(url, if (gHighResImage) IMG_SIZE_XL_X2 else IMG_SIZE_XL)
        }

        fun makeLargeUrl(url: String?): String? {
            return makeSizedUrl(url, if (gHighResImage) IMG_SIZE_L_X2 else IMG_SIZE_L)
        }

        fun makeMediumUrl(url: String?): String? {
            return makeSizedUrl(url, if (gHighResImage) IMG_SIZE_M_X2 else IMG_SIZE_M)
        }

        fun makeThumbUrl(url: String?): String? {
            return makeSizedUrl(url, IMG_SIZE_S)
        }

        /**
         * Call this before building URLs that should use the _x2 suffixes, because it affects all
         * instances.
         */
        fun setUseHighRes(useHighRes: Boolean) {
            gHighResImage = useHighRes
        }

        /**
         * When false, the URL keeps its original extension instead of switching to .webp.
         */
        fun setUseWebP(useWebP: Boolean) {
            gUseWebP = useWebP
        }
    }
}
