package com.belvelix.searchresults;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

/**
 * Slides registered header views out of sight when the content scrolls down and brings them back
 * on a reverse scroll or near the top.
 */
public class ToolbarQuickRecall {

    private static final int HEADER_HIDE_ANIM_DURATION = 300;
    private int mActionBarAutoHideMinY;
    private int mActionBarAutoHideSensivity;
    private boolean mActionBarShown = true;
    private int mActionBarAutoHideSignal;
    private boolean mDisabled;

    private ArrayList<View> mHideableHeaderViews = new ArrayList<View>();

    public ToolbarQuickRecall(Context context) {
        mActionBarAutoHideMinY = context.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_min_y);

        // The minimum scroll distance, in pixels, to decide whether to hide or show the action bar.
        mActionBarAutoHideSensivity = context.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
    }

    protected void onActionBarAutoShowOrHide(boolean shown) {

        for (View view : mHideableHeaderViews) {
            if (shown) {
                view.animate().translationY(0).alpha(1).setDuration(HEADER_HIDE_ANIM_DURATION).setInterpolator(new DecelerateInterpolator());
            } else {
                // Moves each view up by its own bottom edge, so a view at the top of its parent
                // ends fully above it.
                view.animate().translationY(-view.getBottom()).alpha(0).setDuration(HEADER_HIDE_ANIM_DURATION).setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    public void onMainContentScrolled(int currentY, int deltaY) {

        // Reset the counter if scolling in the opposite direction
        // Otherwise, add the delta to the already present delta

        // The sensitivity counter is limited by the min/max sensitivity
        // Which means, the user has to reverse scroll by max sensitivity in order to show the action bar
        // This allows the user to scroll very fast in either direction
        if (deltaY > mActionBarAutoHideSensivity) {
            // Clamping to the sensitivity makes one fast fling count no more than one full
            // sensitivity step, e.g. sensitivity 10 and delta 40 becomes 10.
            deltaY = mActionBarAutoHideSensivity;
        } else if (deltaY < -mActionBarAutoHideSensivity) {
            deltaY = -mActionBarAutoHideSensivity;
        }
        // The signs differ only when the direction reversed, so the counter restarts from this
        // delta; a zero delta or zero counter keeps accumulating.
        if (Math.signum(deltaY) * Math.signum(mActionBarAutoHideSignal) < 0) {
            mActionBarAutoHideSignal = deltaY;
        } else {
            mActionBarAutoHideSignal += deltaY;
        }

        // Always shown above the min Y; elsewhere it needs upward scrolling adding to at least the
        // sensitivity, e.g. -10 for sensitivity 10.
        boolean shouldShow = currentY < mActionBarAutoHideMinY || (mActionBarAutoHideSignal <= -mActionBarAutoHideSensivity);
        showOrHideActionBar(shouldShow);
    }

    public void registerHideableHeaderView(View hideableHeaderView) {

        // Duplicates are ignored so a view is never animated twice per change.
        if (!mHideableHeaderViews.contains(hideableHeaderView)) {
            mHideableHeaderViews.add(hideableHeaderView);
        }
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
        // Resets the state to shown so that re-enabling starts from a visible bar.
        mActionBarShown = true;

        if (disabled) {
            onActionBarAutoShowOrHide(true);
        }
    }

    public void showOrHideActionBar(boolean shown) {

        if (mDisabled)
            return;

        // Repeated requests for the current state start no new animation.
        if (shown == mActionBarShown)
            return;

        mActionBarShown = shown;
        onActionBarAutoShowOrHide(shown);
    }

}
