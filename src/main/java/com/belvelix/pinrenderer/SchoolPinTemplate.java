/*
 * Builds Google Maps marker icons for schools, coloured by a rating string that is looked up in
 * two colour tables built once in the constructor. Each create method picks a PinRenderer, calls
 * lock(), chains colour, text, size or drop-drawable settings, then calls draw() with a bitmap
 * provider and wraps the resulting bitmap. Simple and text icons draw into the pool provider and
 * are returned as Icon objects carrying the bitmap, a BitmapDescriptor, an anchor and caption
 * offsets, while the rating text drawable draws from the new-bitmap provider. Focus selects the
 * focused renderers and scales text and size by ratios inherited from the superclass.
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

import java.util.HashMap;
import java.util.Map;

public class SchoolPinTemplate extends PinTemplate {
    private final PinRenderer mTextPinRenderer;
    private final PinRenderer mFocusedTextPinRenderer;
    private final PinRenderer mSimplePinRenderer;
    private final PinRenderer mSimpleFocusedPinRenderer;
    private final PinRenderer mGreatRatingPinTextRenderer;
    private final PinRenderer mGreatRatingPinIconRenderer;
    int mPinBackgroundColor;
    private BitmapDrawable mSchoolIcon;
    /**
     * Keyed by rating as a string: "1" to "10", "-1" and "NR"; a lookup with any other key returns
     * null, so callers must pass one of these.
     */
    private Map<String, Integer> greatIconColorMap = new HashMap<String, Integer>();
    /**
     * Same keys as greatIconColorMap, but "NR" maps to the plain school pin background rather than
     * a rating shade.
     */
    private Map<String, Integer> greatTextBackgroundColorMap = new HashMap<String,Integer>();
    /**
     * Pixel sizes read from dimension resources in the constructor; the size is used for both
     * width and height of the rating text pin.
     */
    int mGreatRatingSize;
    int mGreatRatingTextSize;



    public SchoolPinTemplate(Context context, BitmapProvider newBitmapProvider, BitmapProvider poolBitmapProvider,
                             PinRenderer simplePinRenderer, PinRenderer simpleFocusedPinRenderer,
                             PinRenderer textPinRenderer, PinRenderer focusedTextPinRenderer,
                             PinRenderer greatRatingPinTextRenderer, PinRenderer greatRatingPinIconRenderer) {
        // Passes the focused-size ratio resource up; mContext, both bitmap providers and the size
        // ratios used below are inherited.
        super(context, newBitmapProvider, poolBitmapProvider, R.dimen.map_pin_focused_ratio);

        //--- Storing references to drawables used for this pin template
        // It is important to use '.mutate()' to get a drawable that does not
        // share its state. If you do not use `mutate`, but then
        // set drawable properties (such as gravity) then all other
        // drawables similar to this one will have the same properties changed.
        // This could cause undesirable consequences if those other drawables
        // were intentionally set differently.
        mSchoolIcon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.school_icon_18dp);
        mSchoolIcon = (BitmapDrawable) mSchoolIcon.mutate();
        mSchoolIcon.setGravity(Gravity.CENTER);

        mTextPinRenderer = textPinRenderer;
        mFocusedTextPinRenderer = focusedTextPinRenderer;

        mSimplePinRenderer = simplePinRenderer;
        mSimpleFocusedPinRenderer = simpleFocusedPinRenderer;

        mGreatRatingPinTextRenderer = greatRatingPinTextRenderer;
        mGreatRatingPinIconRenderer = greatRatingPinIconRenderer;

        final Resources res = context.getResources();
        mPinBackgroundColor = res.getColor(R.color.school);
        mGreatRatingSize = res.getDimensionPixelSize(R.dimen.map_pin_great_rating_size);
        mGreatRatingTextSize = res.getDimensionPixelSize(R.dimen.map_pin_great_rating_text_size);

        //Creating great rating color mappings
        int greatIconColor, greatTextBackgroundColor;
        // Fills keys "1" to "10" in three bands, 1-3 low, 4-7 mid and 8-10 high, so a rating of 5
        // gets the mid icon and background colours.
        for(int i=1;i<=10;i++) {
            //Setting greatIconColor and greatTextBackgroundColor
            if(i<=3) {
                greatIconColor = res.getColor(R.color.great_rating_low);
                greatTextBackgroundColor = res.getColor(R.color.great_rating_bg_low);
            } else if(i>=4&&i<=7) {
                greatIconColor = res.getColor(R.color.great_rating_mid);
                greatTextBackgroundColor = res.getColor(R.color.great_rating_bg_mid);
            } else {
                greatIconColor = res.getColor(R.color.great_rating_high);
                greatTextBackgroundColor = res.getColor(R.color.great_rating_bg_high);
            }

            // String keys let callers look up either raw rating text or String.valueOf of an
            // Integer.
            greatIconColorMap.put(String.valueOf(i), greatIconColor);
            greatTextBackgroundColorMap.put(String.valueOf(i), greatTextBackgroundColor);
        }

        // A rating of -1 uses the same colour for icon and background.
        greatIconColorMap.put("-1", res.getColor(R.color.great_rating_dialog));
        greatTextBackgroundColorMap.put("-1", res.getColor(R.color.great_rating_dialog));

        // Not-rated pins get their own icon colour but keep the default school pin background.
        greatIconColorMap.put("NR", res.getColor(R.color.great_rating_not_rated));
        greatTextBackgroundColorMap.put("NR", res.getColor(R.color.school_pin_bg));

    }

    /**
     * Create a drawable for great rating pin text.
     * If the rating is "NR", displays "Not Rated"; otherwise displays {RATING}/10.
     * @return a centered drawable with the rendered rating text
     */

    public Drawable createGreatRatingTextDrawable(String greatRating, boolean isFocused) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Example: "8" becomes "8/10", with index 0 to 1 bold at 16dp and "/10" (1 to 4) at 10dp;
        // the true flag makes the sizes density-independent.
        if(!"NR".equals(greatRating)) {
            ssb.append(greatRating + "/10");
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, greatRating.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, greatRating.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(10, true), greatRating.length(), (greatRating + "/10").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ssb.append("Not\nRated");
            // Index 9 is the full length of "Not\nRated", so the whole two-line label is bold at
            // 11dp.
            ssb.setSpan(new AbsoluteSizeSpan(11, true), 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      
        // The stroke takes the rating's icon colour over a white fill; when focused, both the text
        // size and the size multiplier grow by mFocusedSizeRatio, while the base size stays
        // mGreatRatingSize square.
        Bitmap textBitmap = mGreatRatingPinTextRenderer.lock()
            .setStrokeColor(greatIconColorMap.get(greatRating))
            .setPinColor(Color.WHITE)
            .setText(ssb, mContext.getResources().getColor(R.color.school_pin_text), (isFocused) ? mGreatRatingTextSize*mFocusedSizeRatio : mGreatRatingTextSize, Typeface.NORMAL, Gravity.CENTER)
            .setSizeMultiplier((isFocused) ? mFocusedSizeRatio : 1f)
            .setSize(mGreatRatingSize, mGreatRatingSize)
            .draw(mNewBitmapProvider);
            
        // The returned drawable holds the bitmap, and centre gravity draws it unscaled in the
        // middle of larger bounds.
        BitmapDrawable textDrawable = new BitmapDrawable(mContext.getResources(), textBitmap);
        textDrawable.setGravity(Gravity.CENTER);
        return textDrawable;
    }

    protected Icon createSimpleIcon(boolean isFocused, Integer greatRatingValue) {
        // Only the pin colour varies with the rating; a null rating falls back to the "NR" colour.
        PinRenderer simplePinRenderer = isFocused ? mSimpleFocusedPinRenderer : mSimplePinRenderer;
        Bitmap bitmap = simplePinRenderer.lock()
                .setPinColor(greatIconColorMap.get(greatRatingValue == null ? "NR" : String.valueOf(greatRatingValue)))
                .draw(mPoolBitmapProvider);
        
        Icon icon = new Icon();
        // The caption sits directly below the pin bitmap with no horizontal shift.
        icon.captionOffsetY = bitmap.getHeight();
        icon.captionOffsetX = 0;
        // The anchor comes from the unfocused simple renderer in both focus states.
        icon.anchorU = mSimplePinRenderer.anchorU;
        icon.anchorV = mSimplePinRenderer.anchorV;
        icon.pooledBitmap = bitmap;
        // fromBitmap creates the descriptor the map draws, and pooledBitmap records the pool
        // bitmap alongside it.
        icon.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        return icon;
    }

    /**
     * Draws a text label pin whose drop drawable is a rating-coloured icon; when focused the text
     * size is scaled and rounded, so a size of 12 with a ratio of 1.5 gives 18.
     */
    public Icon createTextIcon(String text, boolean isFocused, Integer greatRatingValue) {

        // Text size
        int textSize = isFocused ?
            Math.round(mPinTextSize * mDetailedFocusedSizeRatio) :
            mPinTextSize;

        // Pin
        PinRenderer pinRenderer = isFocused ? mFocusedTextPinRenderer : mTextPinRenderer;
        // The background colour is applied only to focused pins; unfocused pins stay white.
        int backgroundColor = greatTextBackgroundColorMap.get((greatRatingValue == null ? "NR" : String.valueOf(greatRatingValue)));
                
        // Render the great rating icon that is used as the pin drop drawable.
        int iconColor = greatIconColorMap.get(greatRatingValue != null ? String.valueOf(greatRatingValue) : "NR");
        // The icon is drawn first because the text pin embeds it as its drop drawable.
        Bitmap great_rating_pin = mGreatRatingPinIconRenderer.lock()
            .setPinColor(iconColor)
            .draw(mPoolBitmapProvider);
        
        // Aligned at the bottom center of the text pin.
        BitmapDrawable leafDrawable = new BitmapDrawable(mContext.getResources(), great_rating_pin);
        leafDrawable.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // The text is bold and vertically centred; the icon bitmap is recycled right after this
        // draw, so leafDrawable must not be drawn again.
        Bitmap bitmap = pinRenderer.lock()
                .setText(text, mContext.getResources().getColor(R.color.school_pin_text), textSize, android.graphics.Typeface.BOLD, Gravity.CENTER_VERTICAL)
                .setPinColor(isFocused ? backgroundColor : Color.WHITE)
                .setPinDropDrawable(leafDrawable)
                .draw(mPoolBitmapProvider);

        // The icon bitmap is no longer needed once it has been drawn into the pin.
        mPoolBitmapProvider.recycleBitmap(great_rating_pin);

        // Caption offsets and anchor follow the text pin renderer's anchor
        Icon icon = new Icon();
        icon.captionOffsetY = bitmap.getHeight();
        // Example: a 120-pixel-wide bitmap with anchorU 0.5 gives an X offset of 60, lining the
        // caption up with the anchor.
        icon.captionOffsetX = (int)(bitmap.getWidth() * mTextPinRenderer.anchorU);
        icon.anchorU = mTextPinRenderer.anchorU;
        icon.anchorV = mTextPinRenderer.anchorV;

        icon.pooledBitmap = bitmap;
        icon.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        return icon;
    }

    /**
     * Public entry point to createSimpleIcon; every call renders a new icon rather than reusing
     * one.
     */
    public Icon getSimpleIcon(boolean isFocused, Integer greatRatingValue) {
        return createSimpleIcon(isFocused, greatRatingValue);
    }
}
