/*
 * Text view showing a gallery position as current page of page count, hidden when the page is out
 * of range.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.obdato.android.lib.R

class CircularPageIndicatorTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    /**
     * Starts at 0, so every positive page hides until setPageInfo sets a count.
     */
    private var pageCount = 0

    fun setPageInfo(pageCount: Int, currentPage: Int) {
        this.pageCount = pageCount
        setCurrentPage(currentPage)
    }

    fun setCurrentPage(currentPage: Int) {
        // Pages are 1-based: with pageCount 5, page 3 formats 3 and 5 into gallery_position_of,
        // while 0 or 6 hides it; INVISIBLE keeps its space.
        if (currentPage == 0 || currentPage > pageCount) {
            visibility = INVISIBLE
            text = ""
        } else {
            visibility = VISIBLE
            text = resources.getString(R.string.gallery_position_of, currentPage, pageCount)
        }
    }

}
