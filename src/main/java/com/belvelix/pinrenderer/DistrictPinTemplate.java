/*
 * Builds map pin images for school districts, tinted with the district colour read from resources.
 * Simple pins are drawn once per focus state into new bitmaps and kept. Text pins are drawn into
 * pooled bitmaps with a rating icon at their bottom, and that icon's own pooled bitmap goes back
 * to the pool afterwards. Rating badges show a score out of ten or a not-rated label. Sizes,
 * ratios and both bitmap providers are inherited from PinTemplate.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class DistrictPinTemplate extends PinTemplate {
  private final PinRenderer mFocusedTextPinRenderer;
  private final PinRenderer mTextPinRenderer;
  private final int mGreatRatingSize;
  private Icon mSimpleIcon;
  private Icon mFocusedSimpleIcon;
  private final int mPinColor;
  private final PinRenderer mSimplePinRenderer;
  private final PinRenderer mSimpleFocusedPinRenderer;
  private final PinRenderer mGreatRatingPinTextRenderer;
  private final PinRenderer mGreatRatingPinIconRenderer;
  private final int mGreatRatingTextSize;
  private BitmapDrawable mDistrictIcon;

  public DistrictPinTemplate(final Context context, final BitmapProvider newBitmapProvider,
      final BitmapProvider poolBitmapProvider, final PinRenderer simplePinRenderer,
      final PinRenderer simpleFocusedPinRenderer, final PinRenderer textPinRenderer,
      final PinRenderer focusedTextPinRenderer, final PinRenderer greatRatingPinTextRenderer,
      final PinRenderer greatRatingPinIconRenderer) {
    super(context, newBitmapProvider, poolBitmapProvider, R.dimen.map_pin_focused_ratio);
    // mutate() gives this drawable its own state, so setting its gravity does not change other
    // drawables loaded from the same resource.
    mDistrictIcon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.district_icon_10dp).mutate();
    mDistrictIcon.setGravity(Gravity.CENTER);
    mTextPinRenderer = textPinRenderer;
    mFocusedTextPinRenderer = focusedTextPinRenderer;
    mSimplePinRenderer = simplePinRenderer;
    mSimpleFocusedPinRenderer = simpleFocusedPinRenderer;
    mGreatRatingPinTextRenderer = greatRatingPinTextRenderer;
    mGreatRatingPinIconRenderer = greatRatingPinIconRenderer;
    final Resources resources = context.getResources();
    mPinColor = resources.getColor(R.color.school_district);

    mGreatRatingSize = resources.getDimensionPixelSize(R.dimen.map_pin_great_rating_size);
    mGreatRatingTextSize = resources.getDimensionPixelSize(R.dimen.map_pin_great_rating_text_size);
  }

  /**
   * Uses the new-bitmap provider rather than the pool because the result is kept for the
   * template's lifetime and also wrapped in a BitmapDrawable; anchors come from the unfocused
   * renderer in both states.
   */
  private Icon createSimpleIcon(final boolean focused) {
    final Bitmap bitmap = (focused ? mSimpleFocusedPinRenderer : mSimplePinRenderer)
        .lock()
        .setPinColor(mPinColor)
        .draw(mNewBitmapProvider);

    final Icon result = new Icon();
    result.captionOffsetX = 0;
    result.captionOffsetY = bitmap.getHeight();
    result.anchorU = mSimplePinRenderer.anchorU;
    result.anchorV = mSimplePinRenderer.anchorV;
    result.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    result.bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
    return result;
  }


  /**
   * The score must not be null, because its length is read to place the spans.
   */
  public Drawable createGreatRatingDrawable(String greatRatingScore, boolean focused) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (!"NR".equals(greatRatingScore)) {
      // For "8" the text is "8/10": bold 16 dip over "8" at 0–1, and 10 dip over "/10" at 1–4.
      sb.append(greatRatingScore + "/10");
      sb.setSpan(new StyleSpan(Typeface.BOLD), 0, greatRatingScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      sb.setSpan(new AbsoluteSizeSpan(16, true), 0, greatRatingScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      sb.setSpan(new AbsoluteSizeSpan(10, true), greatRatingScore.length(), (greatRatingScore + "/10").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    } else {
      // The two-line label is nine characters including the line break, so spans 0 to 9 cover all
      // of it.
      sb.append("Not\nRated");
      sb.setSpan(new AbsoluteSizeSpan(11, true), 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // When focused, both the text size and the size multiplier grow by the inherited focused
    // ratio; the badge is always a square of the great-rating size.
    final PinRenderer.PinBuilder drawer = mGreatRatingPinTextRenderer.lock()
        .setStrokeColor(mPinColor).setPinColor(Color.WHITE)
        .setText(sb,
            mContext.getResources().getColor(R.color.school_pin_text),
            focused ? mGreatRatingTextSize * mFocusedSizeRatio : mGreatRatingTextSize,
            0, Gravity.CENTER)
        .setSizeMultiplier(focused ? mFocusedSizeRatio : 1.0f)
        .setSize(mGreatRatingSize, mGreatRatingSize);
    // Drawn into a new bitmap because the drawable goes to the caller and is not handed back to
    // the pool here.
    final Bitmap bitmap = drawer.draw(mNewBitmapProvider);
    BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
    drawable.setGravity(Gravity.CENTER);
    return drawable;
  }

  public Drawable createGreatRatingIconDrawable() {
    // Pooled bitmap; createTextIcon hands it back with recycleBitmap once the pin is drawn.
    final Bitmap bitmap = mGreatRatingPinIconRenderer.lock().setPinColor(mPinColor)
        .draw(mPoolBitmapProvider);

    BitmapDrawable drawable;
    drawable = new BitmapDrawable(mContext.getResources(), bitmap);
    drawable.setGravity(Gravity.CENTER);
    return drawable;
  }

  public Icon createTextIcon(String text, boolean focused, Integer ranking) {
    final PinRenderer pinRenderer;
    final int pinTextSize;
    if (focused) {
      // Focused text scales by the detailed ratio and is rounded, e.g. 12 × 1.25 = 15.
      pinTextSize = Math.round(mPinTextSize * mDetailedFocusedSizeRatio);
      pinRenderer = mFocusedTextPinRenderer;
    } else {
      pinTextSize = mPinTextSize;
      pinRenderer = mTextPinRenderer;
    }

    BitmapDrawable drawable = (BitmapDrawable) createGreatRatingIconDrawable();
    // Replaces the centred gravity set when the icon drawable was made, so the icon sits at the
    // pin's bottom centre.
    drawable.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

    final Bitmap bitmap = pinRenderer.lock()
        .setText(text, mContext.getResources().getColor(R.color.school_pin_text),
            pinTextSize, Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL)
        .setPinColor(focused ? (mContext.getResources().getColor(R.color.school_pin_bg)) : Color.WHITE)

        .setPinDropDrawable(drawable)

        .draw(mPoolBitmapProvider);
    // The rating icon's pooled bitmap is drawn into the pin by now, so it goes back to the pool.
    mPoolBitmapProvider.recycleBitmap(drawable.getBitmap());

    final Icon result = new Icon();
    // Anchors and caption X come from the unfocused text renderer even when the focused one drew
    // the bitmap; with width 80 and anchorU 0.5, captionOffsetX is 40.
    result.captionOffsetX = (int) ((bitmap.getWidth() * mTextPinRenderer.anchorU));
    result.captionOffsetY = bitmap.getHeight();
    result.anchorU = mTextPinRenderer.anchorU;
    result.anchorV = mTextPinRenderer.anchorV;
    result.pooledBitmap = bitmap;
    result.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    return result;
  }

  /**
   * Each focus state builds its icon on first request and then returns that same instance, so
   * changes made to it, such as setZIndex, are seen by every later caller.
   */
  public Icon getSimpleIcon(final boolean focused) {
    if (focused) {
      if (mFocusedSimpleIcon == null) {
        mFocusedSimpleIcon = createSimpleIcon(focused);
      }
      return mFocusedSimpleIcon;
    } else {
      if (mSimpleIcon == null) {
        mSimpleIcon = createSimpleIcon(focused);
      }
      return mSimpleIcon;
    }
  }

}
