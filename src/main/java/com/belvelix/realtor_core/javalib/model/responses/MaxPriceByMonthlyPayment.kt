/*
 * Optional loan amount, loan type and rate, with snake_case property names.
 */
package com.belvelix.realtor_core.javalib.model.responses

import java.io.Serializable

data class MaxPriceByMonthlyPayment(
    val loan_amount: Int?,
    val loan_type: String?,
    val loan_rate: Double?
): Serializable
