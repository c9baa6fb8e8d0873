/*
 * Wraps one RxImageLoaderRequest made from the url and fills it through chained setters that each
 * return this builder. The terminal calls differ in what they hand to the loader that
 * RxImageLoader.delegate() returns: the into(ImageView...) forms attach the view first, while
 * withoutView() and get() send the request as it stands.
 */
package com.belvelix.rximageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Collects the options of one load, in any order; into(ImageView...), withoutView() and get()
 * start it.
 */
public class RxImageLoaderRequestBuilder {
    private final RxImageLoaderRequest request;

    public RxImageLoaderRequestBuilder(String url) {
        request = new RxImageLoaderRequest(url);
    }

    public RxImageLoaderRequestBuilder with(Context context) {
        request.setContext(context);
        return this;
    }

    public RxImageLoaderRequestBuilder setScaleType(ImageView.ScaleType scaleType) {
        request.setScaleType(scaleType);
        return this;
    }

    public RxImageLoaderRequestBuilder setErrorResource(int errorResource) {
        request.setErrorResource(errorResource);
        return this;
    }

    public RxImageLoaderRequestBuilder setErrorDrawable(Drawable errorDrawable) {
        request.setErrorDrawable(errorDrawable);
        return this;
    }

    public RxImageLoaderRequestBuilder subSampleScale(float scale) {
        request.setSubSampleScale(scale);
        return this;
    }

    public RxImageLoaderRequestBuilder setProgressView(View progressView) {
        request.setProgressView(progressView);
        return this;
    }

    public RxImageLoaderRequestBuilder onSuccess(RxImageLoaderRequest.IBitmapCallback callback) {
        request.setSuccessCallback(callback);
        return this;
    }

    public RxImageLoaderRequestBuilder onBitmapCreated(RxImageLoaderRequest.IBitmapCallback callback) {
        request.setBitmapCreatedCallback(callback);
        return this;
    }

    public RxImageLoaderRequestBuilder onFailure(RxImageLoaderRequest.IFailure callback) {
        request.setFailureCallback(callback);
        return this;
    }

    /** Sets the size, in pixels, the bitmap is loaded at; no view is involved. */
    public RxImageLoaderRequestBuilder into(int width, int height) {
        // Unlike the other into forms this starts nothing; it returns the builder so a terminal
        // call can follow, as in into(300, 200).get().
        request.setDesiredSize(width, height);
        return this;
    }

    public void into(ImageView view) {
        into(view, false);
    }

    public void into(ImageView view, boolean overlayImageSeparately) {
        // The view is stored first, so it is already on the request when loadImage receives it.
        request.setView(view);
        RxImageLoader.delegate().loadImage(request, overlayImageSeparately);
    }

    public void into(ImageView view, boolean cacheInMemory, boolean cacheOnDisk) {
        // The two cache flags go to loadImageWithOptions as arguments rather than onto the
        // request, so they hold only for this call.
        request.setView(view);
        RxImageLoader.delegate().loadImageWithOptions(request, cacheInMemory, cacheOnDisk);
    }

    /** Loads without a view; the callbacks get the bitmap. */
    public void withoutView() {
        // Nothing here sets the view, so the request reaches start() with a null view unless an
        // into(ImageView) form ran earlier on this builder.
        RxImageLoader.delegate().start(request);
    }

    /** Loads and waits for the bitmap; not for the main thread. */
    public Bitmap get() {
        // Returns whatever loadBitmap returns; a size set by into(int, int) travels on the
        // request.
        return RxImageLoader.delegate().loadBitmap(request);
    }
}
