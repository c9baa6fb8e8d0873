package com.belvelix.cardpager;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * Callbacks for the CardPager component
 */
public interface ICardPagerCallback {

    /**
     * Callback that fires when CardPager changes pages.
     */
    void onPageChange(int newPosition);

    /**
     * Fires when a view is clicked in the pager
     * @param view - the current view
     * @param adapter - adapter used by that view
     */
    void onCardClick(View view, BaseAdapter adapter);

    /**
     * Fired by a downward fling on the pager.
     */
    void onSwipeDown();
}
