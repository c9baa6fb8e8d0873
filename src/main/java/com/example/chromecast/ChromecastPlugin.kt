/*
 * Registers the Cast button platform view under the "chromecast-view" type when the engine
 * attaches, and keeps the view factory's activity in step with the activity lifecycle. The factory
 * is created in onAttachedToEngine, so the activity callbacks depend on that having run first. The
 * activity is cleared on detach and on config-change detach, and set again on reattach.
 */
package com.example.chromecast

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class ChromecastPlugin: FlutterPlugin, ActivityAware {
  private lateinit var chromecastViewFactory: ChromecastViewFactory

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    this.chromecastViewFactory = ChromecastViewFactory(
      flutterPluginBinding.binaryMessenger
    )

    flutterPluginBinding.platformViewRegistry.registerViewFactory(
      "chromecast-view",
      this.chromecastViewFactory
    )
  }

  /**
   * Nothing is torn down here, because each view releases its own listeners in dispose.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
      return;
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    chromecastViewFactory.setActivity(binding.activity)
  }

  override fun onDetachedFromActivity() {
    chromecastViewFactory.setActivity(null)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    chromecastViewFactory.setActivity(null)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    chromecastViewFactory.setActivity(binding.activity)
  }
}
