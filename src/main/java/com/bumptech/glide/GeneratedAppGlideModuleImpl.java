/*
 * Glide's entry point for this app's configuration. applyOptions, registerComponents and
 * isManifestParsingEnabled forward to one RealtorAppGlideModule built in the constructor, while
 * the excluded classes and the request manager factory are fixed here.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvelix.rximageloader.imageloaders.glide.RealtorAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up (by this name, through reflection): delegates to
 * {@link RealtorAppGlideModule}. Written in the form Glide 4.11.0's annotation processor generates.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final RealtorAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new RealtorAppGlideModule();
        // The message is written only when the "Glide" log tag is enabled at DEBUG.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.belvelix.rximageloader.imageloaders.glide.RealtorAppGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The wrapped module decides whether modules declared in the manifest are also read.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module class is skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call; the factory builds GlideRequests instances.
        return new GeneratedRequestManagerFactory();
    }
}
