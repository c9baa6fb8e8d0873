/*
 * Glide request manager that hands out GlideRequest builders and always stores its default options
 * as GlideOptions. GlideImageLoader gets one from GlideApp.with and calls asBitmap or load(String)
 * on it.
 */
package com.belvelix.rximageloader.imageloaders.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager whose requests are typed as {@link GlideRequest}.
 */
@SuppressWarnings({
        "deprecation",
        "unused"
})
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toAdd) {
        if (toAdd instanceof GlideOptions) {
            super.setRequestOptions(toAdd);
        } else {
            // Options of another class are copied into a new GlideOptions instead of stored as
            // given, so the manager's defaults keep the subclass type.
            super.setRequestOptions(new GlideOptions().apply(toAdd));
        }
    }

    // Every typed builder is a GlideRequest, which is what lets the casts in asBitmap(), asDrawable() and
    // load(String) succeed.
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes this manager's glide and context to the builder, so every builder it makes
        // belongs to this manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
