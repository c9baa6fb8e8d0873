/*
 * A Glide request listener that sets one view to GONE once an image request either fails or
 * finishes loading.
 */
package com.belvelix.rentals.image;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * RequestListener which hides view provided in constructor
 */
public class ViewHideRequestListener implements RequestListener<String, GlideDrawable> {
    private View mView;

    /**
     * @param view - hidden once the image request fails or completes
     */
    public ViewHideRequestListener(View view) {
        mView = view;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        mView.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its default handling, so the target still
        // receives the error or the loaded image.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        mView.setVisibility(View.GONE);
        return false;
    }
}
