/*
 * Holds one set of home-affordability figures: price, loan amount, down payment, rates, and the
 * monthly cost parts.
 */
package com.belvelix.javalib.model.domain.property

import java.io.Serializable

/**
 * Every field is nullable, so a missing figure stays null rather than zero, and the class is
 * Serializable through Java serialization.
 */
data class MaxPriceByMonthlyPayment(
    val monthly_payment: Int?,
    val home_price: Int?,
    val loan_amount: Int?,
    val down_payment: Int?,
    val down_payment_percent: Int?,
    val principal_and_interest: Int?,
    val property_tax: Int?,
    val home_insurance: Int?,
    val pmi_payment: Int?,
    val loan_type: String?,
    val loan_rate: Double?,
    val property_tax_rate: Double?,
    val insurance_rate: Double?
) : Serializable
