/*
 * Replaces the default smooth scroll of a LinearLayoutManager with one that lines the target item
 * up with the list's start edge and uses a fixed scroll timing.
 */
package com.belvelix.ldplib.view

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is made for each call; startSmoothScroll stops any smooth scroll already
        // running.
        val smoothScroller = SnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private inner class SnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Returns 200 for every dx, so a scroll step takes the same time whatever its
            // distance.
            return 200
        }

        override fun getVerticalSnapPreference(): Int {
            // -1 is SNAP_TO_START: the target's top or left edge aligns with the list's start, not
            // with the nearest edge.
            return -1
        }

        override fun getHorizontalSnapPreference(): Int {
            return -1
        }
    }
}
