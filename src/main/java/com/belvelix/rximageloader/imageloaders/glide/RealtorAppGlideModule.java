package com.belvelix.rximageloader.imageloaders.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * App Glide module that raises Glide's memory category.
 */
@GlideModule
@SuppressWarnings("unused")
public class RealtorAppGlideModule extends AppGlideModule {
    /**
     * HIGH lets Glide's memory cache and bitmap pool grow beyond the default size.
     */
    private static final MemoryCategory memoryCategory = MemoryCategory.HIGH;

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Set the Glide Memory Category to high.
        super.registerComponents(context, glide, registry);
        // Set after the superclass registration, once the Glide instance exists.
        glide.setMemoryCategory(memoryCategory);
    }
}
