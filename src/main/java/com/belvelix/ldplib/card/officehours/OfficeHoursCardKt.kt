package com.belvelix.ldplib.card.officehours

import com.belvelix.realtor_core.javalib.model.ListingDetail

/**
 * True only for new plans or new plan spec homes whose broker lists office hours; a null receiver
 * gives false.
 */
fun ListingDetail?.shouldShowOfficeHours(): Boolean {
    return (this?.isNewPlan ?: false || this?.isNewPlanSpecHome ?: false) && !this?.broker?.officeHours.isNullOrEmpty()
}
