/*
 * A horizontal, wrapping card carousel on a FrameLayout that keeps three adapter views attached:
 * previous, current and next. onTouchEvent turns drags into a fractional offset and passes it to
 * updateCardPositions, which lays the three cards out by left margin. On release, either a settle
 * animation drives the offset back to 0, or a fling animation drives it to plus or minus 1. At
 * that point updateCardPositions rotates the cards, moves the wrapped position and notifies the
 * callback and page listeners. setAdapter must run before touches or width changes reposition
 * cards, because it creates the three views.
 */
package com.belvelix.cardpager.view;

import com.belvelix.cardpager.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.belvelix.androidlib.util.MotionInterceptor;
import com.belvelix.cardpager.ICardPager;
import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class CardPager extends FrameLayout implements ICardPager {
    private ICardPagerCallback callback;
    private BaseAdapter adapter;
    private int lastMeasuredWidth;
    private int cardSpacing = 0;
    /**
     * downX is boxed so that null can mark a gesture with no recorded ACTION_DOWN; it is reset to
     * null at each release or cancel.
     */
    private Float downX;
    private float downY;
    private int position;
    /**
     * Drag fraction of the width: 0 at rest, positive when dragged right toward the previous card,
     * negative toward the next card, and plus or minus 1 for a full card shift.
     */
    private float offset;
    /**
     * True while a settle or fling animation runs. onTouchEvent ignores touches until
     * updateCardPositions sees the offset reach 0 or plus or minus 1.
     */
    private boolean animating;
    private View currentCard, nextCard, prevCard;
    private List<PageSwipeListener> swipeListeners = new ArrayList<>();

    private Drawable shadowDrawable;

    private int shadowHeight;
    private CardClickListener cardClickListener = new CardClickListener();
    /**
     * True only when the view tag is the string isFromSRP; it enables the vertical swipe detector.
     */
    private boolean fromSrp;

    private VelocityTracker velocityTracker = null;
    GestureDetectorCompat gestureDetector;

    /**
     * Decides in onInterceptTouchEvent whether the pager takes touches away from its cards, using
     * the two degree ranges added in init.
     */
    private MotionInterceptor motionInterceptor = new MotionInterceptor() {

        @Override
        protected void notAcceptingTouch() {
        }
    };

    public CardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public Animator animateVisibility(final boolean visible, int offset) {
        // Animate in-or-out
        Animator pageOffsetAnim = new ObjectAnimator();
        // Animates translationY between 0 and the given offset over 150 ms: from 0 to offset when
        // visible is true, and from offset to 0 when it is false. The animator is returned without
        // being started.
        pageOffsetAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{visible ? 0 : offset, visible ? offset : 0});

        pageOffsetAnim.setDuration(150);
        pageOffsetAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        pageOffsetAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!visible) {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visible) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return pageOffsetAnim;
    }

    /**
     * Animate the cards back to their resting position.
     */
    private void startSettleAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offset, 0);
        // Duration scales with the distance left to travel: an offset of 0.4 gives 150 * 0.4 = 60
        // ms back to rest.
        long duration = (long) (150 * Math.abs(offset));
        valueAnimator.setDuration(duration < 0 ? 150 : duration);
        valueAnimator.addUpdateListener(animation -> {
            CardPager.this.onSettleUpdate(animation);
        });
        // Marks the pager busy before starting, so touches are dropped until the offset reaches 0.
        animating = true;
        valueAnimator.start();
    }

    private void updateCardPositions(float targetOffset) {
        // Every drag step and animation frame goes through here, so offset always holds the last
        // applied position.
        this.offset = targetOffset;

        int width = getMeasuredWidth();
        FrameLayout.LayoutParams currentParams = (FrameLayout.LayoutParams) currentCard
                .getLayoutParams();
        FrameLayout.LayoutParams nextParams = (FrameLayout.LayoutParams) nextCard
                .getLayoutParams();
        FrameLayout.LayoutParams prevParams = (FrameLayout.LayoutParams) prevCard
                .getLayoutParams();

        // Cards sit side by side by left margin. With width 1000, spacing 20 and offset -0.3, the
        // current card is at -300, the next at 720 and the previous at -1320.
        currentParams.leftMargin = (int) (targetOffset * width);
        nextParams.leftMargin = currentParams.leftMargin + width + cardSpacing;
        prevParams.leftMargin = currentParams.leftMargin - width - cardSpacing;
        currentParams.width = width;
        nextParams.width = width;
        prevParams.width = width;

        currentCard.setLayoutParams(currentParams);
        nextCard.setLayoutParams(nextParams);
        prevCard.setLayoutParams(prevParams);

        // Only an exact offset of plus or minus 1 commits a page change; the fling animation ends
        // on that value.
        if (Math.abs(targetOffset) == 1) {
            if (targetOffset == 1) {
                // moved to the previous card
                // decrement wrapped position
                removeView(nextCard);
                // Rotates right: the old next view is dropped, current becomes next, previous
                // becomes current, and a new previous view is built for position - 1.
                nextCard = currentCard;
                currentCard = prevCard;
                // With 5 items at position 0, wrapPosition(-1) gives 4, and the new previous card
                // is built for 3.
                position = wrapPosition(position - 1);
                prevCard = createCardView(position - 1);
                addView(prevCard);
                prevParams = (FrameLayout.LayoutParams) prevCard.getLayoutParams();
                // The new previous card goes one width to the left, and current is reset to margin
                // 0, so the rotated layout is at rest.
                prevParams.leftMargin = -width;
                prevParams.width = width;
                prevCard.setLayoutParams(prevParams);
                currentParams = (FrameLayout.LayoutParams) currentCard.getLayoutParams();
                currentParams.leftMargin = 0;
                currentCard.setLayoutParams(currentParams);
            } else if (targetOffset == -1) {
                // moved to the next card
                // increment wrapped position
                removeView(prevCard);
                prevCard = currentCard;
                currentCard = nextCard;
                // Mirror case: with 5 items at position 4, wrapPosition(5) gives 0, and the new
                // next card is built for 1.
                position = wrapPosition(position + 1);
                nextCard = createCardView(position + 1);
                addView(nextCard);
                nextParams = (FrameLayout.LayoutParams) nextCard.getLayoutParams();
                nextParams.leftMargin = width;
                nextParams.width = width;
                nextCard.setLayoutParams(nextParams);
                currentParams = (FrameLayout.LayoutParams) currentCard.getLayoutParams();
                currentParams.leftMargin = 0;
                currentCard.setLayoutParams(currentParams);
            }
            // Clears the busy flag. Page listeners then receive the new whole position.
            animating = false;

            if (callback != null) {
                callback.onPageChange(position);
            }

            for (PageSwipeListener swipeListener : swipeListeners) {
                swipeListener.onPageScrolled(position);
            }
        } else {
            // An offset of 0 ends a settle; values in between keep animating true.
            if (targetOffset == 0) {
                animating = false;
            }

            for (PageSwipeListener swipeListener : swipeListeners) {
                // Listeners get a fractional page: at position 2 with offset -0.25 they see 2.25,
                // moving toward page 3.
                swipeListener.onPageScrolled(position - targetOffset);
            }
        }
    }

    private void animateFling(float velocityDelta) {
        // Only the sign of the argument picks the target: a positive value goes to 1 (the previous
        // card), anything else goes to -1 (the next card).
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offset, velocityDelta > 0 ? 1 : -1);
        // Duration is the remaining fraction times 150 ms, so a fling from an offset of 0.7 takes
        // 45 ms.
        long duration = (long) (150 * (1 - Math.abs(offset)));
        valueAnimator.setDuration(duration < 0 ? 150 : duration);
        valueAnimator.addUpdateListener(animation -> {
            CardPager.this.onFlingUpdate(animation);
        });
        animating = true;
        valueAnimator.start();
    }

    /**
     * Converts pixels to density-independent pixels, so the touch thresholds below mean the same
     * on every screen density.
     */
    private float pxToDp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    @Override
    public void setAdapter(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

        // All old card views are discarded and three new ones are built. With a single item, all
        // three come from adapter position 0.
        removeAllViews();

        currentCard = createCardView(position);
        nextCard = createCardView(position + 1);
        prevCard = createCardView(position - 1);

        addView(currentCard);
        addView(nextCard);
        addView(prevCard);

        // Lays the cards out at rest, then gives the current card MATCH_PARENT width until the
        // next updateCardPositions sets it back to the measured width.
        updateCardPositions(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) currentCard.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        currentCard.setLayoutParams(params);
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ViewGroup.LayoutParams getCurrentCardLayoutParams() {
        // Reads and, in setCurrentCardLayoutParams, replaces the pager's own layout params, not
        // those of the current card view.
        return getLayoutParams();
    }

    @Override
    public View getCurrentCardView() {
        return currentCard;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Java's % keeps the dividend's sign, so -1 % 5 is -1 and adding 5 gives 4; 7 % 5 gives 2.
     */
    private int wrapPosition(int position) {
        int length = adapter.getCount();
        int wrapped = position % length;
        if (wrapped < 0) {
            wrapped += length;
        }
        return wrapped;
    }

    /**
     * Always passes a null convertView, so every rotation gets a new view from the adapter instead
     * of reusing the dropped one.
     */
    private View createCardView(int position) {
        int pos = wrapPosition(position);
        return adapter.getView(pos, null, this);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CardPager);
            // Gap in pixels between neighbouring cards, read from the cardSpacing attribute; it is
            // 0 when the attribute is absent.
            cardSpacing = a.getDimensionPixelSize(R.styleable.CardPager_cardSpacing, 0);
            a.recycle();
        }

        motionInterceptor.addRange(new MotionInterceptor.DegreeRange(0, 40));
        motionInterceptor.addRange(new MotionInterceptor.DegreeRange(180, 40));

        shadowDrawable = getResources().getDrawable(R.drawable.card_shadow);

        // Height of the shadow strip that onDraw paints at the top.
        shadowHeight = (int) (getResources().getDimensionPixelSize(R.dimen.card_shadow_height) + .5f);

        setOnClickListener(cardClickListener);
        // The tag is read during construction and cast to String. Only the exact value isFromSRP
        // sets fromSrp to true.
        String isFromSRP = (String)getTag();
        if (TextUtils.isEmpty(isFromSRP)){
            fromSrp = false;
        } else if ("isFromSRP".equals(isFromSRP)){
            fromSrp = true;
        }

        // gestureDetector exists only in this mode, and onTouchEvent uses it only when fromSrp is
        // true.
        if (fromSrp){
            DetectSwipGestureListener swipUpGestureListener = new DetectSwipGestureListener();

            gestureDetector = new GestureDetectorCompat(context, swipUpGestureListener);
        }
    }

    class DetectSwipGestureListener extends GestureDetector.SimpleOnGestureListener {

        private int minDeltaX=0;//a minimum deltaX of 0 is effectively not checked
        /**
         * A fling counts only with 100 to 1000 px of vertical travel and at most 100 px of
         * horizontal travel.
         */
        private int minDeltaY=100;
        private int maxDeltaX=100;
        private int maxDeltaY=1000;

        @Override
        public boolean onFling(MotionEvent firstEvent, MotionEvent lastEvent, float velocityX, float velocityY) {
            if (firstEvent == null || lastEvent == null){
                return true;
            }
            // The first point minus the last gives a negative deltaY for a downward swipe: from y
            // 50 to y 250 gives -200, which is in range and reports onSwipeDown.
            float deltaY = firstEvent.getY() - lastEvent.getY();
            float deltaX = firstEvent.getX() - lastEvent.getX();

            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);
            if (absDeltaY >= minDeltaY && absDeltaY <= maxDeltaY){
                if (absDeltaX >= minDeltaX && absDeltaX <= maxDeltaX) {
                    if (deltaY < 0){
                        callback.onSwipeDown();
                    } else {
                        // An upward swipe is reported as a click on the current card only when the
                        // remote setting for swipe-up mini cards is enabled.
                        if (RemoteConfig.isSwipeUpMiniCardEnabled(getContext()))
                            callback.onCardClick(currentCard, adapter);
                    }
                }
            }

            // The detector's return value is ignored in onTouchEvent.
            return true;
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();

        // The null checks cover calls made before setAdapter has created any card.
        if (currentCard != null) {
            currentCard.invalidate();
        }
        if (nextCard != null) {
            nextCard.invalidate();
        }
        if (prevCard != null) {
            prevCard.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowDrawable != null && getVisibility() == VISIBLE) {
            shadowDrawable.setBounds(getScrollX(), 0, getScrollX() + canvas.getWidth(),
                    shadowHeight);
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return motionInterceptor.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapter == null) return;
        // Card margins and widths come from the measured width, so the cards are laid out again at
        // offset 0 only when that width changes.
        if (getMeasuredWidth() != lastMeasuredWidth) {
            updateCardPositions(0); // Ensure adapter views are properly measured/resized
        }
        lastMeasuredWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fromSrp){
            // The swipe detector sees every event, including those that arrive while an animation
            // runs.
            gestureDetector.onTouchEvent(event);
        }
        // While a settle or fling runs, or when there are no items, events are consumed without
        // moving the cards.
        if (animating || adapter.getCount() == 0) {
            return true;
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A release with no recorded ACTION_DOWN takes its own point as the origin, so
                // travel is zero and it is handled as a tap.
                if (downX == null) {
                    // downX is null when no ACTION_DOWN was received
                    downX = event.getX();
                    downY = event.getY();
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                downX = null;

                // Compute velocity
                velocityTracker.addMovement(event);
                // Units of 1000 give pixels per second, which pxToDp turns into dp per second for
                // the 800 threshold below.
                velocityTracker.computeCurrentVelocity(1000);
                final int pointerId = event.getPointerId(event.getActionIndex());
                float velocity = pxToDp(velocityTracker.getXVelocity(pointerId));
                // The tracker is recycled at every release, so the next ACTION_DOWN obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;

                float distance = pxToDp(Math.abs(deltaX));
                // Travel of 2 dp or less on both axes, ended by a release, is taken as a click; any
                // small shift is settled back first.
                if (distance <= 2) {
                    // Slight movement interpreted as a 'click'
                    if (distance != 0 && adapter.getCount() > 1) {
                        // A small drag is animated back to rest. With one item the cards never
                        // moved, so no settle is needed.
                        startSettleAnimation();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP && pxToDp(Math.abs(deltaY)) <= 2) {
                        cardClickListener.onClick(currentCard);
                    }
                    return true;
                }

                // Ignore flings if adapter has one item
                if (adapter.getCount() == 1) {
                    // With one item, longer drags end here as well, since ACTION_MOVE left the
                    // cards in place.
                    return true;
                }

                
                // Fraction of the pager width travelled: 250 px on a 1000 px pager gives 0.25.
                float percentTraveled = Math.abs(deltaX) / getWidth();
                
                // Worked case: 0.25 of the width at 500 dp/s is too slow and settles back. The
                // same travel at 900 dp/s, or 0.65 of the width at any speed, flings to the
                // neighbouring card.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || percentTraveled < .1f || (Math.abs(velocity) < 800 && !(percentTraveled > 0.6f))) {
                	// cancelled, too short or too slow: settle back onto the current card
                    startSettleAnimation();
                    return true;
                }

                animateFling(deltaX);
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the velocity of
                    // a motion.
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    // Reset the velocity tracker back to its initial state.
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                // Records the gesture origin; later moves and the release measure their travel
                // from here.
                downX = event.getX();
                downY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (downX == null) {
                    // downX is null when no ACTION_DOWN was received
                    downX = event.getX();
                    downY = event.getY();
                }
                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the velocity of
                    // a motion.
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getX() - downX;
                // A zero horizontal delta returns early, so the cards are not laid out again for
                // purely vertical movement.
                if (deltaX == 0) return true;
                // Ignore moves if adapter has one item
                if (adapter.getCount() > 1) {
                    // The offset is the delta over the width: -300 px on a 1000 px pager gives
                    // -0.3, which shows part of the next card.
                    updateCardPositions(deltaX / getWidth());
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void setCallbackInterface(ICardPagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Each frame of either animation is fed straight into updateCardPositions, which ends the busy
     * state at 0 or plus or minus 1.
     */
    private void onSettleUpdate(ValueAnimator animation) {
        updateCardPositions((float) animation.getAnimatedValue());
    }

    private void onFlingUpdate(ValueAnimator animation) {
        updateCardPositions((float) animation.getAnimatedValue());
    }

    @Override
    public void setCurrentCardLayoutParams(ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
    }

    /**
     * Listener for item click
     */
    private class CardClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Both the pager's own click listener and the tap path in onTouchEvent end here. With
            // no callback set, the click is dropped.
            if (callback != null) {
                callback.onCardClick(v, adapter);
            }
        }
    }

}
