/*
 * Loads a remote image into an ImageView with Glide, applying a size cap, an error image, a scale
 * transformation and an optional cross-fade. loadImage builds one of twelve request chains. The
 * choice depends on whether a usable size is given, which of three scale branches applies, and
 * whether cross-fade is on. Every chain sets the same error image and listener.
 */
package com.belvelix.rentals.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvelix.rentals.networking.Q;

/**
 * Static class for loading images
 */
public class ImageLoader {
    public static void initialise(final Context context) {
        Q.initialize(context);
    }

    /**
     * Loads an image into an image view
     *
     * @param context                 context used by Glide
     * @param imageUrl                URL of the image to load.
     * @param requestedImageWidth     Resized width, capped at 480
     * @param requestedImageHeight    Resized height, capped at 800
     * @param emptyResId              resource id of the image shown on error
     * @param viewHideRequestListener listener notified of the request result
     * @param imageHoldingView        imageView to load the image into
     * @param scaleType               resized scale type
     * @param crossFadeAnimation      do cross fade animate or not
     */
    public static void loadImage(final Context context, final String imageUrl, int requestedImageWidth, int requestedImageHeight, final int emptyResId, final ViewHideRequestListener viewHideRequestListener, final ImageView imageHoldingView, final ImageView.ScaleType scaleType, final boolean crossFadeAnimation) {
        // Each side is capped on its own, so the aspect ratio can change. For example, 1080 by
        // 1920 becomes 480 by 800, while 960 by 600 becomes 480 by 600.
        if (requestedImageHeight > 800) {
            requestedImageHeight = 800;
        }

        if (requestedImageWidth > 480) {
            requestedImageWidth = 480;
        }

        // A zero or negative value on either side skips override, leaving Glide to size the image
        // from the target view.
        if (requestedImageHeight > 0 && requestedImageWidth > 0) {
            // scaleType must not be null, since switching on a null enum throws
            // NullPointerException. CENTER_CROP and FIT_CENTER get the matching Glide
            // transformation, and any other type gets none.
            switch (scaleType) {
                case CENTER_CROP:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).crossFade().centerCrop().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).centerCrop().listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;

                case FIT_CENTER:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).crossFade().fitCenter().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).fitCenter().listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;

                default:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).crossFade().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).override(requestedImageWidth, requestedImageHeight).listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;
            }
        } else {
            switch (scaleType) {
                case CENTER_CROP:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).crossFade().centerCrop().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).centerCrop().listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;

                case FIT_CENTER:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).crossFade().fitCenter().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).fitCenter().listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;

                default:
                    if (crossFadeAnimation) {
                        Glide.with(context).load(imageUrl).error(emptyResId).crossFade().listener(viewHideRequestListener).into(imageHoldingView);
                    } else {
                        Glide.with(context).load(imageUrl).error(emptyResId).listener(viewHideRequestListener).into(imageHoldingView);
                    }
                    break;
            }
        }
    }
}
