/*
 * Turns cash back screen events into analytics calls and a phone dial. Each call reaches the
 * analytics manager through the CashbackAnalyticsWrapper singleton and is skipped when that
 * manager is null. Every method returns true.
 */
package com.belvelix.flutterlib.embedded.feature.cashback

import android.content.Context
import com.belvelix.androidlib.delegation.CashbackAnalyticsWrapper
import com.belvelix.androidlib.delegation.ContextWrapper

class CashBackMethodHandler(private val title: String?, private val contextWrapper: ContextWrapper) {

    /**
     * isFooter picks between the footer and top event names. The event is sent before title is
     * dialed, and CashBackExtension fills title with the phone number.
     */
    fun trackCallUs(isFooter: Boolean, context: Context): Boolean {

        val eventName = if (isFooter) "for_sale:ldp:cashback_modal_footer:lead_cta_phone" else "for_sale:ldp:cashback_modal_top:lead_cta_phone"

        CashbackAnalyticsWrapper.getInstance().getCashbackAnalyticsManager()?.sendEvent(context, eventName)

        contextWrapper.dial(context, title)

        return true
    }

    fun trackImpression(): Boolean {

        CashbackAnalyticsWrapper.getInstance().getCashbackAnalyticsManager()?.reset()

        return true
    }

    /**
     * The closed, see less and see more events each forward the fixed label "modal".
     */
    fun trackModalClosed(): Boolean {

        CashbackAnalyticsWrapper.getInstance().getCashbackAnalyticsManager()?.trackSearch("modal")

        return true
    }

    fun trackSeeLess(): Boolean {

        CashbackAnalyticsWrapper.getInstance().getCashbackAnalyticsManager()?.trackListing("modal")

        return true
    }

    fun trackSeeMore(): Boolean {

        CashbackAnalyticsWrapper.getInstance().getCashbackAnalyticsManager()?.trackClick("modal")

        return true
    }

}
