/*
 * Supplies the splash view that Flutter's embedding shows while an activity's engine starts.
 * createSplashView builds a DrawableSplashScreenView that stretches the given drawable.
 * transitionToFlutter hides that view, asks the "ldp" channel to SetLoadingData, then signals
 * completion. If transitionToFlutter runs before createSplashView, splashView is null and only the
 * hide step is skipped.
 */
package com.belvelix.flutterlib.embedded.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.SplashScreen

/**
 * Our implementation of [SplashScreen] for our [io.flutter.embedding.android.FlutterActivity]'s.
 */
class RealtorFlutterSplashScreen(private val drawable: Drawable) : SplashScreen {

  private var splashView: DrawableSplashScreen.DrawableSplashScreenView? = null

  override fun createSplashView(context: Context, bundle: Bundle?): View {
    splashView = DrawableSplashScreen.DrawableSplashScreenView(context)

    val view = splashView!!
    // FIT_XY stretches the drawable over the whole view, so the 1x1 solid drawable from
    // SimpleFlutterActivity fills the screen with one color.
    view.setSplashDrawable(drawable, ImageView.ScaleType.FIT_XY)
    return view
  }

  override fun transitionToFlutter(onTransitionComplete: Runnable) {
    splashView?.visibility = View.GONE
    FlutterEngineHelper.invokeMethod("ldp", "SetLoadingData")
    // The callback runs synchronously right after the view is hidden, so there is no fade between
    // splash and Flutter content.
    onTransitionComplete.run()
  }
}
