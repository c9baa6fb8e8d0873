/*
 * Builds Google Ad Manager banner views for a listing detail page. createAdView picks a sale type
 * label from the listing and turns it into an ad unit path. It then sizes the view for phone or
 * tablet and loads a request whose network extras come from createAdParams. createAdParams fills a
 * Bundle of targeting keys from the listing, the optional search filter values, device location,
 * device id and app version. The top-level logTag and decimalFormat serve both methods, and
 * AdsListener reports clicks and load failures.
 */
package com.belvelix.ldplib.ad

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.widget.RelativeLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.Phone
import com.belvelix.googleads.R
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.location.RealtorLocationManager
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.settings.EnvironmentStore
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.utils.Strings
import java.text.DecimalFormat

object LdpAdHelper {

    /**
     * Attached to every view that createAdView makes. A click sends a TIER1_AD_CLICK analytics
     * event whatever the ad type, and a failed load is only logged.
     */
    private class AdsListener : AdListener() {

        override fun onAdClicked() {
            AnalyticEventBuilder()
                    .setAction(Action.TIER1_AD_CLICK)
                    .send()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            RealtorLog.logError("AdsListener", "ad load has failed: " + error.message)
        }

        override fun onAdLoaded() {
        }
    }

    // Empty values are sent as the literal "null"
    private fun putBundleValue(bundle: Bundle, key: String, value: String?) {
        if (Strings.isEmpty(value)) {
            bundle.putString(key, "null")
        } else {
            bundle.putString(key, value)
        }
    }

    /**
     * Generates the google ad unit path for a property:
     * /{environment}/{adUnitCode}/{platform}/LDP/{saleType}/{deviceType}_a_{appVersion}
     *
     * @param listingStatus the listing's sale type (SALE, SOLD, RENT or NFS)
     * @return String adUnitPath
     */
    private fun buildAdUnitPath(context: Context, listingStatus: String, type: GoogleAdType): String {
        val environmentStr = EnvironmentStore.getEnvironmentSettingString(context, R.array.arrayResourceId)
        val deviceType = getDeviceType(context)
        val version = AppConfig(context).appVersion
        val saleType = listingStatus

        // Example: the Description ad on a phone for a SALE listing gives
        // "/{env}/TXTLDP3/APP/LDP/SALE/PH_a_{version}".
        val adUnitPath = "/$environmentStr/${type.adUnitCode}/${type.platform}/LDP/$saleType/" +
                "${deviceType}_a_$version"
        RealtorLog.logDebug(logTag, adUnitPath)
        return adUnitPath
    }

    @JvmStatic
    fun getDeviceType(context: Context): String {
        // Returns only "TAB" or "PH". createAdView compares against "PH" for sizing, and
        // getPlatformKey turns the value into an APP_ key.
        return if (Phone.isTablet(context)) "TAB" else "PH"
    }

    private fun getPlatformKey(context: Context): String {
        // A case-insensitive prefix check maps PH to APP_PH and anything else to APP_TAB.
        return if (getDeviceType(context).startsWith("PH", true)) "APP_PH" else "APP_TAB"
    }

    /**
     * The listing keys are written even when detail is null, because missing fields fall back to
     * empty strings or zero. Filter keys and price range keys are added only when their inputs are
     * present and positive.
     */
    @JvmStatic
    fun createAdParams(context: Context,
                       settings: ISettings,
                       detail: ListingDetail?,
                       values: SearchFilterAdKeyValues?): Bundle {
        val adParams = Bundle()

        val stateCode = detail?.stateCode
        val city = ListingFormatters.getCityEscaped(detail?.city)

        // Postal code, city, county and city/state each go into a search key and a listing key
        // with the same value.
        putBundleValue(adParams, "ZIPSRCH", detail?.postalCode)
        putBundleValue(adParams, "ZIPLDP", detail?.postalCode)

        putBundleValue(adParams, "ST", stateCode)

        putBundleValue(adParams, "CITYLDP", city)
        putBundleValue(adParams, "CITYSRCH", city)

        // A missing address or fips_code yields "", which putBundleValue then writes as "null".
        val countyStr = detail?.address?.fips_code ?: ""
        putBundleValue(adParams, "COUNTYSRCH", countyStr)
        putBundleValue(adParams, "COUNTYLDP", detail?.address?.fips_code ?: "")

        // A price of 0 skips PLDP and RLDP, and for not_for_sale it makes SOLDLDP the text "NULL".
        // A null detail also gives a null resource type, so no price keys are written.
        val price: Int = detail?.price ?: 0
        val listingPropertyResourceType = detail?.getPropertyResourceType()

        putBundleValue(adParams, "BEDLDP", ListingFormatters.formatBedInteger(detail?.beds ?: 0))
        putBundleValue(adParams, "BATHLDP", ListingFormatters.formatBedBaths(detail?.baths ?: 0f))

        // City and state are joined with an underscore, e.g. "Austin" and "TX" give "Austin_TX".
        // With both missing, the value is just "_".
        putBundleValue(adParams, "CITYSTSRCH", (if (Strings.isEmpty(city)) "" else city) +
                "_" + if (Strings.isEmpty(stateCode)) "" else stateCode)
        putBundleValue(adParams, "CITYSTLDP", (if (Strings.isEmpty(city)) "" else city) +
                "_" + if (Strings.isEmpty(stateCode)) "" else stateCode)

        // Filter keys are added only when filter values are given. MIN and MAX are added only for
        // positive bounds.
        if (values != null) {
            putBundleValue(adParams, "BEDSRCH", ListingFormatters.formatBedInteger(values.minBed))
            putBundleValue(adParams, "BATHSRCH", ListingFormatters.formatBedBaths(values.minBath))

            putBundleValue(adParams, "OPENSRCH", values.openHouseFilter.toString())

            if (values.minPrice > 0) {
                putBundleValue(adParams, "MIN", values.minPrice.toString())
            }

            if (values.maxPrice > 0) {
                putBundleValue(adParams, "MAX", values.maxPrice.toString())
            }
        }

        // Price range keys depend on the listing's resource type, and types other than these three
        // add none.
        if (listingPropertyResourceType != null) {
            when (listingPropertyResourceType) {
                PropertyResourceType.for_sale -> {
                    if (price > 0) {
                        putBundleValue(adParams, "PLDP", ListingFormatters.getSalePriceRangeAsStringRange(price))
                    }

                    if (values != null && (values.minPrice > 0 || values.maxPrice > 0)) {
                        putBundleValue(adParams, "PSRCH",
                                ListingFormatters.getSearchFilterSalePriceRange(values.minPrice, values.maxPrice))
                    }
                }

                PropertyResourceType.for_rent -> {
                    if (price > 0) {
                        putBundleValue(adParams, "RLDP", ListingFormatters.getRentalPriceRangeAsStringRange(price))
                    }

                    if (values != null && (values.minPrice > 0 || values.maxPrice > 0)) {
                        putBundleValue(adParams, "RSRCH",
                                ListingFormatters.getSearchFilterRentalPriceRange(values.minPrice, values.maxPrice))
                    }
                }

                PropertyResourceType.not_for_sale -> {
                    if (price > 0) {
                        putBundleValue(adParams, "SOLDLDP", ListingFormatters.getSoldPriceRangeAsStringRange(price))
                    } else {
                        putBundleValue(adParams, "SOLDLDP", "NULL")
                    }

                    // SOLDSRCH takes the sold price range of the max bound when it is set,
                    // otherwise of the min bound. For example, min 200000 with max 0 ranges on
                    // 200000.
                    if (values != null && (values.minPrice > 0 || values.maxPrice > 0)) {
                        putBundleValue(adParams, "SOLDSRCH", ListingFormatters
                                .getSoldPriceRangeAsStringRange(
                                        if (values.maxPrice > 0) values.maxPrice else values.minPrice))
                    }
                }
                else -> {
                }
            }
        }

        // The coordinates stay 0.0 when the location manager returns its UNKNOWN_LOCATION object,
        // which is compared by identity.
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        val deviceLocation: Location = RealtorLocationManager.getCurrentLocation(context)
        if (deviceLocation !== RealtorLocationManager.UNKNOWN_LOCATION) {
            latitude = deviceLocation.latitude
            longitude = deviceLocation.longitude
        }

        // decimalFormat rounds to four places without forcing an integer digit, so 37.77493 gives
        // "37.7749" and 0.0 gives ".0000".
        putBundleValue(adParams, "lat", decimalFormat.format(latitude))
        putBundleValue(adParams, "lon", decimalFormat.format(longitude))
        putBundleValue(adParams, "UID", settings.deviceId)
        putBundleValue(adParams, "PLATFORM", getPlatformKey(context))
        // Uses the same app version as the ad unit path, prefixed with "android_".
        putBundleValue(adParams, "APP_VER", "android_" + AppConfig(context).appVersion)

        return adParams
    }


    @JvmStatic
    fun createAdView(context: Context, settings: ISettings, detail: ListingDetail?,
                      adType: GoogleAdType, values: SearchFilterAdKeyValues?): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // The checks run in order: a sold listing is SOLD even if it is also a rental. A null
        // detail, or one matching none of the flags, stays SALE.
        var listingStatus = "SALE"
        if (detail != null) {
            if (detail.isSold) {
                listingStatus = "SOLD"
            } else if (detail.isRental) {
                listingStatus = "RENT"
            } else if (detail.isNotForSale || detail.isJustTakenOffMarket) {
                listingStatus = "NFS"
            }
        }
        adView.adUnitId = buildAdUnitPath(context, listingStatus, adType)
        // Compares exactly with "PH", the value getDeviceType returns on phones, and otherwise
        // uses the tablet size.
        adView.adSize = if (getDeviceType(context) == "PH") adType.phoneSize else adType.tabletSize
        adView.isLongClickable = false
        adView.adListener = AdsListener()
        // Every view made here gets this same resource id.
        adView.id = R.id.idResourceId

        val adParams = createAdParams(context, settings, detail, values)
        // POS is added here rather than in createAdParams, so only ad views built by this method
        // carry it. Its value repeats the ad unit code.
        putBundleValue(adParams, "POS", adType.adUnitCode)

        RealtorLog.logDebug(logTag, "Ad extras: $adParams")
        // The listing's canonical web URL becomes the content URL when it is present and
        // non-empty; otherwise a fixed site root is used.
        val url = if (detail != null && detail.canonicalWebUrl.isNotEmpty())
            detail.canonicalWebUrl else "https://www.property-site.example/"
        val request = AdManagerAdRequest.Builder()
                .setContentUrl(url)
                .addNetworkExtrasBundle(AdMobAdapter::class.java, adParams)
                .build()

        adView.loadAd(request)
        // These layout params expect the caller to place the view in a RelativeLayout, where it
        // sits at wrap-content size against the parent's right edge.
        val adViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        adView.layoutParams = adViewParams
        return adView
    }
}

/**
 * Tag for the debug logs of ad unit paths and ad extras.
 */
val logTag: String = LdpAdHelper::class.java.simpleName
/**
 * Shared formatter for the lat and lon keys, giving four decimal places.
 */
val decimalFormat = DecimalFormat("#.0000")
