/*
 * Serializable result holding an optional maximum-price payload.
 */
package com.belvelix.realtor_core.javalib.model.responses

import java.io.Serializable

data class LoanAmountByMonthlyPaymentResult (
    val payload: MaxPriceByMonthlyPayment?
): Serializable
