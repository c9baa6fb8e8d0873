@file:JvmName("NewSchoolsCardKt")

package com.belvelix.ldplib.card.school

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.settings.ISettings

/**
 * The flag must be on and the listing must have a valid location, since the search is by latitude
 * and longitude.
 */
fun shouldShowSchoolsCard(listingDetail: ListingDetail?, settings: ISettings): Boolean = settings.isTappableSchoolDetailsEnabled && listingDetail != null && listingDetail.isLatLongValid
