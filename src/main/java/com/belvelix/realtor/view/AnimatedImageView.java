/*
 * Plays a slideshow of drawable resources in which each image slowly zooms about a random point
 * while fading in over the one before. setImages decodes the resources on a single background
 * thread and publishes the array once complete; until then onDraw draws nothing. While attached, a
 * scheduled task posts invalidate to the UI thread every 30 ms, and each onDraw advances the
 * current and previous ImageAnimator by the elapsed wall-clock time. Each animator spans 14 s, and
 * once one passes 75% the next image starts on top while the older keeps drawing beneath.
 */
package com.belvelix.realtor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvelix.realtor_core.utils.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AnimatedImageView extends View {
    Executor bitmapLoader = Executors.newSingleThreadExecutor();
    private Bitmap[] bitmaps;
    /**
     * Incremented before the first animator is built, so with three images the order is 1, 2, 0, 1
     * and so on.
     */
    private int current_image = 0;

    ImageAnimator currentAnimation = null;

    ColorFilter colorFilter = null;

    /**
     * Shared by both animators; each draw sets alpha and color filter before drawing.
     */
    Paint paint = new Paint();

    private long lastTime;

    private ImageAnimator lastAnimation;

    ScheduledExecutorService executor;
    public AnimatedImageView(final Context context) {
        super(context);
    }

    public void disposeBitmaps() {
        if (null == bitmaps) {
            return;
        }
        for (Bitmap b : bitmaps) {
            b.recycle();
        }
        // Clearing the array stops onDraw and lets setImages load a new set; recycled bitmaps must
        // not be drawn again.
        bitmaps = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset on attach so the first step is not measured from a frame drawn before detaching.
        lastTime = System.currentTimeMillis();
        executor = Executors.newSingleThreadScheduledExecutor();
        // The context is cast to Activity to reach the UI thread, so this view needs an Activity
        // context while attached.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        }, 0, 30, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no invalidate is posted after detach.
        executor.shutdown();
        executor = null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bitmaps == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeStep = currentTime - lastTime;
        lastTime = currentTime;

        // On the frame a new animator is made neither animator steps; the outgoing one becomes
        // lastAnimation and the one before it is dropped.
        if (currentAnimation == null || currentAnimation.readyToStartNext()) {
            current_image++;
            if (current_image >= bitmaps.length) {
                current_image = 0;
            }
            lastAnimation = currentAnimation;
            currentAnimation = new ImageAnimator(current_image);
        } else {
            currentAnimation.step(timeStep);
            if (lastAnimation != null) {
                lastAnimation.step(timeStep);
            }
        }
        // The older image is drawn first so the fading-in one lands on top.
        if (lastAnimation != null) {
            lastAnimation.draw(canvas);
        }
        currentAnimation.draw(canvas);



    }

    /**
     * Optional filter applied to the paint
     */
    public void setColorFilter(final ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public void setImages(final int[] images) {
        // A loaded set blocks reloading; call disposeBitmaps first to change images.
        if (bitmaps != null) {
            //Images were previously set
            return;
        }
        Preconditions.checkNotNull(images);
        bitmapLoader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap[] newBitmaps = new Bitmap[images.length];
                int bitmap_index = 0;
                for (int imageResourceId : images) {
                    newBitmaps[bitmap_index] = BitmapFactory.decodeResource(getResources(), imageResourceId);
                    bitmap_index++;
                }
                // Assigned only after every resource is decoded, so onDraw sees either null or the
                // full set.
                bitmaps = newBitmaps;
            }
        });
    }

    public AnimatedImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private class ImageAnimator {
        final Matrix initialMatrix;

        final float startZoom = 1.00f;
        final float endZoom = 1.5f;
        final float animTimeMillis = 14000f;
        float animCurrentTime = 0;

        final Matrix animMatrix = new Matrix();
        /**
         * Random fractions in [0, 1) of view width and height, fixing this image's zoom pivot.
         */
        final double scale_pivot_x = Math.random();
        final double scale_pivot_y = Math.random();
        final int image_pos;

        ImageAnimator(final int image_pos) {
            this.image_pos = image_pos;
            initialMatrix = new Matrix();
            calculateInitialMatrixBounds();
        }

        float animTimePercent() {
            return animCurrentTime/animTimeMillis;
        }

        void calculateInitialMatrixBounds() {
            int imgHeight = bitmaps[image_pos].getHeight();
            int imgWidth = bitmaps[image_pos].getWidth();
            int viewHeight = AnimatedImageView.this.getHeight();
            int viewWidth = AnimatedImageView.this.getWidth();
            // Shrinks only when both sides exceed the view; otherwise grows until the view is
            // covered.
            if (imgHeight > viewHeight && imgWidth > viewWidth) {
                shrinkToFit(imgHeight, imgWidth, viewHeight, viewWidth);
            } else {
                //one of the image dimensions is smaller than a view
                growToFit(imgHeight, imgWidth, viewHeight, viewWidth);
            }
        }

        void draw(final Canvas canvas) {
            float currentZoom = getCurrentZoom();
            paint.setAlpha(getAlpha());
            animMatrix.set(initialMatrix);
            animMatrix.postScale(currentZoom, currentZoom, (float) scale_pivot_x * AnimatedImageView.this.getWidth(), (float) scale_pivot_y * AnimatedImageView.this.getHeight());
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(bitmaps[image_pos], animMatrix, paint);
        }

        int getAlpha() {
            // Fades in over the first third: at 2000 ms, 2000/14000 × 3 × 255 is 109, and from
            // about 4667 ms it stays at 255.
            int alpha = (int) (animTimePercent()*3f * 255);
            return alpha > 255 ? 255 : alpha;
        }

        public float getCurrentZoom() {
            // Linear from 1.0 to 1.5, so at 7000 ms the zoom is 1.25.
            return (endZoom-startZoom) * animTimePercent() + startZoom;
        }

        void growToFit(final int imgHeight, final int imgWidth, final int viewHeight, final int viewWidth) {
            int scaledWidth = imgWidth;
            // Example: a 400×300 image in a 1000×600 view scales by 2 to 800×600, then by 1.25 to
            // 1000×750.
            if (imgHeight < viewHeight) {
                float scale = (float) viewHeight / imgHeight;
                initialMatrix.setScale(scale, scale);
                scaledWidth = (int) (imgWidth * scale);
            }
            if (scaledWidth < viewWidth) {
                float scale = (float) viewWidth / scaledWidth;
                initialMatrix.postScale(scale, scale);
            }

        }

        boolean isDone() {
            return animCurrentTime > animTimeMillis;
        }

        boolean readyToStartNext() {
            // The next image starts after 10500 ms, leaving about 3500 ms of overlap.
            return animTimePercent() > .75;
        }

        void shrinkToFit(final int imgHeight, final int imgWidth, final int viewHeight, final int viewWidth) {
            float scale;
            // both image dimensions are bigger than view
            if (imgHeight > viewHeight) {
                scale = (float) viewHeight / imgHeight;
                // Keeps the height ratio if the width still covers the view, else uses the width
                // ratio: 2000×1000 in 500×400 gives 0.4, width 800.
                if (!(imgWidth * scale < viewWidth)) {
                    //fitting the height still covers the view width
                    initialMatrix.setScale(scale, scale);
                    return;
                }
            }
            if (imgWidth > viewWidth) {
                scale = (float) viewWidth / imgWidth;
                initialMatrix.postScale(scale, scale);
            }
        }

        void step(final long timeStep) {
            // Stepping stops once past 14000 ms, so zoom holds near 1.5.
            if (!isDone()) {
                animCurrentTime += timeStep;
            }
        }


    }
}
