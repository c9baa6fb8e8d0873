/*
 * Builds a 30-high ad banner view and starts loading it before returning it. The device type from
 * LdpAdHelper is read twice for each view and sets both the ad unit path and the banner width. The
 * private listener reports a leave-application event as an analytics action.
 */
package com.belvelix.ldplib.ad

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.belvelix.googleads.R
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.network.mapitracking.enums.Action

class Tier1AdHelper {
    fun createAdView(context: Context, propType: String): PublisherAdView {
        return PublisherAdView(context).apply {
            adUnitId = buildAdUnitId(context, propType)

            // Device type "PH" gets a 300-wide banner; any other value gets 380.
            if (LdpAdHelper.getDeviceType(context) == "PH") {
                setAdSizes(AdSize(300, 30))
            } else {
                setAdSizes(AdSize(380, 30))
            }

            isLongClickable = false
            adListener = AdsListener()

            id = R.id.ad_view

            val extras = Bundle().apply {
                putString("pos", "TXTMORT1")
            }
            loadAd(PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        }
    }

    /**
     * Example: propType "condo" on a "PH" device gives
     * "/YOUR_NETWORK_CODE/TXTMORT1/APP/LDP/condo/PH".
     */
    private fun buildAdUnitId(context: Context, propType: String) =
        "/YOUR_NETWORK_CODE/TXTMORT1/APP/LDP/$propType/${LdpAdHelper.getDeviceType(context)}"

    private class AdsListener : AdListener() {
        override fun onAdLoaded() { }
        override fun onAdFailedToLoad(errorCode: Int) { }

        /**
         * This is the only callback with a body, and it sends Action.TIER1_AD_CLICK.
         */
        override fun onAdLeftApplication() {
            AnalyticEventBuilder().setAction(Action.TIER1_AD_CLICK).send()
        }
    }
}
