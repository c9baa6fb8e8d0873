package com.belvelix.androidlib.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belvelix.realtor_core.utils.Strings
import com.obdato.android.lib.R

/**
 * Passes a null Context to LinearLayout, and nothing here inflates a layout, so the findViewById
 * lookups depend on children added elsewhere.
 */
class AddedCoBuyerHeaderView protected constructor() : LinearLayout(null) {

    /**
     * Each lazy runs findViewById once on first access and caches the result, including a null
     * one.
     */
    private val initialsTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_initials) }
    private val nameTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_name) }
    private val emailTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_email) }
    private val timestampTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_timestamp) }
    private val leftActionTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_left_action) }
    private val rightActionTextViewLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.added_cobuyer_header_right_action) }

    /**
     * Never assigned here, so it stays null unless set elsewhere.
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

        addedCoBuyerHeaderEmailTextView?.text =
                context.getString(R.string.co_buyer_email_and_status, emailText, statusText)

        // defaultStatus!! throws when a non-empty timestamp reaches this check while defaultStatus
        // is null. The timestamp is shown only if it lacks the status text, compared
        // case-sensitively.
        if (Strings.isNonEmpty(timestampText)
            && !timestampText!!.contains(defaultStatus!!, false)) {
            addedCoBuyerHeaderTimestampTextView?.text = timestampText
        } else {
            // Shows defaultTimestamp when the timestamp is null, empty or contains the status.
            addedCoBuyerHeaderTimestampTextView?.text = defaultTimestamp
        }


        addedCoBuyerHeaderLeftActionTextView?.text = leftActionText
        addedCoBuyerHeaderRightActionTextView?.text = rightActionText

        // Only the left action hides when empty; the right action always stays visible.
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
