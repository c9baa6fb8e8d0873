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

    // Each override only narrows the return type to GlideOptions, so chained calls keep this type.
    // Each one relies on the superclass returning this instance or a GlideOptions clone.
    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    @Override
    public GlideOptions V(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public GlideOptions W(Priority priority) {
        return (GlideOptions) super.W(priority);
    }

    @Override
    public <Y> GlideOptions b0(Option<Y> option, Y value) {
        return (GlideOptions) super.b0(option, value);
    }

    @Override
    public GlideOptions c0(Key key) {
        return (GlideOptions) super.c0(key);
    }

    @Override
    public GlideOptions d0(float sizeMultiplier) {
        return (GlideOptions) super.d0(sizeMultiplier);
    }

    @Override
    public GlideOptions e0(boolean skipMemoryCache) {
        return (GlideOptions) super.e0(skipMemoryCache);
    }

    @Override
    public GlideOptions f0(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.f0(transformation);
    }

    @Override
    public GlideOptions j0(boolean isRequired) {
        return (GlideOptions) super.j0(isRequired);
    }

    @Override
    public GlideOptions a(BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions f(Class<?> decodeClass) {
        return (GlideOptions) super.f(decodeClass);
    }

    @Override
    public GlideOptions g(DiskCacheStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public GlideOptions h(DownsampleStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @Override
    public GlideOptions i(int resourceId) {
        return (GlideOptions) super.i(resourceId);
    }

    @Override
    public GlideOptions j(Drawable drawable) {
        return (GlideOptions) super.j(drawable);
    }

    @Override
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    // Returns this rather than the superclass result, so the chain continues on this same
    // instance.
    @Override
    public GlideOptions O() {
        super.O();
        return this;
    }

    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }
}
