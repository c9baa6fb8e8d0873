package com.belvelix.realtor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class MoveScrollView extends ScrollView {
    /**
     * A simple scroll listener to know when the scrollview has changed
     */
    private OnScrollListener scrollListener;

    public MoveScrollView(final Context context) {
        super(context);
    }

    public MoveScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reports the current position on demand, for example to sync a listener without waiting for a
     * scroll.
     */
    public void callListener() {
        if (scrollListener != null) {
            scrollListener.onScroll(MoveScrollView.this, getScrollX(), getScrollY());
        }
    }

    public int getMaxScrollY() {
        // Example: content 2000 tall in an 800 tall viewport gives a max scrollY of 1200; it is 0
        // or negative when the content fits.
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // Reports the live getScroll values, which equal l and t here, before the superclass
        // handles the change.
        if (scrollListener != null) {
            scrollListener.onScroll(MoveScrollView.this, getScrollX(), getScrollY());
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any touch on the scroll view, including a tap, hides the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Sets the listener to be notified when the scroll position has changed
     * @param scrollListener listener to notify, or null to remove it
     */
    public void setOnScrollListener(final OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * A listener class to know when the scrollview has changed
     */
    public interface OnScrollListener {
        void onScroll(MoveScrollView scrollView, int x, int y);
    }
}
