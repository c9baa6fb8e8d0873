/*
 * No-op lead button adapter. showLeadButton always reports false, and every other call is ignored,
 * including clicks and form dismissal. This gives the listing view a lead button adapter with no
 * behaviour.
 */
package com.belvelix.androidlib.search.views

import android.content.Context
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.mapitracking.enums.PageName

class DoNothingSrpLeadButtonAdapter: RealEstateListingView.SrpLeadButtonAdapter {

    override fun showLeadButton() = false

    /**
     * The requested visibility is discarded, so showLeadButton still returns false.
     */
    override fun shouldShowLeadButton(shouldShow: Boolean) {}

    override fun setIsPostConnectionExperience(isPostConnectionExperience: Boolean) { }

    override fun handleLeadButtonClick(entity: RealtyEntity?, propertyIndex: PropertyIndex?, pageName: PageName, context: Context) { }

    override fun dismissLeadForm() { }
}
