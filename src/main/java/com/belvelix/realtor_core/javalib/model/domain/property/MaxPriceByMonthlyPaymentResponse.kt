/*
 * Outer layer: callers reach the payment data through result?.payload, both nullable.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import java.io.Serializable

data class MaxPriceByMonthlyPaymentResponse(
    val result: MaxPriceByMonthlyPaymentResult?
) : Serializable
