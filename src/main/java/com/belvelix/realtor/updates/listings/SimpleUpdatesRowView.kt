/*
 * Shows a horizontal section row: a title and one caller-supplied content view placed inside a
 * frame. initialize must run before setTitle, because both use the lateinit rowView; it inflates
 * the layout into this view, takes its id from the section type and moves the content view into
 * the frame.
 */
package com.belvelix.realtor.updates.listings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belvelix.realtor.updates.R
import com.belvelix.realtor.updates.enums.SectionType

class SimpleUpdatesRowView : LinearLayout {
    lateinit var sectionType: SectionType
    private lateinit var rowView: View
    private var contentView: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each call inflates another copy of the layout into this view, because attachToRoot is true.
     */
    fun initialize(context: Context, sectionType: SectionType, contentView: View) {
        rowView =
            LayoutInflater.from(context).inflate(R.layout.updates_simple_horizontal_section, this, true)
        this.sectionType = sectionType
        this.contentView = contentView
        id = sectionType.id
        // The content view is first removed from any parent it has, because addView throws if a
        // child already has a parent.
        contentView.parent?.let { (it as ViewGroup).removeView(contentView) }
        rowView.findViewById<FrameLayout>(R.id.feed_horizontal_view_frame).addView(contentView)
    }

    fun setTitle(title: String) {
        // Throws an uninitialized-property error if initialize has not run yet.
        rowView.findViewById<TextView>(R.id.feed_horizontal_section_title).text = title
    }
}
