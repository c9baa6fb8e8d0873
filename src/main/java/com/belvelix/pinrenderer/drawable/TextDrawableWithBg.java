/*
 * Paints a round-rectangle background through ShapeDrawable and centres one line of text on it.
 * All sizing is done once, in the private constructor, from a Builder. The text is fixed at that
 * point and upper-cased when asked. Its measured width and font-metric height, plus padding, feed
 * the intrinsic size. The staged interfaces IBuilder, IConfigBuilder and IShapeBuilder are all
 * implemented by the same Builder object. A call chain is therefore typed to run in this order:
 * beginConfig, options, endConfig, buildRoundRect.
 */
package com.belvelix.pinrenderer.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;
import java.util.Locale;

/**
 * A text on a filled round rectangle (the badge on top of a detailed pin). Made through
 * {@link #builder()}: {@code builder().beginConfig()...endConfig().buildRoundRect(text, color, radius)}.
 * A width or height style of -2 (wrap content) sizes the drawable to the text plus its padding; a
 * positive style is a fixed size in pixels; anything else leaves the size to the bounds (-1).
 */
public class TextDrawableWithBg extends ShapeDrawable {
    private static final int WRAP_CONTENT = -2;

    private final Paint mTextPaint;
    private final String mText;
    private final Rect mPadding;
    private final int mWidth;
    private final int mHeight;

    private TextDrawableWithBg(Builder builder) {
        super(builder.mShape);
        // The shape's own paint fills the background, while the text uses the separate mTextPaint.
        getPaint().setColor(builder.mColor);
        // Upper-casing follows the device's default locale, so the same text can come out
        // differently under different locales.
        mText = builder.mToUpperCase ? builder.mText.toUpperCase(Locale.getDefault()) : builder.mText;
        mPadding = new Rect(builder.mPaddingLeft, builder.mPaddingTop, builder.mPaddingRight, builder.mPaddingBottom);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setFakeBoldText(builder.mBold);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(builder.mFont);
        // Centre alignment makes the x passed to drawText the middle of the text, which draw
        // relies on.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A font size of 0 or less keeps the Paint's default text size.
        if (builder.mFontSize > 0) {
            mTextPaint.setTextSize(builder.mFontSize);
        }

        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), textBounds);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Height comes from the font's ascent and descent, not from these glyphs, so texts of one
        // size get equal heights whatever their letters.
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        int textWidth = (int) Math.ceil(mTextPaint.measureText(mText));
        // Example: text measuring 40.3 px rounds up to 41, and with 6 px padding on each side a
        // wrap-content width comes to 53.
        mWidth = size(builder.mWidthStyle, textWidth + mPadding.left + mPadding.right);
        mHeight = size(builder.mHeightStyle, textHeight + mPadding.top + mPadding.bottom);
    }

    private static int size(int style, int wrapped) {
        if (style == WRAP_CONTENT) {
            return wrapped;
        }
        return style > 0 ? style : -1;
    }

    public static IBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so the text lands on top of it.
        super.draw(canvas);
        Rect r = getBounds();
        int left = r.left + mPadding.left;
        int right = r.right - mPadding.right;
        int top = r.top + mPadding.top;
        int bottom = r.bottom - mPadding.bottom;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so this centres the ascent-to-descent span vertically. With top 0,
        // bottom 40, ascent -30 and descent 8, the baseline is 20 + 11 = 31.
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(mText, (left + right) / 2f, baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both the background paint and the text paint so the badge fades as one.
        super.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public interface IBuilder {
        IConfigBuilder beginConfig();
    }

    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);

        IConfigBuilder fontSize(int size);

        IConfigBuilder widthStyle(int widthStyle);

        IConfigBuilder heightStyle(int heightStyle);

        IConfigBuilder padding(int left, int top, int right, int bottom);

        IConfigBuilder bold();

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        TextDrawableWithBg buildRoundRect(String text, int color, int radius);
    }

    private static class Builder implements IBuilder, IConfigBuilder, IShapeBuilder {
        /**
         * The defaults are empty text, white text colour, no font size (-1) and no width or height
         * style (-1). An unconfigured badge therefore has no intrinsic size.
         */
        private String mText = "";
        private int mColor;
        private int mTextColor = Color.WHITE;
        private int mFontSize = -1;
        private int mWidthStyle = -1;
        private int mHeightStyle = -1;
        private int mPaddingLeft;
        private int mPaddingTop;
        private int mPaddingRight;
        private int mPaddingBottom;
        private boolean mBold;
        private boolean mToUpperCase;
        /**
         * The default font is the sans-serif-light family; useFont replaces it.
         */
        private Typeface mFont = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private RoundRectShape mShape;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            mTextColor = color;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            mFontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder widthStyle(int widthStyle) {
            mWidthStyle = widthStyle;
            return this;
        }

        @Override
        public IConfigBuilder heightStyle(int heightStyle) {
            mHeightStyle = heightStyle;
            return this;
        }

        @Override
        public IConfigBuilder padding(int left, int top, int right, int bottom) {
            mPaddingLeft = left;
            mPaddingTop = top;
            mPaddingRight = right;
            mPaddingBottom = bottom;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            mBold = true;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            mFont = font;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            mToUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawableWithBg buildRoundRect(String text, int color, int radius) {
            // Eight equal radii give every corner the same x and y radius; a null inset and null
            // inner radii make the shape solid rather than a ring.
            float[] radii = new float[8];
            Arrays.fill(radii, radius);
            mShape = new RoundRectShape(radii, null, null);
            mColor = color;
            // A null text becomes empty, which measures to zero width and leaves only the padding
            // in a wrap-content size.
            mText = text == null ? "" : text;
            return new TextDrawableWithBg(this);
        }
    }
}
