/*
 * Card-pager callback for commute cards. Clicks and page changes are ignored; only a downward
 * swipe acts, and it asks the owning SearchResultsMap to animate the card pager away.
 */
package com.belvelix.searchresults;

import android.view.View;
import android.widget.BaseAdapter;

import com.belvelix.cardpager.ICardPagerCallback;

class CommuteCardPagerCallback implements ICardPagerCallback {
    /**
     * Owning map, given at construction; only used to hide the pager on swipe down.
     */
    private SearchResultsMap searchResultsMap;

    public CommuteCardPagerCallback(SearchResultsMap searchResultsMap) {
        this.searchResultsMap = searchResultsMap;
    }

    @Override
    public void onCardClick(View v, BaseAdapter adapter) {

    }

    @Override
    public void onPageChange(int page) {

    }

    @Override
    public void onSwipeDown() {
        searchResultsMap.animateHideCardPager();
    }
}
