/*
 * Builds property map marker icons from a set of pin renderers, choosing among them by pin kind,
 * focus and version. The simple, viewed, heart and contacted pins are drawn once per focus state
 * into new bitmaps and cached in fields by the get methods. Text and group pins are drawn into
 * pooled bitmaps on every call, and each icon carries its bitmap. Every draw goes through a
 * renderer's lock() and draw() pair. In version V2, focused simple, viewed and heart pins switch
 * to their own focused renderers, and those three kinds ignore the focus colors.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class PropertyPinTemplate extends PinTemplate {

    /**
     * Renderer for text and group pins, whose pointer, text and badge change on each call.
     */
    PinRenderer mTextPinRenderer;
    PinRenderer mSimplePinRenderer;
    PinRenderer mViewedSimplePinRenderer;
    PinRenderer mHeartPinRenderer;
    PinRenderer mContactedPinRenderer;
    PinRenderer mGroupPinRenderer;
    /**
     * Tint for non-V2 fixed pins and contacted pins, for focused group pins and for focused seen
     * text pins.
     */
    int mPinColor;
    int mFocusedColor;
    int mSimplePinColor;
    int mNonSeenSimplePinColor;
    int mTextColor;

    /**
     * Cached icons, filled on first request by the matching get method; each pair holds the
     * focused and unfocused form.
     */
    protected Icon mFocusedSimpleIcon;
    protected Icon mSimpleIcon;

    protected Icon mFocusedViewedSimpleIcon;
    protected Icon mViewedSimpleIcon;

    protected Icon mFocusedHeartIcon;
    protected Icon mHeartIcon;

    protected Icon mFocusedContactedIcon;
    protected Icon mContactedIcon;

    /**
     * Pointer drawables placed in the teardrop layer of text and group pins; they are set through
     * the setters, which also fix their gravity.
     */
    protected BitmapDrawable mPointerDrawable;
    protected BitmapDrawable mFocusedPointerDrawable;
    protected BitmapDrawable mSeenPointerDrawable;
    
    /**
     * Alternate renderers, used only for focused pins in version V2.
     */
    PinRenderer mHeartPinRendererFocused;
    PinRenderer mSimplePinRendererFocused;
    PinRenderer mViewedSimplePinRendererFocused;
    /**
     * Selects the color and renderer rules; only V2 is checked here.
     */
    Version mVersion;

    /**
     * Only stores its arguments; the pointer drawables are set later through the setters, and
     * icons are built on first request.
     */
    public PropertyPinTemplate(Context context,
            BitmapProvider newBitmapProvider,
            BitmapProvider poolBitmapProvider,
            PinRenderer simplePinRenderer,
            PinRenderer viewedSimplePinRenderer,
            PinRenderer heartPinRenderer,
            PinRenderer contactedPinRenderer,
            PinRenderer groupPinRenderer,
            PinRenderer textPinRenderer,
            int pinColor,
            int focusedColor,
            int simplePinColor,
            int nonSeenSimplePinColor,
            int textColor,
            int focusedSizeRatioResourceId,
            Version version,
            PinRenderer simplePinRendererFocused,
            PinRenderer viewedSimplePinRendererFocused,
            PinRenderer heartPinRendererFocused) {
        super(context, newBitmapProvider, poolBitmapProvider, focusedSizeRatioResourceId);
        mTextPinRenderer = textPinRenderer;
        mSimplePinRenderer = simplePinRenderer;
        mViewedSimplePinRenderer = viewedSimplePinRenderer;
        mHeartPinRenderer = heartPinRenderer;
        mContactedPinRenderer = contactedPinRenderer;
        mGroupPinRenderer = groupPinRenderer;
        mPinColor = pinColor;
        mFocusedColor = focusedColor;
        mSimplePinColor = simplePinColor;
        mNonSeenSimplePinColor = nonSeenSimplePinColor;
        mTextColor = textColor;
        mVersion = version;
        mSimplePinRendererFocused = simplePinRendererFocused;
        mViewedSimplePinRendererFocused = viewedSimplePinRendererFocused;
        mHeartPinRendererFocused = heartPinRendererFocused;
    }

    /**
     * Contacted pins use one renderer in every version: focused ones take mFocusedColor and the
     * focused size ratio, others mPinColor at scale 1.
     */
    private Icon createContactedIcon(boolean isFocused) {
        int color = isFocused ? mFocusedColor : mPinColor;
        float sizeMultiplier = isFocused ? mFocusedSizeRatio : 1f;
        Bitmap bitmap = mContactedPinRenderer.lock()
                .setPinColor(color)
                .setSizeMultiplier(sizeMultiplier)
                .draw(mNewBitmapProvider);
        return createIcon(bitmap, mContactedPinRenderer);
    }

    private Icon createHeartIcon(boolean isFocused) {
        // In V2 the heart keeps mSimplePinColor even when focused; otherwise focus picks
        // mFocusedColor over mPinColor.
        int color = mVersion == Version.V2 ? mSimplePinColor : isFocused ? mFocusedColor : mPinColor;
        float sizeMultiplier = isFocused ? mFocusedSizeRatio : 1f;
        PinRenderer pinRenderer = mVersion == Version.V2 && isFocused ?
                mHeartPinRendererFocused : mHeartPinRenderer;
        Bitmap bitmap = pinRenderer.lock()
                                   .setPinColor(color)
                                   .setSizeMultiplier(sizeMultiplier)
                                   .draw(mNewBitmapProvider);
        return createIcon(bitmap, pinRenderer);
    }

    private Icon createIcon(Bitmap bitmap, PinRenderer pinRenderer) {
        // Passes 0 and half the bitmap height, in whole pixels, as the first two values, then the
        // renderer's anchors; a 48 px tall bitmap gives 0 and 24.
        return new Icon( 0, bitmap.getHeight() / 2, pinRenderer.anchorU, pinRenderer.anchorV,
                BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    private Icon createSimpleIcon(boolean isFocused) {
        // V2 draws unviewed simple pins in mNonSeenSimplePinColor, while viewed ones use
        // mSimplePinColor.
        int color = mVersion == Version.V2? mNonSeenSimplePinColor : isFocused ?
                mFocusedColor : mPinColor;
        // Focused pins are scaled by mFocusedSizeRatio; a ratio of 1.25 turns an 80 by 100 pin
        // into 100 by 125.
        float sizeMultiplier = isFocused ? mFocusedSizeRatio : 1f;
        PinRenderer pinRenderer = mVersion == Version.V2 && isFocused ? mSimplePinRendererFocused :
                mSimplePinRenderer;
        Bitmap bitmap = pinRenderer.lock()
                           .setPinColor(color)
                           .setSizeMultiplier(sizeMultiplier)
                           .draw(mNewBitmapProvider);
        return createIcon(bitmap, pinRenderer);
    }

    private Icon createViewedSimpleIcon(boolean isFocused) {
        int color = mVersion == Version.V2 ? mSimplePinColor :
                isFocused ? mFocusedColor : mPinColor;
        float sizeMultiplier = isFocused ? mFocusedSizeRatio : 1f;
        PinRenderer pinRenderer = mVersion == Version.V2 && isFocused ?
                mViewedSimplePinRendererFocused : mViewedSimplePinRenderer;
        Bitmap bitmap = pinRenderer.lock()
                .setPinColor(color)
                .setSizeMultiplier(sizeMultiplier)
                .draw(mNewBitmapProvider);
        return createIcon(bitmap, pinRenderer);
    }

    /**
     * Focused group pins get an mPinColor body with white text and, in V2, the focused pointer;
     * unfocused ones get a white body with black text. Focused text is scaled by
     * mDetailedFocusedSizeRatio, so 30 px at 1.2 becomes 36. The icon is not cached and holds the
     * pooled bitmap it was drawn into.
     */
    public Icon createGroupIcon(boolean isFocused, int unitCount, boolean doubleDigitsPin) {
        int color = isFocused ? mPinColor : Color.WHITE;
        int textSize = mPinTextSize;
        if (isFocused) {
            textSize = Math.round(textSize * mDetailedFocusedSizeRatio);
        }
        int textColor = isFocused ? Color.WHITE : Color.BLACK;
        BitmapDrawable pointerDrawable = mVersion == Version.V2 && isFocused ? mFocusedPointerDrawable :
                mPointerDrawable;
        Bitmap bitmap =
                mTextPinRenderer.lock()
                        .setPinColor(color)
                        .setPinDropDrawable(pointerDrawable)
                        .setText(String.format("%s units", unitCount), textColor,
                                textSize, doubleDigitsPin ? Typeface.BOLD : Typeface.NORMAL)
                        .draw(mPoolBitmapProvider);
        Icon icon = new Icon();
        // The caption sits at the bitmap's bottom edge and at the anchor's fraction of its width,
        // so 0.5 of 120 px is 60.
        icon.captionOffsetY = bitmap.getHeight();
        icon.captionOffsetX = (int) (bitmap.getWidth() * mTextPinRenderer.anchorU);
        icon.anchorU = mTextPinRenderer.anchorU;
        icon.anchorV = mTextPinRenderer.anchorV;
        icon.pooledBitmap = bitmap;
        icon.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return icon;
    }

    public Icon createTextIcon(String text, boolean isFocused, boolean boldText) {
        // No badge, no extra drawables and treated as seen, so only the text forms the content.
        return createTextIcon(text, null, 0, isFocused, false, boldText, null);
    }

    /**
     * Builds each focus variant on first request and returns that same Icon afterwards; the three
     * getters below follow the same pattern.
     */
    public Icon getContactedIcon(boolean isFocused) {
        if (isFocused) {
            if (mFocusedContactedIcon == null) {
                mFocusedContactedIcon = createContactedIcon(true);
            }
            return mFocusedContactedIcon;
        } else {
            if (mContactedIcon == null) {
                mContactedIcon = createContactedIcon(false);
            }
            return mContactedIcon;
        }
    }

    public Icon getHeartIcon(boolean isFocused) {
        if (isFocused) {
            if (mFocusedHeartIcon == null) {
                mFocusedHeartIcon = createHeartIcon(true);
            }
            return mFocusedHeartIcon;

        } else {
            if (mHeartIcon == null) {
                mHeartIcon = createHeartIcon(false);
            }
            return mHeartIcon;
        }
    }

    public Icon getSimpleIcon(boolean isFocused) {
        if (isFocused) {
            if (mFocusedSimpleIcon == null) {
                mFocusedSimpleIcon = createSimpleIcon(true);
            }
            return mFocusedSimpleIcon;
        } else {
            if (mSimpleIcon == null) {
                mSimpleIcon = createSimpleIcon(false);
            }
            return mSimpleIcon;
        }
    }

    public Icon getViewedSimpleIcon(boolean isFocused) {
        if (isFocused) {
            if (mFocusedViewedSimpleIcon == null) {
                mFocusedViewedSimpleIcon = createViewedSimpleIcon(true);
            }
            return mFocusedViewedSimpleIcon;
        } else {
            if (mViewedSimpleIcon == null) {
                mViewedSimpleIcon = createViewedSimpleIcon(false);
            }
            return mViewedSimpleIcon;
        }
    }

    public PropertyPinTemplate setFocusedPointerDrawable(BitmapDrawable focusedPointerDrawable) {
        mFocusedPointerDrawable = focusedPointerDrawable;
        // The argument must not be null, since its gravity is set at once; bottom-center gravity
        // places the bitmap at the bottom middle of the layer's bounds instead of stretching it to
        // fill them.
        mFocusedPointerDrawable.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return this;
    }

    public PropertyPinTemplate setPointerDrawable(BitmapDrawable pointerDrawable) {
        mPointerDrawable = pointerDrawable;
        mPointerDrawable.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return this;
    }

    public PropertyPinTemplate setSeenPointerDrawable(BitmapDrawable seenPointerDrawable) {
        mSeenPointerDrawable = seenPointerDrawable;
        mSeenPointerDrawable.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return this;
    }

    /**
     * Unfocused text pins are white with black text; focused ones use mSimplePinColor when unseen
     * and mPinColor otherwise, with white text at the focused text ratio. An unseen pin uses
     * mSeenPointerDrawable when one is set, and the regular pointer otherwise.
     */
    public Icon createTextIcon(String msaDisplay,
            String topMessageBadge,
            int topBadgeColor,
            boolean isFocused,
            boolean isUnseen,
            boolean boldText,
            Drawable... contentDrawable) {
        int color = Color.WHITE;
        if (isFocused) {
            if (isUnseen) {
                color = mSimplePinColor;
            } else {
                color = mPinColor;
            }
        }
        int textSize = mPinTextSize;
        if (isFocused) {
            textSize = Math.round(textSize * mDetailedFocusedSizeRatio);
        }
        int textColor = getTextColorForTextPin(isFocused);
        PinRenderer.PinBuilder pinBuilder = mTextPinRenderer.lock().setPinColor(color);
        BitmapDrawable pointerDrawable = isUnseen && mSeenPointerDrawable != null?
                mSeenPointerDrawable : mPointerDrawable;
        // Text is added before contentDrawable, so it becomes the first item of the content
        // layout; a null badge text clears any badge left from an earlier pin on this renderer.
        Bitmap bitmap = pinBuilder.setPinDropDrawable(pointerDrawable)
                .setText(msaDisplay, textColor, textSize, boldText ? Typeface.BOLD : Typeface.NORMAL)
                .setTopBadge(topMessageBadge, Color.WHITE, topBadgeColor)
                .setCompoundDrawable(contentDrawable)
                .draw(mPoolBitmapProvider);
        // Same caption and anchor setup as createGroupIcon, with the pooled bitmap stored next to
        // its descriptor.
        Icon icon = new Icon();
        icon.captionOffsetY = bitmap.getHeight();
        icon.captionOffsetX = (int) (bitmap.getWidth() * mTextPinRenderer.anchorU);
        icon.anchorU = mTextPinRenderer.anchorU;
        icon.anchorV = mTextPinRenderer.anchorV;
        icon.pooledBitmap = bitmap;
        icon.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return icon;
    }

    /**
     * Protected so subclasses can change the text color; only createTextIcon uses it here.
     */
    protected int getTextColorForTextPin(boolean isFocused) {
        return isFocused ? Color.WHITE : Color.BLACK;
    }
}
