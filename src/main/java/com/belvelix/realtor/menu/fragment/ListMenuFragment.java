/*
 * Shows a swipeable list of saved or recent searches, or of another DisplayOption, under a toolbar
 * with a search action and a clear-all action. Dagger injection in onAttach fills the manager
 * fields before onCreateView builds a MenuListArrayAdapter from them. The adapter then serves as
 * the list's data source and receives item clicks, long clicks and swipe callbacks. The display
 * option must be set through setListType before the view is built, or be restored from saved
 * state; if neither is true, onCreateView returns the inflated layout without setting up the
 * toolbar or the list. Opening a row's swipe menu unsaves that search through the manager that
 * matches the option and shows a confirmation toast.
 */
package com.belvelix.realtor.menu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belvelix.androidlib.util.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenu;
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenuCreator;
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenuItem;
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenuListView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.menu.FormSearchCriteriaItem;
import com.belvelix.realtor.main.menu.MenuListArrayAdapter;
import com.belvelix.realtor.main.menu.MenuListArrayAdapter.DisplayOption;
import com.belvelix.realtor.main.menu.SearchCriteriaClickedListener;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import dagger.android.support.AndroidSupportInjection;

public class ListMenuFragment extends AbstractMenuFragment implements SwipeMenuListView.OnMenuStateChangeListener {
    private static final String EXTRA_DISPLAY_NAME = "DISPLAY_OPTION";
    /**
     * Bundle key for shouldTrackFragmentCreation, written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String SHOULD_TRACK_FRAGMENT_ON_CREATION = "DO_NOT_TRACK_FRAGMENT_ON_CREATION";

    MenuListArrayAdapter mArrayAdapter;
    SwipeMenuListView listView;
    /**
     * Filled by ListMenuFragment_MembersInjector during onAttach; the fields are package-private
     * so the injector can assign them directly.
     */
    SavedListingsManager savedListingsManager;
    IUserStore mUserStore;
    /**
     * Stays null when the layout has no toolbar, and is null when the inflated menu lacks the
     * clear-all item.
     */
    @Nullable
    MenuItem mClearAllIcon;
    MenuItem mSearchIcon;
    ISettings mSettings;
    RecentSearchManager mRecentSearchManager;
    SavedSearchManager mSavedSearchManager;
    SearchIntents mSearchIntents;
    /**
     * Must be set before onCreateView, because the adapter receives the reference only when it is
     * constructed; setting it later does not reach an adapter that already exists.
     */
    SearchCriteriaClickedListener searchCriteriaClickedListener;
    /**
     * Chooses the list the adapter shows and which manager the swipe and clear-all actions use.
     */
    MenuListArrayAdapter.DisplayOption mDisplayOption;
    /**
     * When false, onCreateView skips the page-load analytics event; the value is saved and
     * restored with the instance state.
     */
    private boolean shouldTrackFragmentCreation = true;

    public ListMenuFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so the injected fields are ready for every
        // later lifecycle callback.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The layout must contain my_real_estate_list and remove_search_hint_text, which onCreateView
     * uses without null checks; the toolbar in it is optional.
     */
    public int getLayoutId() {
        return R.layout.fragment_list_menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View listMenuView = inflater.inflate(getLayoutId(), container, false);

        // Prefers an option already set through setListType; only if none was set does it fall
        // back to the name saved in the bundle.
        if (mDisplayOption == null) {
            if (savedInstanceState == null) {
                return listMenuView;
            }

            mDisplayOption = DisplayOption.valueOf(savedInstanceState.getString(EXTRA_DISPLAY_NAME));
        }

        // The flag is overwritten only when the key is present; otherwise the current value, true
        // by default, is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey(SHOULD_TRACK_FRAGMENT_ON_CREATION)) {
            shouldTrackFragmentCreation = savedInstanceState.getBoolean(SHOULD_TRACK_FRAGMENT_ON_CREATION);
        }

        Toolbar toolbar = (Toolbar) listMenuView.findViewById(R.id.back_navigation_top_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(
                    new IconDrawable(getContext(), MaterialIcons.md_arrow_back)
                            .colorRes(R.color.icon)
                            .actionBarSize()
            );
            toolbar.setVisibility(View.VISIBLE);
            // For saved searches the title becomes the recommended-searches text when the manager
            // has a smart search; every other case uses the option's own title resource.
            toolbar.setTitle((mDisplayOption == DisplayOption.SAVED_SEARCHES && mSavedSearchManager.hasSmartSearch())
                    ? getString(R.string.recommended_searches)
                    : getString(mDisplayOption.getTitleResId()));

            toolbar.inflateMenu(R.menu.search_actions);
            toolbar.setOnMenuItemClickListener(new MenuItemClickListener());
            toolbar.setNavigationOnClickListener(new NavigationClickListener());

            // Kept in a field so the clear-all handlers can hide it once the list is empty.
            mSearchIcon = toolbar.getMenu()
                    .findItem(R.id.action_search);
            mSearchIcon
                    .setIcon(new IconDrawable(getContext(), MaterialIcons.md_search).colorRes(R.color.icon)
                            .actionBarSize());

            mClearAllIcon = toolbar.getMenu()
                    .findItem(R.id.action_clear_all);
        }

        listView = listMenuView.findViewById(R.id.my_real_estate_list);
        // The managers and the listener are passed to the adapter now; the option is set on it
        // before adapter.onCreate runs and before the list is attached.
        mArrayAdapter = new MenuListArrayAdapter(getContext(), searchCriteriaClickedListener, savedListingsManager,
                mUserStore, mSettings, mRecentSearchManager, mSavedSearchManager, mSearchIntents);
        mArrayAdapter.setDisplayOption(mDisplayOption);
        mArrayAdapter.onCreate();
        listView.setAdapter(mArrayAdapter);
        listView.setiSwipeMenuListViewCallback(mArrayAdapter);
        listView.setOnItemClickListener(mArrayAdapter);
        listView.setOnItemLongClickListener(mArrayAdapter);

        TextView swipeHintTextView = listMenuView.findViewById(R.id.remove_search_hint_text);
        // Saved searches show the swipe wording only when both remote flags are on, and the older
        // hint otherwise; recent searches always show their own hint; any other option hides the
        // hint.
        if (mDisplayOption == DisplayOption.SAVED_SEARCHES) {
            if (RemoteConfig.isSrpCobuyerSearchEnabled(getContext()) && RemoteConfig.isSavedSearchGraphqlEnabled(getContext())) {
                swipeHintTextView.setText(R.string.swipe_to_remove_saved_search);
            } else {
                swipeHintTextView.setText(R.string.remove_saved_search_hint);
            }

            swipeHintTextView.setVisibility(View.VISIBLE);

            // One page-load event per view creation, skipped when the host turned tracking off.
            if (shouldTrackFragmentCreation) {
                new AnalyticEventBuilder()
                        .setAction(Action.SAVED_SEARCHES)
                        .setPageType(SiteSection.MY_ACCOUNT.getSiteSection())
                        .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                        .send();
            }
        } else if (mDisplayOption == DisplayOption.RECENT_SEARCHES) {
            swipeHintTextView.setText(R.string.remove_recent_search_hint);
            swipeHintTextView.setVisibility(View.VISIBLE);

            if (shouldTrackFragmentCreation) {
                new AnalyticEventBuilder()
                        .setAction(Action.RECENT_SEARCHES_PAGE_LOAD)
                        .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                        .setPageType(SiteSection.MY_ACCOUNT.getSiteSection())
                        .send();
            }
        } else {
            swipeHintTextView.setVisibility(View.GONE);
        }

        // Every row's swipe menu gets a text delete item followed by a trash-icon item, each a
        // quarter of the screen width wide.
        SwipeMenuCreator creator = menu -> initializeDeleteViewOnSwipedLayout(menu);
        listView.setMenuCreator(creator);
        listView.setOnMenuStateChangeListener(this);
        // The index of the tapped item is ignored, so both swipe items delete the row.
        listView.setOnMenuItemClickListener((position, menu, index) -> handleSwipeMenuItemClick(position, menu, index));
        return listMenuView;
    }

    /**
     * Nothing happens when a swipe menu closes.
     */
    @Override
    public void onMenuClose(int position) {

    }

    /**
     * Opening a row's swipe menu already deletes that row; no tap on a menu item is required.
     */
    @Override
    public void onMenuOpen(int position) {
        swipeToDelete(position, listView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base class sets the status bar color first; the adapter then gets the lifecycle
        // event.
        mArrayAdapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mArrayAdapter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored by name so that onCreateView can restore it with DisplayOption.valueOf.
        outState.putString(EXTRA_DISPLAY_NAME, mDisplayOption.name());
        outState.putBoolean(SHOULD_TRACK_FRAGMENT_ON_CREATION, shouldTrackFragmentCreation);
    }

    /**
     * Works only after onCreateView has built the adapter; before that mArrayAdapter is null.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        mArrayAdapter.registerDataSetObserver(observer);
    }

    /**
     * Has to be called before the view is created for the adapter and toolbar to use this option;
     * later calls change only the swipe and clear-all behaviour.
     */
    public void setListType(DisplayOption displayOption) {
        mDisplayOption = displayOption;
    }

    /**
     * Does nothing before the view has been built.
     */
    public void refreshList() {
        if (mArrayAdapter != null) {
            mArrayAdapter.onObserverablesChange();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    private boolean handleSwipeMenuItemClick(int position, SwipeMenu menu, int index) {
        swipeToDelete(position, listView);
        return false;
    }

    /**
     * Takes a quarter of the given width: on a 1080 px wide display each of the two items is 270
     * px, so together they cover half the row.
     */
    private void addDeleteImageview(SwipeMenu menu, int totalItemWidth) {
        SwipeMenuItem deleteMenuItem = new SwipeMenuItem(getContext());
        deleteMenuItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_500)));
        deleteMenuItem.setWidth((totalItemWidth / 4));
        deleteMenuItem.setIcon(R.drawable.ic_trash_can);
        menu.addMenuItem(deleteMenuItem);
    }

    private void addDeleteTextview(SwipeMenu menu, int totalItemWidth) {
        SwipeMenuItem changeTypeMenuItem = new SwipeMenuItem(getContext());
        changeTypeMenuItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_500)));
        changeTypeMenuItem.setWidth((totalItemWidth / 4));
        changeTypeMenuItem.setTitle(getResources().getString(R.string.delete));
        changeTypeMenuItem.setTitleSize(18);
        changeTypeMenuItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(changeTypeMenuItem);
    }

    public void setSearchCriteriaClickedListener(SearchCriteriaClickedListener searchCriteriaClickedListener) {
        this.searchCriteriaClickedListener = searchCriteriaClickedListener;
    }

    /**
     * Returns the display width in pixels, or 0 when detached from an activity, which makes the
     * swipe items zero-width.
     */
    private int getFullWidth() {
        if (getActivity() == null) {
            return 0;
        }
        Display display = getActivity()
                .getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private void initializeDeleteViewOnSwipedLayout(SwipeMenu menu) {
        int measuredWidth = getFullWidth();
        addDeleteTextview(menu, measuredWidth);
        addDeleteImageview(menu, measuredWidth);
    }

    /**
     * Only the positive button runs the listener; the negative button has a null listener and just
     * dismisses the dialog.
     */
    private void showDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder
                = new AlertDialog.Builder(context, R.style.RealtorDialog);
        alertDialogBuilder.setMessage(messageId);
        alertDialogBuilder.setPositiveButton(context.getString(R.string.yes).toUpperCase(), onClickListener);
        alertDialogBuilder.setNegativeButton(context.getString(R.string.no).toUpperCase(), null);
        final AlertDialog alert = alertDialogBuilder.create();
        // The positive button is tinted in the show listener because AlertDialog creates its
        // buttons only when the dialog is shown.
        alert.setOnShowListener(dialog ->
                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(context.getResources().getColor(R.color.primary)));
        alert.show();
    }

    private void swipeToDelete(int position, SwipeMenuListView listView) {
        // Skips negative positions, a detached fragment and any row that is not a
        // FormSearchCriteriaItem.
        if (position >= 0 && getContext() != null && (mArrayAdapter.getItem(position) instanceof FormSearchCriteriaItem)) {
            FormSearchCriteriaItem searchCriteriaItem = (FormSearchCriteriaItem) mArrayAdapter.getItem(position);

            if (mDisplayOption == DisplayOption.SAVED_SEARCHES) {
                // The saved-search path records the unsave for tracking before removing the
                // search; the recent-search path below has no tracking call.
                mSavedSearchManager.trackUnSaveSearch();
                mSavedSearchManager.unsave(getContext(), searchCriteriaItem.getFormSearchCriteria());
                Toast successfulUnsaveSearchToast
                        = ViewUtil.makeIconToast(getContext(), R.string.successful_unsave_search_toast,
                        Font.getFontIconDrawable(getActivity(), MaterialIcons.md_done, R.color.white));
                successfulUnsaveSearchToast.show();
                // Swiping stays enabled only while saved searches remain; a null or empty list
                // turns it off.
                listView.getTouchView().setSwipeEnable(mSavedSearchManager.getSavedSearches() != null && !mSavedSearchManager.getSavedSearches().isEmpty());
            } else if (mDisplayOption == DisplayOption.RECENT_SEARCHES) {
                mRecentSearchManager.unsave(searchCriteriaItem.getFormSearchCriteria());
                Toast unsaveSearchToast
                        = ViewUtil.makeIconToast(getContext(), R.string.successful_delete_search_toast,
                        Font.getFontIconDrawable(getActivity(), MaterialIcons.md_done, R.color.white));
                unsaveSearchToast.show();
                // The same rule applied to recent searches.
                listView.getTouchView().setSwipeEnable(mRecentSearchManager.getRecentSearches() != null && !mRecentSearchManager.getRecentSearches().isEmpty());
            }
        }
    }

    public MenuListArrayAdapter getArrayAdapter() {
        return mArrayAdapter;
    }

    public boolean isShouldTrackFragmentCreation() {
        return shouldTrackFragmentCreation;
    }

    public void setShouldTrackFragmentCreation(boolean shouldTrackFragmentCreation) {
        this.shouldTrackFragmentCreation = shouldTrackFragmentCreation;
    }

    /**
     * Implemented by the host activity; AbstractMenuFragment.onStop calls it with true.
     */
    public interface UpdateSavedTagCallBack {
        void updateSavedTagStatus(boolean isVisible);
    }

    /**
     * Handles the toolbar's search and clear-all items.
     */
    private class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

        private void clearRecentSearches(MenuItem searchIcon, MenuItem clearAllIcon, DialogInterface dialog,
                                         int which) {
            // Clears the recent searches stored for the current member id, then hides both icons
            // because nothing is left to search or clear; the dialog and which parameters are not
            // used.
            mRecentSearchManager.clearAll(mUserStore.getMemberId());
            if (searchIcon != null) {
                searchIcon.setVisible(false);
            }

            if (clearAllIcon != null) {
                clearAllIcon.setVisible(false);
            }
        }

        private void clearSavedSearches(MenuItem searchIcon, MenuItem clearAllIcon, DialogInterface dialog,
                                        int which) {
            // Records the unsave for tracking before removing every saved search.
            mSavedSearchManager.trackUnSaveSearch();
            mSavedSearchManager.unsaveAll(getContext());
            if (searchIcon != null) {
                searchIcon.setVisible(false);
            }

            if (clearAllIcon != null) {
                clearAllIcon.setVisible(false);
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            boolean handled = false;
            int itemId = menuItem.getItemId();

            if (itemId == R.id.action_search ) {
                // For recent or saved searches, an empty list only closes the screen; otherwise a
                // location search starts before the screen closes. Every other option always takes
                // the second path.
                if (((mDisplayOption == DisplayOption.RECENT_SEARCHES) && (mRecentSearchManager.getCount() == 0)) ||
                        (((mDisplayOption == DisplayOption.SAVED_SEARCHES) && (mSavedSearchManager.getCount() == 0)))) {
                    closeFragment();
                } else {
                    startActivity(mSearchIntents.intentForLocationSearch());
                    closeFragment();
                }

                handled = true;
            } else if (itemId == R.id.action_clear_all) {
                Context context = getContext();
                // Copied into locals so the dialog lambdas use the icons as they were when the
                // item was tapped.
                @Nullable MenuItem searchIcon = mSearchIcon;
                @Nullable MenuItem clearAllIcon = mClearAllIcon;
                if (mDisplayOption == DisplayOption.RECENT_SEARCHES) {
                    showDialog(
                            context,
                            R.string.clear_all_recent_searches_message,
                            (DialogInterface dialog, int which) ->
                                    clearRecentSearches(searchIcon, clearAllIcon, dialog, which)
                    );
                } else if (mDisplayOption == DisplayOption.SAVED_SEARCHES) {
                    showDialog(
                            context,
                            R.string.clear_all_saved_searches_message,
                            (DialogInterface dialog, int which) ->
                                    clearSavedSearches(searchIcon, clearAllIcon, dialog, which)
                    );
                }
                // A clear-all tap is reported as handled even for options that show no dialog.
                handled = true;
            }

            // Unknown item ids return false, meaning the click was not handled here.
            return handled;
        }
    }
}
