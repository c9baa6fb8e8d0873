/*
 * Receives the result of a budget lookup: either the max-price-by-monthly-payment response or the
 * error that ended it.
 */
package com.belvelix.realtor.updates.callback

import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse

interface UpdatesBudgetCallback {
    fun onResponse(budgetResponse: MaxPriceByMonthlyPaymentResponse)
    fun onError(error: Throwable)
}
