/*
 * Renders a map pin into a bitmap by filling a layered pin drawable with content and tinting its
 * layers. A caller takes the renderer's lock through lock(), which also empties the content list.
 * It then chains setters on the returned builder and ends with draw(). draw() lays out the
 * content, places it and any top badge into placeholder layers, draws at the chosen size onto a
 * bitmap from the given provider, and releases the lock. The layer drawable and its color and
 * stroke layers are loaded once and kept on the renderer, so tints and the other builder settings
 * persist from one pin to the next; only the content list is reset on each lock.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvelix.pinrenderer.R;
import com.belvelix.pinrenderer.drawable.MeasuredInsetDrawable;
import com.belvelix.pinrenderer.drawable.TextDrawable;
import com.belvelix.pinrenderer.drawable.TextDrawableWithBg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PinRenderer {

    /**
     * State set given to the composed content drawable so its layers draw in their enabled state.
     */
    protected static final int[] STATE_ENABLED = new int[] {android.R.attr.state_enabled};
    Context mContext;
    Resources mResources;
    private final PinBuilder mPinBuilder;
    /**
     * Layered pin drawable loaded lazily from mTextPinDrawable; it stays null when that id is 0,
     * which turns the layer setters into no-ops and makes draw fall back to the content alone.
     */
    LayerDrawable mDrawableLayers;
    /**
     * Layer-list resource id for the pin body; 0 means none.
     */
    private final int mTextPinDrawable;
    /**
     * Anchor fractions copied into each icon the templates make from this renderer;
     * createGroupIcon and createTextIcon also multiply the bitmap width by anchorU.
     */
    public float anchorU;
    public float anchorV;
    /**
     * Color layer found by id after loading; tinted by setPinColor, and it keeps that tint until
     * set again.
     */
    Drawable mColorLayer;
    Drawable mStrokeLayer;
    /**
     * Space in pixels between content items, taken from 4dp.
     */
    private final int mContentPadding;
    /**
     * Held from lock() until draw(), so only one thread at a time uses the shared builder and
     * layers.
     */
    private ReentrantLock mLock = new ReentrantLock();

    /**
     * Passes id 0, so no pin layers load and draw renders only the content drawables.
     */
    public PinRenderer(Context context, float anchorU, float anchorV) {
        this(context, 0, anchorU, anchorV);
    }

    public PinRenderer(Context context, int textPinDrawableId, float anchorU, float anchorV) {
        mContext = context;
        mResources = mContext.getResources();
        mTextPinDrawable = textPinDrawableId;
        mPinBuilder = new PinBuilder();
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        DisplayMetrics displayMetrics = mResources.getDisplayMetrics();
        // applyDimension multiplies by the display density and the cast truncates, so 4dp at
        // density 1.5 gives 6 px.
        mContentPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics);
    }

    /**
     * Must be paired with a draw() call on the same thread, since only draw releases the lock;
     * clearing content drops the items of the previous pin, while size, orientation, multiplier
     * and badge settings carry over.
     */
    public PinBuilder lock() {
        mLock.lock();
        mPinBuilder.mContent.clear();
        return mPinBuilder;
    }

    /**
     * Builder shared by every pin of its renderer; the color, stroke and pointer setters change
     * the renderer's layers at once, while content, size and badge are stored until draw.
     */
    public class PinBuilder {
        private int mHeight;
        private int mWidth;
        private int mOrientation;
        /**
         * Drawables placed in the content placeholder at draw, in call order; it holds no nulls,
         * since both adders skip nulls or create the item themselves.
         */
        private List<Drawable> mContent = new ArrayList<Drawable>();
        private Drawable mTopBagde;
        /**
         * Scale applied to the final size at draw; only values above 0 take effect.
         */
        private float mSizeMultiplier;

        /**
         * Appends each non-null argument after any items already added; a null array or null
         * entries are skipped.
         */
        public PinBuilder setCompoundDrawable(Drawable... drawables) {
            if (drawables != null) {
                for (Drawable next : drawables) {
                    if (next != null) {
                        mContent.add(next);
                    }
                }
            }
            return this;
        }

        public PinBuilder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public PinBuilder setPinColor(int color) {
            // Loads the layers on first use so the color layer can be found.
            if (mColorLayer == null) {
                initLayers();
            }
            if (mColorLayer != null) {
                // SRC_IN keeps the layer's alpha and replaces its colors, so the pin shape stays
                // while its fill becomes the given color.
                mColorLayer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            return this;
        }



        /**
         * Swaps the drawable in the teardrop placeholder layer; it has no effect when the pin has
         * no layer resource.
         */
        public PinBuilder setPinDropDrawable(Drawable drawable) {
            if (mDrawableLayers == null) {
                initLayers();
            }
            if (mDrawableLayers != null) {
                mDrawableLayers.setDrawableByLayerId(R.id.teardrop_placeholder, drawable);
            }
            return this;
        }

        /**
         * A 0 in either dimension makes draw ignore both values and use the layers' intrinsic
         * size.
         */
        public PinBuilder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PinBuilder setSizeMultiplier(float sizeMultiplier) {
            mSizeMultiplier = sizeMultiplier;
            return this;
        }

        /**
         * mStrokeLayer is looked up only here, so the stroke layer is unset until this is first
         * called. Without a layer drawable this is a no-op.
         */
        public PinBuilder setStrokeColor(int color) {
            if (mStrokeLayer == null) {
                if (mDrawableLayers == null) {
                    initLayers();
                }
                if (mDrawableLayers != null) {
                    mStrokeLayer = mDrawableLayers.findDrawableByLayerId(R.id.stroke_color);
                }
            }
            if (mStrokeLayer != null) {
                mStrokeLayer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            return this;
        }

        public PinBuilder setText(String text, int textColor, float textSizePx) {
            return setText(text, textColor, textSizePx, Typeface.NORMAL);
        }

        /**
         * A null text clears any badge; otherwise the badge is a rounded rectangle with bold,
         * upper-cased sans-serif text, sized and padded from dimension resources, and it is put
         * into its layer only at draw.
         */
        public PinBuilder setTopBadge(String text, int fontColor, int backgroundColor) {
            if (text != null) {
                int paddingHorizontalPx = mResources.getDimensionPixelSize(
                        R.dimen.property_detail_pin_top_badge_padding_side);
                int paddingBottomPx = mResources.getDimensionPixelSize(
                        R.dimen.property_detail_pin_top_badge_padding_bottom);
                int paddingTopPx = mResources.getDimensionPixelSize(
                        R.dimen.property_detail_pin_top_badge_padding_top);
                mTopBagde = TextDrawableWithBg.builder().beginConfig()
                        .textColor(fontColor)
                        .fontSize((int) mResources.getDimension(
                                R.dimen.property_detail_pin_top_badge_text_size))
                        .widthStyle(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .heightStyle(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .padding(paddingHorizontalPx,
                                paddingTopPx,
                                paddingHorizontalPx,
                                paddingBottomPx)
                        .bold()
                        .useFont(Typeface.SANS_SERIF)
                        .toUpperCase()
                        .endConfig()
                        .buildRoundRect(text,
                                backgroundColor,
                                (int) mResources.getDimension(
                                        R.dimen.property_detail_pin_top_badge_corner_radius)
                        );
            } else {
                mTopBagde = null;
            }

            return this;
        }

        public PinBuilder setText(String text, int textColor, float textSizePx, int style) {
            return setText(text, textColor, textSizePx, style, Gravity.NO_GRAVITY);
        }

        /**
         * Each call appends a new text drawable, so repeated calls stack several text items that
         * draw lays out along the chosen orientation.
         */
        public PinBuilder setText(CharSequence text, int textColor, float textSizePx, int style, int gravity) {
            TextDrawable textDrawable = new TextDrawable(mContext);
            textDrawable.setTextColor(textColor);
            textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);

            textDrawable.setTypeface(Typeface.DEFAULT, style);
            textDrawable.setGravity(gravity);
            // Centered gravity also centers the lines of the text within its own layout.
            if (gravity == Gravity.CENTER) {
                textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            }
            textDrawable.setText(text);
            mContent.add(textDrawable);
            return this;
        }

        /**
         * Must follow lock() on the same thread, since the finally block unlocks and a
         * ReentrantLock that the caller does not hold throws on unlock.
         */
        public Bitmap draw(BitmapProvider bitmapProvider) {
            try {
                Drawable content = null;

                // Several items are arranged into one layer drawable with mContentPadding between
                // them, a single item is used as is, and an empty list leaves content null.
                if (mContent.size() > 1) {
                    Drawable[] contentDrawable = new Drawable[mContent.size()];
                    content = createLayoutDrawable(mContent.toArray(contentDrawable), mOrientation,
                            mContentPadding);
                } else if (mContent.size() == 1) {
                    content = mContent.get(0);
                }

                if (mDrawableLayers == null) {
                    initLayers();
                }
                Drawable layers = mDrawableLayers;
                // With no layer resource, content alone is drawn, and having neither is an error.
                if (layers == null) { // Text pin layers failed to initialize, fallback to just content
                    if (content != null) {
                        layers = content;
                    } else {
                        throw new IllegalArgumentException("Need either text layers or content");
                    }
                } else {
                    if (content != null) {
                        mDrawableLayers.setDrawableByLayerId(R.id.content_placeholder, content);
                    }
                    // A transparent drawable stands in when no badge is set, so a badge from an
                    // earlier pin does not stay in the layer.
                    mDrawableLayers.setDrawableByLayerId(R.id.top_badge_placeholder,
                            mTopBagde != null ? mTopBagde : new ColorDrawable(Color.TRANSPARENT));
                }
                int width = mWidth;
                int height = mHeight;
                // Example: with no explicit size and an intrinsic 100 by 60 pin, a multiplier of
                // 1.5 gives a 150 by 90 request.
                if (width == 0 || height == 0) {
                    height = layers.getIntrinsicHeight();
                    width = layers.getIntrinsicWidth();
                }
                if (mSizeMultiplier > 0) {
                    height = (int) (height * mSizeMultiplier);
                    width = (int) (width * mSizeMultiplier);
                }

                Bitmap bitmap = bitmapProvider.getBitmap(width, height);
                // Bounds follow the bitmap the provider returned, so the pin fills it even if its
                // size differs from the request.
                layers.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                layers.draw(new Canvas(bitmap));
                return bitmap;
            } finally {
                // The lock from lock() is released whether drawing succeeds or throws.
                mLock.unlock();
            }
        }

        /**
         * Stacks the items along one axis by wrapping each in an inset drawable whose insets cover
         * the rest of the total span, then overlays them all in one LayerDrawable. Example,
         * horizontal, widths 30 and 20, heights 10 and 16, space 8: the total width is 58; the
         * first item gets insets left 0, right 28, top and bottom 3, and the second left 38, right
         * 0, top and bottom 0, so each spans 58 by 16.
         */
        private Drawable createLayoutDrawable(Drawable[] layers, int orientation, int space) {
            int maxWidth = 0;
            int maxHeight = 0;
            int actualWidth = 0;
            int actualHeight = 0;
            for (Drawable layer : layers) {
                if (layer != null) {
                    int layerWidth = layer.getIntrinsicWidth();
                    int layerHeight = layer.getIntrinsicHeight();
                    if (orientation == LinearLayout.HORIZONTAL) {
                        // Adds each item plus one space; the extra trailing space is taken off
                        // after the loop.
                        actualWidth += layerWidth + space;
                    } else {
                        actualHeight += layerHeight + space;
                    }
                    maxHeight = Math.max(layerHeight, maxHeight);
                    maxWidth = Math.max(layerWidth, maxWidth);
                }
            }
            if (orientation == LinearLayout.HORIZONTAL) {
                actualWidth -= space;
            } else {
                actualHeight -= space;
            }
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // Running offset of the next layer along the layout direction
            int offset = 0;
            for (int i = 0; i < layers.length; i++) {
                Drawable layer = layers[i];
                int w = layer.getIntrinsicWidth();
                int h = layer.getIntrinsicHeight();
                if (orientation == LinearLayout.HORIZONTAL) {
                    top = (maxHeight - h) / 2;
                    bottom = top;
                    // actualWidth shrinks by this item and its space, so the right inset becomes
                    // the gap plus the widths and gaps of all items after it.
                    actualWidth -= w + space;
                    right = actualWidth + space;
                    left = offset;
                    offset += w + space;
                } else {
                    left = (maxWidth - w) / 2;
                    right = left;
                    actualHeight -= h + space;
                    bottom = actualHeight + space;
                    top = offset;
                    offset += h + space;
                }
                layers[i] = new MeasuredInsetDrawable(layer, left, top, right, bottom);
            }
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // Stack padding mode draws every layer over the same area instead of insetting each
            // one by the padding of the layers before it, so only the explicit insets position the
            // items.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layerDrawable.setPaddingMode(LayerDrawable.PADDING_MODE_STACK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Explicit zero padding, so the composite adds none around the items.
                layerDrawable.setPaddingRelative(0, 0, 0, 0);
            }
            layerDrawable.setState(STATE_ENABLED);
            return layerDrawable;
        }

        /**
         * Loads only when a resource id was given; the resource must be a layer list, or the cast
         * fails.
         */
        private void initLayers() {
            if (mTextPinDrawable != 0) {
                mDrawableLayers = (LayerDrawable) mResources.getDrawable(mTextPinDrawable);
            }
            if (mDrawableLayers != null) {
                // mutate gives this renderer its own drawable state, so tinting it does not change
                // other drawables loaded from the same resource.
                mDrawableLayers = (LayerDrawable) mDrawableLayers.mutate();
                mColorLayer = mDrawableLayers.findDrawableByLayerId(R.id.color_layer);
            }
        }
    }
}
