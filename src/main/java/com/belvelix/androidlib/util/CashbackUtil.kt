/*
 * Derives a capped cashback amount from a listing price, and picks the cashback phone number,
 * falling back to a string resource when the listing has none.
 */
package com.belvelix.androidlib.util

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.obdato.android.lib.R
import kotlin.math.roundToInt

public class CashbackUtil {
    companion object {
        private const val MAX_CASH_BACK = 12000

        private const val MIN_ELIGIBLE_LISTING_PRICE = 150000

        /**
         * Get cashback value based on the price and truncate to the maximum value
         */
        fun getCashBackValue(price: Int?): Int {
            // A null price and any price under the minimum both give 0.
            price ?: return 0
            if (price < MIN_ELIGIBLE_LISTING_PRICE) {
                return 0
            }

            // Cashback is 0.3% of the price, rounded to the nearest unit; e.g. 150000 gives 450,
            // and 5000000 gives 15000, which the cap below reduces to 12000.
            val cashBack: Int = (price.toDouble() * 0.003).roundToInt()
            if (cashBack > MAX_CASH_BACK) {
                return MAX_CASH_BACK
            }
            return cashBack
        }

        fun getCashbackPhoneNumber(context: Context, listingDetail: ListingDetail?): String? {
            // A null listing, a null number and an empty number all fall back to the resource
            // string.
            return if (listingDetail?.cashbackPhoneNumber.isNullOrEmpty()) {
                context.getString(R.string.ldp_cashback_phone_number)
            } else {
                listingDetail?.cashbackPhoneNumber
            }
        }

    }
}
