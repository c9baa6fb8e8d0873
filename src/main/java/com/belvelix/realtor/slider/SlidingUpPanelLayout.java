package com.belvelix.realtor.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A layout whose second child is a panel that slides up over its first child. The panel can be
 * collapsed (only its top strip shows), anchored (at the anchor point, a fraction of the layout's
 * height), expanded (over the whole layout) or hidden. The user drags it by its top strip, or by
 * its content once the scrollable view inside it is scrolled to its top.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final int DEFAULT_MIN_FLING_VELOCITY = 400;

    /**
     * Where the panel is.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * Told of the panel's moves and of each state it comes to rest in.
     */
    public interface PanelSlideListener {
        /**
         * @param slideOffset 0 when collapsed, 1 when expanded
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    /**
     * The drag helper as the panel's users see it: whether the user is dragging the panel now.
     */
    public static class DragHelper {
        private final ViewDragHelper mHelper;

        DragHelper(ViewDragHelper helper) {
            mHelper = helper;
        }

        public boolean isDragging() {
            return mHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
        }
    }

    private final ViewDragHelper mViewDragHelper;
    private final DragHelper mDragHelper;
    private int mPanelHeight;
    private float mAnchorPoint = 1f;
    private boolean mTouchEnabled = true;
    private PanelState mPanelState = PanelState.COLLAPSED;
    private float mSlideOffset;
    private int mSlideRange;
    private View mSlideableView;
    private View mMainView;
    private View mScrollableView;
    private PanelSlideListener mPanelSlideListener;
    private boolean mFirstLayout = true;
    private float mInitialMotionY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        mViewDragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        mViewDragHelper.setMinVelocity(DEFAULT_MIN_FLING_VELOCITY * density);
        mDragHelper = new DragHelper(mViewDragHelper);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public DragHelper getDragHelper() {
        return mDragHelper;
    }

    public PanelState getPanelState() {
        return mPanelState;
    }

    /**
     * Moves the panel to the state, sliding when the layout is already laid out; while the panel
     * moves (DRAGGING) it keeps its way.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == mPanelState || mPanelState == PanelState.DRAGGING) {
            return;
        }
        if (mFirstLayout || mSlideableView == null) {
            setPanelStateInternal(state);
            return;
        }
        switch (state) {
            case ANCHORED:
                smoothSlideTo(mAnchorPoint);
                break;
            case EXPANDED:
                smoothSlideTo(1f);
                break;
            case HIDDEN:
                smoothSlideTo(computeSlideOffset(computePanelTopPosition(0f) + mPanelHeight));
                break;
            case COLLAPSED:
            default:
                smoothSlideTo(0f);
                break;
        }
    }

    /**
     * @param anchorPoint the anchored panel's offset, from 0 (collapsed) to 1 (expanded)
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            mAnchorPoint = anchorPoint;
        }
    }

    public float getAnchorPoint() {
        return mAnchorPoint;
    }

    public void setPanelHeight(int panelHeight) {
        mPanelHeight = panelHeight;
        requestLayout();
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled && mSlideableView != null && mPanelState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

    /**
     * The view inside the panel that scrolls its content; the panel takes a drag only when this
     * view is at its top.
     */
    public void setScrollableView(View scrollableView) {
        mScrollableView = scrollableView;
    }

    /**
     * How far the scrollable view is scrolled from its top; 0 means at the top.
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }
        if (scrollableView instanceof ScrollView) {
            return scrollableView.getScrollY();
        }
        if (scrollableView instanceof AbsListView && ((AbsListView) scrollableView).getChildCount() > 0) {
            AbsListView list = (AbsListView) scrollableView;
            View first = list.getChildAt(0);
            return list.getFirstVisiblePosition() * first.getHeight() - first.getTop();
        }
        return scrollableView.getScrollY();
    }

    /**
     * Called for every new top of the panel while it moves.
     */
    protected void onPanelDragged(int newTop) {
        setPanelStateInternal(PanelState.DRAGGING);
        mSlideOffset = computeSlideOffset(newTop);
        if (mPanelSlideListener != null) {
            mPanelSlideListener.onPanelSlide(mSlideableView, mSlideOffset);
        }
    }

    private void setPanelStateInternal(PanelState state) {
        if (mPanelState == state) {
            return;
        }
        mPanelState = state;
        requestLayout(); // the main view's place follows the panel's state (mainViewTop)
        if (mPanelSlideListener == null || state == PanelState.DRAGGING) {
            return;
        }
        switch (state) {
            case EXPANDED:
                mPanelSlideListener.onPanelExpanded(mSlideableView);
                break;
            case ANCHORED:
                mPanelSlideListener.onPanelAnchored(mSlideableView);
                break;
            case HIDDEN:
                mPanelSlideListener.onPanelHidden(mSlideableView);
                break;
            case COLLAPSED:
            default:
                mPanelSlideListener.onPanelCollapsed(mSlideableView);
                break;
        }
    }

    private int computePanelTopPosition(float slideOffset) {
        return getMeasuredHeight() - getPaddingBottom() - mPanelHeight - (int) (slideOffset * mSlideRange);
    }

    private float computeSlideOffset(int topPosition) {
        int collapsedTop = computePanelTopPosition(0);
        return mSlideRange == 0 ? 0 : (float) (collapsedTop - topPosition) / mSlideRange;
    }

    private void smoothSlideTo(float slideOffset) {
        if (!isEnabled() || mSlideableView == null) {
            return;
        }
        int top = computePanelTopPosition(slideOffset);
        if (mViewDragHelper.smoothSlideViewTo(mSlideableView, mSlideableView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mSlideOffset = slideOffset;
            settle();
        }
    }

    /**
     * The state the panel rests in for its current offset.
     */
    private void settle() {
        if (mSlideOffset >= 1f - 0.001f) {
            setPanelStateInternal(PanelState.EXPANDED);
        } else if (mSlideOffset <= 0.001f && mSlideOffset >= -0.001f) {
            setPanelStateInternal(PanelState.COLLAPSED);
        } else if (mSlideOffset < 0) {
            setPanelStateInternal(PanelState.HIDDEN);
        } else {
            setPanelStateInternal(PanelState.ANCHORED);
        }
    }

    /**
     * The main view lies above the collapsed panel; while the panel is expanded, below its top strip
     * (its first child) down to the layout's end, as the panel shows the main view under the strip.
     */
    private int mainViewTop() {
        return mPanelState == PanelState.EXPANDED && mSlideableView instanceof ViewGroup
                ? ((ViewGroup) mSlideableView).getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childCount = getChildCount();
        mMainView = childCount > 0 ? getChildAt(0) : null;
        mSlideableView = childCount > 1 ? getChildAt(1) : null;
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = childCount - 1; i >= 0; i--) { // the panel first: its strip places the main view
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = child != mMainView ? innerHeight
                    : mPanelState == PanelState.EXPANDED ? innerHeight - mainViewTop() : innerHeight - mPanelHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
        }
        mSlideRange = mSlideableView != null ? Math.max(mSlideableView.getMeasuredHeight() - mPanelHeight, 0) : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mFirstLayout) {
            switch (mPanelState) {
                case EXPANDED:
                    mSlideOffset = 1f;
                    break;
                case ANCHORED:
                    mSlideOffset = mAnchorPoint;
                    break;
                case HIDDEN:
                    mSlideOffset = computeSlideOffset(computePanelTopPosition(0f) + mPanelHeight);
                    break;
                default:
                    mSlideOffset = 0f;
                    break;
            }
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = child == mSlideableView ? computePanelTopPosition(mSlideOffset) : getPaddingTop() + mainViewTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        mFirstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            mViewDragHelper.abort();
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mViewDragHelper.cancel();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            boolean slidingUp = ev.getY() < mInitialMotionY;
            boolean inScrollable = mScrollableView != null && isViewUnder(mScrollableView, (int) ev.getX(), (int) ev.getY());
            // Inside the list, an expanded panel lets the list scroll unless it is at its top and
            // the finger moves down.
            if (inScrollable && mPanelState == PanelState.EXPANDED
                    && (slidingUp || getScrollableViewScrollPosition(mScrollableView, slidingUp) > 0)) {
                mViewDragHelper.cancel();
                return false;
            }
        }
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        mViewDragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isViewUnder(View view, int x, int y) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mSlideableView && isTouchEnabled();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mSlideableView != null) {
                mSlideOffset = computeSlideOffset(mSlideableView.getTop());
                settle();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onPanelDragged(top);
            invalidate();
        }

        /**
         * A fling or release picks the nearest resting place in the direction of the move:
         * collapsed, anchored or expanded.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float offset = computeSlideOffset(releasedChild.getTop());
            float target;
            if (yvel < 0) {
                target = offset < mAnchorPoint ? mAnchorPoint : 1f;
            } else if (yvel > 0) {
                target = offset > mAnchorPoint ? mAnchorPoint : 0f;
            } else if (offset >= (1f + mAnchorPoint) / 2) {
                target = 1f;
            } else if (offset >= mAnchorPoint / 2) {
                target = mAnchorPoint;
            } else {
                target = 0f;
            }
            mViewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTopPosition(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mSlideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int collapsedTop = computePanelTopPosition(0f);
            int expandedTop = computePanelTopPosition(1f);
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }
    }
}
