/*
 * Slides a row's content view left to uncover its menu view, either by following a finger through
 * onSwipe, which SwipeMenuListView drives, or by an OverScroller animation stepped in
 * computeScroll. The offset field is the one source for positions: slideTo clamps it and lays out
 * both children from it, and onLayout reuses it so a relayout keeps the row where it was. The
 * state field flips when an open or close animation starts, not when it ends, so isOpen already
 * reports the target while the row is still moving.
 */
package com.belvelix.androidlib.view.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A list row: its content view, with the menu view beside it on the right. Swiping left slides the
 * content out and the menu in; past half the menu's width on release the menu opens, else it
 * closes.
 */
public class SwipeMenuLayout extends FrameLayout {
    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;
    /**
     * Each open or close animation lasts 350 ms, whatever distance is left.
     */
    private static final int ANIMATION_MS = 350;

    private View contentView;
    private final SwipeMenuView menuView;
    private final OverScroller scroller;
    private int state = STATE_CLOSE;
    /**
     * Finger x at the down event; later moves are measured against it.
     */
    private float downX;
    /** How far the content is slid to the left, 0 (closed) to the menu's width (open). */
    private int offset;
    private boolean swipeEnable = true;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        scroller = new OverScroller(getContext());
        // Gives the menu a way to ask isOpen, which it checks before passing on a tap.
        menuView.setLayout(this);
        // The row spans the list's width and is as tall as its content.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return contentView;
    }

    void setContentView(View newContent) {
        removeView(contentView);
        contentView = newContent;
        // Index 0 puts the new content below the menu in drawing order, where the old content was.
        addView(newContent, 0);
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public int getPosition() {
        return menuView.getPosition();
    }

    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    public boolean getSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Follows a swipe gesture from the list view. Returns false when swiping is off for this row.
     */
    public boolean onSwipe(MotionEvent event) {
        if (!swipeEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                slideTo(dragDistance(event));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release decides. With a 200 px menu, a 120 px drag opens it and a 90 px drag
                // closes it; exactly 100 px closes it, since the test is strictly greater.
                if (dragDistance(event) > menuView.getWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
        }
        return true;
    }

    private int dragDistance(MotionEvent event) {
        int distance = (int) (downX - event.getX());
        // When the menu is open, the drag is measured from the open position. With a 200 px menu,
        // moving the finger 60 px right gives -60 + 200 = 140, so the content sits 140 px in.
        return state == STATE_OPEN ? distance + menuView.getWidth() : distance;
    }

    private void slideTo(int distance) {
        // Clamps to the range 0 to the menu width: with a 200 px menu, 250 becomes 200 and -30
        // becomes 0. getWidth is the laid-out width, so before the first layout every slide clamps
        // to 0.
        offset = Math.max(0, Math.min(distance, menuView.getWidth()));
        contentView.layout(-offset, contentView.getTop(), contentView.getWidth() - offset, contentView.getBottom());
        // The menu's left edge follows the content's right edge; at offset 0 it sits just past the
        // row's right side.
        menuView.layout(getWidth() - offset, menuView.getTop(), getWidth() - offset + menuView.getMeasuredWidth(), menuView.getBottom());
    }

    public void smoothOpenMenu() {
        state = STATE_OPEN;
        // Animates from the current offset by the distance that remains; computeScroll applies
        // each step.
        scroller.startScroll(offset, 0, menuView.getWidth() - offset, 0, ANIMATION_MS);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        state = STATE_CLOSE;
        scroller.startScroll(offset, 0, -offset, 0, ANIMATION_MS);
        postInvalidate();
    }

    /** Closes at once, without animation (used when the row is reused). */
    public void closeMenu() {
        // Stopping the scroller keeps a running animation from moving the row again on the next
        // computeScroll.
        scroller.abortAnimation();
        state = STATE_CLOSE;
        slideTo(0);
    }

    @Override
    public void computeScroll() {
        // True while an animation runs. Each frame lays the row out at the scroller's current x
        // and asks for another frame, until the animation ends.
        if (scroller.computeScrollOffset()) {
            slideTo(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // The menu is measured with no width limit, so its width comes from its items' widths. Its
        // height is exactly the content's height, which its items fill.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // Children are placed from offset rather than from 0, so a layout pass during or after a
        // swipe keeps the slide.
        contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }
}
