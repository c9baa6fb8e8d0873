/*
 * Holds per-tab search editor state: one TabData for each of the four tabs, put into a map when
 * the holder is built. Each TabData stores that tab's selections, hidden selectors, title resource
 * and visibility flags, and populateFragment pushes them into the attached fragment. Tab lists can
 * be converted to an int array of ordinals and back.
 */
package com.belvelix.searcheditor;

import android.content.Context;

import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.searcheditor.fragment.AbstractSearchEditorTabFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchEditorTabHolder implements Serializable {

  private static final String TAG = SearchEditorTabHolder.class.getSimpleName();

  public enum Tab {
    BUY,
    RENT,
    SOLD,
    ID;

    /**
     * Maps each tab to its ordinal in list order, e.g. [RENT, ID] gives [1, 3]. A null element
     * throws NullPointerException.
     */
    public static int[] getTabOrdinalData(List<Tab> tabs) {
      Tab[] tabArray = tabs.toArray(new Tab[tabs.size()]);
      int[] intArray = new int[tabArray.length];
      for (int i = 0, l = tabArray.length; i < l; i++) {
        intArray[i] = tabArray[i].ordinal();
      }
      return intArray;
    }

    /**
     * Inverse of getTabOrdinalData, e.g. [1, 3] gives [RENT, ID]. Decoding depends on declaration
     * order, so reordering constants changes the meaning of stored arrays. An ordinal outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static List<Tab> fromTabOrdinalData(int[] tabOrdinalData) {
      List<Tab> tabs = new ArrayList<>();
      for (int ordinal : tabOrdinalData) {
        tabs.add(Tab.values()[ordinal]);
      }
      return tabs;
    }
  }

  /**
   * Inner, non-static class, so serializing a TabData also serializes its enclosing holder.
   */
  public class TabData implements Serializable {

    /**
     * Transient, so it is null after deserialization until setFragment is called again, and
     * populateFragment would throw before that.
     */
    private transient AbstractSearchEditorTabFragment mFragment;
    private SearchEditorSelections mSearchEditorSelections;
    /**
     * Null until setHiddenSelectors runs. It is passed to the fragment as is.
     */
    private List<Class<? extends SelectorEnum>> mHiddenSelectors;
    private int mTitleResID;

    private boolean mIsAutomationFieldVisibile;
    private boolean mIsIncreaseSearchAreaVisibile;

    private boolean mIsStrokedRadioButtons;

    {
      // Gives every tab a non-null, empty selection set before any setter runs.
      mSearchEditorSelections = new SearchEditorSelections();
    }

    TabData(final int titleResID) {
      mTitleResID = titleResID;
    }

    public AbstractSearchEditorTabFragment getFragment() {
      return mFragment;
    }

    public List<Class<? extends SelectorEnum>> getHiddenSelectors() {
      return mHiddenSelectors;
    }

    public SearchEditorSelections getSearchEditorSelections() {
      return mSearchEditorSelections;
    }

    String getTitle(final Context context) {
      return context.getString(mTitleResID);
    }


    public boolean isAutomationFieldVisibile() {
      return mIsAutomationFieldVisibile;
    }

    public boolean isIncreaseSearchAreaVisibile() {
      return mIsIncreaseSearchAreaVisibile;
    }

    /**
     * Needs setFragment first. It pushes all stored state before populateSearchEditorSelections so
     * the fragment renders from this tab's values. The selections object is shared by reference
     * until the fragment replaces its own, as resetSearchEditorSelections does.
     */
    public void populateFragment() {
      mFragment.setSearchEditorSelections(mSearchEditorSelections);
      mFragment.setHiddenSelectors(mHiddenSelectors);
      mFragment.setAutomationFieldVisible(mIsAutomationFieldVisibile);
      mFragment.setIncreaseSearchAreaVisible(mIsIncreaseSearchAreaVisibile);
      mFragment.setStrokedRadioButtons(mIsStrokedRadioButtons);

      mFragment.populateSearchEditorSelections();
    }

    public void setAutomationFieldVisibile(final boolean automationFieldVisibile) {
      mIsAutomationFieldVisibile = automationFieldVisibile;
    }

    public void setFragment(final AbstractSearchEditorTabFragment fragment) {
      mFragment = fragment;
    }

    public void setHiddenSelectors(final List<Class<? extends SelectorEnum>> hiddenSelectors) {
      mHiddenSelectors = hiddenSelectors;
    }

    public void setIncreaseSearchAreaVisibile(final boolean increaseSearchAreaVisibile) {
      mIsIncreaseSearchAreaVisibile = increaseSearchAreaVisibile;
    }

    public void setSearchEditorSelections(final SearchEditorSelections searchEditorSelections) {
      mSearchEditorSelections = searchEditorSelections;
    }

    public void setStrokedRadioButtons(final boolean strokedRadioButtons) {
      mIsStrokedRadioButtons = strokedRadioButtons;
    }
  }

  /**
   * HashMap keyed by Tab, with unspecified iteration order. Package-private and open to change
   * from the package.
   */
  Map<Tab, TabData> mTabSet;

  {
    mTabSet = new HashMap<>();
    mTabSet.put(Tab.BUY, new TabData(R.string.search_editor_tab_buy));
    mTabSet.put(Tab.RENT, new TabData(R.string.search_editor_tab_rent));
    mTabSet.put(Tab.SOLD, new TabData(R.string.search_editor_tab_sold));
    mTabSet.put(Tab.ID, new TabData(R.string.search_editor_tab_mls_id));
  }

  public TabData getTabData(final Tab tab) {
    return mTabSet.get(tab);
  }

  /**
   * Linear search by identity (==). Returns null for a null fragment or one not attached to any
   * tab.
   */
  public TabData getTabData(final AbstractSearchEditorTabFragment tabFragment) {
    if (tabFragment == null) return null;

    for (TabData td : mTabSet.values()) {
      if (td.mFragment == tabFragment) {
        return td;
      }
    }
    return null;
  }

}
