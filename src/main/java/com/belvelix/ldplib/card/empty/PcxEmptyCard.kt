/*
 * A card with no data-driven content: it turns visible whenever a listing detail is bound and gone
 * when the bound model is null. Its companion offers a static eligibility check, callable from
 * Java via @JvmStatic, that passes all four arguments straight to
 * isPostConnectionV2ExperienceEligible and returns its result.
 */
package com.belvelix.ldplib.card.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.ldplib.R
import com.belvelix.realtor.assignedagent.isPostConnectionV2ExperienceEligible
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore

class PcxEmptyCard(context: Context?, attrs: AttributeSet?) :
    AbstractModelCardView<ListingDetail>(context, attrs) {

    override fun getLayoutId() = R.layout.pcx_empty_card_content

    override fun getKeyName(): String? = null

    override fun getMockObject(): ListingDetail? = null

    override fun isExpandable() = false

    override fun onCardExpanded() {}

    override fun onCardCollapsed() {}

    override fun initializeViews() {}

    override fun bindNullDataToViews() {
        visibility = View.GONE
    }

    override fun bindDataToViews() {
        // Shown regardless of the listing's fields; no view is filled from the model, so only the
        // layout decides what appears.
        visibility = View.VISIBLE
    }

    companion object {

        @JvmStatic
        fun isEligibleForPostConnectionV2(
            context: Context, listingDetail: ListingDetail?,
            userStore: IUserStore, settings: ISettings
        ): Boolean {
            return (isPostConnectionV2ExperienceEligible(context, listingDetail, userStore, settings))
        }
    }
}
