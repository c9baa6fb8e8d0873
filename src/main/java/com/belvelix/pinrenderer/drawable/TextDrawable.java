/*
 * Draws a CharSequence with a TextPaint through a StaticLayout and reports the laid-out size as
 * its intrinsic size. Setters that change the text's size (text, text size, typeface, alignment)
 * rebuild the layout in measureContent. Colour, gravity, alpha and colour filter only repaint.
 * draw places the layout inside the bounds by gravity and translates the canvas there.
 */
package com.belvelix.pinrenderer.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A drawable that draws a (possibly styled) text, laid out like a TextView: its intrinsic size is
 * the size of the laid-out text; inside larger bounds the text is placed by its gravity.
 */
public class TextDrawable extends Drawable {
    private final Context mContext;
    private final TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private CharSequence mText = "";
    private Layout.Alignment mTextAlignment = Layout.Alignment.ALIGN_NORMAL;
    private int mGravity = Gravity.NO_GRAVITY;
    private StaticLayout mTextLayout;

    public TextDrawable(Context context) {
        mContext = context;
        mTextPaint.density = context.getResources().getDisplayMetrics().density;
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        measureContent();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(int unit, float size) {
        // applyDimension converts size in the given unit to pixels; for example, 12 in a unit
        // scaled by 2 for this screen gives 24.
        mTextPaint.setTextSize(TypedValue.applyDimension(unit, size,
                mContext.getResources().getDisplayMetrics()));
        measureContent();
    }

    /** Like TextView: a style the typeface does not have is faked with bold and skew. */
    public void setTypeface(Typeface typeface, int style) {
        // A positive style builds a styled typeface, from the default family when typeface is
        // null; a style of 0 keeps typeface as given.
        Typeface tf = style > 0
                ? (typeface == null ? Typeface.defaultFromStyle(style) : Typeface.create(typeface, style))
                : typeface;
        mTextPaint.setTypeface(tf);
        // need holds the style bits the chosen typeface lacks. For example, style BOLD_ITALIC (3)
        // on a typeface that has only BOLD (1) leaves ITALIC (2), so only the skew is faked.
        int need = style & ~(tf == null ? 0 : tf.getStyle());
        mTextPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
        mTextPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        measureContent();
    }

    public void setTextAlign(Layout.Alignment align) {
        mTextAlignment = align;
        measureContent();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
    }

    private void measureContent() {
        // The layout width is the text's widest line rounded up, so the StaticLayout does not wrap
        // the text any further.
        int width = (int) Math.ceil(Layout.getDesiredWidth(mText, mTextPaint));
        mTextLayout = new StaticLayout(mText, mTextPaint, width, mTextAlignment, 1.0f, 0.0f, false);
        // Empty text gives a zero-width box, which makes both intrinsic sizes -1, meaning no
        // intrinsic size.
        mTextBounds.set(0, 0, mTextLayout.getWidth(), mTextLayout.getHeight());
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mTextBounds.isEmpty() ? -1 : mTextBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return mTextBounds.isEmpty() ? -1 : mTextBounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        // Until a measuring setter has run there is no layout, and nothing is drawn.
        if (mTextLayout == null) {
            return;
        }
        Rect bounds = getBounds();
        Rect placed = new Rect();
        // With no gravity set, the text sits at the top-start corner of the bounds; the text box
        // is only positioned, never scaled.
        Gravity.apply(mGravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : mGravity,
                mTextBounds.width(), mTextBounds.height(), bounds, placed);
        // Saving and restoring the canvas keeps the translation from shifting whatever is drawn
        // after this drawable.
        int count = canvas.save();
        canvas.translate(placed.left, placed.top);
        mTextLayout.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the glyph pixels are painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
