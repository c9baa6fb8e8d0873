/*
 * Scales its drawable uniformly by the larger of the width and height ratios, so the image always
 * covers the whole view. The scaling is pinned at the top-left corner, so any overflow is cut off
 * on the right or bottom. The matrix is recomputed on every frame change and every draw. This
 * relies on the MATRIX scale type, which each constructor sets.
 */
package com.belvelix.realtor.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// Using matrix scaling to resize the image to fill the width or height.
public class BottomCropImageView extends AppCompatImageView {
    public BottomCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }
    
    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    private void initializeMatrix() {
        if (getDrawable() == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        float scale;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();

        // Example: a 400x300 view showing a 200x200 image gives widthScale 2.0 and heightScale
        // 1.5. Picking 2.0 yields a 400x400 image, and its bottom 100 pixels fall outside the
        // view.
        float widthScale = (float) viewWidth / (float) drawableWidth;
        float heightScale = (float) viewHeight / (float) drawableHeight;
        if (widthScale > heightScale) {
            scale = widthScale;
        } else {
            scale = heightScale;
        }

        // A pivot of 0,0 keeps the top-left corner fixed, which is why excess is cropped at the
        // bottom or right.
        matrix.setScale(scale, scale, 0, 0);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initializeMatrix();
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs before super.setFrame, so getWidth and getHeight still report the old frame
        // here. The onDraw pass that follows recomputes the matrix with the new size.
        initializeMatrix();
        return super.setFrame(l, t, r, b);
    }
}
