/*
 * Holds the settings of a single image load as mutable fields: the builder in the same package
 * writes them through the package-private setters, and loaders read them through the public
 * getters. Only url is fixed at construction; every other field keeps its default (null, 0, or 1
 * for the scale) until a setter runs. The progress view has no getter; it is shown and hidden
 * through showProgressView() and hideProgressView(), which do nothing when none was set.
 */
package com.belvelix.rximageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * One image load: what to fetch, where to show it and whom to tell. Built by
 * {@link RxImageLoaderRequestBuilder} and run by the loader that {@link RxImageLoader#delegate()}
 * returns.
 */
public class RxImageLoaderRequest {

    /**
     * Gets the loaded bitmap; the value returned is passed on (a bitmap-created callback may return
     * a replacement).
     */
    public interface IBitmapCallback {
        Bitmap success(Bitmap bitmap);
    }

    public interface IFailure {
        void failure(Throwable throwable);
    }

    private final String url;
    private Context context;
    private ImageView view;
    private View progressView;
    private ImageView.ScaleType scaleType;
    /**
     * Both sizes stay 0 unless the builder's into(int, int) sets them.
     */
    private int desiredWidth;
    private int desiredHeight;
    /**
     * 0 means no error resource was set, since Android resource ids are never 0.
     */
    private int errorResource;
    private Drawable errorDrawable;
    // 1 loads the full size; Glide's size multiplier takes values in (0, 1].
    private float subSampleScale = 1f;
    private IBitmapCallback successCallback;
    private IBitmapCallback bitmapCreatedCallback;
    private IFailure failureCallback;

    /**
     * The url is stored as given, without any check.
     */
    public RxImageLoaderRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public ImageView getView() {
        return view;
    }

    void setView(ImageView view) {
        this.view = view;
    }

    void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void showProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressView() {
        if (progressView != null) {
            // GONE rather than INVISIBLE, so the hidden progress view no longer takes space in the
            // layout.
            progressView.setVisibility(View.GONE);
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getDesiredWidth() {
        return desiredWidth;
    }

    public int getDesiredHeight() {
        return desiredHeight;
    }

    /**
     * Width and height are always written together, by a single into(int, int) call.
     */
    void setDesiredSize(int width, int height) {
        this.desiredWidth = width;
        this.desiredHeight = height;
    }

    public int getErrorResource() {
        return errorResource;
    }

    void setErrorResource(int errorResource) {
        this.errorResource = errorResource;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public float getSubSampleScale() {
        return subSampleScale;
    }

    void setSubSampleScale(float subSampleScale) {
        this.subSampleScale = subSampleScale;
    }

    public IBitmapCallback getSuccessCallback() {
        return successCallback;
    }

    void setSuccessCallback(IBitmapCallback successCallback) {
        this.successCallback = successCallback;
    }

    public IBitmapCallback getBitmapCreatedCallback() {
        return bitmapCreatedCallback;
    }

    void setBitmapCreatedCallback(IBitmapCallback bitmapCreatedCallback) {
        this.bitmapCreatedCallback = bitmapCreatedCallback;
    }

    public IFailure getFailureCallback() {
        return failureCallback;
    }

    void setFailureCallback(IFailure failureCallback) {
        this.failureCallback = failureCallback;
    }
}
