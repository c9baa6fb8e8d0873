/*
 * Outer layer of the nesting: response, then result, then payload; its result may be null.
 */
package com.belvelix.javalib.model.domain.property

import java.io.Serializable

data class MaxPriceByMonthlyPaymentResponse(val result: MaxPriceByMonthlyPaymentResult?) : Serializable
