/*
 * Buy-tab filter fragment. It hides rent-only rows, hides senior-community rows when remote config
 * disables GraphQL search, hides the radius row unless the increase-search view is visible, and
 * sets up or hides the affordability filter based on settings. On each reconfigure it switches
 * sale property-type rows between the standard and New York variants. When the selections report
 * entering or leaving the New York experience, it converts the sale property-type list to the
 * other variant and refreshes row descriptions.
 */
package com.belvelix.searcheditor.fragment;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.fragment.enums.SearchEditorSelectorConfig;

public class BuySelectorSearchEditorTabFragment extends AbstractSelectorSearchEditorTabFragment {

  private static final String TAG = BuySelectorSearchEditorTabFragment.class.getSimpleName();

  @Override
  protected void configureFilters()
  {
    // Hide senior community listings filters if GraphQL search is not enabled
    if (!RemoteConfig.isSrpGraphqlSearchEnabled(getContext())) {
      hideSelector(R.id.search_editor_tab_senior_community_listings_row);
      hideSelector(R.id.search_editor_tab_hide_senior_community_listings_row);
    }

    // Hide search radius unless the increase-search view is visible
    if (!isIncreaseSearchViewVisible()) {
      hideSelector(SearchEditorSelectorConfig.RADIUS);
    }

    // Rent-specific rows never apply on the Buy tab.
    hideSelector(SearchEditorSelectorConfig.PROPERTY_STATUS_VIEW_RENT);
    hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_RENT);
    hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_RENT);
    hideSelector(SearchEditorSelectorConfig.PET_POLICY);
    hideSelector(SearchEditorSelectorConfig.PROPERTY_FEATURE_RENT);
    hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_RENT);

    // mSettings comes from member injection, so injection must happen before configureFilters
    // runs.
    if (mSettings.isAffordabilityFilterEnabled()) {
      setupAffordabilityFilter();
    } else {
      hideSelector(R.id.affordability_segmented_button_view);
      hideSelector(R.id.search_editor_affordability_filter);
    }
  }

  @Override
  protected void notifyReset() {
    // no-op
  }

  @Override
  public void reconfigureFilters() {
    // After this block exactly one of the standard and New York sale-type rows is visible.
    if (mSearchEditorSelections.getNewYorkExperience()) {
      hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_SALE);
      showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_SALE);
      showSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_SALE);
    } else {
      hideSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_NY_SALE);
      showSelector(SearchEditorSelectorConfig.PROPERTY_TYPE_SALE);
      hideSelector(SearchEditorSelectorConfig.NEW_YORK_AMENITY_FEATURE_SALE);
    }

    // Copies the current sale types into the New York list so choices carry over, then refreshes
    // descriptions to match.
    if (mSearchEditorSelections.hasMovedIntoNewYorkExperience()) {
      mSearchEditorSelections.propertyTypeNYSaleList =
          PropertyTypeSale.toPropertyTypeNYSale(mSearchEditorSelections.propertyTypeSaleList);
      setSearchEditorRowDescriptions();
    }

    // Reverse conversion when leaving the New York experience, so the standard row keeps the
    // user's choices.
    if (mSearchEditorSelections.hasMovedOutOfNewYorkExperience()) {
      mSearchEditorSelections.propertyTypeSaleList =
          PropertyTypeSale.fromPropertyTypeNYSale(mSearchEditorSelections.propertyTypeNYSaleList);
      setSearchEditorRowDescriptions();
    }
  }
}
