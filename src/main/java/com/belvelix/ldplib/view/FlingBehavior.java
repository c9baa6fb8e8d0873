package com.belvelix.ldplib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behavior that enforces a minimum fling velocity and replays a fling
 * after a large pre-scroll once nested scrolling stops.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Set by a pre-scroll with dy above 20 and cleared by any smaller one; read when nested
     * scrolling stops.
     */
    boolean pendingFling = false;
    float pendingFlingVelocity = 0;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(
        CoordinatorLayout coordinatorLayout,
        AppBarLayout abl,
        View target,
        float velocityX,
        float velocityY,
        boolean consumed
    ) {
        // a positive fling on a NestedScrollView is treated as consumed
        if (target instanceof NestedScrollView && velocityY > 0) {
            // Marking the fling consumed changes how the base behavior handles it.
            consumed = true;
        }

        // enforce a minimum fling velocity
        if (Math.abs(velocityY) < 3500) {
            velocityY = 3500 * (velocityY < 0 ? -1 : 1);
        }

        return super.onNestedFling(
            coordinatorLayout, abl, target, velocityX, velocityY, consumed
        );
    }

    @Override
    public void onNestedPreScroll(
        CoordinatorLayout coordinatorLayout,
        AppBarLayout child,
        View target,
        int dx,
        int dy,
        int[] consumed
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // remember a large pre-scroll so a fling can be replayed when scrolling stops
        if (dy > 20) {
            pendingFling = true;
            pendingFlingVelocity = dy;
        } else {
            pendingFling = false;
        }
    }

    @Override
    public void onStopNestedScroll(
        CoordinatorLayout coordinatorLayout,
        AppBarLayout child,
        View target
    ) {
        // The base stop handling runs first, then the stored fling is replayed.
        super.onStopNestedScroll(coordinatorLayout, child, target);

        if (pendingFling) {
            // pendingFling is not reset here, so it stays set until the next pre-scroll of 20 or
            // less.
            onNestedFling(
                coordinatorLayout,
                child,
                target,
                0,
                pendingFlingVelocity,
                true
            );
        }
    }
}
