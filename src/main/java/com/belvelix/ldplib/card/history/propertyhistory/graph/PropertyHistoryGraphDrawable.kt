/*
 * Draws the price history chart onto a canvas. Each priced entry becomes a point: x comes from its
 * day within the rect's day range, scaled into the left 90% of the bounds, and y comes from its
 * price within the rect's price range, inverted so higher prices sit higher. draw() lays down five
 * horizontal grid lines, the hatching and a divider at 90% width, then the trend line, a dot on
 * the latest point and a tinted area under the line. viewWidth and viewHeight are refreshed from
 * the bounds at the start of every draw, and the point helpers read them.
 */
package com.belvelix.ldplib.card.history.propertyhistory.graph

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.format.DateUtils

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory

/**
 * rect holds graph units rather than pixels: left and right are day numbers since the epoch, and
 * top and bottom are the minimum and maximum price, as built by the view.
 */
class PropertyHistoryGraphDrawable(private val histories: List<PropertyHistory>, private val rect: Rect) : Drawable() {
    private val gridPaint = with(Paint()) {
        strokeWidth = 4f
        color = 0xffeaeaea.toInt()
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        this
    }
    private val trendPaint = with(Paint()) {
        strokeWidth = 8f
        color = 0xff5364cd.toInt()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        this
    }
    private val pointPaint = with(Paint()) {
        strokeWidth = 8f
        color = 0xff5364cd.toInt()
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        this
    }
    /**
     * Same hue as the trend line but mostly transparent, so the filled area only tints the space
     * under the line.
     */
    private val areaPaint = with(Paint()) {
        strokeWidth = 1f
        color = 0x105364cd
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        this
    }
    /**
     * Pixel size of the bounds, assigned at the start of draw(); both stay zero until the first
     * draw.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    // Hatches the rightmost 10% of the graph with diagonal lines
    private fun drawGrid(canvas: Canvas) {
        var x = 0f
        var y = viewWidth * 0.9f

        while (x < viewHeight) {
            canvas.drawLine(viewWidth * 0.9f, x, viewWidth.toFloat(), viewWidth - viewWidth * 0.9f + x, gridPaint)
            x += viewHeight / 32f
        }

        // The step is viewHeight / 32, so with a zero height y would never advance; the height
        // check keeps this loop from spinning.
        while (y < viewWidth && viewHeight > 0) {
            canvas.drawLine(y, 0f, viewWidth.toFloat(), viewWidth - y, gridPaint)
            y += viewHeight / 32f
        }

    }

    /**
     * Returns five horizontal lines as x0,y0,x1,y1 groups for Canvas.drawLines, spaced height / 4
     * apart from the top edge to the bottom edge; for a height of 400 the rows fall at 0, 100,
     * 200, 300 and 400. The count matches the view's five price labels.
     */
    private fun buildGridLines(width: Float, height: Float): FloatArray {
        val gridCount = 5
        val linePoints = 4  // x0,y0,x1,y1

        val numLines = gridCount * linePoints
        val points = FloatArray(numLines)

        var i = 0
        while (i < gridCount) {
            val x0 = 0f
            val y0 = i * (height / (gridCount - 1))
            val x1 = width
            val y1 = i * (height / (gridCount - 1))

            points[i * 4 + 0] = x0
            points[i * 4 + 1] = y0
            points[i * 4 + 2] = x1
            points[i * 4 + 3] = y1

            i++
        }

        return points
    }

    /**
     * Example: with rect days 18000..18100, an entry on day 18050 gives day = 0.5 and, for
     * viewWidth 1000, x = 450. With prices 200000..400000, a price of 300000 gives 0.5, so y lands
     * at half of viewHeight.
     */
    private fun toGraphPoint(history: PropertyHistory): Point {
        val daysAgo = history.date.time / DateUtils.DAY_IN_MILLIS - rect.left
        val day = daysAgo.toFloat() / rect.width()
        val price = history.price!! - rect.top
        val priceAdjusted = 1f - price.toFloat() / rect.height()
        return Point((day * viewWidth * 0.9f).toInt(), (priceAdjusted * viewHeight).toInt())
    }

    private fun toGraphPoints(histories: List<PropertyHistory>): MutableList<Point> {
        // Entries with a missing or zero price are dropped; dates are not checked here, so callers
        // must pass dated entries.
        val h = histories.filter { it.price != null && it.price != 0 }
        val graphPoints = mutableListOf<Point>()

        h.forEach { history ->
            graphPoints.add(toGraphPoint(history))
        }

        return graphPoints
    }

    /**
     * Extends the trend path straight down to the bottom edge under the last point and then to the
     * bottom-left corner; the fill closes the shape back to the first point.
     */
    private fun buildAreaPath(points: MutableList<Point>): Path {
        val path = setTrendLinePath(points)
        path.lineTo(points[points.size - 1].x.toFloat(), viewHeight.toFloat())
        path.lineTo(0f, viewHeight.toFloat())
        return path
    }

    private fun setTrendLinePath(points: MutableList<Point>): Path {
        // Sorts the caller's list in place by x, so after this call points.last() is the rightmost
        // point.
        points.sortWith(TrendLinePointComparator)
        val path = android.graphics.Path()
        path.moveTo(points[0].x.toFloat(), points[0].y.toFloat())
        for (i in 1 until points.size) {
            path.lineTo(points[i].x.toFloat(), points[i].y.toFloat())
        }
        return path
    }

    override fun draw(canvas: Canvas) {
        viewWidth = bounds.width()
        viewHeight = bounds.height()

        var pointsGrid = buildGridLines(canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawLines(pointsGrid, gridPaint)

        drawGrid(canvas)

        // Vertical divider at 90% width, where plotted points end and the hatching begins.
        canvas.drawLine(canvas.width * 0.9f, 0f, canvas.width * 0.9f, canvas.height.toFloat(), gridPaint)

        var points = toGraphPoints(histories)
        var trendLine = setTrendLinePath(points)
        canvas.drawPath(trendLine, trendPaint)

        // points was sorted inside setTrendLinePath, so this dot marks the latest date. At least
        // one priced entry is required; the view only builds this drawable with two or more.
        canvas.drawCircle(points.last().x.toFloat(), points.last().y.toFloat(), 12f, pointPaint)

        var trendArea = buildAreaPath(points)
        canvas.drawPath(trendArea, areaPaint)

    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
