/*
 * Holds the behaviour shared by one search row: its icon, its description text, what a tap
 * launches, and a quick-action entry that removes the search. The recentSearch flag selects every
 * branch, deciding whether the recent-search or the saved-search manager is used and which intent
 * is built. All activity access goes through the owning MenuListArrayAdapter, and tapping a recent
 * search shows that adapter's progress indicator.
 */
package com.belvelix.realtor.main.menu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.icons.AbstractRealtorIcon;
import com.belvelix.realtor.icons.RealtorIcon;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.view.QuickAction;

public class SearchCriteriaItemWrapper implements SectionArrayAdapter.QuickActionable {
    /**
     * Source of the activity and progress indicator; the adapter's onCreate must have run before a
     * tap, because the indicator is created there.
     */
    MenuListArrayAdapter arrayAdapter;
    protected FormSearchCriteria content;
    boolean recentSearch;
    private SearchCriteriaClickedListener searchCriteriaClickedListener;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private final SearchIntents mSearchIntents;

    SearchCriteriaItemWrapper(MenuListArrayAdapter arrayAdapter,
                              FormSearchCriteria content,
                              boolean recentSearch,
                              SearchCriteriaClickedListener searchCriteriaClickedListener,
                              RecentSearchManager recentSearchManager,
                              SavedSearchManager savedSearchManager,
                              SearchIntents searchIntents) {
        this.arrayAdapter = arrayAdapter;
        this.content = content;
        this.recentSearch = recentSearch;
        this.searchCriteriaClickedListener = searchCriteriaClickedListener;
        mRecentSearchManager = recentSearchManager;
        mSavedSearchManager = savedSearchManager;
        mSearchIntents = searchIntents;
    }

    /**
     * Dismisses the quick-action popup before removing the search. A recent search is unsaved from
     * the recent manager. A saved search is tracked as an unsave and then unsaved through the
     * saved manager, which also receives the activity. Each branch ends with its own confirmation
     * toast.
     */
    private void deleteSearch(QuickAction action, final Activity activity, MenuListArrayAdapter arrayAdapter, View v) {
        action.dismiss();
        if (recentSearch) {
            mRecentSearchManager.unsave(content);
            ViewUtil.makeIconToast(activity, R.string.successful_delete_search_toast, Font.getFontIconDrawable(activity, MaterialIcons.md_done, R.color.white)).show();
        } else {
            mSavedSearchManager.trackUnSaveSearch();
            mSavedSearchManager.unsave(activity, content);
            ViewUtil.makeIconToast(activity, R.string.successful_unsave_search_toast, Font.getFontIconDrawable(arrayAdapter.getActivity(), MaterialIcons.md_done, R.color.white)).show();
        }
    }

    @Override
    public boolean addQuickActionItems(QuickAction action) {
        final QuickAction.Item removeAction = new QuickAction.Item();
        final Activity activity = arrayAdapter.getActivity();

        if (recentSearch) {
            removeAction.setTitle(arrayAdapter.getActivity().getString(R.string.delete));
            removeAction.setIcon(Font.getFontIconDrawable(activity, MaterialIcons.md_delete, R.color.icon));
        } else {
            removeAction.setTitle(arrayAdapter.getActivity().getString(R.string.unsave));
            removeAction.setIcon(Font.getFontIconDrawable(activity, MaterialIcons.md_favorite, R.color.primary));
        }

        removeAction.setOnClickListener(v -> deleteSearch(action, activity, arrayAdapter, v));
        action.addItem(removeAction);
        return true;
    }

    FormSearchCriteria getContent() {
        return content;
    }

    public Drawable getImageResource() {
        // A recent search that has also been saved shows the saved-search icon; saved searches
        // always show it.
        if (recentSearch) {
            if (content.isSaved()) {
                return RealtorIcon.getIconSearchSaved(arrayAdapter.getActivity());
            } else {
                return AbstractRealtorIcon.getIconRecentSearch(arrayAdapter.getActivity());
            }
        } else {
            return RealtorIcon.getIconSearchSaved(arrayAdapter.getActivity());
        }

    }

    public String getText() {
        return content.getFormattedDescription();
    }

    public void onClick(SectionArrayAdapter.Item view) {
        // The optional listener is told first, then the results screen is started. Only recent
        // searches show the progress indicator, and each branch records its own tracking call
        // after starting the activity.
        if (searchCriteriaClickedListener != null) {
            searchCriteriaClickedListener.onItemClicked();
        }
        if (recentSearch) {
            arrayAdapter.progressIndicator.show();
            arrayAdapter.getActivity().startActivity(mSearchIntents.intentForRecentSearch(content));
            SavedSearchManager.trackRecentSearchViewSearch();
        } else {
            arrayAdapter.getActivity().startActivity(mSearchIntents.intentForSavedSearch(content));
            mSavedSearchManager.trackSavedOrRecommendedSearchClick();
        }
    }
}
