/*
 * Pin template for off-market properties that overrides the property template's text and group
 * pins. Both draw with mTextPinRenderer into a pooled bitmap, stacking the simple pin's drawable
 * and a label vertically; focus switches the pin colour and scales the text size. Every
 * constructor argument passes straight to the superclass.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class OffMarketPropertyPinTemplate extends PropertyPinTemplate {
  public OffMarketPropertyPinTemplate(final Context context, final BitmapProvider newBitmapProvider, final BitmapProvider poolBitmapProvider,
                                      final PinRenderer simplePinRenderer, final PinRenderer simpleFocusedPinRenderer, final PinRenderer textPinRenderer,
                                      final PinRenderer focusedTextPinRenderer, final PinRenderer greatRatingPinTextRenderer, final PinRenderer greatRatingPinIconRenderer,
                                      final int pinColor, final int focusedColor, final int textColor, final int pinTextSize,
                                      final int pinTextSizeFocused, final int textSizeMultiplier, final Version version,
                                      final PinRenderer commuteSimplePinRenderer,
                                      final PinRenderer commuteSimpleFocusedTextPinRenderer,
                                      final PinRenderer commuteFocusedTextPinRenderer) {
    super(context, newBitmapProvider, poolBitmapProvider, simplePinRenderer, simpleFocusedPinRenderer, textPinRenderer, focusedTextPinRenderer, greatRatingPinTextRenderer, greatRatingPinIconRenderer, pinColor, focusedColor, textColor, pinTextSize, pinTextSizeFocused, textSizeMultiplier, version, commuteSimplePinRenderer, commuteSimpleFocusedTextPinRenderer, commuteFocusedTextPinRenderer);
  }

  @Override
  protected int getTextColorForTextPin(final boolean focused) {
    // Text pins here use black text whatever the focus state.
    return Color.BLACK;
  }

  @Override
  public Icon createTextIcon(final String value, final boolean focused, final boolean detailedRendering) {
    final int pinColor;
    final int pinTextSize;
    if (focused) {
      pinColor = mFocusedColor;
      // The focused size is rounded: 14 × 1.2 = 16.8 becomes 17.
      pinTextSize = Math.round(mPinTextSize * mDetailedFocusedSizeRatio);
    } else {
      pinColor = mPinColor;
      pinTextSize = mPinTextSize;
    }
    // The simple pin for the same focus state supplies the drawable shown with the label.
    final Icon simpleIcon = getSimpleIcon(focused);
    final Bitmap bitmap = mTextPinRenderer.lock()
        .setPinColor(pinColor)
        .setCompoundDrawable(simpleIcon.bitmapDrawable)
        .setText(value, getTextColorForTextPin(focused), pinTextSize, detailedRendering ? 1 : 0)
        .setOrientation(LinearLayout.VERTICAL)
        .draw(mPoolBitmapProvider);
    final Icon result = new Icon();
    result.captionOffsetX = 0;
    // Integer division: a 90-pixel-high bitmap gives a caption offset of 22.
    result.captionOffsetY = bitmap.getHeight() / 4;
    result.anchorU = mTextPinRenderer.anchorU;
    result.anchorV = mTextPinRenderer.anchorV;
    result.pooledBitmap = bitmap;
    result.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    return result;
  }

  /**
   * Same layout as a text pin, but the label reads "+ N units" and uses the inherited text colour
   * instead of getTextColorForTextPin.
   */
  @Override
  public Icon createGroupIcon(final boolean focused, final int count, final boolean detailedRendering) {
    final int pinColor;
    final int pinTextSize;
    if (focused) {
      pinColor = mFocusedColor;
      pinTextSize = Math.round(mPinTextSize * mDetailedFocusedSizeRatio);
    } else {
      pinColor = mPinColor;
      pinTextSize = mPinTextSize;
    }

    final Icon simpleIcon = getSimpleIcon(focused);
    // The same renderer draws both focus states; only colour and text size differ.
    final Bitmap bitmap = mTextPinRenderer.lock()
        .setPinColor(pinColor)
        .setCompoundDrawable(simpleIcon.bitmapDrawable)
        .setText(String.format("+ %s units", count), mTextColor, pinTextSize, detailedRendering ? 1 : 0)
        .setOrientation(LinearLayout.VERTICAL)
        .draw(mPoolBitmapProvider);

    final Icon result = new Icon();
    result.captionOffsetX = 0;
    // Same quarter-height caption offset as text pins.
    result.captionOffsetY = bitmap.getHeight() / 4;
    result.anchorU = mTextPinRenderer.anchorU;
    result.anchorV = mTextPinRenderer.anchorV;
    result.pooledBitmap = bitmap;
    result.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    return result;
  }
}
