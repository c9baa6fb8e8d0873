/*
 * Middle layer, whose nullable payload holds the MaxPriceByMonthlyPayment figures.
 */
package com.belvelix.javalib.model.domain.property

import java.io.Serializable

data class MaxPriceByMonthlyPaymentResult(val payload: MaxPriceByMonthlyPayment?) : Serializable
