/*
 * Each scroll change cancels the pending end check and posts a new one, so the listener fires only
 * after scrolling has stayed quiet for the delay. Detaching from the window drops a check that is
 * still pending.
 */
package com.belvelix.realtor.updates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports when scrolling has come to rest: once no scroll change has followed
 * for {@link #SCROLL_END_DELAY_MS}.
 */
public class ResponsiveScrollView extends ScrollView {

    public interface OnEndScrollListener {
        void onEndScroll();
    }

    static final long SCROLL_END_DELAY_MS = 100L;

    private OnEndScrollListener mOnEndScrollListener;

    /**
     * The listener is read when the check runs, not when it is posted, so one set or cleared in
     * between is the one used.
     */
    private final Runnable mScrollEndCheck = () -> {
        if (mOnEndScrollListener != null) {
            mOnEndScrollListener.onEndScroll();
        }
    };

    public ResponsiveScrollView(Context context) {
        super(context);
    }

    public ResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEndScrollListener(OnEndScrollListener listener) {
        mOnEndScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing first keeps at most one check pending. For example, changes at 0, 40 and 90 ms
        // leave one check, which fires at 190 ms.
        removeCallbacks(mScrollEndCheck);
        postDelayed(mScrollEndCheck, SCROLL_END_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This keeps the listener from being told after the view has left the window.
        removeCallbacks(mScrollEndCheck);
        super.onDetachedFromWindow();
    }
}
