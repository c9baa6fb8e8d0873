/*
 * Wraps a drawable with insets and reports an intrinsic size that includes them, so layouts that
 * measure it reserve room for the padding.
 */
package com.belvelix.pinrenderer.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * An {@link InsetDrawable} whose intrinsic size includes its insets.
 */
public class MeasuredInsetDrawable extends InsetDrawable {
    /**
     * These are copies of the constructor arguments, kept so the size overrides can read them.
     */
    private Drawable mDrawable;
    private int mInsetLeft;
    private int mInsetTop;
    private int mInsetRight;
    private int mInsetBottom;

    public MeasuredInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);

        mDrawable = drawable;
        mInsetLeft = insetLeft;
        mInsetTop = insetTop;
        mInsetRight = insetRight;
        mInsetBottom = insetBottom;
    }

    @Override
    public int getIntrinsicHeight() {
        // Example: a 24-pixel-high child with top inset 4 and bottom inset 2 reports 30.
        return mDrawable.getIntrinsicHeight() + mInsetTop + mInsetBottom;
    }

    @Override
    public int getIntrinsicWidth() {
        // Widths add the left and right insets in the same way.
        return mDrawable.getIntrinsicWidth() + mInsetLeft + mInsetRight;
    }
}
