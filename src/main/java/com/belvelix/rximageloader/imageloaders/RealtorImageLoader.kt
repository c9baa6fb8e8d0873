/*
 * Base type for image loaders. Subclasses implement cancelling, loading and starting requests, and
 * can route each decoded bitmap through the shared callback hook below.
 */
package com.belvelix.rximageloader.imageloaders

import android.graphics.Bitmap
import android.view.View
import com.belvelix.rximageloader.RxImageLoaderRequest

abstract class RealtorImageLoader {
    /**
     * The callback's result replaces the bitmap and may be null; without a callback, the input
     * bitmap is returned unchanged.
     */
    fun applyBitmapCreatedCallback(request: RxImageLoaderRequest, bitmap: Bitmap): Bitmap? {
        val callback = request.bitmapCreatedCallback
        return if (callback != null) callback.success(bitmap)
                else bitmap
    }

    abstract fun cancel(view: View?)
    abstract fun loadBitmap(request: RxImageLoaderRequest?): Bitmap?
    abstract fun loadImage(request: RxImageLoaderRequest?, cacheEnabled: Boolean)
    abstract fun loadImageWithOptions(request: RxImageLoaderRequest?, cacheEnabled: Boolean, asGif: Boolean)
    abstract fun start(request: RxImageLoaderRequest?)
}
