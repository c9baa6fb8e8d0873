package com.belvelix.rximageloader.imageloaders.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder whose overrides narrow each return type to GlideRequest, so Glide calls and the named
 * helpers below can be chained in any order.
 */
@SuppressWarnings({
        "deprecation",
        "unused"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Package-private: instances are created only by GlideRequests.
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Calls the superclass and returns this instead of casting its result.
    @Override
    public GlideRequest<TranscodeType> k0(RequestListener<TranscodeType> requestListener) {
        super.k0(requestListener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    // Named wrapper around the superclass d(), as used before into() in loadImageWithOptions.
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> f(Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.f(decodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> g(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> h(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(int resourceId) {
        return (GlideRequest<TranscodeType>) super.i(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> j(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.j(drawable);
    }

    // Named wrapper for x0, which adds a listener to the request.
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.x0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> y0(Object model) {
        super.y0(model);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> z0(String string) {
        super.z0(string);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @Override
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @Override
    public GlideRequest<TranscodeType> V(int overrideWidth, int overrideHeight) {
        return (GlideRequest<TranscodeType>) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequest<TranscodeType> W(Priority priority) {
        return (GlideRequest<TranscodeType>) super.W(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> b0(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.b0(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> c0(Key key) {
        return (GlideRequest<TranscodeType>) super.c0(key);
    }

    @Override
    public GlideRequest<TranscodeType> d0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.d0(sizeMultiplier);
    }

    // The value is passed from RxImageLoaderRequest.getSubSampleScale() unchanged.
    public GlideRequest<TranscodeType> setSizeMultiplier(float size) {
        super.E0(size);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> e0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.e0(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> f0(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.f0(transformation);
    }

    // Calls the superclass and returns this, so the transition is set on this builder and the
    // chain continues on it.
    public GlideRequest<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> options) {
        super.F0(options);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> j0(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.j0(isRequired);
    }
}
