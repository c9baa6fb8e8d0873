/*
 * Lists four listing-status filter choices as a Serializable FilterStyle enum.
 */
package com.belvelix.realtor_core.javalib.model

import java.io.Serializable

enum class StatusFilterStyle : Serializable, FilterStyle {
    FOR_SALE, PENDING_CONTINGENT, SOLD_OFF_MARKET, FOR_RENT
}
