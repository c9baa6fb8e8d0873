package com.belvelix.searcheditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A FancyRadioView whose last segment holds a text that can change (for example a typed maximum)
 * and whose ball widens to fit that text. An image (an arrow) can be placed after the last
 * segment's text.
 */
public class FancyWidthExtendableRadioView extends FancyRadioView {

    private ImageView mImage;

    public FancyWidthExtendableRadioView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private int lastIndex() {
        return mValues.length - 1;
    }

    /**
     * Half the width the ball needs at the given segment: the radius, or more for a wider text.
     */
    private float getHalfBallWidth(int buttonIndex) {
        float radius = getCircleRadius();
        if (buttonIndex != lastIndex()) {
            return radius;
        }
        return Math.max(radius, mTextWidths[buttonIndex] / 2 + radius / 2);
    }

    @Override
    protected float getButtonCenterX(int buttonIndex) {
        if (buttonIndex == lastIndex() && getWidth() > 0) {
            // The last segment keeps its whole (possibly widened) ball inside the view
            return getWidth() - getHalfBallWidth(buttonIndex);
        }
        return super.getButtonCenterX(buttonIndex);
    }

    @Override
    protected void drawCircle(final Canvas canvas, final float buttonCenterX) {
        int selection = mRuntimeDrawValues.selection;
        if (mAnimator != null || selection != lastIndex()) {
            super.drawCircle(canvas, buttonCenterX);
            return;
        }
        float radius = getCircleRadius();
        float halfWidth = getHalfBallWidth(selection);
        if (mStroked) {
            radius -= getStrokeWidth() / 2;
            halfWidth -= getStrokeWidth() / 2;
        }
        float centerY = getHeight() / 2F;
        canvas.drawRoundRect(buttonCenterX - halfWidth, centerY - radius, buttonCenterX + halfWidth, centerY + radius,
                radius, radius, mBallPaint);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mImage != null) {
            float textEnd = getButtonCenterX(lastIndex()) + mTextWidths[lastIndex()] / 2;
            mImage.setX(getX() + textEnd);
        }
    }

    /**
     * Selects a segment and redraws, without animation and without calling the listener.
     */
    public void drawSelectionInCanvas(int index) {
        setSelection(index);
        invalidate();
    }

    public void setImage(ImageView image) {
        mImage = image;
        invalidate();
    }

    /**
     * Replaces the text of the last segment.
     */
    public void setSelectionText(String text) {
        int last = lastIndex();
        mValues[last] = text;
        mTextWidths[last] = mTextPaint.measureText(text, 0, text.length());
        requestLayout();
        invalidate();
    }
}
