/*
 * A Flutter host activity that attaches to a cached engine and keeps that engine alive after it is
 * destroyed. It serves Dagger injection to its fragments and turns EventBus messages into Flutter
 * method calls or native screens. It is registered on EventBus only between onStart and onStop.
 * Sticky events posted while it is stopped are delivered when it registers again. Each handler
 * removes its event afterwards so the event is not handled twice.
 */
package com.belvelix.realtor.main.flutter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.snackbar.Snackbar
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.base.RealtorFlutterSplashScreen
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension
import com.belvelix.realtor.R
import com.belvelix.realtor.account.loginsignup.LoginActivity
import com.belvelix.realtor_core.javalib.messages.OpenNotificationSettingsMessage
import com.belvelix.realtor_core.javalib.messages.SaveListingMessage
import com.belvelix.realtor_core.javalib.messages.ShowScheduleTourMessage
import com.belvelix.realtor_core.javalib.messages.UserFeedbackMessage
import com.belvelix.realtor_core.javalib.messages.UserLoginSignUpMessage
import com.belvelix.realtor_core.settings.UserStore
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.SplashScreen
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FlutterFragmentInjectingActivity : FlutterFragmentActivity(),
    HasSupportFragmentInjector {
    /**
     * Filled by AndroidInjection in onCreate. supportFragmentInjector asserts that it is non-null,
     * so fragment injection depends on that step.
     */
    @Inject
    @JvmField
    var mFragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    /**
     * The embedding looks up the engine in FlutterEngineCache under this key, so an engine must
     * already be cached there.
     */
    override fun getCachedEngineId(): String? {
        return FlutterEngineHelper.engineCacheKey
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored there may request the
        // fragment injector.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The first call creates the shared CastContext, so the cast framework is set up when the
        // activity starts.
        CastContext.getSharedInstance(applicationContext)

        // finish() does not end onCreate, so the portrait lock call below still runs.
        if (NavigateExtension.currentRoute() == null) {
            // bad state; a route needs to be specified
            finish()
        }

        FlutterEngineHelper.invokeMethod("navigate", "lockToPortrait", null)
    }

    override fun provideSplashScreen(): SplashScreen? {
        // A 1x1 white rectangle serves as the splash drawable shown while Flutter renders its
        // first frame.
        val drawable = GradientDrawable()
        drawable
            .shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.WHITE)
        drawable.setSize(1, 1)


        return RealtorFlutterSplashScreen(drawable)
    }

    /**
     * Returning false keeps the cached engine running after this activity is destroyed, so the
     * engine can be reused.
     */
    override fun shouldDestroyEngineWithHost(): Boolean {
        return false
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        return mFragmentInjector!!
    }

    @Subscribe
    fun onMessage(msg: ShowScheduleTourMessage) {
        FlutterEngineHelper.invokeMethod("braze", "showScheduleTourPage")
    }

    @Subscribe()
    fun onMessage(msg: SaveListingMessage) {
        FlutterEngineHelper.invokeMethod("meta", "triggerSaveListing", mapOf(
            "propertyId" to msg.propertyId
        ))
        // The subscriber is not sticky, but the event is also cleared in case it was posted
        // sticky, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(msg)
    }

    override fun onStart() {
        // Registration comes first so that sticky events delivered right away are handled before
        // the activity finishes starting. userStore is already injected by this point.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    @Inject
    lateinit var userStore: UserStore

    @Subscribe(sticky = true)
    fun onMessage(message: UserFeedbackMessage) {
        UserFeedbackExtension.open(this, userStore, message.deviceInfo)
        EventBus.getDefault().removeStickyEvent(message)
    }

    @Subscribe(sticky = true)
    fun onMessage(message: UserLoginSignUpMessage?) {
        // Users who are not logged in go to the login screen, and everyone else gets a snackbar
        // saying they are already logged in.
        if (!userStore.isActiveUser) {
            LoginActivity.create(this)
        } else {
            val mSnackBar = Snackbar.make(
                findViewById(android.R.id.content), resources.getString(R.string.already_logged_in),
                Snackbar.LENGTH_LONG
            )
            val view = mSnackBar.view
            view.setBackgroundColor(Color.WHITE)
            mSnackBar.show()
        }
        // Clearing the sticky event stops the login prompt from running again on the next onStart.
        EventBus.getDefault().removeStickyEvent(message)
    }

    @Subscribe
    fun onMessage(message: OpenNotificationSettingsMessage?) {
        // A null message opens nothing.
        message?.openNotificationSettingsOnFlutterLdp()
        EventBus.getDefault().removeStickyEvent(message)
    }
}
