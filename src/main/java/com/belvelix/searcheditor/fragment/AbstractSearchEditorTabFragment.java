/*
 * Base fragment for one search-editor tab. It inflates the subclass layout, reads its Tab from the
 * TAB argument and keeps that tab's SearchEditorSelections. On resume, and when the host makes it
 * visible, it re-renders the selections and then reconfigures filters through abstract hooks. The
 * host supplies the callback, affordability collaborators and hidden selectors through setters
 * before use. Reset keeps location, rental, sold, property status and the New York flag,
 * re-renders, and asks the callback for a preview search.
 */
package com.belvelix.searcheditor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.searcheditor.IAffordabilityFilterCallback;
import com.belvelix.searcheditor.IAffordabilityFilterTracking;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.SearchEditorTabHolder;
import com.belvelix.searcheditor.fragment.enums.SearchEditorSelectorConfig;

import java.util.List;

public abstract class AbstractSearchEditorTabFragment extends Fragment {

  private static final String TAG = AbstractSearchEditorTabFragment.class.getSimpleName();

  /**
   * Bundle key under which onSaveInstanceState stores the selections.
   */
  private static final String STATE_SELECTIONS = "STATE_SELECTIONS";

  /**
   * Implemented by the host editor. Tabs report searches, button state and text changes through
   * it.
   */
  public interface ISearchEditorTabCallback {

    void closeAndRunSearch(SearchEditorSelections searchEditorSelections);

    void runPreviewSearch(SearchEditorSelections searchEditorSelections);

    void runDelayedPreviewSearch(SearchEditorSelections searchEditorSelections);

    void setViewResultButtonEnabled(final boolean isEnabled, SearchEditorTabHolder.Tab childTab);

    void notifyIdTextValid(boolean isIdTextValid);

    void notifyLocationTextChange(String locationText);

    void onLocationTextChange(String locationText);
  }

  /**
   * Set true by resetSearchEditorSelections so subclasses can tell a reset happened.
   */
  protected boolean isResetSelection = false;

  protected IAffordabilityFilterCallback mAffordabilityFilterCallback;
  protected IAffordabilityFilterTracking mAffordabilityFilterTracking;
  protected SearchEditorTabHolder.Tab tab;
  /**
   * Package-private. Assigned by setHiddenSelectors and null until then.
   */
  List<Class<? extends SelectorEnum>> mHiddenSelectors;
  /**
   * Starts as an empty selection set so getSearchEditorSelections does not return null before the
   * host assigns one.
   */
  protected SearchEditorSelections mSearchEditorSelections = new SearchEditorSelections();
  protected ISearchEditorTabCallback mSearchEditorCallback;

  protected View mTopLevelView;

  public String mHoaFilterMode;

  public abstract int getLayoutId();

  /**
   * Returns false so the touch is not consumed and still reaches normal handling after the
   * keyboard is hidden.
   */
  private boolean hideKeyboardOnTouch(
      View v,
      MotionEvent event) {
    hideSoftKeyboard();
    return false;
  }

  public SearchEditorSelections getSearchEditorSelections() {
    return mSearchEditorSelections;
  }

  public SearchEditorTabHolder.Tab getTab() {
    return tab;
  }

  /**
   * Needs an attached context and mTopLevelView from onCreateView. Called earlier, it throws
   * NullPointerException.
   */
  protected void hideSoftKeyboard() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mTopLevelView.getWindowToken(), 0);
  }

  protected abstract void notifyReset();

  public abstract boolean onBackPressed();

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // attachToRoot is false: the fragment manager adds the view to the container.
    mTopLevelView = inflater.inflate(getLayoutId(), container, false);

    Bundle bundle = getArguments();
    // The TAB argument is optional. Without it, tab keeps its previous value, null by default.
    if (bundle != null && bundle.containsKey("TAB")) {
      tab = (SearchEditorTabHolder.Tab) bundle.getSerializable("TAB");
    }

    mTopLevelView.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));

    return mTopLevelView;
  }

  /**
   * Empty hook that subclasses override to react when their tab is hidden.
   */
  public void onInvisible() {
  }

  /**
   * Populates first so the views show the selections, then reconfigures, which may show or hide
   * rows and rewrite property-type lists based on those same selections.
   */
  public void onResume() {
    super.onResume();

    populateSearchEditorSelections();
    reconfigureFilters();
  }

  @Override
  public void onSaveInstanceState(final Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    // SearchEditorSelections is stored as Serializable under STATE_SELECTIONS.
    savedInstanceState.putSerializable(STATE_SELECTIONS, mSearchEditorSelections);
  }

  /**
   * Same refresh as onResume, called by the host when this tab becomes visible.
   */
  public void onVisible() {
    populateSearchEditorSelections();
    reconfigureFilters();
  }

  public abstract void populateSearchEditorSelections();

  public abstract void reconfigureFilters();

  /**
   * Every field not copied below gets the defaults of a fresh SearchEditorSelections. The object
   * is replaced, so any other holder of the old reference, such as TabData, keeps the old values.
   * mSearchEditorCallback must be set, or the last call throws.
   */
  public void resetSearchEditorSelections() {

    isResetSelection = true;

    String location = mSearchEditorSelections.location;
    Boolean rental = mSearchEditorSelections.rental;
    Boolean sold = mSearchEditorSelections.sold;
    PropertyStatus propertyStatus = mSearchEditorSelections.propertyStatus;
    // Read before replacement because the new object starts with defaults.
    boolean isNewYorkExperience = mSearchEditorSelections.getNewYorkExperience();

    mSearchEditorSelections = new SearchEditorSelections();
    mSearchEditorSelections.location = location;
    mSearchEditorSelections.rental = rental;
    mSearchEditorSelections.sold = sold;
    mSearchEditorSelections.propertyStatus = propertyStatus;
    mSearchEditorSelections.setNewYorkExperience(isNewYorkExperience);

    // Re-render first, then let the subclass react, then request a preview for the reset
    // selections.
    populateSearchEditorSelections();
    notifyReset();
    mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
  }

  public void setAffordabilityFilterCallback(
      IAffordabilityFilterCallback affordabilityFilterCallback) {
    mAffordabilityFilterCallback = affordabilityFilterCallback;
  }

  public void setAffordabilityFilterTracking(
      IAffordabilityFilterTracking affordabilityFilterTracking) {
    mAffordabilityFilterTracking = affordabilityFilterTracking;
  }

  public abstract void setAffordabilityFilterAppliedVisibility(int visibility);

  public abstract void setAffordabilityFilterErrorVisibility(int visibility);

  public abstract void setAutomationFieldVisible(final boolean isAutomationFieldVisible);

  public abstract void setIncreaseSearchAreaVisible(
      final boolean isIncreaseSearchAreaVisible);

  public void setHiddenSelectors(final List<Class<? extends SelectorEnum>> hiddenSelectors) {
    this.mHiddenSelectors = hiddenSelectors;
  }

  public abstract void setLocationSuggestions(String[] locations);

  public abstract void setStrokedRadioButtons(final boolean isStrokedRadioButtons);

  public void setSearchEditorCallback(final ISearchEditorTabCallback searchEditorCallback) {
    mSearchEditorCallback = searchEditorCallback;
  }

  public void setSearchEditorSelections(final SearchEditorSelections searchEditorSelections) {
    // Rejects null so mSearchEditorSelections is never null.
    Preconditions.checkNotNull(searchEditorSelections);

    mSearchEditorSelections = searchEditorSelections;
  }

  /**
   * Looks up the row by the config's view id in the inflated layout. Needs onCreateView to have
   * run and the id to exist in this layout, or findViewById returns null and this throws.
   */
  public void hideSelector(final SearchEditorSelectorConfig searchEditorSelectorConfig) {
    int viewResId = searchEditorSelectorConfig.getViewResId();
    mTopLevelView.findViewById(viewResId).setVisibility(View.GONE);
  }

  public void showSelector(final SearchEditorSelectorConfig searchEditorSelectorConfig) {
    int viewResId = searchEditorSelectorConfig.getViewResId();
        mTopLevelView.findViewById(viewResId).setVisibility(View.VISIBLE);
  }

  /**
   * Same as the config overload, but takes a raw view id.
   */
  public void showSelector(final int viewResId) {
    mTopLevelView.findViewById(viewResId).setVisibility(View.VISIBLE);
  }

  /**
   * Raw-id form of hideSelector, with the same preconditions.
   */
  public void hideSelector(final int viewResId) {
    mTopLevelView.findViewById(viewResId).setVisibility(View.GONE);
  }
}
