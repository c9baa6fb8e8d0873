/*
 * Entry point for image loading. load wraps a URL in a request builder, while cancel and delegate
 * route to one lazily created GlideImageLoader shared across callers.
 */
package com.belvelix.rximageloader

import android.content.Context
import android.view.View
import com.belvelix.rximageloader.imageloaders.RealtorImageLoader
import com.belvelix.rximageloader.imageloaders.glide.GlideImageLoader

object RxImageLoader {

    @JvmStatic
    fun cancel(view: View) {
        // Cancellation goes through the same shared loader instance that started the load.
        delegate().cancel(view)
    }

    @JvmStatic
    fun delegate(): RealtorImageLoader {
        // Returns a single shared GlideImageLoader instance.
        return getGlideInstance()
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still produce a single
     * instance.
     */
    private val sharedGlideLoader: RealtorImageLoader by lazy { GlideImageLoader() }

    private fun getGlideInstance(): RealtorImageLoader {
        return sharedGlideLoader
    }

    @JvmStatic
    fun initialize(context: Context) {
        // Glide setup runs through a separate GlideImageLoader, not the shared one.
        GlideImageLoader().initGlide(context)
    }

    @JvmStatic
    fun load(url: String?): RxImageLoaderRequestBuilder {
        return RxImageLoaderRequestBuilder(url)
    }
}
