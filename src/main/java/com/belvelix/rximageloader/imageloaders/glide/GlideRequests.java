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

    // Wraps any plain RequestOptions in GlideOptions, so the stored defaults always have the
    // narrowed type that the casts in GlideOptions rely on.
    @Override
    protected void v(RequestOptions toAdd) {
        if (toAdd instanceof GlideOptions) {
            super.v(toAdd);
        } else {
            super.v(new GlideOptions().a(toAdd));
        }
    }

    // Every typed builder is a GlideRequest, which is what lets the casts in c(), j() and loadUrl
    // succeed.
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> c() {
        return (GlideRequest<Bitmap>) super.c();
    }

    @Override
    public GlideRequest<Drawable> j() {
        return (GlideRequest<Drawable>) super.j();
    }

    // Loads a URL string as a Drawable; this is the entry point used by loadImage.
    public GlideRequest<Drawable> loadUrl(String string) {
        return (GlideRequest<Drawable>) super.q(string);
    }
}
