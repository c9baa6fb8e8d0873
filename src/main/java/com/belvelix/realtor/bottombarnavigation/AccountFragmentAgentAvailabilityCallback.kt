/*
 * An image-loader bitmap callback that turns each loaded bitmap into a new square, circle-cropped
 * bitmap.
 */
package com.belvelix.realtor.bottombarnavigation

import android.graphics.Bitmap
import android.graphics.Canvas
import com.belvelix.androidlib.util.circleCropBitmap
import com.belvelix.rximageloader.RxImageLoaderRequest

internal object AccountFragmentAgentAvailabilityCallback : RxImageLoaderRequest.IBitmapCallback {
    override fun success(bitmap: Bitmap): Bitmap {
        // Each side is raised to at least 128: a 100x300 bitmap gives width 128 and height 300, so
        // min is 128 and the output is 128x128.
        val width = kotlin.math.max(128, bitmap.width)
        val height = kotlin.math.max(128, bitmap.height)
        val min = kotlin.math.min(width, height)
        val circuleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888)
        // The Canvas wraps circuleBitmap, so the crop is drawn into the returned bitmap.
        circleCropBitmap(Canvas(circuleBitmap), bitmap, width, height)

        return circuleBitmap
    }
}
