package com.belvelix.cardpager;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Public APIs for the CardPager
 */
public interface ICardPager {
    /**
     * Builds the current, next and previous cards around the given position.
     */
    void setAdapter(BaseAdapter adapter, int position);

    /**
     * Returns an unstarted animator; the caller decides when to start it.
     */
    Animator animateVisibility(boolean targetVisible, int height);

    void invalidate();

    void setCallbackInterface(ICardPagerCallback callback);

    ViewGroup.LayoutParams getCurrentCardLayoutParams();

    void setCurrentCardLayoutParams(ViewGroup.LayoutParams layoutParams);

    View getCurrentCardView();

    BaseAdapter getAdapter();

    int getPosition();

    int getVisibility();

    void setVisibility(int visibility);

    /**
     * Notified with the page position, fractional while a drag or animation is under way.
     */
    interface PageSwipeListener {
        /**
         * Receives scrolling events from a pager
         *
         * @param pageOffset
         *            The current page position, fractional while a swipe is in progress
         */
        void onPageScrolled(float pageOffset);
    }
}
