/*
 * Decides for each gesture whether it swipes one row or scrolls the list, and routes it to match.
 * A down records the point and the row under it. The first move that passes a small slop fixes the
 * direction for the rest of the gesture. A horizontal gesture is intercepted, fed to the row's
 * SwipeMenuLayout and cancelled on the ListView side, so no scroll or click follows. The release
 * reports an open or close to the listener. A down on another row while a menu is open only closes
 * that menu.
 */
package com.belvelix.androidlib.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows reveal a menu (made by a {@link SwipeMenuCreator}) when swiped to the left.
 * A horizontal drag is taken from the list and handed to the touched row; rows whose swipe is
 * disabled (by the row or by the {@link ISwipeMenuListViewCallback}) scroll and click as usual.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Receives the row position, the row's menu and the index of the tapped item.
     */
    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open, false to close it. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /** Lets the adapter turn the swipe off for single rows. */
    public interface ISwipeMenuListViewCallback {
        boolean isLeftSwipeDisabled(int position);
    }

    /**
     * Direction of the current gesture: undecided, horizontal swipe, or anything else.
     * decideDirection sets it, and up, cancel or the next down clears it.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    /**
     * Slop in pixels that a finger must pass before a direction is fixed: 3 dp sideways, 5 dp up
     * or down.
     */
    private final int maxX;
    private final int maxY;
    private float downX;
    private float downY;
    private int touchState;
    /**
     * Adapter position under the last down; INVALID_POSITION before any touch or when the down hit
     * no row.
     */
    private int touchPosition = INVALID_POSITION;
    private SwipeMenuLayout touchView;
    /**
     * Whether onInterceptTouchEvent consumed the last down, so that onTouchEvent does not process
     * the same down again.
     */
    private boolean downConsumed;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private ISwipeMenuListViewCallback iSwipeMenuListViewCallback;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxX = dp(3);
        maxY = dp(5);
    }

    private int dp(int dp) {
        // Converts dp to pixels with the screen density: at density 2, dp(3) is 6 and dp(5) is 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The given adapter is wrapped so each row gets a swipe menu; null clears the list's
        // adapter. The menu creator and the listeners are read when needed, not here, so they may
        // be set before or after this call.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            protected void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }

            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                // With no listener, keepOpen is false and the menu closes.
                boolean keepOpen = onMenuItemClickListener != null
                        && onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                // touchView is the row of the last down, which is the row whose open menu was
                // tapped.
                if (touchView != null && !keepOpen) {
                    touchView.smoothCloseMenu();
                }
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    public void setiSwipeMenuListViewCallback(ISwipeMenuListViewCallback iSwipeMenuListViewCallback) {
        this.iSwipeMenuListViewCallback = iSwipeMenuListViewCallback;
    }

    /** The row of the current or last swipe, or null. */
    public SwipeMenuLayout getTouchView() {
        return touchView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down here keeps it from the rows, so the tap that closes another
                // row's menu neither clicks nor presses anything.
                downConsumed = onDown(ev);
                if (downConsumed) {
                    return true;
                }
                // ListView gets the down too, so a row that does not swipe still clicks and scrolls
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is horizontal the list takes it over, and the row's own
                // children get a cancel.
                if (decideDirection(ev) == TOUCH_STATE_X) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning without calling super keeps ListView from starting its own press and
                // scroll tracking for this down.
                if (downConsumed) {
                    return true;
                }
                // When onInterceptTouchEvent has already run onDown for this down, the stored
                // position equals the new one, so the close branch cannot fire a second time.
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_NONE) {
                    decideDirection(ev);
                }
                // touchView is not null here, because canSwipe required it before the state could
                // become horizontal.
                if (touchState == TOUCH_STATE_X) {
                    touchView.onSwipe(ev);
                    // Sent on every horizontal move, so the list drops any press or scroll it
                    // began with the down.
                    cancelListTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_X) {
                    // isOpen flips as soon as onSwipe starts the open or close animation, so
                    // comparing it before and after shows whether the release changed the menu;
                    // the listener hears only about changes.
                    boolean wasOpen = touchView.isOpen();
                    touchView.onSwipe(ev);
                    boolean isOpen = touchView.isOpen();
                    if (wasOpen != isOpen && onMenuStateChangeListener != null) {
                        if (isOpen) {
                            onMenuStateChangeListener.onMenuOpen(touchPosition);
                        } else {
                            onMenuStateChangeListener.onMenuClose(touchPosition);
                        }
                    }
                    touchState = TOUCH_STATE_NONE;
                    cancelListTouch(ev);
                    return true;
                }
                // Ends a gesture that was not a swipe, so the next one decides its direction
                // afresh.
                touchState = TOUCH_STATE_NONE;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts tracking a touch. An open menu on another row is closed and the touch is consumed.
     */
    private boolean onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_STATE_NONE;
        int oldPosition = touchPosition;
        // pointToPosition gives INVALID_POSITION on empty space; getChildAt then gets a negative
        // index and returns null, so no row starts tracking.
        touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        View view = getChildAt(touchPosition - getFirstVisiblePosition());
        // A down on a different row while touchView's menu is open closes that menu, reports the
        // close, and is consumed. touchView becomes null, so the rest of this gesture cannot swipe
        // any row.
        if (touchView != null && touchView.isOpen() && touchPosition != oldPosition) {
            touchView.smoothCloseMenu();
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuClose(oldPosition);
            }
            touchView = null;
            return true;
        }
        if (view instanceof SwipeMenuLayout) {
            touchView = (SwipeMenuLayout) view;
            // Passes the down to the row so it records its start x.
            touchView.onSwipe(ev);
        }
        return false;
    }

    private int decideDirection(MotionEvent ev) {
        if (touchState != TOUCH_STATE_NONE) {
            return touchState;
        }
        float dy = Math.abs(ev.getY() - downY);
        float dx = Math.abs(ev.getX() - downX);
        // The vertical test comes first, so a move past both thresholds counts as a scroll. With
        // maxX 6 and maxY 10, dx 8 and dy 4 give a swipe, while dx 8 and dy 12 give a scroll.
        if (dy > maxY) {
            touchState = TOUCH_STATE_Y;
        } else if (dx > maxX) {
            // A horizontal move on a row that cannot swipe is marked vertical, so the list handles
            // the gesture as usual.
            touchState = canSwipe() ? TOUCH_STATE_X : TOUCH_STATE_Y;
        }
        return touchState;
    }

    private boolean canSwipe() {
        // Both the row's flag and the callback must allow the swipe; with no callback, only the
        // row's flag counts.
        return touchView != null && touchView.getSwipeEnable()
                && (iSwipeMenuListViewCallback == null || !iSwipeMenuListViewCallback.isLeftSwipeDisabled(touchPosition));
    }

    /** Tells ListView the gesture is over, so it neither clicks nor scrolls. */
    private void cancelListTouch(MotionEvent ev) {
        // A copy is cancelled, not the event being dispatched, which the caller still uses;
        // recycle returns the copy to the pool.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
