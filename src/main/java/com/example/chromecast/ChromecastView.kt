/*
 * Wraps a Cast MediaRouteButton as a Flutter platform view and pairs it with its own
 * ChromecastController, built from the same creation args. The controller attaches to the
 * messenger when the Flutter view attaches, and detaches on view detach or on dispose. Dart
 * therefore hears Cast events only while the view is attached.
 */
package com.example.chromecast

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

class ChromecastView(context: Context?, args: Map<String, Any>?, binaryMessenger: BinaryMessenger) : PlatformView {

    private val controller = ChromecastController(args)
    private val messenger = binaryMessenger

    private val routeButton: MediaRouteButton = MediaRouteButton(
        ContextThemeWrapper(
            context,
            // Set style based on what was passed in, if anything
            when(args?.get("color") as? String) {
                "white" ->  R.style.CastButtonWhite
                "black" ->  R.style.CastButtonBlack
                else ->  R.style.CastButtonBlack
            }
        )
    )

    override fun getView(): View {
        return routeButton;
    }

    override fun dispose() {
        controller.detach()
        routeButton.invalidate()
    }

    override fun onFlutterViewAttached(flutterView: View) {
        controller.attach(messenger)
    }

    override fun onFlutterViewDetached() {
        controller.detach()
        routeButton.invalidate()
    }

    override fun onInputConnectionLocked() {}
    override fun onInputConnectionUnlocked() {}

    /**
     * Runs after the property initializers above, so routeButton already exists when the Cast
     * framework sets it up.
     */
    init {
        CastButtonFactory.setUpMediaRouteButton(context, routeButton)
    }
}
