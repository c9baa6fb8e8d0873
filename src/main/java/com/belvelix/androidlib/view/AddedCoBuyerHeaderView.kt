/*
 * Header row that fills a co-buyer's initials, name, email with status, timestamp and two action
 * labels in one populate call. Its six child TextViews are found by id on first use, after the
 * layout has added them; any that is null is skipped. The timestamp falls back to
 * defaultTimestamp, and the left action is removed from layout when its text is empty.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belvelix.realtor_core.utils.Strings
import com.obdato.android.lib.R

/**
 * Inflated from the account screen's layout, which holds the children it looks up; nothing here
 * inflates a layout.
 */
class AddedCoBuyerHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each Lazy caches its first result, null included, so reading a view before the children
     * exist leaves it null for this instance. These fields must stay declared above the delegated
     * properties, because `by` reads them during construction.
     */
    private val initialsTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_initials_textview) }
    private val nameTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_name_textview) }
    private val emailTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_email_textview) }
    private val timestampTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_timestamp_textview) }
    private val leftActionTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_left_action_textview) }
    private val rightActionTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_co_buyer_header_right_action_textview) }

    /**
     * Fallbacks for populate: defaultTimestamp is shown in place of a missing or filtered
     * timestamp, and defaultStatus is the text that filters one out. Both start null.
     */
    private var defaultTimestamp: String? = null
    private var defaultStatus: String? = null

    fun populate(initialsText: String,
                 nameText: String,
                 statusText: String,
                 emailText: String,
                 timestampText: String?,
                 leftActionText: String,
                 rightActionText: String) {

        addedCoBuyerHeaderInitialsTextView?.text = initialsText
        addedCoBuyerHeaderNameTextView?.text = nameText

        // Email and status share one formatted string resource, so the status has no view of its
        // own.
        addedCoBuyerHeaderEmailTextView?.text =
                context.getString(R.string.co_buyer_email_and_status, emailText, statusText)

        // The timestamp is shown unless it holds the default status text (when one is set),
        // compared case-sensitively.
        if (Strings.isNonEmpty(timestampText)
            && defaultStatus?.let { timestampText!!.contains(it, false) } != true) {
            addedCoBuyerHeaderTimestampTextView?.text = timestampText
        } else {
            addedCoBuyerHeaderTimestampTextView?.text = defaultTimestamp
        }


        addedCoBuyerHeaderLeftActionTextView?.text = leftActionText
        addedCoBuyerHeaderRightActionTextView?.text = rightActionText

        // GONE rather than INVISIBLE, so an empty left action takes no space; the right action's
        // visibility is never changed here.
        if (Strings.isEmpty(leftActionText)) {
            addedCoBuyerHeaderLeftActionTextView?.visibility = View.GONE
        } else {
            addedCoBuyerHeaderLeftActionTextView?.visibility = View.VISIBLE
        }
    }

    private val addedCoBuyerHeaderEmailTextView: TextView? by emailTextViewLazy

    private val addedCoBuyerHeaderInitialsTextView: TextView? by initialsTextViewLazy

    private val addedCoBuyerHeaderLeftActionTextView: TextView? by leftActionTextViewLazy

    private val addedCoBuyerHeaderNameTextView: TextView? by nameTextViewLazy

    private val addedCoBuyerHeaderRightActionTextView: TextView? by rightActionTextViewLazy

    private val addedCoBuyerHeaderTimestampTextView: TextView? by timestampTextViewLazy
}
