package com.belvelix.androidlib.view.rangeseekbarv1;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Display;
import com.obdato.android.lib.R;

/**
 * A progress track with one thumb (single mode, the default) or two (range mode) between a
 * minimum and a maximum value. The thumbs are {@link SeekBar}s, which draw themselves in this
 * view's coordinates from the progress bounds it lays out.
 */
public class RangeSeekBar extends View {
  public static final int SEEKBAR_MODE_SINGLE = 1;
  public static final int SEEKBAR_MODE_RANGE = 2;
  /** {@link SeekBar}'s indicator show mode that never shows the bubble. */
  private static final int INDICATOR_ALWAYS_HIDE = 1;

  private int seekBarMode;
  private float minProgress, maxProgress;
  private int progressHeight;
  private int progressColor, progressDefaultColor;
  private int progressLeft, progressTop, progressRight, progressBottom;
  private int progressWidth, progressPaddingRight;
  private boolean seekBarEnabled = true;

  SeekBar leftSB, rightSB, currTouchSB;
  private OnRangeChangedListener callback;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF progressDefaultRect = new RectF();
  private final RectF progressRect = new RectF();

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
    seekBarMode = ta.getInt(R.styleable.RangeSeekBar_rsb_mode, SEEKBAR_MODE_SINGLE);
    minProgress = ta.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
    maxProgress = ta.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
    progressHeight = (int) ta.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, Display.convertDpToPx(context, 2));
    progressColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_color, ContextCompat.getColor(context, R.color.school_pin_seekbar));
    progressDefaultColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, Color.LTGRAY);
    ta.recycle();

    leftSB = new SeekBar(this, attrs, true, isEnabled());
    rightSB = new SeekBar(this, attrs, false, isEnabled());
    rightSB.setProgressFraction(1);
    rightSB.setVisible(seekBarMode == SEEKBAR_MODE_RANGE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode != MeasureSpec.EXACTLY) {
      int needed = getPaddingTop() + (int) Math.ceil(getIndicatorSpace() + getTrackSpace()) + getPaddingBottom();
      if (heightMode == MeasureSpec.AT_MOST) {
        needed = Math.min(needed, MeasureSpec.getSize(heightMeasureSpec));
      }
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(needed, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /** Room above the track for the value bubble, none when the bubble is never shown. */
  private float getIndicatorSpace() {
    return leftSB.getIndicatorShowMode() == INDICATOR_ALWAYS_HIDE ? 0 : leftSB.getTotalIndicatorHeight();
  }

  /** Height of the row the track and the (scaled) thumbs are centred in. */
  private float getTrackSpace() {
    return Math.max(leftSB.getScaledThumbHeight(), progressHeight);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The track ends half a thumb in from each side, so a thumb at either end stays inside.
    float halfThumb = leftSB.getScaledThumbWidth() / 2;
    progressLeft = (int) (getPaddingLeft() + halfThumb);
    progressRight = (int) (w - getPaddingRight() - halfThumb);
    progressWidth = Math.max(progressRight - progressLeft, 0);
    progressPaddingRight = w - progressRight;
    progressTop = (int) (getPaddingTop() + getIndicatorSpace() + (getTrackSpace() - progressHeight) / 2);
    progressBottom = progressTop + progressHeight;
    leftSB.updateBounds(progressLeft, progressBottom);
    rightSB.updateBounds(progressLeft, progressBottom);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float radius = progressHeight / 2f;
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(progressDefaultColor);
    progressDefaultRect.set(progressLeft, progressTop, progressRight, progressBottom);
    canvas.drawRoundRect(progressDefaultRect, radius, radius, paint);

    // Single mode colours the track up to the thumb; range mode between the two thumbs.
    float from = seekBarMode == SEEKBAR_MODE_RANGE ? progressLeft + progressWidth * leftSB.progressFraction : progressLeft;
    float to = progressLeft + progressWidth * (seekBarMode == SEEKBAR_MODE_RANGE ? rightSB.progressFraction : leftSB.progressFraction);
    paint.setColor(progressColor);
    progressRect.set(from, progressTop, to, progressBottom);
    canvas.drawRoundRect(progressRect, radius, radius, paint);

    leftSB.draw(canvas);
    rightSB.draw(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!seekBarEnabled || progressWidth == 0) {
      return true;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        currTouchSB = pickSeekBar(event.getX());
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        currTouchSB.applyScale();
        currTouchSB.updateShowIndicator(true);
        if (callback != null) {
          callback.onStartTrackingTouch(this, currTouchSB == leftSB);
        }
        moveThumb(event.getX());
        return true;
      case MotionEvent.ACTION_MOVE:
        if (currTouchSB != null) {
          moveThumb(event.getX());
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (currTouchSB != null) {
          SeekBar released = currTouchSB;
          currTouchSB = null;
          released.resetSize();
          released.updateShowIndicator(false);
          if (callback != null) {
            callback.onStopTrackingTouch(this, released == leftSB);
          }
        }
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /** The one thumb in single mode; in range mode the thumb nearer to x (the left one on a tie). */
  private SeekBar pickSeekBar(float x) {
    if (seekBarMode != SEEKBAR_MODE_RANGE) {
      return leftSB;
    }
    float leftX = progressLeft + progressWidth * leftSB.progressFraction;
    float rightX = progressLeft + progressWidth * rightSB.progressFraction;
    if (Math.abs(x - rightX) < Math.abs(x - leftX) || (leftX == rightX && x > rightX)) {
      return rightSB;
    }
    return leftSB;
  }

  private void moveThumb(float x) {
    float fraction = (x - progressLeft) / progressWidth;
    if (seekBarMode == SEEKBAR_MODE_RANGE) {
      // The thumbs may meet but not cross.
      if (currTouchSB == leftSB) {
        fraction = Math.min(fraction, rightSB.progressFraction);
      } else {
        fraction = Math.max(fraction, leftSB.progressFraction);
      }
    }
    currTouchSB.setProgressFraction(fraction);
    notifyRangeChanged(true);
    invalidate();
  }

  private void notifyRangeChanged(boolean isFromUser) {
    if (callback != null) {
      SeekBarState[] states = getRangeSeekBarState();
      callback.onRangeChanged(this, states[0].value, states[1].value, isFromUser);
    }
  }

  /**
   * Moves the (left) thumb to the value, clamped to the bar's range.
   */
  public void setProgress(float value) {
    if (maxProgress > minProgress) {
      leftSB.setProgressFraction((value - minProgress) / (maxProgress - minProgress));
    }
    notifyRangeChanged(false);
    invalidate();
  }

  /**
   * A disabled bar ignores touches and draws its thumbs with the grey pin instead of the red one.
   */
  public void setSeekBarEnabled(boolean enabled) {
    seekBarEnabled = enabled;
    int thumb = enabled ? R.drawable.school_rating_seekbar_red_pin : R.drawable.school_rating_seekbar_grey_pin;
    leftSB.loadThumbBitmap(thumb, leftSB.scaledThumbWidth, leftSB.scaledThumbHeight);
    rightSB.loadThumbBitmap(thumb, rightSB.scaledThumbWidth, rightSB.scaledThumbHeight);
    invalidate();
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    callback = listener;
  }

  /**
   * The values of the left (index 0) and right (index 1) thumb. In single mode the right thumb
   * stays at the maximum.
   */
  public SeekBarState[] getRangeSeekBarState() {
    SeekBarState left = new SeekBarState();
    left.value = leftSB.getCurrentValue();
    left.indicatorText = String.valueOf(left.value);
    SeekBarState right = new SeekBarState();
    right.value = rightSB.getCurrentValue();
    right.indicatorText = String.valueOf(right.value);
    return new SeekBarState[]{left, right};
  }

  public float getMinProgress() {
    return minProgress;
  }

  public float getMaxProgress() {
    return maxProgress;
  }

  public int getProgressLeft() {
    return progressLeft;
  }

  public int getProgressTop() {
    return progressTop;
  }

  public int getProgressBottom() {
    return progressBottom;
  }

  public int getProgressWidth() {
    return progressWidth;
  }

  public int getProgressHeight() {
    return progressHeight;
  }

  public int getProgressPaddingRight() {
    return progressPaddingRight;
  }

  /** A thumb's value and the text its bubble shows. */
  public static class SeekBarState {
    public String indicatorText;
    public float value;
  }

  public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
  }
}
