/*
 * Answers a "wakeup" call from Dart on the "platform" channel by first resuming the engine through
 * FlutterEngineHelper. It then pushes app info, active-user state, the tablet flag and the member
 * id back to Dart.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.androidlib.util.Phone
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.hammerlytics.Edw
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.UserStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Platform Extension is responsible for the platform channel
 */
class PlatformExtension(
        private val context: Context,
        private val userStore: IUserStore,
        private val settings: ISettings
) : RealtorExtension() {

    override val channelName: String
        get() = "platform"

    init {
        registerMethodCall("wakeup") { methodCall: MethodCall, result: MethodChannel.Result ->

            FlutterEngineHelper.resume()

            // The session id is fetched on each wakeup, and the store is cast to the concrete
            // UserStore type that getAppInfo is given.
            FlutterEngineHelper.invokeMethod("platform", "setAppInfo", AppConfig(context).getAppInfo(Edw.getSessionId(context, settings), userStore as UserStore?, settings))
            FlutterEngineHelper.invokeMethod("meta", "setActiveUser", mapOf("isActiveUser" to userStore.isActiveUser))
            FlutterEngineHelper.invokeMethod("platform", "setDeviceType", mapOf("is_android_tablet" to Phone.isTablet(context)))
            // This cast needs the store to be a UserStore instance, and a null member id is sent
            // as an empty string.
            FlutterEngineHelper.invokeMethod("platform", "setMemberId", mapOf("member_id" to ((userStore as UserStore).memberId ?: "")))
        }
    }
}
