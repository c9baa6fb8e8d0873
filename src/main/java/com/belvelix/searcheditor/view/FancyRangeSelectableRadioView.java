package com.belvelix.searcheditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A FancyRadioView on which two segments and everything between them can be selected: with one
 * segment other than the first selected, a tap on another segment selects the range between the
 * two; any other tap selects one segment. The first segment ("any") is never part of a range.
 * The listener gets the range's upper end as its third argument, or null for a single segment.
 */
public class FancyRangeSelectableRadioView extends FancyRadioView {

    private int mRangeEnd = NO_SELECTION;

    public FancyRangeSelectableRadioView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRange() {
        return mRangeEnd != NO_SELECTION;
    }

    private int getClosestIndex(final float eventX) {
        int index = 0;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < mValues.length; i++) {
            float distance = Math.abs(getButtonCenterX(i) - eventX);
            if (distance < minDistance) {
                index = i;
                minDistance = distance;
            }
        }
        return index;
    }

    /**
     * Upper end of the selected range, or null when one segment is selected.
     */
    public Integer getRangeEnd() {
        return isRange() ? mRangeEnd : null;
    }

    @Override
    public void setSelection(final int newIndex) {
        mRangeEnd = NO_SELECTION;
        super.setSelection(newIndex);
    }

    /**
     * Selects the segments from start to end; equal ends select one segment.
     */
    public void setSelection(final int start, final int end) {
        if (start == end) {
            setSelection(start);
            return;
        }
        super.setSelection(Math.min(start, end));
        mRangeEnd = Math.max(start, end);
    }

    @Override
    public String getSelectionText() {
        if (!isRange()) {
            return super.getSelectionText();
        }
        return mValues[mRuntimeDrawValues.selection] + " - " + mValues[mRangeEnd];
    }

    @Override
    protected void invokeValueChangedListener() {
        if (!isRange()) {
            super.invokeValueChangedListener();
            return;
        }
        if (mOnValueChangedListener != null) {
            mOnValueChangedListener.valueUpdated(this, mRuntimeDrawValues.selection, mRangeEnd, getSelectionText());
            sendToTalkback(this, "Selected items " + getSelectionText());
        }
    }

    @Override
    protected void initSelectionDrawing(final Canvas canvas) {
        if (!isRange() || mAnimator != null) {
            super.initSelectionDrawing(canvas);
            return;
        }
        float radius = getCircleRadius();
        if (mStroked) {
            radius -= getStrokeWidth() / 2;
        }
        float centerY = getHeight() / 2F;
        canvas.drawRoundRect(getButtonCenterX(mRuntimeDrawValues.selection) - radius, centerY - radius,
                getButtonCenterX(mRangeEnd) + radius, centerY + radius, radius, radius, mBallPaint);
    }

    @Override
    protected void handleTextColor(final Canvas canvas, final int buttonIndex, CharSequence text, final float buttonCenterX,
                                   float buttonHeight, Paint paint) {
        if (isRange() && buttonIndex >= mRuntimeDrawValues.selection && buttonIndex <= mRangeEnd) {
            handleTextFadeIn(canvas, text, buttonCenterX, buttonHeight, paint);
            return;
        }
        super.handleTextColor(canvas, buttonIndex, text, buttonCenterX, buttonHeight, paint);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (mAnimator != null) {
            // Animation in progress -- ignore touches
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int tapped = getClosestIndex(event.getX());
            int selection = mRuntimeDrawValues.selection;
            if (!isRange() && tapped != 0 && selection != 0 && tapped != selection) {
                // Second segment: extend the single selection to a range
                mRuntimeDrawValues.lastSelection = NO_SELECTION;
                mRuntimeDrawValues.selection = Math.min(selection, tapped);
                mRangeEnd = Math.max(selection, tapped);
            } else {
                mRangeEnd = NO_SELECTION;
                handleAnimationAndUpdateSelection(tapped);
            }
            invokeValueChangedListener();
            invalidate();
        }
        return true;
    }
}
