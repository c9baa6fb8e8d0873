/*
 * Bottom sheet behavior that lets touches on a given view pass through instead of being
 * intercepted, and mirrors the drag gesture into a repository. onTouchEvent keeps a
 * VelocityTracker for the length of a gesture. On every move it pushes the dragging state and
 * velocity, and on up or cancel it clears dragging, then it always defers to the base behavior.
 * onInterceptTouchEvent converts the touch to screen coordinates and compares it with anchorView's
 * visible rect.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvelix.androidlib.repository.IBottomSheetRepository
import kotlin.math.roundToInt

/**
 * Bottom sheet behavior that does not intercept touches inside [anchorView]
 * and reports drag state and velocity to the [repository].
 */
class SelectiveBottomSheetBehavior<V : View> :
    BottomSheetBehavior<V> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The on-screen area of this view is excluded from interception. When it is null, the hit rect
     * stays empty and every touch goes to the base behavior.
     */
    var anchorView: View? = null
    /**
     * Created on down or on the first move, then recycled and set to null on up or cancel, so it
     * lives for only one gesture.
     */
    private var velocityTracker: VelocityTracker? = null
    var repository: IBottomSheetRepository? = null

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.clear()
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.run {
                    addMovement(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker = velocityTracker ?: VelocityTracker.obtain()
                velocityTracker?.run {
                    val pointerId = event.getPointerId(event.actionIndex)
                    addMovement(event)
                    // A unit of 1000 makes the reported velocities pixels per second.
                    computeCurrentVelocity(1000)
                    repository?.setDragging(true)
                    repository?.setVelocity(getXVelocity(pointerId), getYVelocity(pointerId))
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                repository?.setDragging(false)
            }
        }

        return super.onTouchEvent(parent, child, event)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        ev: MotionEvent
    ): Boolean {

        val hitRect = Rect()

        anchorView?.getGlobalVisibleRect(hitRect)

        val parentOffset = Point()
        // Only the offset point is used; it holds the parent's global position, which turns the
        // event's parent-relative coordinates into screen coordinates.
        parent.getGlobalVisibleRect(Rect(), parentOffset)

        val x = ev.x.roundToInt() + parentOffset.x
        val y = ev.y.roundToInt() + parentOffset.y
        // The touch is shifted by the parent's global offset so it can be compared against the
        // anchor's global rect. The left and top edges need to be 1px inside.
        if (hitRect.left + 1 <= x && hitRect.right > x &&
            hitRect.top + 1 <= y && hitRect.bottom > y
        ) {
            // Example: a parent offset of (0, 200) and ev.y of 50 give y = 250. With an anchor
            // rect top of 240 and bottom of 300 and x inside, 241 <= 250 < 300 holds, and false
            // leaves the touch to the sheet's children.
            return false
        }

        return super.onInterceptTouchEvent(parent, child, ev)
    }
}
