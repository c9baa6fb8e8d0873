/*
 * One thumb of a two-thumb range bar: it holds its progress fraction, thumb bitmaps and an
 * optional value bubble (the indicator) drawn above the thumb. The constructor reads styled
 * attributes, loads bitmaps, then fills in derived defaults, in that order, because initDimensions
 * depends on the values read. The owning bar sets the thumb's place with updateBounds and calls
 * draw. draw shifts the canvas by the fraction's share of the progress width plus thumbLeft, so
 * drawIndicator and drawThumb work in thumb-local coordinates. Indicator text comes from the
 * owner's state entry for the min or max thumb and can be formatted.
 */
package com.belvelix.androidlib.view.rangeseekbarv1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Display;
import com.belvelix.androidlib.util.ViewUtil;
import com.obdato.android.lib.R;

import java.text.DecimalFormat;

public class SeekBar {
  /**
   * Owning view; supplies the context, progress geometry, state values and invalidation.
   */
  RangeSeekBar rangeSeekBar;
  /**
   * The progress position fraction of thumb
   */
  float progressFraction;
  /**
   * The thumb position of layout
   */
  int thumbLeft, thumbRight, thumbTop, thumbBottom;
  /**
   * When true and an inactivated bitmap was loaded, drawThumb uses that bitmap instead.
   */
  boolean inactivated = false;

  private boolean showIndicator = false;
  private int indicatorShowMode;
  ValueAnimator animator;
  /**
   * animateIndicatorReset animates this from its current value down to 0, invalidating the owner
   * on each frame.
   */
  float animatedOffset = 0;

  /**
   * Height and width are -1 when the attribute is absent; initDimensions replaces a -1 height with
   * the measured text height plus padding.
   */
  private int indicatorHeight, indicatorWidth, indicatorMargin, indicatorArrowSize;
  private int indicatorTextSize, indicatorTextColor, indicatorBackgroundColor, indicatorPaddingLeft, indicatorPaddingRight, indicatorPaddingTop, indicatorPaddingBottom;
  private int indicatorDrawableId;
  private int thumbDrawableId, thumbInactivatedDrawableId;

  private int thumbWidth, thumbHeight;
  /**
   * Multiplier used by getScaledThumbWidth and getScaledThumbHeight; defaults to 1.
   */
  float thumbScaleRatio;
  private float indicatorRadius;

  /**
   * The Thumb's scaled width,height
   */
  int scaledThumbWidth, scaledThumbHeight;

  //caches
  boolean visible = true;
  Bitmap indicatorBitmap;
  Bitmap thumbBitmap, inactivatedThumbBitmap;
  String indicatorText;
  String indicatorFormat;
  DecimalFormat decimalFormat;
  /**
   * Selects state entry 0 (min thumb) or 1 (max thumb) in formatIndicatorText.
   */
  boolean isMinThumb;
  Path indicatorPath = new Path();
  Rect textBounds = new Rect();
  Rect indicatorRect = new Rect();
  /**
   * Path, rects and paint are reused on every draw instead of being allocated per frame.
   */
  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


  public SeekBar(RangeSeekBar seekBar, AttributeSet attrs, boolean isMin, boolean isDefaultTheme) {
    this.rangeSeekBar = seekBar;
    this.isMinThumb = isMin;
    // The theme flag chooses the thumb drawable up front; readAttr replaces it only when the id is
    // 0.
    thumbDrawableId = isDefaultTheme ? R.drawable.school_rating_seekbar_red_pin : R.drawable
            .school_rating_seekbar_grey_pin;
    readAttr(attrs);
    loadBitmaps();
    initDimensions();
  }

  private void readAttr(AttributeSet attrs) {
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
    // With no TypedArray, every attribute field stays 0, so a zero thumb width makes
    // loadThumbBitmap skip loading later.
    if (ta == null) {
      return;
    }
    indicatorMargin = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_margin, 0);
    indicatorDrawableId = ta.getResourceId(R.styleable.RangeSeekBar_rsb_indicator_drawable, 0);
    indicatorShowMode = ta.getInt(R.styleable.RangeSeekBar_rsb_indicator_show_mode, 1);
    indicatorHeight = ta.getLayoutDimension(R.styleable.RangeSeekBar_rsb_indicator_height, -1);
    indicatorWidth = ta.getLayoutDimension(R.styleable.RangeSeekBar_rsb_indicator_width, -1);
    indicatorTextSize = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_text_size, Display.convertDpToPx(getContext(), 14));
    indicatorTextColor = ta.getColor(R.styleable.RangeSeekBar_rsb_indicator_text_color, Color.WHITE);
    indicatorBackgroundColor = ta.getColor(R.styleable.RangeSeekBar_rsb_indicator_background_color, ContextCompat.getColor(getContext(), R.color.school_pin_seekbar));
    indicatorPaddingLeft = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_left, 0);
    indicatorPaddingRight = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_right, 0);
    indicatorPaddingTop = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_top, 0);
    indicatorPaddingBottom = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_bottom, 0);
    indicatorArrowSize = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_arrow_size, 0);
    // fall back to the styled thumb drawable when none was chosen
    if (thumbDrawableId == 0)
      thumbDrawableId = ta.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_drawable, R.drawable.school_rating_seekbar_red_pin);
    thumbInactivatedDrawableId = ta.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_inactivated_drawable, 0);
    thumbWidth = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_thumb_width, Display.convertDpToPx(getContext(), 20));
    thumbHeight = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_thumb_height, Display.convertDpToPx(getContext(), 20));
    thumbScaleRatio = ta.getFloat(R.styleable.RangeSeekBar_rsb_thumb_scale_ratio, 1.f);
    indicatorRadius = ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_radius, 0);
    // The TypedArray must be recycled after the last read; nothing reads from ta after this.
    ta.recycle();
  }

  private void loadBitmaps() {
    setIndicatorDrawable(indicatorDrawableId);
    loadThumbBitmap(thumbDrawableId, thumbWidth, thumbHeight);
    loadInactivatedThumbBitmap(thumbInactivatedDrawableId, thumbWidth, thumbHeight);
  }

  protected void setInactivated(boolean newSetting) {
    inactivated = newSetting;
  }

  public void setIndicatorDrawable(int drawableId) {
    // An id of 0 is ignored and the previous bitmap is kept; a non-null indicatorBitmap replaces
    // the drawn box and arrow.
    if (drawableId != 0) {
      indicatorDrawableId = drawableId;
      indicatorBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
    }
  }

  public void setIndicatorText(String indicatorText) {
    this.indicatorText = indicatorText;
  }

  public void setDecimalFormat(String format) {
    this.decimalFormat = new DecimalFormat(format);
  }

  public void setIndicatorFormat(String format) {
    this.indicatorFormat = format;
  }

  protected void updateShowIndicator(boolean isDragging) {
    // 0: only while dragging, 1: never, 2 and 3: always
    switch (indicatorShowMode) {
      case 0:
        showIndicator = isDragging;
        break;
      case 2:
        showIndicator = true;
        break;
      case 1:
        showIndicator = false;
        break;
      case 3:
        showIndicator = true;
        break;
    }
  }

  public void loadThumbBitmap(int thumbDrawableId, int width, int height) {
    // Loading is skipped, and the old bitmap kept, for id 0, missing resources or a non-positive
    // size. On API 21 and later the theme-aware getDrawable overload is used with a null theme.
    if (!(thumbDrawableId == 0 || getResources() == null || width <= 0 || height <= 0)) {
      this.thumbDrawableId = thumbDrawableId;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        thumbBitmap = ViewUtil.drawableToBitmap(width, height, getResources().getDrawable(thumbDrawableId, null));
      } else {
        thumbBitmap = ViewUtil.drawableToBitmap(width, height, getResources().getDrawable(thumbDrawableId));
      }
    }
  }

  public void loadInactivatedThumbBitmap(int thumbInactivatedDrawableId, int width, int height) {
    // Unlike the normal thumb, no size check is made here.
    if (!(thumbInactivatedDrawableId == 0 || getResources() == null)) {
      this.thumbInactivatedDrawableId = thumbInactivatedDrawableId;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        inactivatedThumbBitmap = ViewUtil.drawableToBitmap(width, height, getResources().getDrawable(thumbInactivatedDrawableId, null));
      } else {
        inactivatedThumbBitmap = ViewUtil.drawableToBitmap(width, height, getResources().getDrawable(thumbInactivatedDrawableId));
      }
    }
  }

  /**
   * Set the thumb visible or not
   *
   * @param visible whether the thumb is drawn
   */
  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Set the thumb progress fraction.
   *
   * @param fraction progress fraction, clamped to [0, 1]
   */
  protected void setProgressFraction(float fraction) {
    // Out-of-range input is clamped: 1.3 becomes 1 and -0.2 becomes 0.
    if (fraction < 0) {
      fraction = 0f;
    } else if (fraction > 1) {
      fraction = 1f;
    }
    this.progressFraction = fraction;
  }

  /**
   * Whether the coordinates are in the area of thumb rect
   *
   * @param eventX motion event's x
   * @param eventY motion event's y
   * @return in thumb
   */
  protected boolean isTouchInside(float eventX, float eventY) {
    // Only x is shifted by the fraction offset. For example, progress width 400 and fraction 0.5
    // give offset 200; with thumbLeft 10 and thumbRight 30, x must lie strictly between 210 and
    // 230.
    int left = (int) (rangeSeekBar.getProgressWidth() * progressFraction);// add left
    return eventX > thumbLeft + left && eventX < thumbRight + left && eventY > thumbTop && eventY < thumbBottom;
  }

  protected void draw(Canvas canvas) {
    if (!visible) {
      return;
    }
    int left = (int) (rangeSeekBar.getProgressWidth() * progressFraction);
    canvas.save();
    // After both translations, the bitmap drawn at x 0 lands at offset plus thumbLeft.
    canvas.translate(left, 0);

    // draw the thumb and indicator
    canvas.translate(thumbLeft, 0);// add left
    if (showIndicator) {
      // The indicator is drawn before the thumb, so the thumb paints over any overlap.
      drawIndicator(canvas, paint, formatIndicatorText(indicatorText));
    }
    drawThumb(canvas);
    //restore the translate canvas
    canvas.restore();
  }

  /**
   * Get the format indicator text.
   *
   * @param originStr text to show, or empty to use the current progress
   * @return the text to draw in the indicator
   */
  protected String formatIndicatorText(String originStr) {
    RangeSeekBar.SeekBarState[] seekBarStates = rangeSeekBar.getRangeSeekBarState();
    String progressStr;
    // Null or empty text falls back to the owner's state for this thumb: the value formatted by
    // decimalFormat if set, otherwise the state's own text.
    if (TextUtils.isEmpty(originStr)) {
      if (isMinThumb) {
        if (decimalFormat != null) {
          progressStr = decimalFormat.format(seekBarStates[0].value);
        } else {
          progressStr = seekBarStates[0].indicatorText;
        }
      } else {
        if (decimalFormat != null) {
          progressStr = decimalFormat.format(seekBarStates[1].value);
        } else {
          progressStr = seekBarStates[1].indicatorText;
        }
      }
    } else {
      progressStr = originStr;
    }

    if (indicatorFormat != null) {
      // The text is passed as the format argument; for example, format "%s km" and text "12" give
      // "12 km".
      progressStr = String.format(indicatorFormat, progressStr);
    }
    return progressStr;
  }

  public Context getContext() {
    return rangeSeekBar.getContext();
  }

  public int getIndicatorArrowSize() {
    return indicatorArrowSize;
  }

  public int getIndicatorHeight() {
    return indicatorHeight;
  }

  public int getIndicatorMargin() {
    return indicatorMargin;
  }

  public int getTotalIndicatorHeight() {
    int textHeight = indicatorHeight;
    // A fixed height adds the margin, plus the arrow only when no bitmap is set. Otherwise the
    // height of "8" plus vertical padding is used.
    if (textHeight > 0) {
      if (indicatorBitmap != null) {
        return textHeight + indicatorMargin;
      } else {
        return textHeight + indicatorArrowSize + indicatorMargin;
      }
    } else {
      //wrap_content
      if (indicatorBitmap != null) {
        return (indicatorPaddingTop + indicatorPaddingBottom + ViewUtil.measureText("8", paint).height()) + indicatorMargin;
      } else {
        return (indicatorPaddingTop + indicatorPaddingBottom + ViewUtil.measureText("8", paint).height()) + indicatorMargin + indicatorArrowSize;
      }
    }
  }

  public int getIndicatorShowMode() {
    return indicatorShowMode;
  }

  public float getCurrentValue() {
    float step = (rangeSeekBar.getMaxProgress() - rangeSeekBar.getMinProgress());
    // step holds the whole range; for example, min 10, max 110 and fraction 0.3 give 10 + 100 *
    // 0.3 = 40.
    return rangeSeekBar.getMinProgress() + step * progressFraction;
  }

  public float getTotalHeight() {
    // Stacks indicator height, arrow, margin and scaled thumb height.
    return getIndicatorHeight() + getIndicatorArrowSize() + getIndicatorMargin() + getScaledThumbHeight();
  }

  public Resources getResources() {
    if (getContext() != null) {
      return getContext().getResources();
    }
    return null;
  }

  /**
   * Get the original height of the thumb drawable's height
   */
  public int getThumbHeight() {
    return thumbHeight;
  }

  /**
   * Get Thumb's scaled height
   */
  public float getScaledThumbHeight() {
    return thumbHeight * thumbScaleRatio;
  }

  public float getThumbScaleRatio() {
    return thumbScaleRatio;
  }

  /**
   * Get Thumb's scaled width
   */
  public float getScaledThumbWidth() {
    return thumbWidth * thumbScaleRatio;
  }

  /**
   * Get the original width of the thumb drawable's width
   *
   * @return the original width of the thumb drawable's width
   */
  public int getThumbWidth() {
    return thumbWidth;
  }

  /**
   * Init the Dimensions for view
   */
  protected void initDimensions() {
    scaledThumbWidth = thumbWidth;
    scaledThumbHeight = thumbHeight;
    if (indicatorHeight == -1) {
      // Measured with paint's current text size; drawIndicator sets indicatorTextSize, so before
      // the first draw this uses the Paint default.
      indicatorHeight = ViewUtil.measureText("8", paint).height() + indicatorPaddingTop + indicatorPaddingBottom;
    }
    if (indicatorArrowSize <= 0) {
      // The arrow defaults to a quarter of the thumb width; for example, a 40 px thumb gives a 10
      // px arrow.
      indicatorArrowSize = thumbWidth / 4;
    }
  }

  public void animateIndicatorReset() {
    if (animator != null) {
      // Cancelling the previous animator keeps two animators from writing animatedOffset at once.
      animator.cancel();
    }
    animator = ValueAnimator.ofFloat(animatedOffset, 0);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        animatedOffset = (float) animation.getAnimatedValue();
        if (rangeSeekBar != null)
          rangeSeekBar.invalidate();
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after cancel, so a cancelled reset still leaves the offset at
        // exactly 0.
        animatedOffset = 0;
        if (rangeSeekBar != null)
          rangeSeekBar.invalidate();
      }
    });
    animator.start();
  }

  /**
   * Draw the indicator view
   */
  protected void drawIndicator(Canvas canvas, Paint paint, String progressStr) {
    if (progressStr == null) {
      return;
    }
    // One paint fills the background and then draws the text; its colour is switched before the
    // text is drawn.
    paint.setTextSize(indicatorTextSize);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(indicatorBackgroundColor);
    paint.getTextBounds(progressStr, 0, progressStr.length(), textBounds);
    int textWidth = textBounds.width();
    int minimumIndicatorW = textWidth + indicatorPaddingLeft + indicatorPaddingRight;
    // Box size is text plus padding, grown to the configured width or height only when that is
    // larger. For example, 30 px text with 8 px padding on each side gives 46, and a configured 60
    // raises it to 60.
    int indicatorW = minimumIndicatorW;
    if (indicatorWidth > indicatorW) {
      indicatorW = indicatorWidth;
    }
    int textHeight = textBounds.height();
    int indicatorH = textHeight + indicatorPaddingTop + indicatorPaddingBottom;
    if (indicatorHeight > indicatorH) {
      indicatorH = indicatorHeight;
    }
    //caculate the indicator rect and relocate it
    indicatorRect.left = (int) (scaledThumbWidth / 2.0F - indicatorW / 2.0F);
    indicatorRect.top = (int) (thumbBottom - indicatorH - scaledThumbHeight - indicatorMargin);
    indicatorRect.right = indicatorRect.left + indicatorW;
    indicatorRect.bottom = indicatorRect.top + indicatorH;
    if (indicatorBitmap == null) {
      int halfThumbWidth = scaledThumbWidth / 2;

      // draw arrow
      indicatorPath.reset();
      // The triangle's apex sits at the thumb centre on the box's bottom edge; the box is then
      // raised by arrowSize so the apex points below it.
      indicatorPath.moveTo(halfThumbWidth, indicatorRect.bottom);
      indicatorPath.lineTo(halfThumbWidth - indicatorArrowSize, indicatorRect.bottom - indicatorArrowSize);
      indicatorPath.lineTo(halfThumbWidth + indicatorArrowSize, indicatorRect.bottom - indicatorArrowSize);
      indicatorPath.close();
      canvas.drawPath(indicatorPath, paint);
      // adjust the rect a little bit
      indicatorRect.bottom -= indicatorArrowSize;
      indicatorRect.top -= indicatorArrowSize;
    }
    /*
    correct the indicator UI relocation
     */
    int correctOffset = Display.convertDpToPx(getContext(), 1);
    // Shifts the bubble by any overlap past the track ends. For example, width 60, fraction 0,
    // progressLeft 20 and 1 dp = 2 px give leftOffset 30 - 0 - 20 + 2 = 12, so the bubble moves 12
    // px right.
    int leftOffset = indicatorRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * progressFraction) - rangeSeekBar.getProgressLeft() + correctOffset;
    int rightOffset = indicatorRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * (1 - progressFraction)) - rangeSeekBar.getProgressPaddingRight() + correctOffset;
    if (leftOffset > 0) {
      indicatorRect.left += leftOffset;
      indicatorRect.right += leftOffset;
    } else if (rightOffset > 0) {
      indicatorRect.left -= rightOffset;
      indicatorRect.right -= rightOffset;
    }
    //draw the indicator view
    if(indicatorBitmap != null){
      ViewUtil.drawBitmap(canvas, paint, indicatorBitmap, indicatorRect);
    }else if (indicatorRadius > 0) {
      RectF rect = new RectF(indicatorRect);
      canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, paint);
    }else{
      canvas.drawRect(indicatorRect, paint);
    }
    //draw the indicator progress text
    int textX, textY;
    // Left padding anchors the text to the left; otherwise right padding anchors it to the right;
    // with neither, the text is centred.
    if (indicatorPaddingLeft > 0) {
      textX = indicatorRect.left + indicatorPaddingLeft;
    } else if (indicatorPaddingRight > 0) {
      textX = indicatorRect.right - indicatorPaddingRight - textBounds.width();
    } else {
      textX = indicatorRect.left + (indicatorW - textBounds.width()) / 2;
    }
    if (indicatorPaddingTop > 0) {
      textY = indicatorRect.top + textBounds.height() + indicatorPaddingTop;
    } else if (indicatorPaddingBottom > 0) {
      textY = indicatorRect.bottom - textBounds.height() - indicatorPaddingBottom;
    } else {
      // textY is a baseline; for example, height 40, text height 20 and bottom 100 give 100 - 10 +
      // 1 = 91.
      textY = indicatorRect.bottom - (indicatorH - textBounds.height()) / 2 + 1;
    }
    paint.setColor(indicatorTextColor);
    canvas.drawText(progressStr, textX, textY, paint);
  }

  public void drawThumb(Canvas canvas) {
    // Uses the inactivated bitmap only when the flag and the bitmap are both set; draws nothing if
    // neither bitmap is loaded. y centres the scaled thumb on the progress bar's height.
    if (inactivatedThumbBitmap != null && inactivated) {
      canvas.drawBitmap(inactivatedThumbBitmap, 0, rangeSeekBar.getProgressTop() + (rangeSeekBar.getProgressHeight() - scaledThumbHeight) / 2.0F, null);
    } else if (thumbBitmap != null) {
      canvas.drawBitmap(thumbBitmap, 0, rangeSeekBar.getProgressTop() + (rangeSeekBar.getProgressHeight() - scaledThumbHeight) / 2.0F, null);
    }
  }

  /**
   * Update thumb's position
   */
  protected void updateBounds(int left, int bottom) {
    // Each call reloads dimensions and bitmaps at the unscaled size, so a bitmap from applyScale
    // is replaced. left is the thumb centre at fraction 0; x uses the scaled width and y the
    // unscaled height.
    initDimensions();
    loadBitmaps();
    thumbLeft = (int) (left - getScaledThumbWidth() / 2);
    thumbRight = (int) (left + getScaledThumbWidth() / 2);
    thumbTop = (int) (bottom - getThumbHeight() / 2);
    thumbBottom = (int) (bottom + getThumbHeight() / 2);
  }

  public void resetSize() {
    // Returns to the unscaled size, centres vertically on the progress bottom and re-renders the
    // bitmap at that size.
    scaledThumbWidth = getThumbWidth();
    scaledThumbHeight = getThumbHeight();
    int top = rangeSeekBar.getProgressBottom();
    thumbTop = top - scaledThumbHeight / 2;
    thumbBottom = top + scaledThumbHeight / 2;
    loadThumbBitmap(thumbDrawableId, scaledThumbWidth, scaledThumbHeight);
  }

  public void applyScale() {
    // Sizes are truncated to int; for example, thumb 40 with ratio 1.5 gives 60, so thumbTop is 30
    // above the progress bottom.
    scaledThumbWidth = (int) getScaledThumbWidth();
    scaledThumbHeight = (int) getScaledThumbHeight();
    int top = rangeSeekBar.getProgressBottom();
    thumbTop = top - scaledThumbHeight / 2;
    thumbBottom = top + scaledThumbHeight / 2;
    loadThumbBitmap(thumbDrawableId, scaledThumbWidth, scaledThumbHeight);
  }


}
