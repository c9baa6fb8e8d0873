/*
 * Shows a fixed, non-expandable warning for rental listings with two tappable phrases, and routes
 * each tap to an optional IScamWarningCardListener. All text is built once in initializeViews. The
 * bind methods do nothing, so the listing model does not change what is displayed.
 * setScamWarningListener can be called at any time, because the spans read the listener field only
 * when tapped, and a tap with no listener set is ignored.
 */
package com.belvelix.ldplib.card.scamwarning

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail

class ScamWarningCard(context: Context?, attrs: AttributeSet?) : AbstractModelCardView<ListingDetail>(context, attrs) {

    private var listener: IScamWarningCardListener? = null

    override fun getKeyName(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.scam_warning_card_content
    }

    override fun initializeViews() {

        val reportReason = resources.getString(R.string.report_this_listing)

        // The report phrase is appended after a blank line, and both parts become separate link
        // targets below.
        val mainStr = resources.getString(R.string.scam_warning_message) + "\n\n" + reportReason
        val ss = SpannableString(mainStr)


        // This is a case-sensitive search for the first "scams"; if the localized message lacks
        // that word, the link is skipped rather than failing.
        var mainIndex = ss.indexOf("scams")

        if (mainIndex > -1) {
            val scamsClickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onScamsLinkClicked()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colouring but drops the underline.
                    ds.isUnderlineText = false
                }
            }
            // The end offset is the start plus 5, the length of "scams".
            ss.setSpan(scamsClickable, mainIndex, mainIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        mainIndex = ss.indexOf(reportReason)
        val reportReasonClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onReportListingClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(reportReasonClickable, mainIndex, mainIndex + reportReason.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val warningMessage = findViewById<TextView>(R.id.scam_warning_message)
        warningMessage?.let {
            it.text = ss
            // LinkMovementMethod is what lets the TextView dispatch taps to ClickableSpan.onClick.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    fun setScamWarningListener(scamWarningListener: IScamWarningCardListener) {
        listener = scamWarningListener
    }

    override fun bindDataToViews() {

    }

    override fun bindNullDataToViews() {

    }

    override fun getMockObject(): ListingDetail? {
        return null
    }

    override fun isExpandable(): Boolean {
        return false
    }

    override fun onCardExpanded() {

    }

    override fun onCardCollapsed() {

    }
}

/**
 * Only rental listings get the warning; a null listing returns false.
 */
fun shouldShowScamWarning(listingDetail: ListingDetail?, context: Context): Boolean {
    return listingDetail != null  // listing detail isn't null
            && listingDetail.isRental  // is rental
}
