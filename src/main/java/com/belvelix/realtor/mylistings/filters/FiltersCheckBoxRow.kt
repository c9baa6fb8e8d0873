/*
 * Custom checkable row that inflates a title and a check image and treats the check image's
 * visibility as its checked state. Construction inflates the layout, binds both child views, then
 * applies the optional filterRowTitle attribute. A click marks the row checked and reports that
 * state to the listener. setChecked and setUnchecked change only the visibility and do not call
 * the listener, and the accessibility overrides report the row as checkable with the same
 * visibility-derived state.
 */
package com.belvelix.realtor.mylistings.filters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvelix.realtor.R
import com.belvelix.realtor_core.androidlib.util.RealtorLog

class FiltersCheckBoxRow : ConstraintLayout {

    lateinit var titleView: TextView
    lateinit var checkView: ImageView
    var onCheckChangedListener: OnCheckChangedListener? = null

    var checked: Boolean = false

    /**
     * This constructor passes no attributes, so a row built in code gets its title only through
     * setTitle.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet? = null) {
        // Inflation must come first, because the findViewById calls below can only find children
        // once the layout has been attached to this view.
        inflate(context, R.layout.filters_checkbox_row, this)
        accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

            }
        }

        titleView = findViewById(R.id.filters_checkbox_text)
        checkView = findViewById(R.id.filters_checkbox_check)

        // titleView is assigned above, before this block, so setTitle can run on the value read
        // from XML.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FiltersCheckBoxRow)

            try {
                val title = typedArray.getString(
                    R.styleable.FiltersCheckBoxRow_filterRowTitle) // attributes applied here
                title?.let { setTitle(it) }
            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(FiltersCheckBoxRow::class.simpleName, "Oops, something went wrong! The declared style attributes has an error", ex)
            } finally {
                // Recycling in finally releases the typed array even when reading the title
                // throws.
                typedArray.recycle()
            }
        }
        // A click always selects the row; unchecking is done through setUnchecked()
        setOnClickListener {
            // The listener is called on every click, even if the row was already checked, and it
            // always receives true because setChecked has just made the check visible.
            setChecked()
            onCheckChangedListener?.onCheckChanged(isChecked())
        }
    }

    fun isChecked() : Boolean {
        // The state is read from the check image rather than stored separately, so anything that
        // changes that image's visibility changes what this returns.
        return this.checkView.visibility == View.VISIBLE
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        event?.apply {
            // The checked flag is set before super runs, so the event already carries the current
            // visibility-derived state when the platform fills in the rest.
            isChecked = this@FiltersCheckBoxRow.isChecked()
        }
        super.onInitializeAccessibilityEvent(event)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        info?.apply {
            // Marking the node checkable lets accessibility services announce this layout as a
            // checkbox-like control, not a plain group.
            isCheckable = true
        }
        info?.apply {
            isChecked = this@FiltersCheckBoxRow.isChecked()
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setUnchecked() {
        // INVISIBLE keeps the image's layout space, so the row's size does not change when it is
        // unchecked.
        this.checkView.visibility = View.INVISIBLE
    }

    fun setChecked() {
        this.checkView.visibility = View.VISIBLE
    }

    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }
}
