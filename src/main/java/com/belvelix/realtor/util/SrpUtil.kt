package com.belvelix.realtor.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Get current showing item position
 *
 * @receiver RecyclerView
 * @return the position of currently visible items
 */
fun RecyclerView.getCurrentPosition(): Int {
    // Returns NO_POSITION when there is no layout manager or it is not a LinearLayoutManager.
    return this.layoutManager?.let {
        when (it){
            is LinearLayoutManager -> it.findFirstCompletelyVisibleItemPosition().let{ firstPosition ->
                if (firstPosition == RecyclerView.NO_POSITION) {
                    it.findFirstVisibleItemPosition()
                } else {
                    firstPosition
                }
            }
            else -> RecyclerView.NO_POSITION
        }
    } ?: RecyclerView.NO_POSITION
}

/**
 * Restores the scroll position of the list to the given position
 *
 * @receiver RecyclerView
 * @param position target position where to restore the scroll
 * @param offset scroll offset between layout's top and requested item's top
 * @param force force scroll even when there are visible items
 */
fun RecyclerView.restorePosition(position:Int, offset:Int = 0, force:Boolean = false) {
    this.layoutManager?.let {
        when (it) {
            is LinearLayoutManager -> {
                val firstVisibleIndex = it.findFirstCompletelyVisibleItemPosition()
                // Without force, scrolling happens only when nothing is visible yet, so a list the
                // user has already scrolled is left in place.
                if (force || (firstVisibleIndex == RecyclerView.NO_POSITION && position != RecyclerView.NO_POSITION)) {
                    // A zero or negative offset falls back to the single-argument call, so
                    // negative offsets are dropped.
                    if (offset > 0) {
                        it.scrollToPositionWithOffset(position, offset)
                    } else {
                        it.scrollToPosition(position)
                    }
                }
            }
            else -> {
            }
        }
    }
}
