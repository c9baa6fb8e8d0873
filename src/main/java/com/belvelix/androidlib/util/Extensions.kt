/*
 * Provides small top-level extensions: list null checks, an animated constraint change, card
 * padding from corner radius and elevation, dp and px conversion from the system display metrics,
 * integer square root and square, view inflation, and reading the year from a Date.
 */
package com.belvelix.androidlib.util

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import java.util.Calendar
import java.util.Date

fun List<Any?>.allAreNotNull() = all { it != null }

/**
 * The block runs only when every element is non-null; otherwise null is returned, which also
 * happens when the block itself returns null.
 */
fun <R> List<Any?>.executeIfNoneNull(block: () -> R): R? {
    return if (allAreNotNull()) {
        block()
    } else {
        null
    }
}

fun ConstraintLayout.beginTransition(constraintSet: ConstraintSet) {
    // The transition has to start before applyTo so that the constraint change which follows is
    // animated.
    TransitionManager.beginDelayedTransition(this)
    constraintSet.applyTo(this)
}

fun CardView.getSystemAddedSidePadding(): Int {
    val angle = 45.0
    val angleInRadian = angle.toRadiansFromDegrees()
    // Adds about 0.293 of the corner radius to the maximum elevation and truncates; e.g. radius 10
    // and elevation 4 give 6.
    return ((1 - Math.cos(angleInRadian)) * radius + maxCardElevation).toInt()
}

fun Double.toRadiansFromDegrees() = Math.toRadians(this)

val Int.toDp: Int
    get() {
        // Uses the system display metrics rather than an app context and truncates toward zero;
        // e.g. 15 px at density 2.0 gives 7.
        val displayMetrics = Resources.getSystem().displayMetrics
        return (this / displayMetrics.density).toInt()
    }

val Int.toPx: Int
    get() {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (this * displayMetrics.density).toInt()
    }

/**
 * Both helpers truncate toward zero, so sqrt(10) gives 3.
 */
fun sqrt(int: Int) = Math.sqrt(int.toDouble()).toInt()

fun squared(int: Int) = Math.pow(int.toDouble(), 2.0).toInt()

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun Date.getYearFromCalendar(): Int {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.YEAR)
}
