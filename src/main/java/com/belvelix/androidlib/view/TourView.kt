/*
 * Compound view that inflates the tour_view layout into itself during construction and then finds
 * a badge image and two text lines by id; setContent fills all three at once.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdato.android.lib.R

class TourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up on first access, which is after init has inflated the layout; it is null if the
     * layout has no view with this id.
     */
    val tourbadge: ImageView? by lazy {
        findViewById<ImageView>(R.id.tour_view_badge)
    }
    val tourTextFirstLine: TextView? by lazy {
        findViewById<TextView>(R.id.tour_view_text_first)
    }
    val tourTextSecondLine: TextView? by lazy {
        findViewById<TextView>(R.id.tour_view_text_second)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is true, the inflated children are added directly under this
        // LinearLayout.
        inflater.inflate(R.layout.tour_view, this, true)
    }

    fun setContent(
        badge: Drawable,
        textFirstLine: String,
        textSecondLine: String
    ) {
        // A missing view is skipped rather than failing, because of the safe calls.
        tourTextFirstLine?.text = textFirstLine
        tourTextSecondLine?.text = textSecondLine
        tourbadge?.setImageDrawable(badge)
    }
}
