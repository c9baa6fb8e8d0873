/*
 * Hides registered header views while content scrolls down, and brings them back on upward scroll
 * or near the top. onMainContentScrolled adds clamped scroll deltas into a directional signal and
 * calls showOrHideActionBar, which animates the registered views only when the shown state flips.
 * setDisabled keeps the headers shown.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belvelix.realtor.R;

import java.util.ArrayList;

public class ToolbarQuickRecall {

    private static final int HEADER_HIDE_ANIM_DURATION = 300;

    private int mActionBarAutoHideMinY;
    private int mActionBarAutoHideSensivity;
    private int mActionBarAutoHideSignal;
    private boolean mActionBarShown = true;
    private boolean mDisabled;
    private ArrayList<View> mHideableHeaderViews = new ArrayList<>();

    public ToolbarQuickRecall(Context context) {
        mActionBarAutoHideMinY = context.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_min_y);
        mActionBarAutoHideSensivity = context.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
    }

    public boolean isActionBarShown() {
        return mActionBarShown;
    }

    protected void onActionBarAutoShowOrHide(boolean shown) {
        for (View view : mHideableHeaderViews) {
            if (shown) {
                view.animate()
                        .translationY(0)
                        .alpha(1)
                        .setDuration(HEADER_HIDE_ANIM_DURATION)
                        .setInterpolator(new DecelerateInterpolator());
            } else {
                // Slides each view up by its bottom coordinate, so it ends fully above its
                // parent's top edge as it fades out.
                view.animate()
                        .translationY(-view.getBottom())
                        .alpha(0)
                        .setDuration(HEADER_HIDE_ANIM_DURATION)
                        .setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    public void onMainContentScrolled(int currentY, int deltaY) {
        // Each delta is clamped to plus or minus the sensitivity before it counts toward the
        // signal.
        if (deltaY > mActionBarAutoHideSensivity) {
            deltaY = mActionBarAutoHideSensivity;
        } else if (deltaY < -mActionBarAutoHideSensivity) {
            deltaY = -mActionBarAutoHideSensivity;
        }

        // Example with sensitivity 20 and min Y 100, at Y 500: a scroll of +30 clamps to 20, the
        // signal becomes 20 and the headers hide. A scroll of -5 reverses direction and resets the
        // signal to -5, so they stay hidden. A further -15 brings the signal to -20, which meets
        // the threshold and shows them. A zero delta or zero signal makes the product 0 and is
        // simply added.
        if (Math.signum(deltaY) * Math.signum(mActionBarAutoHideSignal) < 0) {
            // deltaY is a motion opposite to the accumulated signal, so reset signal
            mActionBarAutoHideSignal = deltaY;
        } else {
            // add to accumulated signal
            mActionBarAutoHideSignal += deltaY;
        }

        boolean shouldShow = currentY < mActionBarAutoHideMinY
                || (mActionBarAutoHideSignal <= -mActionBarAutoHideSensivity);

        showOrHideActionBar(shouldShow);
    }

    public void registerHideableHeaderView(View headerView) {
        // Duplicate registrations are ignored, so a view is animated once per change.
        if (!mHideableHeaderViews.contains(headerView)) {
            mHideableHeaderViews.add(headerView);
        }
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
        // Resets the state to shown in both cases, but only disabling animates the views back;
        // re-enabling leaves them where they are.
        mActionBarShown = true;

        if (mDisabled) {
            onActionBarAutoShowOrHide(true);
        }
    }

    public void showOrHideActionBar(boolean shouldShow) {
        if (mDisabled) {
            return;
        }

        // Repeated calls with the same value do nothing, so scroll events do not restart
        // animations that are already running.
        if (shouldShow != mActionBarShown) {
            mActionBarShown = shouldShow;
            onActionBarAutoShowOrHide(shouldShow);
        }
    }
}
