/*
 * Creates Cast button views for Flutter and keeps only one at a time: each create disposes the
 * previous view before building a new one. The view gets the stored activity rather than the
 * create context, so whatever setActivity last stored, possibly null, becomes the button's
 * context.
 */
package com.example.chromecast

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class ChromecastViewFactory internal constructor(binaryMessenger: BinaryMessenger) : PlatformViewFactory(
    StandardMessageCodec.INSTANCE) {
    private var activity: Activity? = null
    private var view: ChromecastView? = null
    private val messenger = binaryMessenger

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The cast is unchecked, so the key and value types are not verified at runtime.
        val creationParams = args as Map<String, Any>?
        view?.dispose()
        view = ChromecastView(activity, creationParams, messenger)
        return view as ChromecastView
    }
}
