/*
 * Shows a cashback offer card for a listing detail, or hides the card when the listing is not
 * eligible. bindDataToViews does work only when a different model object is bound. It checks the
 * companion's isCashbackEligible, fills in the cashback amount, underlines the list price, and
 * routes the call, learn-more and list-price views to this card's click handler. When the settings
 * report the post-connection experience, the call button is removed and the remaining buttons are
 * re-anchored in the constraint layout. Clicks go to the listener given to setCallbackListener,
 * along with the last bound listing.
 */
package com.belvelix.ldplib.card.cashback

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvelix.androidlib.util.CashbackUtil
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.settings.ISettings

class CashbackCard : AbstractModelCardView<ListingDetail>, View.OnClickListener {

    private var mEventViewedSent = false
    /**
     * Last model bound here; compared by reference in bindDataToViews so binding the same object
     * again skips all work.
     */
    private var mListingDetail: ListingDetail? = null
    private var mCashbackCallListener: ICashbackCardListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.cashback_card_content
    }

    override fun getKeyName(): String? {
        return null
    }

    override fun getMockObject(): ListingDetail? {
        return null
    }

    override fun isExpandable(): Boolean {
        return false
    }

    override fun onCardCollapsed() {
        // do nothing
    }

    override fun onCardExpanded() {
        // do nothing
    }

    override fun initializeViews() {
        // do nothing
    }

    override fun bindNullDataToViews() {
        visibility = View.GONE
    }

    override fun bindDataToViews() {
        // Identity check, not equals: a new ListingDetail instance with identical content still
        // goes through the full bind.
        if (model === mListingDetail) {
            return
        }
        mListingDetail = model
        mEventViewedSent = false
        val listingDetail = model

        // Ineligible listings hide the whole card and leave every view and click handler as it
        // was.
        val shouldShowCashback = isCashbackEligible(context, listingDetail, mSettings)
        if (!shouldShowCashback) {
            visibility = View.GONE
            return
        } else {
            // Derived from the listing price; eligibility already required this to be above zero,
            // so a visible card never shows a zero amount.
            val price = CashbackUtil.getCashBackValue(mListingDetail?.price)
            val cashbackPriceTextView = findViewById<TextView>(R.id.cashback_price)
            if (cashbackPriceTextView != null) {
                cashbackPriceTextView.text = ListingFormatters.formatPrice(price.toLong())
            }
            val cashbackListPriceTextView = findViewById<TextView>(R.id.cashback_list_price)
            if (cashbackListPriceTextView != null) {
                // Adds the underline flag to the existing paint flags, so other text styling on
                // this view is kept.
                cashbackListPriceTextView.paintFlags = findViewById<TextView>(R.id.cashback_list_price).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            visibility = View.VISIBLE

            val callUsButton = findViewById<TextView>(R.id.cashback_call_us_button)
            if (callUsButton != null) {
                // Post-connection users lose the call option and the layout is rewired; everyone
                // else gets a visible, clickable call button.
                if (mSettings.isPostConnectionExperience(mUserStore)) {
                    hideCallButton()
                } else {
                    callUsButton.visibility = View.VISIBLE
                    callUsButton.setOnClickListener(this)
                }
            }

            val detailsButton = findViewById<TextView>(R.id.cashback_learn_more_button)
            detailsButton?.setOnClickListener(this)

            val priceButton = findViewById<TextView>(R.id.cashback_list_price)
            priceButton?.setOnClickListener(this)
        }
    }

    /**
     * Re-anchors learn-more to the parent's start just below the description, and claim below
     * learn-more, so no gap is left where the call button sat. It then hides the call button and
     * resets padding and margins. The layoutParams casts throw ClassCastException if these buttons
     * are not direct children of a ConstraintLayout.
     */
    private fun hideCallButton() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.cashback_constraint_layout)
        val set = ConstraintSet()
        set.apply {
            // Cloning first copies every existing constraint, so applyTo changes only the three
            // connections set below.
            clone(constraintLayout)
            connect(R.id.cashback_learn_more_button, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.cashback_learn_more_button, ConstraintSet.TOP, R.id.cashback_description, ConstraintSet.BOTTOM)

            connect(R.id.cashback_claim_button, ConstraintSet.TOP, R.id.cashback_learn_more_button, ConstraintSet.BOTTOM)
            applyTo(constraintLayout)
        }

        val callButton = findViewById<TextView>(R.id.cashback_call_us_button)
        val detailsButton = findViewById<TextView>(R.id.cashback_learn_more_button)
        val claimYourCashBackButton = findViewById<TextView>(R.id.cashback_claim_button)
        if (callButton != null) {
            callButton.visibility = View.GONE
        }
        if (detailsButton != null) {
            detailsButton.includeFontPadding = false
            detailsButton.setPadding(0,
                detailsButton.context.resources.getDimensionPixelSize(R.dimen.cashback_vertical_spacing),
                detailsButton.context.resources.getDimensionPixelSize(R.dimen.ldp_horizontal_spacing),
                detailsButton.context.resources.getDimensionPixelSize(R.dimen.cashback_vertical_spacing))
            detailsButton.layoutParams = (detailsButton.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Zeroes the left margin so learn-more lines up with the parent's start edge
                    // set by the constraint above.
                    leftMargin = 0
                    topMargin =
                        detailsButton.context.resources.getDimensionPixelSize(R.dimen.cashback_details_top_margin)
                }
        }
        if (claimYourCashBackButton != null) {
            claimYourCashBackButton.layoutParams = (claimYourCashBackButton.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    topMargin = claimYourCashBackButton.context.resources.getDimensionPixelSize(
                        R.dimen.cashback_vertical_spacing)
                }
        }
    }

    /**
     * Matches the clicked view by identity against the three views found by id; any other view
     * does nothing. The listing passed on is whatever was last bound and may be null.
     */
    override fun onClick(v: View) {
        if (mCashbackCallListener == null) {
            return
        }
        when (v) {
            findViewById<TextView>(R.id.cashback_call_us_button) -> mCashbackCallListener?.onCashbackCallUsClick(context,
                mListingDetail)
            findViewById<TextView>(R.id.cashback_learn_more_button) -> mCashbackCallListener?.onCashbackDetailsClick(context,
                mListingDetail)
            findViewById<TextView>(R.id.cashback_list_price) -> mCashbackCallListener?.onCashbackPriceClick(context,
                mListingDetail)
        }
    }

    fun setCallbackListener(callback: ICashbackCardListener) {
        mCashbackCallListener = callback
    }

    companion object {
        /**
         * When true, the settings flag and phone-support checks are skipped, but a for-sale,
         * cashback-enabled listing with a positive cashback value is still required.
         */
        var isInTestMode = false

        // check to see if this listing is eligible for cashback experience
        fun isCashbackEligible(context: Context, listingDetail: ListingDetail?, settings: ISettings): Boolean {
            // Every condition must hold: a for-sale listing with cashback enabled in settings,
            // phone support available and a cashback value of 0 still returns false.
            return listingDetail != null
                    && (((settings.isCashbackEnabled && Phone.isPhoneSupportAvailable(context))
                    || isInTestMode)
                    && listingDetail.isForSale
                    && listingDetail.isCashbackEnabled)
                    && CashbackUtil.getCashBackValue(listingDetail.price) > 0
        }
    }
}
