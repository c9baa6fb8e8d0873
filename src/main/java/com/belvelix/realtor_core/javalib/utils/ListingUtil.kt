/*
 * Helpers for listing screens: label pairing checks, bath and number formatting, US-dollar price
 * text and lead form selection. matchesKnownLabelPair ORs the six pair checks, each an exact,
 * case-sensitive match of a first and a second label. formatBathsLabel builds on formatBathrooms,
 * and getLeadForm builds on getPreferredLeadFormsData. The price formatter is one shared instance
 * that formatPrice reconfigures on each call.
 */
package com.belvelix.realtor_core.javalib.utils

import com.belvelix.realtor_core.javalib.model.LeadFormsData
import java.text.NumberFormat
import java.util.Locale

object ListingUtil {

    private val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)

    @JvmStatic
    fun isExteriorPair(label1: String?, label2: String?): Boolean =
        label1 == "Exterior" && label2 == "Exterior and Lot Features"

    @JvmStatic
    fun isLivingRoomPair(label1: String?, label2: String?): Boolean =
        label1 == "Living Room" && label2 == "Heating and Cooling"

    @JvmStatic
    fun isBedroomPair(label1: String?, label2: String?): Boolean =
        label1 == "Bedroom" && label2 == "Bedrooms"

    @JvmStatic
    fun isBathroomPair(label1: String?, label2: String?): Boolean =
        label1 == "Bathroom" && label2 == "Bathrooms"

    @JvmStatic
    fun isDiningKitchenPair(label1: String?, label2: String?): Boolean =
        label1 == "Dining Room" && label2 == "Kitchen and Dining"

    @JvmStatic
    fun isKitchenPair(label1: String?, label2: String?): Boolean =
        label1 == "Kitchen" && label2 == "Kitchen and Dining"

    @JvmStatic
    fun matchesKnownLabelPair(label1: String?, label2: String?): Boolean {
        // True when any of the six pairs matches; for example ("Kitchen", "Kitchen and Dining")
        // matches, but the same labels swapped do not.
        return isExteriorPair(label1, label2)
                || isLivingRoomPair(label1, label2)
                || isBedroomPair(label1, label2)
                || isBathroomPair(label1, label2)
                || isDiningKitchenPair(label1, label2)
                || isKitchenPair(label1, label2)
    }

    @JvmStatic
    fun formatBathrooms(baths: Int?, halfBaths: Int?, raw: String?): String? {
        // A raw "0.0" becomes "0", and with no whole count the raw text is returned as is.
        // Otherwise half baths add ".5" for one and ".5+" for more, so 2 baths and 3 half baths
        // give "2.5+".
        return when {
            raw == "0.0" -> "0"
            baths == null || baths == 0 -> raw
            else -> {
                val half = when {
                    halfBaths == null || halfBaths < 1 -> ""
                    halfBaths > 1 -> ".5+"
                    else -> ".5"
                }
                "$baths$half"
            }
        }
    }

    @JvmStatic
    fun formatBathsLabel(
        baths: Int?,
        halfBaths: Int?,
        raw: String?,
        isContacting: Boolean
    ): String? {
        return when {
            baths == null && halfBaths == null && raw == null -> null
            else -> {
                // Plural when there is more than one full bath, at least one full and one half
                // bath, or raw text not starting with "1" or "-1". For example, baths 1 and
                // halfBaths 1 give "1.5 Baths"; with isContacting false the suffix is " ba" either
                // way.
                val plural = baths != null && baths > 1 ||
                        baths != null && baths >= 1 && halfBaths != null && halfBaths >= 1 ||
                        raw != null && !raw.startsWith("1") && !raw.startsWith("-1")
                val bathSuffix = if (isContacting) (if (plural) " Baths" else " Bath") else " ba"
                "${formatBathrooms(baths, halfBaths, raw)}$bathSuffix"
            }
        }
    }

    @JvmStatic
    fun formatFloat(f: Float, maxDecimalPlaces: Int): String =
        String.format(Locale.ENGLISH, "%,.${maxDecimalPlaces}f", f)

    @JvmStatic
    fun formatInt(b: Int): String =
        String.format(Locale.ENGLISH, "%,d", b)

    @JvmStatic
    fun formatPrice(price: Long, showAlternate: Boolean): String {
        val formatter = currencyFormatter
        // Removes the fraction digits, so 350000 gives "$350,000" rather than "$350,000.00".
        formatter.maximumFractionDigits = 0
        var text = formatter.format(price)
        if (price == 0L) {
            text = if (showAlternate) {
                "Price Unavailable"
            } else {
                // A zero price formats as "$0", which this replacement turns into "$ --".
                text.replace("0", " --")
            }
        }
        return text
    }

    @JvmStatic
    fun getPreferredLeadFormsData(leadFormsList: List<LeadFormsData>?): LeadFormsData? {
        return if (leadFormsList.isNullOrEmpty()) {
            null
        } else leadFormsList.firstOrNull { leadFormsData ->
            leadFormsData.leadFormType != null && (leadFormsData.leadFormType === LeadFormsData.LeadFormType.CLASSIC
                    || leadFormsData.leadFormType === LeadFormsData.LeadFormType.MOVING)
        }
    }

    @JvmStatic
    fun getLeadForm(leadFormsList: List<LeadFormsData>?): LeadFormsData.LeadForm? =
        getPreferredLeadFormsData(leadFormsList)?.form

    @JvmStatic
    fun hasFlipTheMarket(leadFormsList: List<LeadFormsData>?): Boolean {
        return if (leadFormsList.isNullOrEmpty()) {
            // True when at least one entry has flip the market enabled; a null or empty list gives
            // false.
            false
        } else leadFormsList.any { it.isFlipTheMarketEnabled }
    }

    @JvmStatic
    fun hasRentalFlipTheMarket(leadFormsList: List<LeadFormsData>?): Boolean {
        return if (leadFormsList.isNullOrEmpty()) {
            false
        } else leadFormsList.any { it.isRentalFlipTheMarketEnabled }
    }
}
