/*
 * No-op mortgage estimate adapter that returns no estimate text for any entity.
 */
package com.belvelix.androidlib.search.views

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

class DoNothingEstimateMortgageAdapter: RealEstateListingView.EstimateMortgageAdapter {

    override fun getMortgageEstimate(realtyEntity: RealtyEntity) = ""
}
