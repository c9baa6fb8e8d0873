/*
 * Configures the shared selector tab for rental searches. configureFilters marks the selections as
 * rental and snapshots them for later comparison. It then hides the sale-only selectors and rows,
 * plus any selector whose options class is listed in mHiddenSelectors. reconfigureFilters switches
 * between the New York and standard rent property-type and amenity selectors. When the selections
 * move into or out of the New York experience, it converts the chosen property types.
 */
package com.belvelix.searcheditor.fragment;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.fragment.enums.SearchEditorSelectorConfig;

import java.util.List;

public class RentSelectorSearchEditorTabFragment
        extends AbstractSelectorSearchEditorTabFragment {

    private static final String TAG = RentSelectorSearchEditorTabFragment.class.getSimpleName();

    @Override
    protected void configureFilters() {
        // The flag is set before the snapshot below, so the saved comparison copy already has
        // rental set to true.
        mSearchEditorSelections.rental = true;
        this.mSearchEditorSelections.saveSearchFilterForComparison();

        // The radius selector stays only while the increase-search view is visible.
        if (!isIncreaseSearchViewVisible()) {
            hideSelector(SearchEditorSelectorConfig.RADIUS);
        }
        hideSelector(SearchEditorSelectorConfig.PROPERTY_STATUS_VIEW_RENT);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_SALE);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_SALE);
        hideSelector(SearchEditorSelectorConfig.LOT_SIZE);
        hideSelector(SearchEditorSelectorConfig.HOME_AGE);
        hideSelector(SearchEditorSelectorConfig.PROPERTY_FEATURE_SALE);
        hideSelector(SearchEditorSelectorConfig.PARKING_FEATURE_SALE);
        hideSelector(SearchEditorSelectorConfig.HEATING_COOLING_FEATURE_SALE);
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
        hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_SALE);
        hideSelector(R.id.search_editor_affordability_filter);
        hideSelector(R.id.affordability_segmented_button_view);
        hideSelector(R.id.search_editor_tab_max_hoa_fees_row);

        // if there are other selector config options to hide, hide them
        if (this.mHiddenSelectors != null) {
            // Each entry is a selector options enum class, mapped to its config value before it is
            // hidden; a null list skips this step.
            for (Class selectorOptions : this.mHiddenSelectors) {
                hideSelector(
                        SearchEditorSelectorConfig.getEnumFromSelectorOptionsEnum(selectorOptions));
            }
        }
    }

    @Override
    public void reconfigureFilters() {
        // Only one of the two rent property-type selectors is shown at a time, chosen by the New
        // York flag on the selections, and the rent amenity selector follows the same flag.
        if (getSearchEditorSelections().getNewYorkExperience()) {
            hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_RENT);
            showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_RENT);
            showSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_RENT);
        } else {
            hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_RENT);
            showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_RENT);
            hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_RENT);
        }
        // Rebuilds the New York list from the standard rent types so the current choice carries
        // over to the selector now shown, then refreshes the row descriptions to match.
        if (this.mSearchEditorSelections.hasMovedIntoNewYorkExperience()) {
            mSearchEditorSelections.propertyTypeNYRentList = PropertyTypeRent.toPropertyTypeNYRent(
                    mSearchEditorSelections.propertyTypeRentList);
            setSearchEditorRowDescriptions();
        }
        // Works the same way in the other direction, rebuilding the standard rent list from the
        // New York one.
        if (this.mSearchEditorSelections.hasMovedOutOfNewYorkExperience()) {
            mSearchEditorSelections.propertyTypeRentList =
                    PropertyTypeRent.fromPropertyTypeNYRent(
                            mSearchEditorSelections.propertyTypeNYRentList);
            setSearchEditorRowDescriptions();
        }
    }

    /**
     * Unlike the ID tab, a reset here sends no validity notice to the callback.
     */
    @Override
    protected void notifyReset() {
        // NOP
    }

}
