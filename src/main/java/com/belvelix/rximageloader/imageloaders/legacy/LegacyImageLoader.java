/*
 * Loads bitmaps from URLs into ImageViews with Retrofit and RxJava. All state is static and shared
 * across instances: a thread pool for download and decoding, an eight-entry memory cache keyed by
 * URL, and a weak map from each view to its pending subscription, so that a new load or cancelLoad
 * can drop an earlier one. load serves a cache hit at once; otherwise it clears the view, shows
 * progress, downloads, decodes and optionally scales on the pool, caches, and delivers on the main
 * thread with a fade-in. init sets the gateway and client id; without it a gateway is built on
 * first use with no cache, and clientId stays null.
 */
package com.belvelix.rximageloader.imageloaders.legacy;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.belvelix.network.RetryPolicy;
import com.belvelix.rximageloader.RxImageLoaderRequest;
import com.belvelix.rximageloader.imageloaders.RealtorImageLoader;
import com.belvelix.utils.Strings;

import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LegacyImageLoader extends RealtorImageLoader {
    /**
     * With an unbounded LinkedBlockingDeque the executor adds threads beyond the core 2 only when
     * the queue is full, so in practice 2 threads run and extra work waits in the queue.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    private static final Scheduler scheduler = Schedulers.from(executor);
    /**
     * Weak keys let an entry disappear once its view is garbage collected.
     */
    private static final WeakHashMap<View, Subscription> subscriptions = new WeakHashMap<>();
    /**
     * sizeOf is not overridden, so the limit counts entries: at most 8 bitmaps, whatever their
     * byte size.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<>(8);

    private static IGateway gateway;
    private static String clientId;

    /**
     * A non-null api always wins; otherwise a gateway is built only when none exists yet, so a
     * later init with another cache keeps the first one. clientId is replaced on every call.
     */
    public static void init(IGateway api, Cache cache, String clientId) {
        if (api != null) {
            LegacyImageLoader.gateway = api;
        } else if (gateway == null) {
            gateway = createGateway(cache);
        }

        LegacyImageLoader.clientId = clientId;
    }
    private static Func1<ResponseBody, Bitmap> bodyToBitmap(RxImageLoaderRequest request) {
        return body -> {
            Bitmap decodedBitmap = BitmapFactory.decodeStream(body.byteStream());
            Bitmap scaled;
            // A desired width of 0 keeps the decoded size; any other width scales to both the
            // desired width and the desired height.
            if (request.getDesiredWidth() != 0)
                scaled = Bitmap.createScaledBitmap(decodedBitmap, request.getDesiredWidth(), request.getDesiredHeight(), true);
            else
                scaled = decodedBitmap;

            // createScaledBitmap may hand back the source bitmap itself
            if (scaled != decodedBitmap) {
                decodedBitmap.recycle();
            }

            // The response body is closed only after decoding has read its stream.
            body.close();

            return scaled;
        };
    }
    @Override
    public void load(RxImageLoaderRequest request) {
        ImageView view = request.getView();
        // Cancels an earlier load into the same view, so its late result cannot overwrite this
        // one.
        if (view != null && subscriptions.containsKey(view)) {
            subscriptions.remove(view).unsubscribe();
        }
        if (view != null && !Strings.isEmpty(request.getUrl())) {
            Bitmap cached = memoryCache.get(request.getUrl());
            if (cached == null) {
                // Clears the previous image while the new one downloads.
                view.setImageBitmap(null);
            } else {
                onBitmapReady(request, cached, false);

                return;
            }
        } else if (Strings.isEmpty(request.getUrl())) {
            // An empty URL returns without touching the view. A null view with a URL continues,
            // and its subscription is stored under a null key.
            return;
        }
        request.showProgressView();
        if (gateway == null) {
            gateway = createGateway(null);
        }

        // The two map steps (decode, then cache and onBitmapLoaded) run on the pool; success and
        // failure handlers run on the main thread.
        subscriptions.put(view, gateway.fetchImage(clientId, request.getUrl())
                .map(bodyToBitmap(request))
                .map(bitmap -> {
                    memoryCache.put(request.getUrl(), bitmap);
                    onBitmapLoaded(request, bitmap);

                    return bitmap;
                })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    onLoadSuccess(request, bitmap);
                }, throwable -> {
                    onLoadFailure(request, throwable);
                }));
    }

    @Override
    public void prefetch(RxImageLoaderRequest request) {
        // Unlike load, prefetch stores no subscription, so cancelLoad cannot stop it.
        if(gateway == null) {
            gateway = createGateway(null);
        }
        Bitmap cached = memoryCache.get(request.getUrl());
        if (cached == null) {
            gateway.fetchImage(clientId, request.getUrl())
                    .map(bodyToBitmap(request))
                    .map(bitmap -> {
                        memoryCache.put(request.getUrl(), bitmap);
                        onBitmapLoaded(request, bitmap);

                        return bitmap;
                    })
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        onLoadSuccess(request, bitmap);
                    }, throwable -> {
                        onLoadFailure(request, throwable);
                    });
        } else {
            // A cache hit calls back synchronously and also shows the bitmap, without a fade, in
            // the request's view if it has one.
            onBitmapLoaded(request, cached);
            onBitmapReady(request, cached, false);
        }
    }

    private static void onLoadSuccess(RxImageLoaderRequest request, Bitmap bitmap) {
        if(request.getView() != null) {
            // Removing the entry first makes a later cancelLoad for this view a no-op.
            subscriptions.remove(request.getView());
        }

        request.hideProgressView();
        showBitmap(request, bitmap, true);

        if (request.getSuccessCallback() != null) {
            request.getSuccessCallback().success(bitmap);
        }
    }

    private static IGateway createGateway(Cache cache) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://www.homes.example");
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        if (cache != null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.cache(cache);
            // Attached only when a cache is given; otherwise Retrofit's default client is used.
            clientBuilder.a(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            builder.a(clientBuilder.a());
        }

        return builder.a().create(IGateway.class);
    }

    /**
     * With animate true the view's alpha goes from 0 to 1 over 150 ms; cache hits pass false and
     * appear at once.
     */
    private static void showBitmap(RxImageLoaderRequest request, Bitmap bitmap, boolean animate) {
        ImageView view = request.getView();

        if (view != null) {
            if (request.getScaleType() != null) {
                view.setScaleType(request.getScaleType());
            }

            view.setImageBitmap(bitmap);

            if (animate) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(150);
                valueAnimator.addUpdateListener(animation -> view.setAlpha(animation.getAnimatedFraction()));
                valueAnimator.start();
            }
        }
    }

    /**
     * An error drawable takes priority over a resource id, and a resource id of 0 means none; the
     * failure callback runs even without a view.
     */
    private static void onLoadFailure(RxImageLoaderRequest request, Throwable throwable) {
        ImageView view = request.getView();

        if(view != null) {
            subscriptions.remove(view);

            if (request.getErrorDrawable() != null) {
                view.setImageDrawable(request.getErrorDrawable());
            } else if (request.getErrorResource() != 0) {
                view.setImageResource(request.getErrorResource());
            }
        }

        if (request.getFailureCallback() != null) {
            request.getFailureCallback().failure(throwable);
        }
    }

    /**
     * Used for cache hits; the alpha flag is passed on as showBitmap's animate.
     */
    private static void onBitmapReady(RxImageLoaderRequest request, Bitmap bitmap, boolean alpha) {
        if(request.getView() != null) {
            subscriptions.remove(request.getView());
        }

        request.hideProgressView();
        showBitmap(request, bitmap, alpha);

        if (request.getSuccessCallback() != null) {
            request.getSuccessCallback().success(bitmap);
        }
    }

    @Override
    public Bitmap loadBlocking(RxImageLoaderRequest request) {
        if(gateway == null) {
            gateway = createGateway(null);
        }

        // Blocks the caller until the retry-wrapped fetch emits; unlike load, the bitmap is not
        // put in memoryCache.
        return (Bitmap) RetryPolicy.ExponentialFalloffPolicy(gateway.fetchImage(clientId, request.getUrl())
                .map(bodyToBitmap(request))
                .map(bitmap -> {
                    onBitmapLoaded(request, bitmap);

                    return bitmap;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .toBlocking().a();
    }

    @Override
    public void cancelLoad(View view) {
        // Does nothing when the view has no pending load.
        if (subscriptions.containsKey(view)) {
            subscriptions.remove(view).unsubscribe();
        }
    }

    public void attachContext(Context context) {

    }
}
