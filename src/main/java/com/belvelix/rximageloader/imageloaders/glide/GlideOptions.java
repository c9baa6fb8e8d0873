/*
 * Glide request options whose chainable setters return GlideOptions, so a call chain never falls
 * back to plain RequestOptions. Each override forwards to RequestOptions and casts the result. The
 * cast holds because the result is this object or, with auto-clone on, a copy made through clone,
 * which keeps the runtime class. GlideRequests.setRequestOptions stores a manager's default
 * options in this type.
 */
package com.belvelix.rximageloader.imageloaders.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep the GlideOptions type.
 */
@SuppressWarnings({
        "unused",
        "deprecation"
})
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    // Fixes the pixel width and height the image is decoded and transformed to. For example,
    // override(400, 300) yields a 400 by 300 target size.
    @Override
    public GlideOptions override(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean isRequired) {
        return (GlideOptions) super.useAnimationPool(isRequired);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into these. Settings present in the argument replace the same
        // settings here.
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public GlideOptions autoClone() {
        // Locks these options and turns on auto-clone, so later setters change a copy instead of
        // this shared object.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions clone() {
        // super.clone copies through Object.clone, which keeps the GlideOptions runtime class, so
        // the cast holds.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> decodeClass) {
        return (GlideOptions) super.decode(decodeClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions lock() {
        // Returns this directly instead of casting, which gives the same object. Once locked,
        // setters on these options throw unless auto-clone is on.
        super.lock();
        return this;
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }
}
