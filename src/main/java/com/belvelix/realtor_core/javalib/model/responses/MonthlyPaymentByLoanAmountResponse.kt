/*
 * Serializable response wrapping an optional monthly-payment result.
 */
package com.belvelix.realtor_core.javalib.model.responses

import java.io.Serializable

data class MonthlyPaymentByLoanAmountResponse(val result: MonthlyPaymentByLoanAmountResult?): Serializable
