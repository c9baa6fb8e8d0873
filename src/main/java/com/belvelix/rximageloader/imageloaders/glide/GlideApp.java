package com.belvelix.rximageloader.imageloaders.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for the typed Glide API of this app: {@link #with(Context)} returns the
 * {@link GlideRequests} that {@link com.bumptech.glide.GeneratedRequestManagerFactory} builds.
 * Written in the form Glide's annotation processor generates for {@link RealtorAppGlideModule}.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
