/*
 * Draws a row of text options with a ball behind the selected one, and slides the ball to the
 * nearest option when the user lifts a finger. Options, sizes and colors come from XML attributes
 * read once in the constructor; density is read first because attribute defaults and paint sizes
 * are scaled by it. RuntimeDrawValues holds the current and previous selection and is read by
 * drawing, replaced by touch and setSelection, and saved or restored with instance state. While
 * mAnimator is non-null an animation is running: the ball follows its value, text fades follow its
 * fraction, and touches are ignored. An ExploreByTouchHelper subclass exposes each option as a
 * virtual accessibility node, and a selection change is announced when a listener is set.
 */
package com.belvelix.searcheditor.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.searcheditor.R;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Allows a set of segments to be displayed, with one segment selected
 *
 * Customizable attributes:
 * - radius
 * - segment text color
 * - ball color (the ball moves to the selected segment, whose text
 * fades in with the selected text color)
 * - segment items
 *
 */
public class FancyRadioView extends View implements View.OnTouchListener {

    /**
     * Called from invokeValueChangedListener after every finger lift and every
     * setSelectionWithCallback, even when the index has not changed.
     */
    public static interface OnValueChangedListener {
        /**
         * @param view             view
         * @param selectedIndex    index of selected item in string array resource
         * @param sequenceCountInt always passed as null by this view
         * @param sequenceCount    the corresponding display value
         */
        public void valueUpdated(FancyRadioView view, int selectedIndex, Integer sequenceCountInt, String sequenceCount);
    }

    /**
     * Stored in lastSelection so that no option's text fades out.
     */
    static final int NO_SELECTION = -1;

    /**
     * Ball paint; setStroked switches its style between fill and stroke.
     */
    Paint mBallPaint;
    /**
     * Draws single-line labels; the large and small paints draw the first line and the later lines
     * of a label that contains a newline.
     */
    Paint mTextPaint;
    Paint mTextLargePaint;
    Paint mTextSmallPaint;
    /**
     * The selected paints draw over the normal text with an alpha taken from the animation, so the
     * selected label fades in on top of it.
     */
    Paint mSelectedTextPaint;
    Paint mSelectedTextLargePaint;
    Paint mSelectedTextSmallPaint;
    /**
     * Option labels; their count sets the number of segments. Layout assumes at least two values,
     * because the segment width is divided by the count minus one.
     */
    CharSequence[] mValues;
    CharSequence[] mContentDescriptions;
    /**
     * Widths of whole labels measured with mTextPaint, used to center single-line labels.
     */
    float[] mTextWidths;
    int mTextColor = Color.BLACK;
    int mSelectedColor = Color.WHITE;
    int mBallColor = Color.RED;
    /**
     * Sizes below are in dp; pixel sizes are the dp value times a density multiplier.
     */
    float mTextSizeDP = 12;
    /**
     * Filled by calculateDensity before the attributes are read; both stay 0 if the edit-mode
     * lookup fails.
     */
    float mDensityMultiplier;
    float mScaledDensityMultiplier;
    float mTextLargeSizeDP = 14;
    float mTextSmallSizeDP = 11;
    float mPaddingDP = 48;
    /**
     * Stored in dp; getCircleRadius scales it by the scaled density, while reading the attribute
     * uses the plain density.
     */
    float mCircleRadiusDP = 23;
    /**
     * Non-null only while a selection animation runs; its animated value is the ball's x.
     */
    ValueAnimator mAnimator;
    /**
     * Replaced as a whole when state is restored.
     */
    RuntimeDrawValues mRuntimeDrawValues = new RuntimeDrawValues();
    FancyRadioView.OnValueChangedListener mOnValueChangedListener;
    AccessHelper mAccessHelper;
    /**
     * In dp; getStrokeWidth converts it to px.
     */
    float mStrokeWidth = 1;
    boolean mStroked = false;

    public FancyRadioView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        mAccessHelper = new AccessHelper(this);
        ViewCompat.setAccessibilityDelegate(this, mAccessHelper);

        // The order matters: density converts attribute defaults, attributes supply the sizes and
        // colors the paints use, and mTextPaint must exist before label widths are measured.
        calculateDensity();
        initAttributes(attrs);
        initPaint();
        measureOptions();

        // The view handles its own touches in onTouch.
        setOnTouchListener(this);
    }

    private void announceIndividualSelectionForAccessibility(final int centerIntervalIndex)
    {
        // For a label "3+" this announces "Selected item 3+".
        final String tvText = "Selected item " + mValues[centerIntervalIndex];
        sendToTalkback(this, tvText);
    }

    private void calculateDensity()
    {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // In layout preview the context is asked, through reflection, for a getMetrics method; any
        // failure only prints the stack trace.
        if (isInEditMode()) {
            Context context = getContext();
            Class<?> targetClass = context.getClass();
            try {
                Method getMetricsMethod = targetClass.getMethod("getMetrics");
                outMetrics = (DisplayMetrics) getMetricsMethod.invoke(context);
                mDensityMultiplier = outMetrics.density;
                mScaledDensityMultiplier = outMetrics.scaledDensity;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            // On a device the system resources' metrics are used, not the context's.
            outMetrics = Resources.getSystem().getDisplayMetrics();
            mDensityMultiplier = outMetrics.density;
            mScaledDensityMultiplier = outMetrics.scaledDensity;
        }
    }

    private void drawOptionText(final Canvas canvas, final int buttonIndex)
    {
        String text = mValues[buttonIndex].toString();
        // A label with a newline is drawn as stacked lines, the first in the large paint and the
        // rest in the small paint.
        if (text.contains("\n")) {
            String[] lines = text.split("\n");

            for (int i = 0; i < lines.length; i++) {
                Paint paint = i == 0 ? mTextLargePaint : mTextSmallPaint;
                Paint selectedPaint = i == 0 ? mSelectedTextLargePaint : mSelectedTextSmallPaint;
                // Each line is centered on the button by subtracting half its own measured width.
                float buttonCenterX = getButtonCenterX(buttonIndex) - paint.measureText(lines[i], 0, lines[i].length()) / 2;
                // Lines share the middle 70% of the height, spaced evenly: in a 100 px view with
                // two lines the band starts at 15 and the lines center at 15 + 70·1/3 ≈ 38.3 and
                // 15 + 70·2/3 ≈ 61.7.
                float heightSize = (float) (getHeight() * 0.7);
                float height = (getHeight() - heightSize) / 2;
                height = height + heightSize * (i + 1) / (lines.length + 1);
                // The normal paint draws every line; the selected paint then draws over it for the
                // selected or previously selected option.
                drawText(canvas, lines[i], buttonCenterX, height, paint);
                handleTextColor(canvas, buttonIndex, lines[i], buttonCenterX, height, selectedPaint);
            }
        } else {
            // Single-line labels use the width cached by measureOptions.
            float buttonCenterX = getButtonCenterX(buttonIndex) - mTextWidths[buttonIndex] / 2;
            drawText(canvas, text, buttonCenterX, mTextPaint);
            handleTextColor(canvas, buttonIndex, buttonCenterX);
        }
    }

    private void drawText(Canvas canvas, CharSequence text, float buttonCenterX, Paint paint) {
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's vertical middle sits on the view's center.
        canvas.drawText(String.valueOf(text), buttonCenterX, getHeight() / 2F - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /**
     * Draws the text with its vertical center on the given line.
     */
    private void drawText(Canvas canvas, CharSequence text, float buttonCenterX, float centerY, Paint paint) {
        canvas.drawText(String.valueOf(text), buttonCenterX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /**
     * Inefficient, but grabs the integral center values of each of the regions of the FancyRadioButton
     */
    private int getClosestClickedPosition(final float eventX)
    {
        // Finds the option whose center x is nearest the touch x. Only a strictly smaller distance
        // replaces the best one, so ties keep the lower index, and distances are truncated to
        // ints. The result is never negative. For width 400, radius 20 and three values the
        // centers are 20, 200 and 380, so a touch at 120 (distances 100 and 80) picks index 1.
        int index = 0;
        int minDistance = 1000000;
        for (int i = 0; i < mValues.length; i++) {
            int distance = (int) Math.abs(getButtonCenterX(i) - eventX);
            if (distance < minDistance) {
                index = i;
                minDistance = distance;
            }
        }

        return index;
    }

    private void handleTextFadeOut(
            final Canvas canvas,
            CharSequence text,
            final float buttonCenterX,
            float buttonHeight,
            Paint paint)
    {
        if (mAnimator != null) {
            // Alpha falls from 255 to 0 as the animation runs. With no animation nothing is drawn,
            // so the previous option keeps only its normal text.
            paint.setAlpha((int) ((1 - mAnimator.getAnimatedFraction()) * 255));
            drawText(canvas, text, buttonCenterX, buttonHeight, paint);
        }
    }

    private void initAttributes(final AttributeSet attrs)
    {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.fancy_radio_view_attribs, 0, 0);

        mValues = typedArray.getTextArray(R.styleable.fancy_radio_view_attribs_values);
        // The values attribute is required; measuring and drawing index into it.
        Preconditions.checkNotNull(mValues, "Need to provide mValues attribute point to a" +
                "string array resource on your fancy radio view");
        mContentDescriptions = typedArray.getTextArray(R.styleable.fancy_radio_view_attribs_contentDescriptions);

        // Each default is the dp field converted to px, and the result is converted back so the
        // field stays in dp. At density 2 the 23 dp radius default reads as 46 px and is stored as
        // 23 again.
        int rad = typedArray.getDimensionPixelSize(R.styleable.fancy_radio_view_attribs_circleRadius, (int) (mCircleRadiusDP * mDensityMultiplier));
        mCircleRadiusDP = rad / mDensityMultiplier;
        int padding = typedArray.getDimensionPixelSize(R.styleable.fancy_radio_view_attribs_padding, (int) (mPaddingDP * mDensityMultiplier));
        mPaddingDP = padding / mDensityMultiplier;
        int textSizePX = typedArray.getDimensionPixelSize(R.styleable.fancy_radio_view_attribs_textSize, (int) (mTextSizeDP * mDensityMultiplier));
        mTextSizeDP = textSizePX / mDensityMultiplier;
        // Colors fall back to the field initial values when the attribute is absent.
        mBallColor = typedArray.getColor(R.styleable.fancy_radio_view_attribs_ballColor, mBallColor);
        mTextColor = typedArray.getColor(R.styleable.fancy_radio_view_attribs_textColor, mTextColor);
        mSelectedColor = typedArray.getColor(R.styleable.fancy_radio_view_attribs_selectedTextColor, mSelectedColor);

        // The TypedArray is recycled once every attribute has been read.
        typedArray.recycle();
    }

    private void initPaint()
    {
        mTextPaint = new Paint();
        // Text sizes use the plain density, not the scaled density.
        mTextPaint.setTextSize(mDensityMultiplier * mTextSizeDP);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);

        mTextLargePaint = new Paint();
        mTextLargePaint.setTextSize(mDensityMultiplier * mTextLargeSizeDP);
        mTextLargePaint.setColor(mTextColor);
        mTextLargePaint.setAntiAlias(true);

        mTextSmallPaint = new Paint();
        mTextSmallPaint.setTextSize(mDensityMultiplier * mTextSmallSizeDP);
        mTextSmallPaint.setColor(mTextColor);
        mTextSmallPaint.setAntiAlias(true);

        mSelectedTextPaint = new Paint();
        mSelectedTextPaint.setTextSize(mDensityMultiplier * mTextSizeDP);
        mSelectedTextPaint.setColor(mSelectedColor);
        mSelectedTextPaint.setAntiAlias(true);

        mSelectedTextLargePaint = new Paint();
        mSelectedTextLargePaint.setTextSize(mDensityMultiplier * mTextLargeSizeDP);
        mSelectedTextLargePaint.setColor(mSelectedColor);
        mSelectedTextLargePaint.setAntiAlias(true);

        mSelectedTextSmallPaint = new Paint();
        mSelectedTextSmallPaint.setTextSize(mDensityMultiplier * mTextSmallSizeDP);
        mSelectedTextSmallPaint.setColor(mSelectedColor);
        mSelectedTextSmallPaint.setAntiAlias(true);

        // No style is set here, so the ball is filled until setStroked changes it.
        mBallPaint = new Paint();
        mBallPaint.setColor(mBallColor);
        mBallPaint.setAntiAlias(true);
    }

    private void measureOptions()
    {
        // Measured once, at construction. Labels with a newline are measured whole here, but they
        // are drawn line by line, with each line measured at draw time.
        mTextWidths = new float[mValues.length];

        for (int i = 0; i < mValues.length; i++) {
            mTextWidths[i] = mTextPaint.measureText(mValues[i], 0, mValues[i].length());
        }
    }

    protected void animateSelectionChange(int oldSelection, int newSelection)
    {
        // A new animator is made for each change. It moves the ball's x from the old center to the
        // new one over 300 ms.
        mAnimator = new ValueAnimator();
        mAnimator.setDuration(300);
        mAnimator.setFloatValues(getButtonCenterX(oldSelection), getButtonCenterX(newSelection));

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation)
            {
                // Each frame redraws, so drawCircle and the fades read the current value.
                invalidate();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(final Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(final Animator animation)
            {
                // Clearing the animator turns touches back on and makes drawCircle use the stored
                // selection.
                mAnimator = null;
            }

            @Override
            public void onAnimationCancel(final Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(final Animator animation)
            {

            }
        });
        mAnimator.start();
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event)
    {
        // The helper gets hover events first, for explore-by-touch; the view handles them only
        // when the helper does not.
        return mAccessHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // The helper gets key events first, for moving between virtual options.
        return mAccessHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    protected void drawCircle(final Canvas canvas)
    {
        // With no animation the ball sits on the stored selection; during one it follows the
        // animated x.
        if (mAnimator == null) {
            drawCircle(canvas, getButtonCenterX(mRuntimeDrawValues.selection));
        } else {
            float buttonX = (Float) mAnimator.getAnimatedValue();
            drawCircle(canvas, buttonX);
        }
    }

    /**
     * Draws the ball centered on the given x, inside the view's height; a stroked ball keeps its
     * stroke inside the radius.
     */
    protected void drawCircle(final Canvas canvas, final float buttonCenterX)
    {
        float radius = getCircleRadius();
        if (mStroked) {
            // A stroke is centered on the path, so for a 46 px radius and a 2 px stroke the circle
            // is drawn at 45 px.
            radius -= getStrokeWidth() / 2;
        }
        canvas.drawCircle(buttonCenterX, getHeight() / 2F, radius, mBallPaint);
    }

    protected float getButtonCenterX(int buttonIndex)
    {
        float circleRadius = getCircleRadius();
        // Centers run from one radius to the width minus one radius in equal steps, and the step
        // is truncated to an int. For width 401, radius 20 and four values the step is 361/3 ≈
        // 120.3, which becomes 120, giving centers 20, 140, 260 and 380.
        int segmentWidth = (int) ((getWidth() - 2 * circleRadius) / (mValues.length - 1));
        return segmentWidth * buttonIndex + circleRadius;
    }

    protected float getCircleRadius()
    {
        return mCircleRadiusDP * mScaledDensityMultiplier;
    }

    public int getSelection()
    {
        return mRuntimeDrawValues.selection;
    }

    public String getSelectionText()
    {
        return String.valueOf(mValues[mRuntimeDrawValues.selection]);
    }

    float getStrokeWidth()
    {
        // The stroke width in px, using the plain density.
        return mStrokeWidth * mDensityMultiplier;
    }

    protected void handleAnimationAndUpdateSelection(final int newSelection)
    {
        // The animation starts from the old selection before the fields change; the old selection
        // then becomes lastSelection so its text fades out.
        animateSelectionChange(mRuntimeDrawValues.selection, newSelection);
        mRuntimeDrawValues.lastSelection = mRuntimeDrawValues.selection;
        mRuntimeDrawValues.selection = newSelection;
    }

    protected void handleTextColor(final Canvas canvas, final int buttonIndex, final float buttonCenterX)
    {
        handleTextColor(canvas, buttonIndex, mValues[buttonIndex], buttonCenterX, getHeight() / 2F, mSelectedTextPaint);
    }

    protected void handleTextColor(final Canvas canvas, final int buttonIndex, CharSequence text, final float buttonCenterX, float buttonHeigh, Paint paint)
    {
        // Only the selected and the previously selected option are drawn with a selected paint;
        // every other option shows its normal text only.
        if (mRuntimeDrawValues.selection == buttonIndex) {
            handleTextFadeIn(canvas, text, buttonCenterX, buttonHeigh, paint);
        } else if (mRuntimeDrawValues.lastSelection == buttonIndex) {
            handleTextFadeOut(canvas, text, buttonCenterX, buttonHeigh, paint);
        }
    }

    protected void handleTextFadeIn(final Canvas canvas, final int buttonIndex, float buttonCenterX)
    {
        handleTextFadeIn(canvas, mValues[buttonIndex], buttonCenterX, getHeight() / 2F, mSelectedTextPaint);
    }

    protected void handleTextFadeIn(final Canvas canvas, CharSequence text, float buttonCenterX, float buttonHeight, Paint paint)
    {
        // With no animation the selected text is fully opaque.
        float fraction = mAnimator != null ? mAnimator.getAnimatedFraction() : 1;
        paint.setAlpha((int) (fraction * 255));
        drawText(canvas, text, buttonCenterX, buttonHeight, paint);
    }

    protected void initSelectionDrawing(final Canvas canvas)
    {
        drawCircle(canvas);
    }

    protected void invokeValueChangedListener()
    {
        // Nothing is reported or announced when no listener is set.
        if (mOnValueChangedListener != null) {
            int newSelection = mRuntimeDrawValues.selection;
            mOnValueChangedListener.valueUpdated(this, newSelection, null, String.valueOf(mValues[newSelection]));
            announceIndividualSelectionForAccessibility(mRuntimeDrawValues.selection);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        // The ball is drawn first so the labels appear on top of it.
        initSelectionDrawing(canvas);

        for (int i = 0; i < mValues.length; i++) {
            drawOptionText(canvas, i);
        }
    }

    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus changes are forwarded so the helper can update its keyboard-focused virtual view.
        mAccessHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The desired width holds every ball side by side, one diameter per value, so it does not
        // depend on getWidth(), which is 0 before layout.
        int desiredWidth = (int) (getCircleRadius() * 2 * mValues.length);
        // The desired height is one ball diameter.
        int desiredHeight = (int) (getCircleRadius() * 2);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // EXACTLY takes the given size. AT_MOST takes the larger of the desired size and the
        // limit, so a limit of 300 with a desired width of 368 gives 368. UNSPECIFIED takes the
        // desired size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.max(desiredWidth, widthSize);
        } else {
            width = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.max(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // Expects the Bundle built by onSaveInstanceState, with key "state" holding
        // RuntimeDrawValues and key "parent" holding the superclass state.
        Bundle bState = (Bundle) state;
        mRuntimeDrawValues = (RuntimeDrawValues) bState.getSerializable("state");
        Parcelable superState = bState.getParcelable("parent");
        super.onRestoreInstanceState(superState);
        // Redraws with the restored selection.
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parent", super.onSaveInstanceState());
        // RuntimeDrawValues is Serializable so it can go in the Bundle.
        bundle.putSerializable("state", mRuntimeDrawValues);
        return bundle;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        if (mAnimator != null)
            // Animation in progress -- ignore touches
            return true;

        // Only a finger lift selects; down and move events are consumed but do nothing. Returning
        // true for the down event keeps the later events of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int newSelection = getClosestClickedPosition(event.getX());
            // A tap on the current option also restarts the animation and calls the listener.
            handleAnimationAndUpdateSelection(newSelection);
            invokeValueChangedListener();
            invalidate();
        }

        return true;
    }

    /**
     * Sends a statement to talkback
     */
    protected void sendToTalkback(final View view, final String text)
    {
        final Context context = view.getContext();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The announcement is sent only when accessibility is enabled.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(getClass().getName());
            event.setPackageName(context.getPackageName());
            event.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    public void setOnValueChangedListener(final OnValueChangedListener onValueChangedListener)
    {
        mOnValueChangedListener = onValueChangedListener;
    }

    public void setSelection(final int newIndex)
    {
        // Sets the selection with no animation and no callback; clearing lastSelection stops any
        // fade-out.
        mRuntimeDrawValues.selection = newIndex;
        mRuntimeDrawValues.lastSelection = FancyRadioView.NO_SELECTION;
        if (newIndex == 0) {
            // tapCount is reset only here, when index 0 is chosen.
            mRuntimeDrawValues.tapCount = 0;
        }
        // postInvalidate schedules the redraw through the view's event loop, so it may be called
        // from another thread.
        postInvalidate();
    }

    public void setSelectionWithCallback(final int newIndex)
    {
        setSelection(newIndex);
        // Reports and announces the new index only if a listener is set.
        invokeValueChangedListener();
    }

    public void setStroked(boolean stroked)
    {
        mStroked = stroked;
        // The paint switches to stroke style only when stroked is true.
        if (mBallPaint != null) {
            mBallPaint.setStyle(stroked ? Paint.Style.STROKE : Paint.Style.FILL);
            // The width is in px, from the dp field times the density.
            mBallPaint.setStrokeWidth(getStrokeWidth());
        }

        // Stroked mode recolors all three selected-text paints with the ball color; setting
        // stroked back to false leaves them in that color.
        if (stroked) {
            mSelectedColor = mBallColor;
            mSelectedTextPaint.setColor(mSelectedColor);
            mSelectedTextLargePaint.setColor(mSelectedColor);
            mSelectedTextSmallPaint.setColor(mSelectedColor);
        }
    }


    /**
     * Class used to keep track of the status of the fancy radio view runtime.
     * <p/>
     * i. On initialization, the states are initialized:
     * - selection: 0
     * - lastSelection: -1
     * - tapCount: 0
     */
    public static class RuntimeDrawValues implements Serializable {

        /**
         * Currently selected item on the circular radio button, 0-based
         */
        int selection;

        /**
         * Identifies the preselected option PRIOR to the most-recently selected option
         * (i,e. the option that was selected just before selection was initialized)
         */
        int lastSelection = FancyRadioView.NO_SELECTION;

        /**
         * Reset to 0 when the first item is selected.
         */
        int tapCount;
    }

    /**
     * Exposes each option as a virtual view whose id is its index in mValues.
     */
    private class AccessHelper extends ExploreByTouchHelper {

        public AccessHelper(View host)
        {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y)
        {
            // The nearest option's index becomes the virtual id.
            int value = getClosestClickedPosition(x);
            if (value >= 0)
                return value;
            else
                return ExploreByTouchHelper.HOST_ID;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds)
        {
            for (int i = 0; i < mValues.length; i++) {
                // Every option is reported as visible, in index order.
                virtualViewIds.add(i);
            }
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node)
        {
            node.setClassName(FancyRadioView.class.getSimpleName());
            node.setText(mValues[virtualViewId]);
            // Bounds come from the same center calculation that drawing uses.
            node.setBoundsInParent(updateBoundsForInterval(virtualViewId));
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments)
        {
            // No virtual-view actions are handled, so every request is reported as not performed.
            return false;
        }

        private Rect updateBoundsForInterval(int interval)
        {
            int x = (int) getButtonCenterX(interval);
            int radius = (int) getCircleRadius();
            int height = FancyRadioView.this.getHeight();
            // Bounds span one ball diameter around the option's center and the view's full height.
            return new Rect(x - radius, 0, x + radius, height);
        }
    }
}
