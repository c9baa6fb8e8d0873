/*
 * Two-option toggle view that inflates its own layout, listens for taps on its left and right
 * labels, and slides a selector view between the two halves when the selection changes. Each tap
 * goes through updateSelection. It records the index, rebuilds the selector's constraints and
 * margins, and hands the new constraint set to beginTransition. It then recolours the labels and
 * finally notifies callback. Label text comes from setLabels, and the selection starts at index 0
 * and changes only on taps.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.belvelix.androidlib.util.beginTransition
import com.obdato.android.lib.R

/**
 * SegmentedButtonView: Add to xml layout.
 * Set by calling setLabels(left, right) to update labels to sensible values.
 */
class SegmentedButtonView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Index of the selected segment, 0 for left and 1 for right. Because it starts at 0, a first
     * tap on the left label does nothing.
     */
    private var selectedIndex = 0
    /**
     * Receives onSegmentSelected with the new index after the layout, margins and colours have
     * been updated. When it is null, selection changes are not reported.
     */
    var callback: SegmentedButtonCallback? = null

    /**
     * These lookups are lazy, so findViewById runs on first use, which in init is after inflate
     * has added the child views.
     */
    private val leftLabel by lazy { findViewById<TextView>(R.id.segmented_button_left_label) }
    private val rightLabel by lazy { findViewById<TextView>(R.id.segmented_button_right_label) }
    private val selector by lazy { findViewById<View>(R.id.segmented_button_selector) }
    private val constraintLayout by lazy { findViewById<ConstraintLayout>(R.id.segmented_button_constraint_layout) }

    init {
        LayoutInflater.from(context).inflate(R.layout.segmented_button_view, this)
        this.clipToOutline = true

        leftLabel?.setOnClickListener {
            updateSelection(0)
        }
        rightLabel?.setOnClickListener {
            updateSelection(1)
        }
    }

    private fun updateSelection(index: Int) {
        // Bail out early if the selection hasn't changed.
        if (selectedIndex == index) return
        selectedIndex = index

        // Create a new constraint set from the current layout
        val constraintSet = ConstraintSet()
        // Cloning copies the layout's current constraints, so only the selector's start and end
        // connections set below differ from what is on screen.
        constraintSet.clone(constraintLayout)

        // Set the correct position for the selector
        if (index == 0) {
            // Index 0 pins the selector between the parent's start and the centre guideline. Any
            // other index pins it between the guideline and the parent's end.
            constraintSet.connect(
                R.id.segmented_button_selector,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.segmented_button_selector,
                ConstraintSet.END,
                R.id.segmented_centre_guideline,
                ConstraintSet.END
            )
        } else {
            constraintSet.connect(
                R.id.segmented_button_selector,
                ConstraintSet.START,
                R.id.segmented_centre_guideline,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.segmented_button_selector,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        }

        // Set the outer margin for the selector
        (selector?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            // Only the outer edge gets the spacer margin: index 0 sets start to marginPx and end
            // to 0, and index 1 does the reverse. The same values go into both the live layout
            // params and the constraint set, so the two agree.
            val marginPx = this@SegmentedButtonView.resources
                .getDimensionPixelSize(R.dimen.segmented_button_spacer)

            marginStart = if (index == 0) marginPx else 0
            marginEnd = if (index == 1) marginPx else 0
            constraintSet.setMargin(R.id.segmented_button_selector, ConstraintSet.START, marginStart)
            constraintSet.setMargin(R.id.segmented_button_selector, ConstraintSet.END, marginEnd)

            selector?.layoutParams = this
        }

        // Animate the transition to the next state.
        constraintLayout?.let {
            it.beginTransition(constraintSet)
        }

        // Colours and the callback come after the transition is requested, so a listener sees the
        // new index once the new layout has been handed off.
        setLabelColours(index == 0)
        callback?.onSegmentSelected(index)
    }

    /**
     * Gives the selected label red_500 and the other the inactive colour. It is only called from
     * updateSelection, so before the first change the colours are whatever the inflated layout
     * sets.
     */
    private fun setLabelColours(isLeftSelected: Boolean) {
        leftLabel?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isLeftSelected) R.color.red_500 else R.color.segmented_label_inactive,
                null
            )
        )
        rightLabel?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isLeftSelected) R.color.segmented_label_inactive else R.color.red_500,
                null
            )
        )
    }

    /**
     * Only replaces the text; the selection and label colours are left unchanged.
     */
    fun setLabels(leftLabelText: String, rightLabelText: String) {
        leftLabel?.text = leftLabelText
        rightLabel?.text = rightLabelText
    }
}
