/*
 * Wraps an optional monthly payment payload in a serializable response.
 */
package com.belvelix.realtor_core.javalib.model.responses

import java.io.Serializable

data class MonthlyPaymentByLoanAmountResult(val payload: MonthlyPaymentByLoanAmount?):Serializable
