/*
 * Compares an old and a new Property list for RecyclerView's DiffUtil, using list positions.
 * areItemsTheSame counts two entries as the same item only when every listed field matches.
 * areContentsTheSame then compares whole objects with Property equality. So a property whose price
 * or any other listed field changes is reported as one item removed and another inserted, not as
 * the same item changed. DiffUtil asks about contents only for pairs that already matched on all
 * these fields.
 */
package com.belvelix.realtor.updates.listings.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property

class SrpDiffUtil(
    private val oldProperties: List<Property>,
    private val newProperties: List<Property>
) : DiffUtil.Callback() {

    /**
     * Together with the new size, this sets the index ranges that DiffUtil uses when it calls the
     * two comparison methods.
     */
    override fun getOldListSize(): Int {
        return oldProperties.size
    }

    override fun getNewListSize(): Int {
        return newProperties.size
    }

    /**
     * Kotlin == is null-safe, so two null fields count as equal. The chain stops at the first
     * field that differs. For example, the same property_id with listPrice 300000 against 295000
     * returns false at the first check, and the entries are treated as different items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldProperties[oldItemPosition]
        val new = newProperties[newItemPosition]
        return old.listPrice == new.listPrice &&
                old.lastUpdateDate == new.lastUpdateDate &&
                old.lastPriceChangeDate == new.lastPriceChangeDate &&
                old.description == new.description &&
                old.openHouses == new.openHouses &&
                old.location == new.location &&
                old.flags == new.flags &&
                old.primaryPhoto == new.primaryPhoto &&
                old.lastPriceChangeAmount == new.lastPriceChangeAmount &&
                old.additionalInfo == new.additionalInfo &&
                old.prop_status == new.prop_status &&
                old.prop_type == new.prop_type &&
                old.address == new.address &&
                old.short_price == new.short_price &&
                old.price == new.price &&
                old.beds == new.beds &&
                old.baths == new.baths &&
                old.lot_size == new.lot_size &&
                old.sqft == new.sqft &&
                old.photo == new.photo &&
                old.lat == new.lat &&
                old.lon == new.lon &&
                old.property_id == new.property_id &&
                old.listing_id == new.listing_id &&
                old.plan_id == new.plan_id &&
                old.tracking == new.tracking &&
                old.udb_listing_id == new.udb_listing_id &&
                old.community_id == new.community_id &&
                old.baths_half == new.baths_half &&
                old.baths_full == new.baths_full &&
                old.sqft_raw == new.sqft_raw &&
                old.price_raw == new.price_raw &&
                old.photo_count == new.photo_count &&
                old.agent_name == new.agent_name &&
                old.advertiser_id == new.advertiser_id &&
                old.office_name == new.office_name &&
                old.is_showcase == new.is_showcase &&
                old.is_cobroker == new.is_cobroker &&
                old.is_new_listing == new.is_new_listing &&
                old.has_leadform == new.has_leadform &&
                old.is_foreclosure == new.is_foreclosure &&
                old.is_pending == new.is_pending &&
                old.is_contingent == new.is_contingent &&
                old.is_coming_soon == new.is_coming_soon &&
                old.recently_removed_from_mls == new.recently_removed_from_mls &&
                old.price_reduced == new.price_reduced &&
                old.is_expired == new.is_expired &&
                old.has_specials == new.has_specials &&
                old.has_matterport == new.has_matterport &&
                old.is_tcpa_message_enabled == new.is_tcpa_message_enabled &&
                old.pet_policy == new.pet_policy &&
                old.name == new.name &&
                old.list_date == new.list_date &&
                old.price_reduced_date == new.price_reduced_date &&
                old.removed_from_mls_date == new.removed_from_mls_date &&
                old.sold_date == new.sold_date &&
                old.rdc_web_url == new.rdc_web_url &&
                old.products == new.products &&
                old.page_no == new.page_no &&
                old.rank == new.rank &&
                old.open_house_start_date == new.open_house_start_date &&
                old.address_with_neighborhood == new.address_with_neighborhood &&
                old.source == new.source &&
                old.newPlanSpecId == new.newPlanSpecId
    }

    /**
     * The result depends on how Property defines equals. If equals is based on identity, two
     * separately parsed copies compare unequal even when every field matched in areItemsTheSame.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldProperties[oldItemPosition]
        val new = newProperties[newItemPosition]
        return old == new
    }
}
