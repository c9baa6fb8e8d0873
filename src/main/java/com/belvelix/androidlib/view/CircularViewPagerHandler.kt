package com.belvelix.androidlib.view

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Handles the circular capabilities
 */
class CircularViewPagerHandler
/**
 * Construct a circular ViewPagerHandler to be applied upon a ViewPager.
 *
 * @param viewPager  the ViewPager wrapping the collection
 */
(private val viewPager: ViewPager) : ViewPager.OnPageChangeListener {

    // Updated on each selection and read only once scrolling settles.
    private var currentPosition = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing necessary
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    /**
     * 0 - Nothing happened
     * 1 - User start Scroll by manual
     * 2 - Settling to a final position
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Jumps only when idle, so the non-animated swap is not seen in mid-swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            jumpToEdgeIfNeeded()
        }
    }

    // Expects the adapter to duplicate the last item at 0 and the first at count-1. Example: count
    // 6 maps 0 to 4 and 5 to 1.
    private fun jumpToEdgeIfNeeded() {
        val adapter: PagerAdapter? = viewPager.adapter
        adapter?.let {
            if (currentPosition == 0) {
                // Go to the position right before end, which is start of picture pushed both ends.
                viewPager.setCurrentItem(it.count - 2, false)
            } else if (currentPosition == it.count - 1) {
                // Go to position right after start, which is end of picture pushed both ends.
                viewPager.setCurrentItem(1, false)
            }
        }
    }
}
