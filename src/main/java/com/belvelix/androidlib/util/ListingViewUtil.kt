package com.belvelix.androidlib.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
 * Builds the price text shown for a listing from its status and price fields. The RealtyEntity
 * overload unpacks the entity and delegates to the field-based overload. That overload branches on
 * the status and formats numbers through ListingFormatters, falling back to the constant messages
 * below. A combination that no branch returns for is reported to Crashlytics as a non-fatal
 * exception and shown as "Price unavailable".
 */
object ListingViewUtil {
    const val PRICE_UNAVAILABLE = "Price unavailable"
    const val CONTACT_FOR_ESTIMATE = "Contact for estimate"
    const val CONTACT_FOR_PRICE = "Contact for price"


    @JvmStatic
    fun getPriceString(
        realtyEntity: RealtyEntity
    ): String {
        return getPriceString(
            realtyEntity.prop_status,
            realtyEntity.price,
            realtyEntity.price_raw,
            realtyEntity.price_min,
            realtyEntity.price_max,
            realtyEntity.last_sold_price,
            realtyEntity.estimate,
            realtyEntity.isRecentlySoldProperty()
        )
    }

    /**
     * Zero is treated the same as a missing value in the rent branches.
     */
    private fun isNullOrZero(value: Double?): Boolean {
        return value == null || value == 0.0
    }

    private fun isNullOrZero(value: Int?): Boolean {
        return value == null || value == 0
    }

    /**
     * We return the price string for the given [PropertyStatus]
     */
    @JvmStatic
    fun getPriceString(
        propertyStatus: PropertyStatus,
        price: String?,
        price_raw: Int?,
        price_min: Double?,
        price_max: Double?,
        last_sold_price: Double?,
        zestimate: Int?,
        isRecentlyOff: Boolean,
    ): String {
        if (propertyStatus == PropertyStatus.for_sale) {
            // The for-sale price string is passed through unformatted unless it is null or exactly
            // "$0".
            return if (price == null || price == "$0") PRICE_UNAVAILABLE else price
        } else if (propertyStatus == PropertyStatus.ready_to_build) {
            return if (price_raw != null && price_raw > 0) "From " + ListingFormatters.formatPrice(price_raw.toLong()) else PRICE_UNAVAILABLE
        } else if (propertyStatus == PropertyStatus.for_rent) {
            // The first rent case shows a single price when min and max are equal and non-zero;
            // for example, min 1500 and max 1500 show the formatted 1500 plus "/month". The
            // non-null assertions below are guaranteed by the isNullOrZero checks in the same
            // condition.
            if (!isNullOrZero(price_min) && !isNullOrZero(price_max) && price_min == price_max) {
                return ListingFormatters.formatPrice(price_min!!.toLong()) + "/month"
            } else if (!isNullOrZero(price_max) && isNullOrZero(price_min)) {
                return ListingFormatters.formatPrice(price_max!!.toLong()) + "/month"
            } else if (!isNullOrZero(price_min) && isNullOrZero(price_max)) {
                return ListingFormatters.formatPrice(price_min!!.toLong()) + "/month"
            } else if (price_min != null && price_max != null && price_max > price_min) {
                return "From " + ListingFormatters.formatPrice(price_min.toLong()) + "/month"
            } else if (price_raw != null && price_raw > 0) {
                return ListingFormatters.formatPrice(price_raw.toLong()) + "/month"
            } else if (isNullOrZero(price_min) && isNullOrZero(price_max) && isNullOrZero(price_raw)) {
                // With no numeric price, a null price or "Call" shows the contact message; any
                // other text is shown with "/month" appended.
                return if (price == null || price == "Call") CONTACT_FOR_PRICE else "$price/month"
            }
        } else if (propertyStatus == PropertyStatus.recently_sold && isRecentlyOff) {
            return if (last_sold_price != null && last_sold_price > 0) ListingFormatters.formatPrice(
                last_sold_price.toLong()
            ) else PRICE_UNAVAILABLE
        } else if (propertyStatus == PropertyStatus.off_market || propertyStatus == PropertyStatus.recently_sold) {
            // The zestimate parameter carries RealtyEntity.estimate; a missing or non-positive
            // value shows the contact-for-estimate message.
            return if (zestimate != null && zestimate > 0) ListingFormatters.formatPrice(zestimate.toLong()) else CONTACT_FOR_ESTIMATE
        }

        FirebaseCrashlytics.getInstance().recordException(Exception("Price not properly handled."))

        return PRICE_UNAVAILABLE
    }
}
