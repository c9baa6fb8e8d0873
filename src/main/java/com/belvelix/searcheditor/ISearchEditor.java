/*
 * Contract for the search editor that hosts one filter fragment per tab. Callers choose and
 * populate tabs, push selections, hidden selectors and affordability state per tab, and send back
 * results such as preview counts and location suggestions. Callbacks and tracking are supplied
 * through setters, not constructors.
 */
package com.belvelix.searcheditor;

import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;

import java.util.List;

public interface ISearchEditor {

  void reconfigureFilters();

  SearchEditorTabHolder.Tab getCurrentTab();

  void setCurrentTab(SearchEditorTabHolder.Tab currentTab);

  void populateTabFragment(SearchEditorTabHolder.Tab tab);

  /**
   * Count of results from a preview search, shown before the full search runs.
   */
  void setPreviewSearchNumResults(int numResults);

  void setSearchEditorCallback(ISearchEditorCallback searchEditorCallback);

  void setAutomationFieldVisible(boolean isVisible);

  void setIncreaseSearchAreaVisible(boolean isVisible);

  void setLocationSuggestions(String[] locations);

  void setSupportedSearchEditorTabs(List<SearchEditorTabHolder.Tab> tabs);

  void setAffordabilityFilterCallback(IAffordabilityFilterCallback affordabilityFilterCallback);

  void setAffordabilityFilterTracking(
      IAffordabilityFilterTracking affordabilityFilterTracking);

  void setStrokedRadioButtons(boolean isSelected);

  void setAffordabilityFilterApplied(final SearchEditorTabHolder.Tab tab, boolean hasError);

  /**
   * errorMessageResourceId is an Android string resource id.
   */
  void setAffordabilityFilterError(SearchEditorTabHolder.Tab tab, int errorMessageResourceId);

  /**
   * Selections are stored per tab, so each tab keeps its own filter state.
   */
  public void setTabSearchEditorSelections(SearchEditorTabHolder.Tab tab, SearchEditorSelections selections);

  public void hideSearchEditorTabSelectors(SearchEditorTabHolder.Tab tab, List<Class<? extends SelectorEnum>> selectors);
}
