/*
 * Shows a listing's phone number as a card and, for for-sale or new plan or spec listings, a
 * collapsible privacy notice whose word "others" opens a tooltip popup. bindDataToViews does the
 * work: it asks the companion's shouldShowCard whether to show the card, picks the number from
 * remote config, subdivision or flip-the-market data, and wires the number's click to
 * submitCallLead and the weakly held callback. setDependencies and setLexTrackingData should run
 * before a tap so the lead carries a manager, user history and lex or ae tracking. The popup is
 * created in bindDataToViews and read by displayTooltip, while setUpExpandablePrivacy swaps one
 * TextView between a collapsed and an expanded spannable.
 */
package com.belvelix.ldplib.card.call

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.ldplib.LdpContract
import com.belvelix.ldplib.R.color
import com.belvelix.ldplib.R.layout
import com.belvelix.ldplib.R.string
import com.belvelix.leadform.R
import com.belvelix.leadform.util.LeadEventHelper
import com.belvelix.leadform.util.LeadManager
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.network.mapitracking.enums.PageName
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.utils.Strings

import dagger.Lazy

import java.lang.ref.WeakReference

import rx.schedulers.Schedulers

class CallCard(context: Context, attrs: AttributeSet) : AbstractModelCardView<ListingDetail>(context, attrs) {

    /**
     * Created in bindDataToViews only for for-sale or new plan or spec listings; displayTooltip
     * reads the content view's measured size, so that view must be measured before the popup is
     * shown.
     */
    private lateinit var mPrivacyTooltipPopup: PopupWindow
    /**
     * Held weakly so the card does not keep the callback alive; a cleared reference just skips the
     * notification.
     */
    private var callbackRef: WeakReference<LdpContract.ViewChildren>? = null
    /**
     * Last model shown, compared by identity in bindDataToViews to skip rebinding; cleared by
     * bindNullDataToViews and left unchanged when the card is hidden, so a hidden model is checked
     * again on the next bind.
     */
    private var boundModel: ListingDetail? = null
    private var lexParams: LexParams? = null
    private var aeParams: AeParams? = null

    var postConnectionRepository: IPostConnectionRepository? = null

    /**
     * Both lazies may stay null: submitCallLead then passes no user history, and without a lead
     * manager it submits nothing.
     */
    var mLeadManager: Lazy<LeadManager>? = null

    var mLeadUserHistory: Lazy<ISmarterLeadUserHistory>? = null

    /**
     * Set together with lexParams and aeParams by setLexTrackingData and passed into each
     * LeadEvent.
     */
    private var lexTrackingSource: String? = null

    /**
     * Its four characters match the fixed span length of 4 given to the Less link in the expanded
     * text.
     */
    private val lessLabel = "Less"

    override fun isExpandable(): Boolean {
        return false
    }

    /**
     * Places the popup just above the line holding the first "others" in the view's text, centred
     * on that word. Example: view at screen (0, 500), word from x 100 to 160, line top 20, popup
     * 200 by 80 gives x = 0 + 130 - 100 = 30 and y = 500 - 80 + 20 = 440.
     */
    private fun displayTooltip(view: View) {
        if (mPrivacyTooltipPopup == null) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val textView = view as TextView
        val textViewValue = textView.text.toString()
        val strToMatch = "others"

        val charPosition: Int = textViewValue.indexOf(strToMatch)
        val line = textView.layout.getLineForOffset(charPosition)

        val charX = textView.layout.getPrimaryHorizontal(charPosition).toInt()
        // The offset 6 is the length of "others", so endX is the word's right edge.
        val endX = textView.layout.getPrimaryHorizontal(charPosition + 6).toInt()
        val y = textView.layout.getLineTop(line)

        // Display the popup above the TextView
        val yPosition: Int =
            location[1] - mPrivacyTooltipPopup.contentView.measuredHeight + y
        val xPosition: Int = location[0] + (charX + endX) / 2 - mPrivacyTooltipPopup.contentView.measuredWidth / 2
        mPrivacyTooltipPopup.showAtLocation(view, Gravity.NO_GRAVITY, xPosition, yPosition)
    }

    /**
     * Builds a phone-category lead for the bound listing, tags it with section, origin and the
     * tapped number, and submits it on the io scheduler; on success it passes the response's
     * tracking params to trackLeadSubmission, and on error it only prints the stack trace.
     */
    private fun submitCallLead(to_phone: String) {
        val clientData = LeadEventHelper.getLeadPayLoadClientData(
            context,
            mUserStore,
            mSettings,
            mMapiMetaTracking,
            model.detailTracking
        )

        val leadEvent = LeadEvent(
            boundModel,
            null,
            LeadEvent.LeadCategory.PHONE,
            clientData,
            LeadEventHelper.getListingTypeFromListingDetail(boundModel),
            LeadEventHelper.getListingPageName(model.isNewPlan || model.isNewPlanSpecHome, PageName.LDP),
            mUserStore?.memberId,
            mLeadUserHistory?.get(),
            lexTrackingSource, lexParams, aeParams
        )

        val leadOrigin = "ldp:ask-about-this-property-section:lead-cta-phone"

        // Set after construction, these fields name the call card as the lead's source and record
        // the number the user tapped.
        leadEvent.payload.lead_data.from_section = "business_card"
        leadEvent.payload.origin_id = leadOrigin
        leadEvent.payload.lead_data.to_phone = to_phone

        // Every step is a safe call, so with no lead manager the chain stops here and no lead is
        // sent.
        mLeadManager?.get()
            ?.submitLead(leadEvent)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { baseMapiResponse -> mLeadManager?.get()?.trackLeadSubmission(model, leadEvent, null, baseMapiResponse.getTrackingParams(), (model.isNewPlan && model.subdivision != null) || model.isNewPlanSpecHome) },
                { throwable -> throwable.printStackTrace() })
    }

    /**
     * Shows the collapsed notice: fullText cut before the first expandableText, plus a "More..."
     * link, with "others" linked to the tooltip. Tapping More replaces the view's text with
     * fullText plus "Less", whose link restores this same collapsed spannable. expandableText must
     * occur in fullText, or indexOf gives -1 and substring throws.
     */
    private fun setUpExpandablePrivacy(fullText: String, expandableText: String) {
        // Collapsed form: the text up to expandableText, followed by a "More..." link
        val body = fullText.substring(0, fullText.indexOf(expandableText))
        val styledText = SpannableString(Html.fromHtml("${body}More..."))

        val moreText = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The expanded spannable and its spans are built afresh on each tap of More.
                val expandedSpan = SpannableString(Html.fromHtml("$fullText $lessLabel"))

                val expandCharStr = expandedSpan.toString()
                val expandCharPosition = expandCharStr.indexOf(lessLabel)

                val clickableExpandSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val textView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                        textView.text = styledText
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }

                // Covers exactly the four characters of lessLabel, found in the rendered expanded
                // text.
                expandedSpan.setSpan(
                    clickableExpandSpan,
                    expandCharPosition,
                    expandCharPosition + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val clickablePrivacySpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val textView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                        displayTooltip(textView)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(color.privacy_others_link)
                    }
                }

                // At tap time the view shows the collapsed text, so this index comes from that
                // text and is applied to expandedSpan; both begin with the same body, so positions
                // agree when "others" lies in that body.
                val textView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                val textViewValue: String = textView.text.toString()
                val strToMatch = "others"
                val charPosition: Int = textViewValue.indexOf(strToMatch)

                expandedSpan.setSpan(
                    clickablePrivacySpan,
                    charPosition,
                    charPosition + 6,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val textView2 = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                textView2.text = expandedSpan

                val textView3 = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                // Replaces the URL spans Html.fromHtml produced in the expanded text with copies
                // drawn without underline; the collapsed text gets no such pass.
                stripUnderlines(textView3)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val styledTextStr = styledText.toString()
        // Searched in the rendered text, since Html.fromHtml can change lengths and the raw body
        // length would not give the link's start.
        val position = styledTextStr.indexOf("More...")

        styledText.setSpan(
            moreText,
            position,
            position + "More...".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickablePrivacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val textView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
                displayTooltip(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(color.privacy_others_link)
            }
        }

        val textView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
        // Read from the view's current text, which bindDataToViews has just set to the full
        // rendered notice, and applied to the collapsed spannable.
        val textViewValue: String = textView.text.toString()
        val strToMatch = "others"
        val charPosition: Int = textViewValue.indexOf(strToMatch)

        styledText.setSpan(
            clickablePrivacySpan,
            charPosition,
            charPosition + 6,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val textView2 = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView
        textView2.text = styledText

    }

    fun setCallback(callback: LdpContract.ViewChildren) {
        callbackRef = WeakReference(callback)
    }

    fun setDependencies(leadUserHistory: Lazy<ISmarterLeadUserHistory>?, leadManager: Lazy<LeadManager>?) {
        this.mLeadUserHistory = leadUserHistory
        this.mLeadManager = leadManager
    }

    fun setLexTrackingData(trackingSource: String?,
                           lexParams: LexParams?,
                           aeParams: AeParams?) {
        lexTrackingSource = trackingSource
        this.lexParams = lexParams
        this.aeParams = aeParams
    }

    /**
     * Copies the view's text, swaps each URLSpan for one with the same url and range that turns
     * underlining off, then sets the copy back on the view.
     */
    private fun stripUnderlines(view: TextView) {
        val s = SpannableString(view.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            val noUnderlineSpan: URLSpan = object : URLSpan(span.url) {
                override fun updateDrawState(tp: TextPaint) {
                    super.updateDrawState(tp)
                    tp.isUnderlineText = false
                }
            }
            s.setSpan(noUnderlineSpan, start, end, 0)
        }
        view.text = s
    }

    override fun initializeViews() {
        // empty
    }

    override fun bindDataToViews() {
        // Identity check: the same instance is not rebound, while an equal but distinct
        // ListingDetail is.
        if (model === boundModel) return

        // mUserStore must be set before binding, since the !! throws otherwise.
        if (!shouldShowCard(context, model, mUserStore!!, mSettings)) {
            visibility = View.GONE
            return
        } else {
            boundModel = model
            visibility = View.VISIBLE
        }

        // The branches mirror shouldShowCard: go-direct non-BDX listings get a fixed plan or spec
        // number, other new plan or spec homes the subdivision number shouldShowCard required to
        // be non-empty, and the rest the flip-the-market number (falling back to the local number
        // resource) or the default number.
        val number: String?

        if (RemoteConfig.isNewHomeGoDirectEnabled(context) && model.isNewPlanOrSpecHomeNonBDX && model.isNotBuilderPurchasedProduct) {
            if (model.isNewPlanNonBDX) {
                number = context.resources.getString(string.ldp_new_home_plan_number)
            } else {
                number = context.resources.getString(string.ldp_new_home_spec_number)
            }
        } else if (model.isNewPlanOrSpecHome) {
            number = model.subdivision.phoneLeadNumber
        } else {
            if (model.isFlipTheMarketEnabled) {
                number = model.flipTheMarketLocalNumber
                    ?: context.resources.getString(string.ldp_call_card_local_number)
            } else {
                number = context.resources.getString(string.ldp_call_card_default_number)
            }
        }

        val callAgent = findViewById<View>(com.belvelix.ldplib.R.id.ldp_call_card_call_number_text) as TextView
        callAgent.text = context.resources.getString(string.ldp_call_card_call_number_format, number)

        findViewById<View>(com.belvelix.ldplib.R.id.ldp_call_card_call_number_text).setOnClickListener {
            // The !! relies on the branches above having produced a number for each shown card.
            submitCallLead(number!!)
            callbackRef?.get()?.onCallAboutThisPropertyClick(context, number)
        }

        // The privacy notice is only for for-sale or new plan or spec listings and is hidden
        // otherwise.
        if (model.isForSale || model.isNewPlanOrSpecHome) {
            val expandText: TextView = findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView

            expandText.visibility = View.VISIBLE
            // LinkMovementMethod makes the clickable spans set by setUpExpandablePrivacy respond
            // to taps.
            expandText.movementMethod = LinkMovementMethod.getInstance()

            val popupView = layoutInflater.inflate(R.layout.ldp_lead_form_privacy_others_tooltip, null)
            // Measuring with unspecified specs fills in the measured width and height that
            // displayTooltip uses before the popup has ever been shown.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // A focusable, wrap-content popup; with outside touches allowed, tapping outside it or
            // on it dismisses it.
            mPrivacyTooltipPopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            mPrivacyTooltipPopup.isOutsideTouchable = true

            popupView.setOnTouchListener { v, event ->
                mPrivacyTooltipPopup.dismiss()
                true
            }
            (findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy) as TextView).text = Html.fromHtml(context.getString(string.privacy_policy_local_number))

            // The view now holds the full rendered notice, which setUpExpandablePrivacy reads to
            // locate "others" before replacing it with the collapsed form.
            val fullPrivacyText = resources.getString(string.privacy_policy_local_number)
            val expandablePrivacyText = "You also agree"
            setUpExpandablePrivacy(fullPrivacyText, expandablePrivacyText)
        } else {
            findViewById<View>(com.belvelix.ldplib.R.id.local_number_privacy_policy).visibility = View.GONE
        }
    }

    override fun bindNullDataToViews() {
        // Clearing boundModel lets the next bind run even for the previously bound instance.
        boundModel = null
        visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return layout.ldp_call_card
    }

    override fun getKeyName(): String? {
        return null
    }

    override fun getMockObject(): ListingDetail? {
        return null
    }

    override fun onCardExpanded() {
        // Empty
    }

    override fun onCardCollapsed() {
        // Empty
    }

    companion object {

        /**
         * While false, unavailable phone support on its own hides non-new-home listings;
         * getCompanionFlag exposes its value.
         */
        private var companionFlag: Boolean = false

        /**
         * Returns false for null and true for go-direct non-BDX listings that are not
         * builder-purchased. Other new plan or spec homes need a non-empty subdivision phone
         * number. Remaining listings show only when for sale, cobrokered, not isAdvantagePro,
         * outside the post-connection experience, and phone support is available or companionFlag
         * is set.
         */
        fun shouldShowCard(context: Context, listingDetail: ListingDetail?, userStore: IUserStore, settings: ISettings): Boolean {
            if (listingDetail == null) return false

            if (RemoteConfig.isNewHomeGoDirectEnabled(context) && listingDetail.isNewPlanOrSpecHomeNonBDX && listingDetail.isNotBuilderPurchasedProduct) return true

            // New plan or spec homes are shown only when the subdivision has a phone number
            if (listingDetail.isNewPlanOrSpecHome) {
                val subdivision = listingDetail.subdivision
                return if (Strings.isNonEmpty(subdivision?.phoneLeadNumber)) {
                    true
                } else {
                    false
                }
            }

            return if (listingDetail.isNewPlanOrSpecHome || (!Phone.isPhoneSupportAvailable(context) && !companionFlag) ||
                    !listingDetail.isForSale || !listingDetail.isCobrokered || listingDetail.isAdvantagePro || settings.isPostConnectionExperience(userStore)) {
                false
            } else {
                true
            }
        }

        fun getCompanionFlag(): Boolean {
            return companionFlag
        }
    }
}
