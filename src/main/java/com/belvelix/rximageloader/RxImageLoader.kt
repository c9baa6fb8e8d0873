package com.belvelix.rximageloader

import android.content.Context
import android.view.View
import com.belvelix.rximageloader.imageloaders.RealtorImageLoader
import com.belvelix.rximageloader.imageloaders.glide.GlideImageLoader

object RxImageLoader {

    @JvmStatic
    fun cancel(view: View) {
        // Cancellation goes through a fresh loader instance, not the one that started the load.
        delegate().cancel(view)
    }

    @JvmStatic
    fun delegate(): RealtorImageLoader {
        // Returns a new GlideImageLoader on every call; no instance is cached.
        return getGlideInstance()
    }

    private fun getGlideInstance(): RealtorImageLoader {
        return GlideImageLoader()
    }

    @JvmStatic
    fun initialize(context: Context) {
        GlideImageLoader().initGlide(context)
    }

    @JvmStatic
    fun load(url: String?): RxImageLoaderRequestBuilder {
        return RxImageLoaderRequestBuilder(url)
    }
}
