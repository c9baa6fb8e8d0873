/*
 * Middle layer: its nullable payload holds the MaxPriceByMonthlyPayment itself.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import java.io.Serializable

data class MaxPriceByMonthlyPaymentResult(
    val payload: MaxPriceByMonthlyPayment?
) : Serializable
