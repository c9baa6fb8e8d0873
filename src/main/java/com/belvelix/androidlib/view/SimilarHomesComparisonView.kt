/*
 * Single similar-homes comparison row that inflates a bullet-and-text layout into itself. setModel
 * fills it: it shows the model's text and tints the bullet green when the model matches its
 * direction and grey otherwise.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.belvelix.ldplib.model.SimilarHomesComparisonModel
import com.obdato.android.lib.R

class SimilarHomesComparisonView
    (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null, 0)

    // These lazy lookups run after init has inflated the layout, and they are null if the layout
    // lacks the id.
    val comparisonText: TextView? by lazy { findViewById(R.id.comparison_text) }
    val comparisonBullet: View? by lazy { findViewById(R.id.similar_home_comparison_bullet) }

    fun setModel(model: SimilarHomesComparisonModel) {
        comparisonText?.text = model.data
        val textColorResId = if (model.matchesDirection()) {
            R.color.similar_homes_bullet_green
        } else {
            R.color.similar_homes_bullet_grey
        }
        val textColor = ResourcesCompat.getColor(
            resources,
            textColorResId,
            null
        )
        // mutate gives this view its own drawable state, so the SRC_IN colour filter does not tint
        // other uses of the same drawable resource.
        comparisonBullet?.background = ResourcesCompat.getDrawable(resources,
            R.drawable.similar_homes_bullet, null)?.let {
            it.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            it
        }
    }

    init {
        // inflate the view
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.similar_homes_comparison_bullet, this, true)
    }
}
