package com.belvelix.androidlib.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.ThumbnailUtils
import kotlin.math.roundToInt

/**
 * The circle's radius is half the shorter requested side, centred at (r, r); the thumbnail is
 * stretched over the whole canvas.
 */
fun circleCropBitmap(canvas: Canvas, incomingBitmap: Bitmap, width: Int, height: Int) {

    // Extract a thumbnail to make it square, based on the shorter side
    val shortestSideSize = Math.min(incomingBitmap.width, incomingBitmap.height)

    val bitmap = ThumbnailUtils.extractThumbnail(incomingBitmap, shortestSideSize, shortestSideSize)

    val paint = Paint().apply {
        this.isAntiAlias = true
        this.color = 0xFF424242.toInt()
    }

    // The circle's diameter is the shorter of the requested sides
    val canvasShortestSize = Math.min(width, height)

    // Setup canvas circle that will be used to crop the new bitmap from the original
    canvas.drawARGB(0, 0, 0, 0)
    // Radius and centre share one value, so the circle touches the top and left edges.
    val cX = (canvasShortestSize / 2).toFloat()
    canvas.drawCircle(cX, cX, cX, paint)
    // Set only after the circle is drawn: SRC_IN keeps bitmap pixels only where the circle already
    // painted.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // Draw the square thumbnail over the whole canvas, keeping only the part inside the circle
    canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), paint)

    // If a new bitmap was created, recycle it
    if (bitmap != incomingBitmap) {
        bitmap.recycle()
    }
}

/**
 * Crops [mainBitmap] into a circle and draws [subBitmap] as a small icon at its bottom right.
 *
 * @param mainBitmap The bitmap that will be cropped into a circle and scaled to fill the allotted
 * area. Likely not to be square
 * @param subBitmap The small icon drawn on top of the cropped bitmap; it is recycled afterwards.
 * @param requestedSquareSize The minimum size of the requested bitmap. If the bitmap is smaller
 * than this then it will be scaled.
 *
 * @return The bitmap that will be cropped into a circle
 */
@JvmOverloads
fun cropMainBitmapToCircleAndAddSubBitmap(
    mainBitmap: Bitmap,
    subBitmap: Bitmap,
    requestedSquareSize: Int = MIN_ICON_LONG_EDGE_PX,
): Bitmap {
    // Each side is raised to at least requestedSquareSize, and the output square takes the smaller
    // of the two. Example: 300x200 at 128 gives 200x200; 64x48 gives 128x128.
    val longestSideSize = Math.max(requestedSquareSize, mainBitmap.width)
    val height = Math.max(requestedSquareSize, mainBitmap.height)
    val shortestSideSize = Math.min(longestSideSize, height)

    val newBitmap = Bitmap.createBitmap(
        shortestSideSize,
        shortestSideSize,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(newBitmap)

    // Main bitmap
    circleCropBitmap(
        canvas,
        incomingBitmap = mainBitmap,
        width = longestSideSize,
        height = height
    )

    // App's icon
    drawMiniIcon(subBitmap, canvas)

    return newBitmap
}

/**
 * Recycles appIcon, so callers must not use it afterwards.
 */
fun drawMiniIcon(appIcon: Bitmap, canvas: Canvas) {
    val bitmap = Bitmap.createScaledBitmap(
        appIcon,
        appIcon.width,
        appIcon.height,
        false
    )

    // The icon fills from 70% of each side to the far edge. Example: a 200px canvas puts it at
    // 140..200, a 60px square stretched to fit.
    val iconLocationX = (canvas.width * MINI_ICON_LOCATION_PERCENTAGE_X).roundToInt()
    val iconLocationY = (canvas.height * MINI_ICON_LOCATION_PERCENTAGE_Y).roundToInt()

    val rect = Rect(
        iconLocationX,
        iconLocationY,
        canvas.width,
        canvas.height
    )

    canvas.drawBitmap(
        bitmap,
        null,
        rect,
        null
    )

    bitmap.recycle()
    appIcon.recycle()
}

const val MIN_ICON_LONG_EDGE_PX = 128
const val MINI_ICON_LOCATION_PERCENTAGE_X = 0.7f
const val MINI_ICON_LOCATION_PERCENTAGE_Y = 0.7f
