/*
 * Keeps a layout's first child sized to the window's visible height, so the content shrinks when
 * something such as the soft keyboard covers part of the window. attach registers a global layout
 * listener on the content view's tree observer, and each layout pass recomputes the height but
 * reapplies it only when it has changed. detach removes the listener. release drops the view
 * references, and later layout callbacks then return early.
 */
package com.belvelix.ldplib.helpers;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.belvelix.androidlib.util.ViewUtil;

public class KeyboardLayoutAdjustHelper {

    private ViewGroup rootLayout;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Rect visibleFrame = new Rect();
    /**
     * Last height applied; starting at 0 means the first pass always sets a height unless the
     * computed height is itself 0.
     */
    private int lastHeight = 0;
    private ViewTreeObserver treeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener userLayoutListener;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        adjustLayout();
    };

    /**
     * The first child must carry FrameLayout.LayoutParams or the cast throws ClassCastException;
     * the same params object is mutated and reapplied on every adjustment.
     */
    public KeyboardLayoutAdjustHelper(ViewGroup layout) {
        rootLayout = layout;
        contentView = layout.getChildAt(0);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // Resizes the content view to the visible window height, e.g. when the soft keyboard shows.
    private void adjustLayout() {
        if (rootLayout == null || visibleFrame == null || contentView == null
                || contentLayoutParams == null) {
            return;
        }

        rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        int nodifiedVisibleHeight = visibleFrame.height();
        // From Lollipop on, the status bar height is added to the visible frame height, e.g. a
        // 1800 px frame and a 63 px bar give 1863.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nodifiedVisibleHeight += ViewUtil.getStatusBarHeight(rootLayout.getContext());
        }
        // Skipping unchanged heights avoids setLayoutParams, which requests a new layout and would
        // trigger this listener again on every pass.
        if (nodifiedVisibleHeight != lastHeight) {
            contentLayoutParams.height = nodifiedVisibleHeight;
            contentView.setLayoutParams(contentLayoutParams);
            lastHeight = nodifiedVisibleHeight;
        }

        if (userLayoutListener != null) {
            userLayoutListener.onGlobalLayout();
        }
    }

    public void attach() {
        // Fetches a new observer when the cached one is dead, because adding a listener to a dead
        // ViewTreeObserver throws IllegalStateException.
        if (treeObserver == null || !treeObserver.isAlive() ) {
            treeObserver = contentView.getViewTreeObserver();
        }
        treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void detach() {
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void release() {
        contentView = null;
        rootLayout = null;
        treeObserver = null;
    }
}
