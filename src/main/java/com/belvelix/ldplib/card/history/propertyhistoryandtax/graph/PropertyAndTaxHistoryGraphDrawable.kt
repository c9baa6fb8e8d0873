/*
 * Draws a property price trend chart on a canvas, over a grid with a hatched strip on the right.
 * draw first reads the bounds into width and height. It then draws horizontal lines, diagonal
 * hatching in the right 10% and a vertical border at 90% of the width. Histories that pass
 * PropertyHistoryUtil.filterPositivePrices and have a date are mapped to pixel points. Those
 * points are drawn as a sorted line, an end dot and a filled area under the line.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax.graph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import com.belvelix.ldplib.utils.PropertyHistoryUtil
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import java.util.ArrayList

/**
 * dataRect holds the data ranges: left and width in days since the epoch, and top and height in
 * price units, with top mapped to the bottom of the graph.
 */
class PropertyAndTaxHistoryGraphDrawable(
    private val histories: List<PropertyHistory>,
    private val dataRect: Rect
) : Drawable() {

    private var width = 0
    private var height = 0

    private val gridPaint: Paint = Paint().apply {
        strokeWidth = 4f
        color = Color.parseColor("#EAEAEA")
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    private val trendLinePaint: Paint = Paint().apply {
        strokeWidth = 8f
        color = 0xFF5364CD.toInt()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    private val endPointPaint: Paint = Paint().apply {
        strokeWidth = 8f
        color = 0xFF5364CD.toInt()
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val areaPaint: Paint = Paint().apply {
        strokeWidth = 1f
        color = 0x105364CD
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    /**
     * width and height are refreshed here because drawGridLines and mapHistoriesToPoints read
     * these fields.
     */
    override fun draw(canvas: Canvas) {
        width = bounds.width()
        height = bounds.height()

        canvas.drawLines(createGridLinePoints(canvas.width.toFloat(), canvas.height.toFloat()), gridPaint)

        drawGridLines(canvas)

        //border of right side
        canvas.drawLine(canvas.width * .9f, 0f, canvas.width * .9f, canvas.height.toFloat(), gridPaint)

        val validHistories = PropertyHistoryUtil.filterPositivePrices(histories)?.filter { it.date != null }
        if (!validHistories.isNullOrEmpty()) {
            val points = mapHistoriesToPoints(validHistories.toList())
            // The trend path must be built before points.last() is read, since createTrendLinePath
            // sorts the list by x in place; only then is the last point the rightmost one.
            canvas.drawPath(createTrendLinePath(points), trendLinePaint)
            canvas.drawCircle(points.last().x.toFloat(), points.last().y.toFloat(), 12f, endPointPaint)
            canvas.drawPath(createAreaPath(points), areaPaint)
        }
    }

    private fun drawGridLines(canvas: Canvas) {
        //diagonal hatch lines on the right side, starting on its left edge
        var step = 0f
        // Each hatch line runs at 45 degrees, moving right and down by the same 0.1 × width, and
        // the start steps down by height / 32.
        while (step < height) {
            canvas.drawLine(
                width * .9f, step,
                width.toFloat(), width - (width * .9f) + step,
                gridPaint
            )
            step += height / 32f
        }

        //diagonal hatch lines on the right side, starting on the top edge
        step = width * .9f
        // The height > 0 check stops an endless loop: with height 0 the step of height / 32 would
        // never advance.
        while (step < width && height > 0) {
            canvas.drawLine(
                step, 0f,
                width.toFloat(), width - step,
                gridPaint
            )
            step += height / 32f
        }
    }

    /** Creates points for grid lines */
    private fun createGridLinePoints(canvasWidth: Float, canvasHeight: Float): FloatArray {
        val horizontalLineCount = 5
        val linePoints = FloatArray(horizontalLineCount * 4) //x,y for start and end of line
        for (i in 0 until horizontalLineCount) {
            linePoints[i * 4] = 0f
            // Lines are height / 4 apart, so a height of 400 puts them at y = 0, 100, 200, 300 and
            // 400.
            linePoints[i * 4 + 1] = i * (canvasHeight / (horizontalLineCount - 1))
            linePoints[i * 4 + 2] = canvasWidth
            linePoints[i * 4 + 3] = i * (canvasHeight / (horizontalLineCount - 1))
        }
        return linePoints
    }

    /** Converts PropertyHistories into values that can be drawn on canvas */
    private fun mapHistoriesToPoints(histories: List<PropertyHistory>): MutableList<Point> {
        histories.filter { it.price != null && it.price != 0 }
        return histories.mapTo(ArrayList()) {
            // Example: with left 100 and width 50, a date on day 125 gives x = 0.5; price 300 with
            // top 200 and height 400 gives y = 1 - 0.25 = 0.75, so higher prices sit nearer the
            // top.
            val x = ((it.date.time / DateUtils.DAY_IN_MILLIS) - dataRect.left).toFloat() / dataRect.width()
            val y = 1f - (it.price!! - dataRect.top).toFloat() / dataRect.height()

            // Only the left 90% of the width is used for the graph
            Point((x * width * .9f).toInt(), (y * height).toInt())
        }
    }

    /** Creates path used to draw transparent content under trend lines */
    private fun createAreaPath(points: MutableList<Point>): Path {
        val path = createTrendLinePath(points)
        //default height border
        path.lineTo(points[points.size - 1].x.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        return path
    }

    private fun createTrendLinePath(points: MutableList<Point>): Path {
        // Sorting changes the caller's list. The list must not be empty, since points[0] is read.
        points.sortWith(kotlin.Comparator { d1, d2 -> d1.x.toFloat().compareTo(d2.x.toFloat()) })
        val trendPath = Path()
        with(trendPath) {
            moveTo(points[0].x.toFloat(), points[0].y.toFloat())
            for (i in 1 until points.size) {
                lineTo(points[i].x.toFloat(), points[i].y.toFloat())
            }
        }
        return trendPath
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
