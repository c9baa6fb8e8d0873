/*
 * Orders graph points left to right by x, so the trend path follows date order.
 */
package com.belvelix.ldplib.card.history.propertyhistory.graph

import android.graphics.Point

import java.util.Comparator

internal object TrendLinePointComparator : Comparator<Point> {
    override fun compare(point1: Point, point2: Point): Int {
        return java.lang.Float.compare(point1.x.toFloat(), point2.x.toFloat())
    }
}
