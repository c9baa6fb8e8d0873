/*
 * Sliding panel whose scroll check reads a ListView set as its scrollable view, and which reports
 * each drag position to an optional listener before the superclass handles it.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.belvelix.realtor.slider.SlidingUpPanelLayout;

public class SlidingUpPanelLayoutOverlay extends SlidingUpPanelLayout {

    /**
     * Set only by setScrollableView, which casts its argument, so the scrollable view must be a
     * ListView and be set before scroll positions are asked for.
     */
    private ListView mListView;
    private PanelDraggedListener panelDraggedListener;

    public SlidingUpPanelLayoutOverlay(final Context context) {
        super(context);
    }

    public SlidingUpPanelLayoutOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayoutOverlay(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getScrollableViewScrollPosition(final View scrollableView, final boolean isSlidingUp) {
        // Returns 1 when a later row is first visible or the first row has scrolled above the top padding, otherwise 0; an
        // empty list falls back to the superclass.
        if (mListView.getChildCount() > 0) {

            final View firstChild = mListView.getChildAt(0);
            final int topOffset = mListView.getPaddingTop();

            // Example: first row at position 0 with top 10 and top padding 16 gives 1, since 10 <
            // 16.
            return mListView.getFirstVisiblePosition() > 0 || firstChild.getTop() < topOffset ? 1 : 0;
        }

        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }

    @Override
    public void setScrollableView(final View scrollableView) {
        super.setScrollableView(scrollableView);

        mListView = (ListView) scrollableView;
    }

    @Override
    protected void onPanelDragged(final int newTop) {
        // The listener gets the new top before super.onPanelDragged runs.
        if (panelDraggedListener != null) {
            panelDraggedListener.onPanelDragged(newTop);
        }
        super.onPanelDragged(newTop);
    }

    public void setPanelDraggedListener(final PanelDraggedListener newListener) {
        // Passing null removes the listener.
        this.panelDraggedListener = newListener;
    }
}
