/*
 * Search editor fragment for the results screen, limited to the BUY and ID tabs, with one
 * SearchEditorSelections kept per tab. configure must run first. It stores the view model, fills
 * the matching tab from the current filter, adds this fragment to the container when needed, and
 * starts observing location suggestions. Typed location text goes through the tab callback to the
 * view model, and the answers come back through LiveData to applyLocationSuggestions.
 */
package com.belvelix.srplib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.ISearchEditor;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.SearchEditorTabHolder;
import com.belvelix.searcheditor.SearchEditorTabHolder.Tab;
import com.belvelix.srplib.viewmodels.SrpViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SrpLibSearchEditor extends SearchEditorFragment {
  Context context;
  SrpViewModel viewModel;

  private FragmentManager fragmentManager;

  /**
   * Fixed tab list. It is handed to the editor in configure, and again in onCreateView when no
   * editor reference is held yet.
   */
  private final List<Tab> tabs = Arrays.asList(Tab.BUY, Tab.ID);

  private ISearchEditor searchEditor;
  /**
   * Kept so that onCreateView can apply the preview count again whenever the view is recreated.
   */
  private int previewNumResults;

  private SearchEditorTabState buyTabState = new SearchEditorTabState();
  private SearchEditorTabState idTabState = new SearchEditorTabState();

  /**
   * Copies the suggestion texts into an array of the same size, so two texts give a two-element
   * array. The array is passed on only while the editor interface is available.
   */
  private void applyLocationSuggestions(LocationSuggestionResponse response) {
    int size = response.getValidLocationSuggestionsText()
        .size();
    String[] suggestions = new String[size];
    for (int i = 0; i < size; i++) {
      suggestions[i] = response.getValidLocationSuggestionsText()
          .get(i);
    }
    if (getSearchEditorInterface() != null) {
      getSearchEditorInterface().setLocationSuggestions(suggestions);
    }
  }

  /**
   * Pushes the stored selections of both tabs into the editor, BUY first and then ID.
   */
  private void initializeSearchEditorTabs() {
    SearchEditorSelections tabSelections = buyTabState.selections;
    if (tabSelections != null) {
      searchEditor.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.BUY, tabSelections);
    }

    tabSelections = idTabState.selections;
    if (tabSelections != null) {
      searchEditor.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.ID, tabSelections);
    }
  }

  public void applySearchFilter(SearchFilter filter) {
    // A non-empty MLS id selects the ID tab and fills its selections from the filter; otherwise
    // the BUY tab is filled and shown. In both cases, both tabs are pushed to the editor again.
    if (Strings.isNonEmpty(filter.mlsId)) {
      idTabState.selections.fromSearchFilter(filter);
      searchEditor.setCurrentTab(SearchEditorTabHolder.Tab.ID);
    } else {
      buyTabState.selections.fromSearchFilter(filter);
      searchEditor.setCurrentTab(SearchEditorTabHolder.Tab.BUY);
    }
    initializeSearchEditorTabs();
  }

  public void configure(Context context,
                        FragmentManager fragmentManager,
                        SearchFilter currentSearchFilter,
                        LocationSuggestion locationSuggestion,
                        int previewNumberResults,
                        SrpViewModel viewModel) {
    this.context = context;
    this.viewModel = viewModel;

    searchEditor = getSearchEditorInterface();

    searchEditor.setSupportedSearchEditorTabs(tabs);
    searchEditor.setPreviewSearchNumResults(previewNumberResults);
    if (tabs.contains(Tab.RENT)) {
      searchEditor.hideSearchEditorTabSelectors(Tab.RENT, Collections.emptyList());
    }
    if (viewModel != null) {
      searchEditor.setSearchEditorCallback(viewModel);
    }

    previewNumResults = previewNumberResults;
    this.fragmentManager = fragmentManager;

    // Unlike applySearchFilter, this path copies only the MLS id into the ID tab. The buy path
    // also records the given location suggestion.
    if (Strings.isNonEmpty(currentSearchFilter.mlsId)) {
      idTabState.selections.mlsId = currentSearchFilter.mlsId;
      searchEditor.setCurrentTab(Tab.ID);
    } else {
      // initialize buy tab state from currentSearchFilter
      buyTabState.selections.fromSearchFilter(currentSearchFilter);
      buyTabState.selections.setSelectedLocationSuggestion(locationSuggestion);
      searchEditor.setCurrentTab(Tab.BUY);
    }
    initializeSearchEditorTabs();
    setFilterPanelUsed(false);

    // The fragment adds itself to the container only when it is not already added, so calling
    // configure again does not add it a second time.
    if (!isAdded()) {
      FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.search_editor_container, this, "SEARCH_EDITOR_FRAGMENT");
      fragmentTransaction.commit();
    }

    // The context is cast to LifecycleOwner, so it must be one. Suggestions stop arriving once
    // that owner is destroyed.
    viewModel.getLocationSuggestionsLiveData()
        .observe((LifecycleOwner) context, this::applyLocationSuggestions);

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Installed each time the view is created, so that location text changes reach the view model.
    mSearchEditorTabCallback = new SrpLibSearchEditorTabCallback();
    if (searchEditor == null) {
      searchEditor = getSearchEditorInterface();
      searchEditor.setSupportedSearchEditorTabs(tabs);
    }
    searchEditor.setPreviewSearchNumResults(previewNumResults);
    searchEditor.setAutomationFieldVisible(false);
      searchEditor.setIncreaseSearchAreaVisible(true);
    return view;
  }

  public void reconfigureFilters() {
    if (searchEditor != null) {
      searchEditor.reconfigureFilters();
    }
  }

  private class SearchEditorTabState {
    /**
     * Each tab state starts with its own empty selections rather than sharing one object.
     */
    SearchEditorSelections selections = new SearchEditorSelections();
  }


  private class SrpLibSearchEditorTabCallback
      extends com.belvelix.searcheditor.SearchEditorFragment.SearchEditorTabCallback {

    @Override
    public void notifyLocationTextChange(String text) {
      // Without a view model, typing sends no suggestion request.
      if (viewModel == null){
        return;
      }
      viewModel.requestLocationSuggestions(text, getSearchEditorInterface());
    }
  }
}
