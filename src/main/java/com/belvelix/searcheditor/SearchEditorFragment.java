/*
 * Runs a filter screen that pages between search-editor tab fragments (buy, rent, sold and ID by
 * default) under a toolbar with reset and view-results buttons. Outside code drives it through the
 * ISearchEditor returned by getSearchEditorInterface and receives searches, closes and suggestion
 * requests through the ISearchEditorCallback it installs; tab fragments report back through
 * SearchEditorTabCallback. Two pieces of shared state tie everything together:
 * mSupportedSearchEditorTabs fixes pager order, and mTabHolder maps each tab to its selections and
 * fragment, so most methods find the current tab as
 * mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()). Preview searches go out through
 * runPreviewSearch, and their counts come back through setPreviewSearchNumResults, which updates
 * the view-results button. The outer callback has to be installed before the buttons, back
 * handling or closeAndRunSearch are used.
 */
package com.belvelix.searcheditor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.searcheditor.fragment.AbstractSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.IdSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchEditorFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = SearchEditorFragment.class.getSimpleName();
    /**
     * Debounce window in milliseconds for runDelayedPreviewSearch.
     */
    private static final int SEARCH_DELAY = 1000;
    /**
     * Bundle key for the tab order, stored as an int array of tab ordinals.
     */
    private static final String STATE_TABS = "STATE_TABS";
    public static final String CURRENT_VIEW_KEY = "currentView";
    /**
     * Bundle key for the serialized mTabHolder.
     */
    private static final String STATE_TAB_HOLDER = "STATE_TAB_HOLDER";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * delayed preview searches run there.
     */
    private Handler mHandler = new Handler();
    private boolean isFilterPanelUsed = false;
    /**
     * Pending delayed preview search, kept so a newer request can cancel it.
     */
    private Runnable mRunnable;
    private ViewPager mViewPager;
    private SearchEditorPagerAdapter mPagerAdapter;
    /**
     * Handed to every tab fragment in instantiateItem, so the fragments can reach this screen.
     */
    protected AbstractSearchEditorTabFragment.ISearchEditorTabCallback mSearchEditorTabCallback = new SearchEditorTabCallback();
    protected ISearchEditorCallback mSearchEditorCallback;
    /**
     * Tab to show when no tab was recorded in mCurrentTab; setCurrentTab replaces it.
     */
    private SearchEditorTabHolder.Tab mInitialTab = SearchEditorTabHolder.Tab.BUY;
    private TabLayout tabLayout;
    /**
     * Status bar color captured in onResume and restored in onPause; null until the first resume.
     */
    private Integer mPreviousStatusBarColor;
    private ISearchEditor mSearchEditorInterface = new SearchEditorInterface();
    /**
     * Recomputed from isDataChanged after a reset and after each preview search, relative to the
     * last saveSearchFilterForComparison snapshot.
     */
    protected boolean mFiltersChanged;
    private IAffordabilityFilterCallback mAffordabilityCalculatorCallback;
    private IAffordabilityFilterTracking mAffordabilityFilterTracking;
    private int mNumResults;
    private Button mResetBtn;
    private Toolbar mToolbar;
    private MaterialButton mViewResultsBtn;
    /**
     * Recorded in onSaveInstanceState and cleared by onFragmentRemove; when set, onResume selects
     * it ahead of mInitialTab.
     */
    private SearchEditorTabHolder.Tab mCurrentTab;
    private ProgressBar mProgressBar;

    /**
     * Filled by AndroidSupportInjection in onAttach; retainPreviousHoaMode writes through it.
     */
    @Inject
    ISettings mSettings;

    /**
     * Pager order of the tabs. Pager positions index this list.
     */
    private List<SearchEditorTabHolder.Tab> mSupportedSearchEditorTabs;

    /**
     * Per-tab selections and fragment cache, filled as pages are instantiated and replaced by the
     * restored copy in onCreateView.
     */
    private SearchEditorTabHolder mTabHolder = new SearchEditorTabHolder();

    /**
     * Hides the keyboard before closing, and the true flag is passed to the outer callback's
     * close.
     */
    private void onNavigationClick(View view) {
        hideSoftKeyboard();
        if (mSearchEditorCallback != null) {
            mSearchEditorCallback.close(true);
        }
    }

    private void onResetClick(View view) {
            clickResetFilters();
    }

    private void onViewResultsClick(View view) {
            clickViewResults();
    }

    /**
     * The second runSearch argument is false here, while view results passes true. The ID tab only
     * has its selections cleared and triggers no search.
     */
    private void clickResetFilters() {
        SearchEditorTabHolder.Tab currentTab = mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem());
        SearchEditorTabHolder.TabData tabData = mTabHolder.getTabData(currentTab);
        tabData.getFragment().resetSearchEditorSelections();
        if (currentTab != SearchEditorTabHolder.Tab.ID) {
            mSearchEditorCallback.runSearch(mTabHolder.getTabData(mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()))
                    .getFragment().getSearchEditorSelections(), false);
            // Snapshotting after the reset makes the cleared state the baseline, so isDataChanged
            // starts from no change.
            tabData.getSearchEditorSelections().saveSearchFilterForComparison();
            mFiltersChanged = tabData.getSearchEditorSelections().isDataChanged();
        }

    }


    /**
     * Default tabs are used only if no order was restored from the bundle or set through
     * setSupportedSearchEditorTabs. The list must exist before the adapter is attached, because
     * getCount and getItem read it.
     */
    private void initialize() {
        if (mSupportedSearchEditorTabs == null) {
            mSupportedSearchEditorTabs = new ArrayList<>();
            mSupportedSearchEditorTabs.add(SearchEditorTabHolder.Tab.BUY);
            mSupportedSearchEditorTabs.add(SearchEditorTabHolder.Tab.RENT);
            mSupportedSearchEditorTabs.add(SearchEditorTabHolder.Tab.SOLD);
            mSupportedSearchEditorTabs.add(SearchEditorTabHolder.Tab.ID);
        }

        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        mPagerAdapter = new SearchEditorPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        setClickListeners();
    }

    /**
     * Builds the spoken position suffix: for tabNumber 2 and size 4 it returns a space, the
     * localized tab word, 2, the localized of word and 4, separated by spaces.
     */
    private String setAccessibilityForTabs(Integer tabNumber, Integer size) {
        return " " + getString(R.string.tab) + " " + tabNumber + " " + getString(R.string.of) +
                " " + size;
    }

    private void setClickListeners() {
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mResetBtn.setOnClickListener(this::onResetClick);
        mViewResultsBtn.setOnClickListener(this::onViewResultsClick);

    }

    /**
     * The count is inserted as a string into the view_num_results format resource.
     */
    private void setNumberOfResults(int numberOfResults) {
        mViewResultsBtn.setText(String.format(getResources().getString(R.string.view_num_results),
                String.valueOf(numberOfResults)));
    }

    /**
     * Only the page at position gets onVisible, and only if its fragment is currently visible;
     * every other page the adapter yields gets onInvisible.
     */
    public void changeSubscriptionsOnPageVisibilityChanged(int position) {
        if (mPagerAdapter == null || mPagerAdapter.getItem(position) == null) {
            return;
        }

        AbstractSearchEditorTabFragment fragmentFromInitialView = ((AbstractSearchEditorTabFragment) mPagerAdapter.getItem(position));

        if (fragmentFromInitialView.isVisible()) {
            fragmentFromInitialView.onVisible();
        }

        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            if (i != position && mPagerAdapter.getItem(i) != null) {
                ((AbstractSearchEditorTabFragment) mPagerAdapter.getItem(i)).onInvisible();
            }
        }
    }

    /**
     * Uses the current tab's fragment selections, not the holder's copy; the true flag marks a
     * search run from the view-results action.
     */
    protected void clickViewResults() {
        hideSoftKeyboard();
        mSearchEditorCallback.runSearch(
                mTabHolder.getTabData(mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()))
                        .getFragment().getSearchEditorSelections(),
                true);

    }

    /**
     * Recreated lazily if the field was cleared, so callers always get an instance.
     */
    public ISearchEditor getSearchEditorInterface() {
        if (mSearchEditorInterface == null) {
            mSearchEditorInterface = new SearchEditorInterface();
        }

        return mSearchEditorInterface;
    }

    /**
     * Finds the toolbar's title view by matching its text against the filter string. If nothing
     * matches, it returns the last TextView child seen, or null when the toolbar has no TextView
     * children.
     */
    public TextView getTitleTextView() {
        String titleString = getActivity().getString(R.string.filter);

        TextView tv = null;
        for (int i = 0; i < mToolbar.getChildCount(); i++)
        {
            if (mToolbar.getChildAt(i) instanceof TextView) {
                tv = (TextView) mToolbar.getChildAt(i);

                if (tv.getText().equals(titleString)) {
                    return tv;
                }
            }
        }

        return tv;
    }

    /**
     * Needs an attached context and a created view, because it uses the root view's window token.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public boolean isFilterPanelUsed() {
        return isFilterPanelUsed;
    }

    /**
     * Injection runs before super.onAttach, so mSettings is ready for any later lifecycle step.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Returns false when hidden so the host can handle back. Otherwise the current tab fragment
     * gets the first chance to handle it, and if it declines, the screen closes and the press is
     * consumed.
     */
    public boolean onBackPressed() {
        if (isVisible()) {
            if (mTabHolder != null && mSupportedSearchEditorTabs != null && mViewPager != null) {
                AbstractSearchEditorTabFragment fragment = mTabHolder.getTabData(mSupportedSearchEditorTabs.get(
                        mViewPager.getCurrentItem())).getFragment();
                if (fragment != null && fragment.onBackPressed()) {
                    // The current tab fragment consumed the back press itself.
                    return true;
                }
            }

            hideSoftKeyboard();
            mSearchEditorCallback.close(true);
            return true;
        }

        return false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getContext(), R.string.commute_calc_error, 0).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up first because initialize wires click listeners on the toolbar and
        // buttons.
        View view = inflater.inflate(R.layout.search_editor_fragment, container, false);

        mViewPager = view.findViewById(R.id.search_editor_view_pager);
        // A limit of 3 pages on each side keeps all four default tabs alive, so switching tabs
        // never destroys a tab's fragment.
        mViewPager.setOffscreenPageLimit(3);
        mProgressBar = view.findViewById(R.id.search_editor_view_results_progress_bar);
        mResetBtn = view.findViewById(R.id.search_editor_reset_btn);
        mViewResultsBtn = view.findViewById(R.id.search_editor_view_results_btn);
        ViewUtil.createRoundedMaterialButton(mViewResultsBtn);

        mProgressBar.setVisibility(View.GONE);
        mToolbar = view.findViewById(R.id.search_editor_toolbar);
        mToolbar.setTitle(getActivity().getString(R.string.filter));

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        mToolbar.setNavigationContentDescription(getActivity().getString(R.string.back));

        // The tab order is restored before initialize so the new adapter sees the saved order
        // instead of the defaults.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_TABS)) {
            int[] tabs = savedInstanceState.getIntArray(STATE_TABS);

            if (tabs != null) {
                mSupportedSearchEditorTabs = SearchEditorTabHolder.Tab.fromTabOrdinalData(tabs);
            }
        }

        initialize();

        if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_TAB_HOLDER)) {
            mTabHolder = (SearchEditorTabHolder) savedInstanceState.getSerializable(STATE_TAB_HOLDER);
        }

        tabLayout = (TabLayout) view.findViewById(R.id.search_dialog_tab_indicator);
        tabLayout.addOnTabSelectedListener(tabListener);
        // Binds the tab strip to the pager, so tab titles come from getPageTitle and selecting a
        // tab changes the current item.
        tabLayout.setupWithViewPager(mViewPager);

        // Focus and the accessibility event are posted so they run after the view is laid out,
        // moving screen-reader focus to the title.
        TextView title = getTitleTextView();
        if (title != null) {
            title.setContentDescription(getActivity().getString(R.string.desc_search_filter_page));
            title.post(() -> {
                title.requestFocus();
                title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            });
        }

        return view;
    }

    /**
     * Clearing the recorded tab makes the next onResume fall back to mInitialTab.
     */
    protected void onFragmentRemove() {
        mCurrentTab = null;
    }

    /**
     * Undoes the status bar color change made in onResume, using the color captured there.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPreviousStatusBarColor != null) {
            ViewUtil.setStatusBarColorByColorValue(getContext(), mPreviousStatusBarColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current pager item is the tab's place in the supported tab list. A saved tab from
        // onSaveInstanceState takes precedence over mInitialTab.
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mSupportedSearchEditorTabs.indexOf(mCurrentTab == null ? mInitialTab : mCurrentTab));

        // The current color is captured before the opaque color is applied, so onPause can restore
        // it.
        mPreviousStatusBarColor = ViewUtil.getStatusBarColor(getContext());
        ViewUtil.setStatusBarColor(getContext(), R.color.status_bar_opaque_background);

        // Appends the position suffix to each tab's existing description, e.g. the third of four
        // tabs gets tab 3 of 4 added.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String text = tab.view.getContentDescription().toString() + setAccessibilityForTabs(i + 1, tabLayout.getTabCount());
            tab.setContentDescription(text);
        }
    }

    /**
     * Tab order is stored as ordinals and the holder as a Serializable. The current tab is also
     * kept in mCurrentTab, so a later resume of this same instance returns to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_TAB_HOLDER, mTabHolder);
        outState.putIntArray(STATE_TABS, SearchEditorTabHolder.Tab.getTabOrdinalData(mSupportedSearchEditorTabs));
        mCurrentTab = mSearchEditorInterface.getCurrentTab();
    }

    /**
     * Only a new selection matters; reselecting or unselecting a tab does nothing.
     */
    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onTabClicked(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Skipped when detached, since it needs resources and RemoteConfig through the context. It
     * works on the selections of the pager's current item.
     */
    void onTabClicked(TabLayout.Tab tab) {
        if (getActivity() == null) {
            return;
        }

        SearchEditorSelections selections = mTabHolder.getTabData(
                mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()))
                .getSearchEditorSelections();
        selections.setGraphQLSearch(RemoteConfig.isSrpGraphqlSearchEnabled(getContext()));
        changeSubscriptionsOnPageVisibilityChanged(tab.getPosition());
        SearchEditorTabHolder.Tab currentTab = mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem());
        // On the listing tabs the button is disabled until a preview count arrives. Rent and sold
        // flags get a default of true only when still null, so a user's earlier choice is kept.
        // The snapshot comes before the preview so that isDataChanged measures later edits.
        switch(currentTab) {
            case BUY:
            case RENT:
            case SOLD:
                mViewResultsBtn.setText(getActivity().getString(R.string.view_results));
                mViewResultsBtn.setEnabled(false);
                if (currentTab == SearchEditorTabHolder.Tab.RENT && selections.rental == null) {
                    selections.rental = true;
                } else if (currentTab == SearchEditorTabHolder.Tab.SOLD && selections.sold == null) {
                    selections.sold = true;
                }
                selections.saveSearchFilterForComparison();
                mSearchEditorTabCallback.runPreviewSearch(selections);
                break;
            // The ID tab runs no preview; the button is enabled only when selections.isMlsId()
            // reports true.
            case ID:
                selections.saveSearchFilterForComparison();
                mViewResultsBtn.setEnabled(selections.isMlsId());
                mViewResultsBtn.setText(getContext().getString(R.string.search));
                break;
        }
    }

    /**
     * Copies the current tab fragment's HOA filter mode into settings.
     */
    protected void retainPreviousHoaMode() {
        SearchEditorTabHolder.TabData tabData = mTabHolder.getTabData(
                mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()));

        mSettings.setHoaFilterMode(tabData.getFragment().mHoaFilterMode);
    }

    /**
     * Also set to true by every preview search that passes its location and price checks.
     */
    public void setFilterPanelUsed(boolean filterPanelUsed) {
        isFilterPanelUsed = filterPanelUsed;
    }

    /**
     * Receives requests from the tab fragments and turns them into preview searches, suggestion
     * requests and button state.
     */
    public class SearchEditorTabCallback implements AbstractSearchEditorTabFragment.ISearchEditorTabCallback {

        @Override
        public synchronized void runDelayedPreviewSearch(final SearchEditorSelections selections) {
            if (mHandler != null) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

                mRunnable = () -> runPreviewSearchNow(selections);

                mHandler.postDelayed(mRunnable, SEARCH_DELAY);
            }
        }

        private void runPreviewSearchNow(SearchEditorSelections selections) {
            runPreviewSearch(selections);
        }

        @Override
        public synchronized void runPreviewSearch(SearchEditorSelections searchEditorSelections) {
            // Nothing runs once the activity is gone or finishing, or before the outer callback is
            // installed. A preview also needs a location and a valid min/max price range.
            final Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || mSearchEditorCallback == null) {
                return;
            }
            if (searchEditorSelections.location != null
                    && !searchEditorSelections.isMinMaxPriceRangeInvalid()) {
                // The progress UI is posted to the UI thread, so callers from other threads can
                // use this method.
                activity.runOnUiThread(() -> {
                    showSearchInProgress();
                });

                ISearchEditor searchEditorInterface = getSearchEditorInterface();
                setFilterPanelUsed(true);
                // The outer callback reports the count through setPreviewSearchNumResults, which
                // hides the progress bar and enables the button again.
                mSearchEditorCallback.runPreviewSearch(searchEditorSelections, searchEditorInterface);
                mFiltersChanged = searchEditorSelections.isDataChanged();
            }
        }

        private void showSearchInProgress(){
            mViewResultsBtn.setEnabled(false);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Suggestions come back through setLocationSuggestions, which delivers them to whichever
         * tab is current at that time.
         */
        @Override
        public void notifyLocationTextChange(String text) {
            if (mSearchEditorCallback == null) {
                return;
            }

            mSearchEditorCallback.requestLocationSuggestions(text, getSearchEditorInterface());
        }

        /**
         * Copies the typed location into every supported tab's fragment selections, so switching
         * tabs keeps the same location.
         */
        @Override
        public void onLocationTextChange(String text) {
            for (SearchEditorTabHolder.Tab tab : mSupportedSearchEditorTabs) {
                mTabHolder.getTabData(tab)
                        .getFragment().getSearchEditorSelections().location = text;
            }
        }

        @Override
        public void notifyIdTextValid(boolean valid) {
            mViewResultsBtn.setEnabled(valid);
        }

        /**
         * Takes the selections from the tab rather than looking up the current one, and passes
         * true like the view-results button.
         */
        @Override
        public void closeAndRunSearch(SearchEditorSelections searchEditorSelections) {
            hideSoftKeyboard();
            mSearchEditorCallback.runSearch(searchEditorSelections, true);
        }

        /**
         * Requests from a tab that is not current are ignored. If the tab list or pager is not set
         * yet, the request is applied anyway.
         */
        @Override
        public void setViewResultButtonEnabled(boolean enabled, SearchEditorTabHolder.Tab tab) {
            if (mSupportedSearchEditorTabs != null && mViewPager != null
                    && !mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()).equals(tab)) {
                return;
            }

            if (mViewResultsBtn != null) {
                mViewResultsBtn.setEnabled(enabled);
            }
        }
    }

    /**
     * Implements the ISearchEditor surface handed to outside code; calls are mostly forwarded to
     * mTabHolder entries or the current tab's fragment.
     */
    private class SearchEditorInterface implements ISearchEditor {

        @Override
        public void populateTabFragment(SearchEditorTabHolder.Tab tab) {
            mTabHolder.getTabData(tab).populateFragment();
        }

        @Override
        public void setTabSearchEditorSelections(SearchEditorTabHolder.Tab tab, SearchEditorSelections selections) {
            mTabHolder.getTabData(tab).setSearchEditorSelections(selections);
        }

        @Override
        public void hideSearchEditorTabSelectors(SearchEditorTabHolder.Tab tab, List<Class<? extends SelectorEnum>> selectorsToHide) {
            mTabHolder.getTabData(tab).setHiddenSelectors(selectorsToHide);
        }

        /**
         * These setters loop over every Tab value, not only the supported ones, so hidden tabs are
         * configured too.
         */
        @Override
        public void setStrokedRadioButtons(boolean order) {
            for (SearchEditorTabHolder.Tab tab : SearchEditorTabHolder.Tab.values()) {
                mTabHolder.getTabData(tab).setStrokedRadioButtons(order);
            }
        }

        @Override
        public void setAutomationFieldVisible(boolean visible) {
            for (SearchEditorTabHolder.Tab tab : SearchEditorTabHolder.Tab.values()) {
                mTabHolder.getTabData(tab).setAutomationFieldVisibile(visible);
            }
        }

        @Override
        public void setIncreaseSearchAreaVisible(boolean visible) {
            for (SearchEditorTabHolder.Tab tab : SearchEditorTabHolder.Tab.values()) {
                mTabHolder.getTabData(tab).setIncreaseSearchAreaVisibile(visible);
            }
        }

        @Override
        public void setLocationSuggestions(String[] data) {
            mTabHolder.getTabData(mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()))
                    .getFragment().setLocationSuggestions(data);
        }

        @Override
        public void setSearchEditorCallback(ISearchEditorCallback callback) {
            mSearchEditorCallback = callback;
        }

        /**
         * If set before onCreateView, initialize keeps this list instead of the defaults. If set
         * later, onResume's notifyDataSetChanged applies it.
         */
        @Override
        public void setSupportedSearchEditorTabs(List<SearchEditorTabHolder.Tab> supportedSearchEditorTabs) {
            mSupportedSearchEditorTabs = supportedSearchEditorTabs;
        }

        /**
         * Before the view exists this only records the tab for onResume. Afterwards it also moves
         * the pager and updates page visibility.
         */
        @Override
        public void setCurrentTab(SearchEditorTabHolder.Tab tabToSetCurrent) {
            mInitialTab = tabToSetCurrent;

            if (mViewPager != null) {
                mViewPager.setCurrentItem(mSupportedSearchEditorTabs.indexOf(mInitialTab));
                changeSubscriptionsOnPageVisibilityChanged(mViewPager.getCurrentItem());
            }
        }

        @Override
        public SearchEditorTabHolder.Tab getCurrentTab() {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }

            // The pager position indexes the supported tabs, and falls back to the first of them
            // (position 0) before the view exists.
            return mSupportedSearchEditorTabs.get(pos);
        }

        @Override
        public void setPreviewSearchNumResults(final int numResults) {
            mNumResults = numResults;
            if (mViewPager == null || mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()) == SearchEditorTabHolder.Tab.ID) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(() -> onPreviewResultsReady(numResults));
        }


        /**
         * The parameter hides the field of the same name, so the delivered count is what gets
         * displayed.
         */
        private void onPreviewResultsReady(int mNumResults) {
            mProgressBar.setVisibility(View.GONE);
            mViewResultsBtn.setEnabled(true);
            setNumberOfResults(mNumResults);
        }

        /**
         * Only the current tab's filters are reconfigured; the call does nothing before the view
         * exists.
         */
        @Override
        public void reconfigureFilters() {
            if (mViewPager == null) {
                return;
            }
            mTabHolder.getTabData(mSupportedSearchEditorTabs.get(mViewPager.getCurrentItem()))
                    .getFragment().reconfigureFilters();
        }

        /**
         * Tab fragments receive this callback in instantiateItem, so only fragments instantiated
         * after it is set get it.
         */
        @Override
        public void setAffordabilityFilterCallback(IAffordabilityFilterCallback callback) {
            mAffordabilityCalculatorCallback = callback;
        }

        @Override
        public void setAffordabilityFilterTracking(IAffordabilityFilterTracking affordabilityFilterTracking) {
            mAffordabilityFilterTracking = affordabilityFilterTracking;
        }

        /**
         * Maps the flag to VISIBLE or GONE on that tab's fragment.
         */
        @Override
        public void setAffordabilityFilterApplied(SearchEditorTabHolder.Tab tab, boolean applied) {
            mTabHolder.getTabData(tab).getFragment().setAffordabilityFilterAppliedVisibility(applied ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setAffordabilityFilterError(SearchEditorTabHolder.Tab tab, int errorVisibility) {
            mTabHolder.getTabData(tab).getFragment().setAffordabilityFilterErrorVisibility(errorVisibility);
        }
    }

    /**
     * Builds pages from mSupportedSearchEditorTabs, reusing fragments cached in mTabHolder.
     */
    private class SearchEditorPagerAdapter extends FragmentPagerAdapter {

        SearchEditorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports no pages until a tab list exists.
            if (mSupportedSearchEditorTabs == null) {
                return 0;
            }

            return mSupportedSearchEditorTabs.size();
        }

        /**
         * Returns the cached fragment for the tab or creates the matching type, storing the tab
         * under TAB in its arguments. The new fragment is not cached here; instantiateItem stores
         * it.
         */
        @Override
        public Fragment getItem(int index) {
            SearchEditorTabHolder.Tab tab = mSupportedSearchEditorTabs.get(index);
            Fragment fragmentFromCache = mTabHolder.getTabData(tab).getFragment();
            
            if (fragmentFromCache == null) {
                Bundle args = new Bundle();
                switch (tab) {
                    case BUY:
                        fragmentFromCache = new BuySelectorSearchEditorTabFragment();
                        args.putSerializable("TAB", SearchEditorTabHolder.Tab.BUY);
                        break;
                    case RENT:
                        fragmentFromCache = new RentSelectorSearchEditorTabFragment();
                        args.putSerializable("TAB", SearchEditorTabHolder.Tab.RENT);
                        break;
                    case SOLD:
                        fragmentFromCache = new SoldSelectorSearchEditorTabFragment();
                        args.putSerializable("TAB", SearchEditorTabHolder.Tab.SOLD);
                        break;
                    case ID:
                        fragmentFromCache = new IdSearchEditorTabFragment();
                        args.putSerializable("TAB", SearchEditorTabHolder.Tab.ID);
                        break;
                }

                fragmentFromCache.setArguments(args);
            }

            return fragmentFromCache;
        }

        /**
         * Titles come from each tab's data, so the tab strip follows mSupportedSearchEditorTabs
         * order.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            SearchEditorTabHolder.Tab tab = mSupportedSearchEditorTabs.get(position);
            SearchEditorTabHolder.TabData tabData = mTabHolder.getTabData(tab);

            return tabData.getTitle(getContext());
        }

        /**
         * The base class may return a fragment the manager already holds, for example after a
         * restore. For that reason the callbacks are wired and the holder entry is refreshed on
         * every instantiation, and the fragment is populated from the holder's data.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AbstractSearchEditorTabFragment fragment =
                    (AbstractSearchEditorTabFragment) super.instantiateItem(container, position);
            fragment.setSearchEditorCallback(mSearchEditorTabCallback);
            fragment.setAffordabilityFilterCallback(mAffordabilityCalculatorCallback);
            fragment.setAffordabilityFilterTracking(mAffordabilityFilterTracking);

            SearchEditorTabHolder.Tab tab = mSupportedSearchEditorTabs.get(position);
            mTabHolder.getTabData(tab).setFragment(fragment);
            mTabHolder.getTabData(tab).populateFragment();

            return fragment;
        }
    }

}
