/*
 * Bridges a Flutter channel to Google Mobile Ads custom native format ads. A
 * "getNativeAdsMetaData" call builds an Ad Manager request from the unit id, template id and
 * targeting map sent by Dart, loads one ad and replies with one of its text assets. Each loaded ad
 * is stored in a companion-level map keyed by unit id and shared by every instance. Later
 * "recordAdImpression" and "onAdClick" calls find the ad through the same unit id, and they act
 * only after a load for that id has succeeded.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CustomAdsExtension(private val context: Context) : RealtorExtension() {

    override val channelName = "customAds"

    companion object {
        /**
         * Keyed by ad unit id and held in the companion, so it outlives any single extension
         * instance; in this file entries are only added or overwritten, never removed.
         */
        private val nativeAdCache = mutableMapOf<String, NativeCustomFormatAd>()

        @JvmStatic
        fun dispatchLoadNativeAds(
            extension: CustomAdsExtension,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            // Static entry point that forwards to the private loader, letting the registered
            // lambda reach it through the companion.
            extension.getNativeAdsMetaData(call, result)
        }
    }

    init {
        registerMethodCall("getNativeAdsMetaData") { call, result ->
            dispatchLoadNativeAds(this@CustomAdsExtension, call, result)
        }
        registerMethodCall("recordAdImpression") { call, _ ->
            RealtorLog.logDebug("CustomAdsExtension", "Recoding ad impression from Flutter LDP")
            try {
                // An argument that is not a map throws ClassCastException here, and the catch
                // below only logs it.
                val args = call.arguments as Map<*, *>
                val unitOrSource = args["unitId"]
                // Acts only on a non-empty String unit id already cached by a successful load; an
                // Int unitId or an id that was never loaded is ignored.
                if (unitOrSource is String && !unitOrSource.isNullOrEmpty() && nativeAdCache.containsKey(
                        unitOrSource
                    )
                ) {
                    nativeAdCache[unitOrSource]?.recordImpression()
                    RealtorLog.logDebug(
                        "CustomAdsExtension",
                        "Recoding ad impression from Flutter LDP successfully"
                    )
                }
            } catch (e: Exception) {
                RealtorLog.logErrorWithThrowable(
                    javaClass.simpleName,
                    "Failed to record ad impression",
                    e
                )
            }
        }
        registerMethodCall("onAdClick") { call, _ ->
            RealtorLog.logDebug("CustomAdsExtension", "Tier ad clicked on Flutter LDP")
            try {
                val args = call.arguments as Map<*, *>
                val unitOrSource = args["unitId"]
                if (unitOrSource is String && !unitOrSource.isNullOrEmpty() && nativeAdCache.containsKey(
                        unitOrSource
                    )
                ) {
                    // Reports a click on the "TextlinkCopy" asset, the same asset whose text
                    // getNativeAdsMetaData returned to Dart.
                    nativeAdCache[unitOrSource]?.performClick("TextlinkCopy")
                    RealtorLog.logDebug(
                        "CustomAdsExtension",
                        "Tier ad clicked on Flutter LDP successfully"
                    )
                }
            } catch (e: Exception) {
                RealtorLog.logErrorWithThrowable(
                    javaClass.simpleName, "Failed to click the ad", e
                )
            }
        }
    }

    private fun getNativeAdsMetaData(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Unchecked casts: a non-map argument or a value of the wrong type throws here, and
            // the catch then replies with an error.
            val args = call.arguments as Map<String, *>
            val adUnitId: String? = args["AD_UNIT_ID"] as String?
            val targetData: Map<String, String?>? = args["AD_TARGET_DATA"] as Map<String, String?>?
            val templateId: String? = args["AD_TEMPLATE_ID"] as String?

            RealtorLog.logDebug("CustomAdsExtension", "Ad Unit Id: $adUnitId")
            // All three arguments are required; if any is null, the method returns without
            // building a request or loading an ad.
            if (adUnitId != null && targetData != null && templateId != null) {
                val extras = Bundle()
                // Copies only entries with non-null values into the extras;
                // {"zip":"94105","beds":null} gives a bundle holding just zip.
                targetData.entries.forEach {
                    val key = it.key
                    val value = it.value
                    if (key != null && value != null) {
                        extras.putString(key, value)
                        RealtorLog.logDebug("CustomAdsExtension", "Ad Targeting Data $key : $value")
                    }
                }

                // The targeting bundle is attached as AdMob adapter network extras, and the
                // content URL is fixed rather than taken from the arguments.
                val adRequest = AdManagerAdRequest.Builder()
                    .setContentUrl("https://www.homefinder.example/")
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

                // The success lambda caches the ad before replying, so impression and click calls
                // made after the reply can find it.
                val adLoader = AdLoader.Builder(context, adUnitId)
                    .forCustomFormatAd(
                        templateId,
                        { ad ->
                            nativeAdCache[adUnitId] = ad
                            RealtorLog.logDebug(
                                "CustomAdsExtension",
                                "TextlinkCopy : ${ad.getText("TextlinkCopy")}"
                            )
                            // The reply map uses the key "TextLinkCopy" and holds the text of the
                            // ad's "TextlinkCopy" asset.
                            result.success(mapOf("TextLinkCopy" to ad.getText("TextlinkCopy")))
                        },
                        null
                    )
                    .withAdListener(object : AdListener() {
                        // On a failed load the caller gets an "Ads Error" reply, and the cache
                        // keeps any ad it already held for this unit id.
                        override fun onAdFailedToLoad(errorCode: LoadAdError) {
                            RealtorLog.logError(
                                "CustomAdsExtension",
                                "Failed to load custom native ad for flutter screens"
                            )
                            result.error("Ads Error", "Failed to load custom native ad", null)
                        }
                    }).build()

                adLoader.loadAd(adRequest)
            }

        } catch (err: Exception) {
            val message = "Failed to send custom native ads metadata to flutter"
            RealtorLog.logErrorWithThrowable("CustomAdsExtension", message, err)
            // Besides logging, the failure is wrapped with the same message and passed to
            // FirebaseNonFatalErrorHandler.onError before the error reply.
            FirebaseNonFatalErrorHandler.onError.call(Exception(message, err))

            result.error("Custom Ads Error", "Exception thrown while trying to load native ad", err)
        }
    }
}
