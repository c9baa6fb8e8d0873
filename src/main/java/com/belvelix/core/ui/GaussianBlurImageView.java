package com.belvelix.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvelix.core.R;

/**
 * An implementation of Gaussian Blur Image with RenderScript in v8 support lib
 */
public class GaussianBlurImageView extends FrameLayout {
    private ImageView mBlurredImageView;
    private float mBlurLevel;
    private Bitmap mSourceImageBitMap;
    private Bitmap mImageBitMapWithRefection;
    private Bitmap mBlurImageBitMapWithReflection;
    private boolean mShowBottomVeil = true;

    private ScaleDrawable mBottomVeilForegroundDrawable;

    public GaussianBlurImageView(Context context) {
        this(context, null);
    }

    public GaussianBlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor
     */
    public GaussianBlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public Bitmap getSourceImageBitMap() {
        return mSourceImageBitMap;
    }

    public GaussianBlurImageView setSourceImageBitMap(Bitmap sourceImageBitMap) {
        mSourceImageBitMap = sourceImageBitMap;
        // Preparation must run before rendering because renderImage only displays the bitmaps
        // prepareImage builds; a null source fails inside createReflection.
        prepareImage();
        renderImage();
        return this;
    }

    public float getBlurLevel() {
        return mBlurLevel;
    }

    public void setBottomBottomVeilVisibility(boolean visible) {
        mShowBottomVeil = visible;
        if (mShowBottomVeil) {
            if (mBottomVeilForegroundDrawable == null) {
                mBottomVeilForegroundDrawable =
                        (ScaleDrawable) getResources().getDrawable(R.drawable.gaussian_blur_image_view_bottom_veil);
                // Level 1 of 10000 keeps the scaled veil at almost its smallest size.
                mBottomVeilForegroundDrawable.setLevel(1);
            }
            this.setForeground(mBottomVeilForegroundDrawable);
        }
        else {
            this.setForeground(null);
        }
    }

    /**
     * The value is used directly as view alpha, so it is expected within 0 to 1.
     */
    public GaussianBlurImageView setBlurLevel(float alpha) {
        this.mBlurLevel = alpha;
        setAlpha(mBlurredImageView, alpha);
        return this;
    }

    private void init() {
        mBlurredImageView = new ImageView(getContext());
        mBlurredImageView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        mBlurredImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mBlurredImageView);
        setBlurLevel(0);

        setBottomBottomVeilVisibility(mShowBottomVeil);
    }

    private void renderImage() {
        setBackgroundDrawable(new BitmapDrawable(getResources(), mImageBitMapWithRefection));
        mBlurredImageView.setImageBitmap(mBlurImageBitMapWithReflection);
    }

    private void prepareImage() {
        RenderScript rs = RenderScript.create(getContext());
        mImageBitMapWithRefection = createReflection(mSourceImageBitMap);
        // Blurring twice at 25, the largest radius ScriptIntrinsicBlur accepts, gives a stronger
        // blur than one pass can.
        mBlurImageBitMapWithReflection = CreateBlurredImage(rs, mImageBitMapWithRefection, 25f);
        mBlurImageBitMapWithReflection = CreateBlurredImage(rs, mBlurImageBitMapWithReflection, 25f);
        rs.destroy();
    }

    /**
     * Output is height plus a quarter plus 3 pixels tall; a 400 by 200 source gives 400 by 253,
     * with rows 200 to 202 the gap and the flipped bottom 50 rows below.
     */
    private Bitmap createReflection(Bitmap originalImage) {
        // The gap we want between the reflection and the original image
        final int reflectionGap = 3;

        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        Matrix matrix = new Matrix();
        // A negative y scale flips the cropped strip vertically, making it a mirror image.
        matrix.preScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        // We only want the bottom quarter of the image.
        Bitmap reflectionImage = Bitmap.createBitmap(
                originalImage,
                0,
                height * 3 / 4,
                width,
                height / 4,
                matrix,
                false);

        // Create a new bitmap with same width but taller to fit reflection
        Bitmap bitmapWithReflection = Bitmap.createBitmap(
                width,
                height + height / 4 + reflectionGap,
                Bitmap.Config.ARGB_8888);

        // Create a new Canvas with the bitmap that's big enough for
        // the image plus gap plus reflection
        Canvas canvas = new Canvas(bitmapWithReflection);
        // Draw in the original image
        canvas.drawBitmap(originalImage, 0, 0, null);
        // Draw in the gap
        Paint deafaultPaint = new Paint();
        // The gap is filled with a default Paint, which draws opaque black.
        canvas.drawRect(
                0,
                height,
                width,
                height + reflectionGap,
                deafaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);

        return bitmapWithReflection;
    }

    private Bitmap CreateBlurredImage(RenderScript rs, Bitmap seedImage, float radius) {
        // Output bitmap; returned as a plain copy when the radius is too small to blur
        Bitmap blurredBitmap = Bitmap.createBitmap(seedImage);
        // Radii of 5 or less skip RenderScript and return an unblurred copy of the input.
        if (radius > 5) {
            Allocation input = android.support.v8.renderscript.Allocation.createFromBitmap(
                    rs,
                    seedImage,
                    android.support.v8.renderscript.Allocation.MipmapControl.MIPMAP_FULL,
                    android.support.v8.renderscript.Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // Set the blur radius
            script.setRadius(radius);
            // Start the ScriptIntrinisicBlur
            script.forEach(output);
            // Copy the output to the blurred bitmap
            output.copyTo(blurredBitmap);
            script.destroy();
            output.destroy();
            input.destroy();
        }
        return blurredBitmap;
    }

    @SuppressLint("NewApi")
    private static void setAlpha(View view, float alpha) {
        // Before API 11 View.setAlpha does not exist, so a zero-length animation that holds the
        // alpha is used instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(false);
            view.startAnimation(animation);
        }
        else {
            view.setAlpha(alpha);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // The bitmaps are kept too so a restore in the same process can redraw without rerunning
        // the RenderScript blur; they are not parcelled (see SavedState.writeToParcel).
        final SavedState myState = new SavedState(
                superState,
                mSourceImageBitMap,
                mImageBitMapWithRefection,
                mBlurImageBitMapWithReflection,
                mBlurLevel,
                mShowBottomVeil);
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Restore does not reapply the veil foreground; only the flag is restored.
        setBlurLevel(savedState.getAlpha());
        // A state read back from a parcel holds no bitmaps; the image already set is then kept.
        if (savedState.getOriginalBitMap() != null) {
            mSourceImageBitMap = savedState.getOriginalBitMap();
            mImageBitMapWithRefection = savedState.getBitmapWithReflection();
            mBlurImageBitMapWithReflection = savedState.getBlurredBitmapWithReflection();
        }
        mShowBottomVeil = savedState.getBottomVeilVisibility();
        renderImage();
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Dispatch to freeze self only.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Dispatch to thaw self only.
        super.dispatchThawSelfOnly(container);
    }

    // Saving state of Gaussian blur image view so device rotations in the same process
    // don't cause a rebuild of the blur image
    protected static class SavedState extends BaseSavedState {
        private float mImageAlpha;
        private Bitmap mOriginalBitMap;
        private Bitmap mBitmapWithReflection;
        private Bitmap mBlurredBitmapWithReflection;
        private boolean mBottomVeilVisibility;

        private SavedState(Parcelable superState,
                           Bitmap originalBitMap,
                           Bitmap bitmapWithReflection,
                           Bitmap blurredBitmapWithReflection,
                           float imageAlpha,
                           boolean bottomVeilVisibility) {
            super(superState);
            this.mImageAlpha = imageAlpha;
            this.mOriginalBitMap = originalBitMap;
            this.mBitmapWithReflection = bitmapWithReflection;
            this.mBlurredBitmapWithReflection = blurredBitmapWithReflection;
            this.mBottomVeilVisibility = bottomVeilVisibility;
        }

        private SavedState(Parcel in) {
            super(in);

            mImageAlpha = in.readFloat();
            // Fields must be read in exactly the order writeToParcel writes them: alpha, then the
            // veil flag as a byte.
            mBottomVeilVisibility = in.readByte() != 0;
        }

        public Bitmap getOriginalBitMap() {
            return this.mOriginalBitMap;
        }

        public Bitmap getBitmapWithReflection() {
            return this.mBitmapWithReflection;
        }

        public Bitmap getBlurredBitmapWithReflection() {
            return this.mBlurredBitmapWithReflection;
        }

        public float getAlpha() {
            return this.mImageAlpha;
        }

        public boolean getBottomVeilVisibility() {
            return this.mBottomVeilVisibility;
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeFloat(mImageAlpha);
            // The bitmaps are not written: three full ARGB bitmaps can exceed the binder
            // transaction limit when the activity's state is sent to the system.
            destination.writeByte((byte) (mBottomVeilVisibility ? 1 : 0));
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
