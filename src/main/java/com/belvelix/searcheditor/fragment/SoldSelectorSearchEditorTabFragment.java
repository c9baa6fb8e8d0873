/*
 * Configures the shared selector tab for sold-listing searches. configureFilters marks the
 * selections as sold and snapshots them. It then hides the rent-only selectors, the days-on-market
 * selector, the sale feature selectors, both New York amenity selectors, and the status, tour and
 * affordability rows. reconfigureFilters swaps between the New York and standard sale
 * property-type selectors. When the selections cross into or out of the New York experience, it
 * converts the chosen types.
 */
package com.belvelix.searcheditor.fragment;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.fragment.enums.SearchEditorSelectorConfig;

public class SoldSelectorSearchEditorTabFragment
        extends AbstractSelectorSearchEditorTabFragment {

    private static final String TAG = SoldSelectorSearchEditorTabFragment.class.getSimpleName();


    @Override
    protected void configureFilters() {
        // The flag is set before the snapshot, so the stored comparison copy already counts as a
        // sold search.
        mSearchEditorSelections.sold = true;
        this.mSearchEditorSelections.saveSearchFilterForComparison();

        // The radius selector stays only while the increase-search view is visible.
        if (!isIncreaseSearchViewVisible()) {
            hideSelector(SearchEditorSelectorConfig.RADIUS);
        }

        // Unlike the rent tab, this tab also hides the days-on-market selector, leaves the lot
        // size and home age selectors visible, and does not read mHiddenSelectors.
        hideSelector(SearchEditorSelectorConfig.DAYS_SINCE_LISTING_ON_MARKET_SALE);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_RENT);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_RENT);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_STATUS_VIEW_RENT);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_FEATURE_SALE);
        hideSelector(SearchEditorSelectorConfig.PARKING_FEATURE_SALE);
        hideSelector(SearchEditorSelectorConfig.HEATING_COOLING_FEATURE_SALE);


        hideSelector(SearchEditorSelectorConfig.PROPERTY_FEATURE_RENT);
        hideSelector(SearchEditorSelectorConfig.PET_POLICY);
        hideSelector(SearchEditorSelectorConfig.LOT_FEATURE);
        hideSelector(SearchEditorSelectorConfig.COMMUNITY_FEATURE);

        hideSelector(R.id.search_editor_tab_hide_pending_contingent_listings_row);
        hideSelector(R.id.search_editor_tab_forclosures_only_listings_row);
        hideSelector(R.id.search_editor_tab_hide_forclosures_listings_row);
        hideSelector(R.id.search_editor_tab_senior_community_listings_row);
        hideSelector(R.id.search_editor_tab_hide_senior_community_listings_row);

        hideSelector(R.id.search_editor_tab_open_house_only_listings_row);
        hideSelector(R.id.search_editor_tab_price_reduced_only_listings_row);
        hideSelector(R.id.search_editor_tab_3d_tours_only_listings_row);
        hideSelector(R.id.search_editor_tab_3d_vr_tour_listings_row);
        hideSelector(R.id.search_editor_tab_new_construction_only_listings_row);
        hideSelector(R.id.search_editor_tab_hide_unbuilt_homes_row);
        hideSelector(R.id.search_editor_tab_hide_pending_listings_separator);
        hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_RENT);
        hideSelector(R.id.search_editor_affordability_filter);
        hideSelector(R.id.affordability_segmented_button_view);
        hideSelector(R.id.search_editor_tab_max_hoa_fees_row);

        // Both New York amenity selectors stay hidden, and reconfigureFilters here does not show
        // either one again.
        hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_SALE);
    }

    @Override
    public void reconfigureFilters() {
        // After this branch exactly one of the two sale property-type selectors is visible.
        if (mSearchEditorSelections.getNewYorkExperience()) {
            hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_SALE);
            showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_SALE);
        } else {
            hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_SALE);
            showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_SALE);
        }
        // Rebuilds the New York sale list from the standard sale types so the current choice
        // carries over, then refreshes the row descriptions.
        if (this.mSearchEditorSelections.hasMovedIntoNewYorkExperience()) {
            mSearchEditorSelections.propertyTypeNYSaleList = PropertyTypeSale.toPropertyTypeNYSale(
                    mSearchEditorSelections.propertyTypeSaleList);
            setSearchEditorRowDescriptions();
        }
        // Works the same way in the other direction, rebuilding the standard sale list from the
        // New York one.
        if (this.mSearchEditorSelections.hasMovedOutOfNewYorkExperience()) {
            mSearchEditorSelections.propertyTypeSaleList = PropertyTypeSale.fromPropertyTypeNYSale(
                    mSearchEditorSelections.propertyTypeNYSaleList);
            setSearchEditorRowDescriptions();
        }
    }

    /**
     * A reset here sends no validity notice to the callback.
     */
    @Override
    protected void notifyReset() {
        // NOP
    }

}
