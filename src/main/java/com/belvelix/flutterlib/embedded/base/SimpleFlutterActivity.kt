/*
 * A FlutterActivity base that injects IUserStore, gets its engine from FlutterEngineHelper without
 * extensions, shows a plain white splash, and relays EventBus messages into Flutter or native
 * screens. A companion WeakReference tracks the started instance. onStart sets it and registers
 * with EventBus; onStop clears it and unregisters, so messages are handled only between those
 * calls. onCreate finishes the activity when NavigateExtension.instance is null or another
 * instance is still referenced. Each handler asks EventBus to remove its event afterwards, so a
 * sticky copy is not redelivered to the next subscriber.
 */
package com.belvelix.flutterlib.embedded.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.snackbar.Snackbar
import com.belvelix.flutterlib.R
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension
import com.belvelix.realtor.account.loginsignup.LoginActivity
import com.belvelix.realtor_core.javalib.messages.OpenNotificationSettingsMessage
import com.belvelix.realtor_core.javalib.messages.SaveListingMessage
import com.belvelix.realtor_core.javalib.messages.ShowScheduleTourMessage
import com.belvelix.realtor_core.javalib.messages.UserFeedbackMessage
import com.belvelix.realtor_core.javalib.messages.UserLoginSignUpMessage
import com.belvelix.realtor_core.settings.IUserStore
import dagger.android.AndroidInjection
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A simplified base class for a [FlutterActivity].
 *
 * This assumes that [NavigateExtension] exists; otherwise the activity finishes right away.
 */
open class SimpleFlutterActivity() : FlutterActivity() {

  companion object {
    /**
     * Shared by every instance. clear() in onStop empties the referent but keeps the
     * WeakReference, so get() then returns null.
     */
    private var activityRef: WeakReference<SimpleFlutterActivity>? = null
  }

  @Inject
  lateinit var userStore: IUserStore

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so userStore is set when FlutterActivity's setup calls
    // provideFlutterEngine.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)


    if (NavigateExtension.instance != null) {
      // activityRef is set in onStart and cleared in onStop, so a live referent here means another
      // instance is currently started. The earlier one is kept and this one finishes.
      if (activityRef?.get() != null) {
        finish()
      }
      // we're good
    } else {
      // just quit
      finish()
    }

    // This call still runs after finish() above, because finish does not return from onCreate.
    FlutterEngineHelper.invokeMethod("navigate", "lockToPortrait", null)

  }

  @Subscribe
  fun onMessage(msg: ShowScheduleTourMessage) {
    FlutterEngineHelper.invokeMethod("braze", "showScheduleTourPage")
  }

  override fun onStart() {
    activityRef = WeakReference(this)
    // Registering delivers any pending sticky UserFeedbackMessage or UserLoginSignUpMessage to
    // this instance straight away. EventBus rejects a second registration, so each register must
    // be matched by the unregister in onStop.
    EventBus.getDefault().register(this)
    super.onStart()
  }

  override fun onStop() {
    activityRef?.clear()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    super.onStop()
  }

  override fun provideFlutterEngine(context: Context): FlutterEngine? {
    return FlutterEngineHelper.initEngineWithoutExtensions(context, userStore)
  }

  override fun provideSplashScreen(): SplashScreen? {
    // A 1x1 white rectangle, stretched by FIT_XY in RealtorFlutterSplashScreen, gives a
    // full-screen white splash.
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(android.graphics.Color.WHITE)
    drawable.setSize(1, 1)
    return RealtorFlutterSplashScreen(drawable)
  }

  @Subscribe
  fun onMessage(msg: SaveListingMessage) {
    FlutterEngineHelper.invokeMethod(
      "meta",
      "triggerSaveListing",
      mapOf("propertyId" to msg.propertyId)
    )
    // This handler is not sticky, but removing the message still clears a copy that was posted
    // with postSticky.
    EventBus.getDefault().removeStickyEvent(msg)
  }

  @Subscribe(sticky = true)
  fun onMessage(message: UserFeedbackMessage) {
    UserFeedbackExtension.open(this, userStore, message.deviceInfo)
    EventBus.getDefault().removeStickyEvent(message)
  }


  /**
   * Starts the [LoginActivity] when no user is signed in; otherwise shows a snackbar.
   */
  @Subscribe(sticky = true)
  fun onMessage(message: UserLoginSignUpMessage?) {
    if (!userStore.isActiveUser) {
      LoginActivity.create(this)
    } else {
      // Snackbar.make needs a view with id snackbar_anchor in this activity's hierarchy to attach
      // to.
      val snackbar = Snackbar.make(
        findViewById(R.id.snackbar_anchor),
        resources.getString(R.string.already_signed_in),
        Snackbar.LENGTH_LONG
      )
      val snackbarView = snackbar.view
      snackbarView.setBackgroundColor(android.graphics.Color.WHITE)
      snackbar.show()
    }

    EventBus.getDefault().removeStickyEvent(message)
  }

  @Subscribe
  fun onMessage(message: OpenNotificationSettingsMessage?) {
    // With a null message the ?. skips opening settings, and only the sticky removal runs.
    message?.openNotificationSettingsOnFlutterLdp()
    EventBus.getDefault().removeStickyEvent(message)
  }
}
