/*
 * Loads images with Glide along two paths. loadImage and loadImageWithOptions give Glide the
 * request's ImageView as the target. start and loadBitmap instead fetch a Bitmap through an RxJava
 * chain that blocks on an io thread. Both paths build options from the same request fields: error
 * options come first, then priority, disk cache, size and scale transform. A weak set of views
 * tracks the view loads still running, so cancel or a new load into the same view clears the
 * earlier Glide request first.
 */
package com.belvelix.rximageloader.imageloaders.glide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belvelix.rximageloader.RxImageLoaderRequest;
import com.belvelix.rximageloader.imageloaders.RealtorImageLoader;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class GlideImageLoader extends RealtorImageLoader {

    /**
     * Holds the views whose load began in loadImage or loadImageWithOptions and has not yet
     * reached a listener callback. Weak keys let a view that nothing else references be collected
     * and leave the set without an explicit remove.
     */
    private final Set<View> loadingViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Runs on the main thread from start. It sets the bitmap and then fades the view from
     * transparent to opaque over 150 ms. getAnimatedFraction goes from 0 to 1, so the alpha ends
     * at exactly 1.
     */
    private static void applyBitmap(RxImageLoaderRequest request, Bitmap bitmap) {
        ImageView view = request.getView();
        if (null != view) {
            // With no scale type on the request, the view keeps the scale type it already has.
            if (null != request.getScaleType()) {
                view.setScaleType(request.getScaleType());
            }
            view.setImageBitmap(bitmap);

            ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 1f);
            alphaAnimation.setDuration(150);
            alphaAnimation.addUpdateListener(animation -> view.setAlpha(animation.getAnimatedFraction()));
            alphaAnimation.start();
        }
    }

    /**
     * Every request gets Priority.IMMEDIATE. DiskCacheStrategy.DATA caches the fetched source data
     * on disk rather than the decoded result.
     */
    private static RequestOptions buildRequestOptions(RxImageLoaderRequest request) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(priority)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // Size is overridden only when both sizes are nonzero. For example, 400x300 fixes the
        // decode size, while 400x0 leaves sizing to Glide.
        if (request.getDesiredWidth() != 0 && request.getDesiredHeight() != 0) {
            requestOptions = requestOptions.apply(new RequestOptions()
                    .override(request.getDesiredWidth(), request.getDesiredHeight()));
        }

        // Only FIT_XY and CENTER_INSIDE add a transform here, and FIT_XY maps to fitCenter. Every
        // other scale type adds none.
        if (null != request.getScaleType()) {
            switch (request.getScaleType()) {
                case FIT_XY:
                    requestOptions = requestOptions.fitCenter();
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestOptions.centerInside();
                    break;
                default:
                    break;
            }
        }

        return requestOptions;
    }

    private static RequestOptions buildErrorOptions(RxImageLoaderRequest request) {
        RequestOptions requestOptions = new RequestOptions();

        // A drawable on the request wins over a resource id. Id 0 means no resource, so with
        // neither set the options carry no error image.
        if (null != request.getErrorDrawable()) {
            //noinspection ConstantConditions
            requestOptions = requestOptions.error(request.getErrorDrawable());
        } else if (0 != request.getErrorResource()) {
            requestOptions = requestOptions.error(request.getErrorResource());
        }

        return requestOptions;
    }

    /**
     * The load is blocking, so it runs on the io scheduler; callers choose the thread that results
     * are delivered on.
     */
    private static Observable<Bitmap> createBitmapObservable(RxImageLoaderRequest request) {
        // GlideApp.with runs on the calling thread while the observable is built. It does not run
        // on the io thread where the map body later runs.
        final GlideRequests requests = GlideApp.with(request.getContext());
        return Observable.just(request)
                .map(rxImageLoaderRequest -> {
                    try {
                        // submit() starts a Bitmap load of the URL, applying the error options
                        // before the request options. get() then blocks the io thread until the
                        // bitmap or a failure arrives.
                        return requests.asBitmap()
                                .load(rxImageLoaderRequest.getUrl())
                                .apply(buildErrorOptions(request))
                                .apply(buildRequestOptions(request))
                                .submit().get();
                    } catch (Exception e) {
                        // Exceptions.propagate always throws; it wraps a checked exception from
                        // get() in a RuntimeException. The throw statement only gives the lambda
                        // an ending the compiler accepts.
                        Exceptions.propagate(e);
                        throw null;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Passes the bitmap to the superclass's applyBitmapCreatedCallback, and whatever that returns
     * is the bitmap shown and reported.
     */
    private Bitmap processBitmap(RxImageLoaderRequest request, Bitmap bitmap) {
        return applyBitmapCreatedCallback(request, bitmap);
    }

    private void onBitmapLoaded(RxImageLoaderRequest request, Bitmap bitmap) {
        handleSuccess(request, bitmap);
    }

    private void onLoadFailed(RxImageLoaderRequest request, Throwable e) {
        handleFailure(request, e);
    }

    /**
     * Runs on the main thread. The view is updated before the success callback runs, so the
     * callback sees the image already set.
     */
    private void handleSuccess(RxImageLoaderRequest request, Bitmap bitmap) {
        if (null != request.getView()) {
            loadingViews.remove(request.getView());
        }
        request.hideProgressView();
        applyBitmap(request, bitmap);
        if (null != request.getSuccessCallback()) {
            request.getSuccessCallback().success(bitmap);
        }
    }

    /**
     * Uses the same precedence as buildErrorOptions: drawable first, then a nonzero resource id.
     * With neither, the view keeps its current image. The stack trace is printed whether or not a
     * failure callback is set.
     */
    private void handleFailure(RxImageLoaderRequest request, Throwable throwable) {
        ImageView imageView = request.getView();
        if (null != imageView) {
            loadingViews.remove(imageView);
            //noinspection ConstantConditions
            if (request.getErrorDrawable() != null) {
                imageView.setImageDrawable(request.getErrorDrawable());
            } else if (request.getErrorResource() != 0) {
                imageView.setImageResource(request.getErrorResource());
            }
        }

        throwable.printStackTrace();
        if (null != request.getFailureCallback()) {
            request.getFailureCallback().failure(throwable);
        }
    }

    @Override
    public void cancel(View view) {
        // Only views this loader is tracking are cleared. A view whose load already finished is
        // left alone.
        if (loadingViews.contains(view)) {
            Glide.with(view.getContext()).clear(view);
        }
    }

    @Override
    public Bitmap loadBitmap(RxImageLoaderRequest request) {
        Observable<Bitmap> bitmapObservable = createBitmapObservable(request);
        // Blocks the caller until the io load emits. first() returns the bitmap or rethrows the
        // load's error, and this path calls neither processBitmap nor any callback.
        return bitmapObservable.toBlocking().first();
    }

    @Override
    public void loadImage(RxImageLoaderRequest request, boolean overlayImageSeparately) {
        final ImageView view = request.getView();
        final Context context = request.getContext();

        // If the view is still loading, its old request is cleared and the new one starts. An
        // untracked request goes on only when both view and context are present.
        if (null != view && loadingViews.contains(view)) {
            cancel(view);
        } else if (null == view || null == context) {
            return;
        }

        request.showProgressView();
        GlideApp.with(context)
                .load(request.getUrl())
                .thumbnail(request.getSubSampleScale())
                .apply(buildErrorOptions(request))
                .apply(buildRequestOptions(request))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on to put the resource into the view with
                        // the crossfade. This listener only does bookkeeping and reporting.
                        loadingViews.remove(view);
                        request.hideProgressView();
                        if (null != request.getSuccessCallback()) {
                            Bitmap theBitmap;
                            // The callback receives null when the drawable is not a
                            // BitmapDrawable, for example an animated GIF.
                            if (resource instanceof BitmapDrawable) {
                                theBitmap = ((BitmapDrawable) resource).getBitmap();
                            } else {
                                theBitmap = null;
                            }
                            request.getSuccessCallback().success(theBitmap);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // This path only untracks the view and hides progress. Because false is
                        // returned, Glide shows the error image from buildErrorOptions, and the
                        // request's failure callback is not called here.
                        loadingViews.remove(view);
                        request.hideProgressView();
                        return false;
                    }
                })
                .into(view);
        // The view is tracked only after into(), so cancel and the next load into this view can
        // find the running request.
        loadingViews.add(view);
    }

    /**
     * The cache flags are not read; this differs from loadImage only by centerInside before into().
     */
    @Override
    public void loadImageWithOptions(RxImageLoaderRequest request, boolean cacheInMemory, boolean cacheOnDisk) {
        final ImageView view = request.getView();
        final Context context = request.getContext();

        // Uses the same tracking and early return as loadImage.
        if (null != view && loadingViews.contains(view)) {
            cancel(view);
        } else if (null == view || null == context) {
            return;
        }

        request.showProgressView();
        GlideApp.with(context)
                .load(request.getUrl())
                .thumbnail(request.getSubSampleScale())
                .apply(buildErrorOptions(request))
                .apply(buildRequestOptions(request))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingViews.remove(view);
                        request.hideProgressView();
                        if (null != request.getSuccessCallback()) {
                            Bitmap theBitmap;
                            if (resource instanceof BitmapDrawable) {
                                theBitmap = ((BitmapDrawable) resource).getBitmap();
                            } else {
                                theBitmap = null;
                            }
                            request.getSuccessCallback().success(theBitmap);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingViews.remove(view);
                        request.hideProgressView();
                        return false;
                    }
                })
                .centerInside()
                .into(view);
        loadingViews.add(view);
    }

    @Override
    public void start(RxImageLoaderRequest request) {
        // The load runs on io, then observeOn moves processBitmap and both handlers to the main
        // thread for the view updates. The view is not added to loadingViews on this path, so
        // cancel does not reach it.
        createBitmapObservable(request)
                .observeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> processBitmap(request, bitmap))
                .subscribe(
                        bitmap -> {
                            onBitmapLoaded(request, bitmap);
                        },
                        throwable -> onLoadFailed(request, throwable)
                );
    }

    /**
     * Read by buildRequestOptions for every request. As a static final it is set when the class
     * initializes, before any static method here can run.
     */
    private static final Priority priority = Priority.IMMEDIATE;

    public void initGlide(Context context) {
        // Builds Glide's singleton ahead of the first load. The application context avoids tying
        // it to an Activity.
        GlideApp.get(context.getApplicationContext());
    }
}
