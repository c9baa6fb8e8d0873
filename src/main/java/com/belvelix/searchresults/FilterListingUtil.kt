/*
 * Narrows an already sorted list of realty entities to the status styles the caller selected. Each
 * unselected style excludes the property statuses it maps to, and a style with no mapping excludes
 * nothing.
 */
package com.belvelix.searchresults

import com.belvelix.realtor_core.javalib.model.StatusFilterStyle
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

class FilterListingUtil(
    private val statusFilterStyle: Array<StatusFilterStyle>,
    private val sortedRealtyEntityList: List<RealtyEntity>
) {

    fun filterProperties(): List<RealtyEntity> {
        // The styles left out of the selection.
        val filterStatuses = StatusFilterStyle.values().toHashSet().apply { removeAll(statusFilterStyle) }

        // An entity is kept only when none of the left-out styles matches its status, preserving
        // the sorted order.
        return sortedRealtyEntityList.filter { entity ->
            filterStatuses.none { filter ->
                when (filter) {
                    // Example: with only FOR_RENT selected, FOR_SALE is left out, so an entity
                    // whose status is ready_to_build is dropped.
                    StatusFilterStyle.FOR_SALE -> entity.prop_status == PropertyStatus.for_sale || entity.prop_status == PropertyStatus.ready_to_build
                    StatusFilterStyle.FOR_RENT -> entity.prop_status == PropertyStatus.for_rent
                    StatusFilterStyle.SOLD_OFF_MARKET -> entity.prop_status == PropertyStatus.recently_sold || entity.prop_status == PropertyStatus.off_market || entity.prop_status == PropertyStatus.just_taken_off_market || entity.prop_status == PropertyStatus.not_for_sale || entity.prop_status == PropertyStatus.unknown
                    // This checks flags rather than status, so a for_rent entity that is pending
                    // is still dropped when PENDING_CONTINGENT is unselected, even if FOR_RENT is
                    // selected.
                    StatusFilterStyle.PENDING_CONTINGENT -> entity.isPending || entity.isContingent
                    else -> false
                }
            }
        }
    }
}
