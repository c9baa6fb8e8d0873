/*
 * Forwards app-wide EventBus messages about tokens and sign-in state to Flutter through
 * FlutterEngineHelper.invokeMethod. Each call names a channel and a method. The handlers fire only
 * once an instance is registered with EventBus, and that registration is not done here. Both
 * sign-in and sign-out push the member id and the active-user flag read from userStore, so Flutter
 * mirrors the native account state.
 */
package com.belvelix.flutterlib.embedded.base

import android.content.Context
import com.belvelix.androidlib.eventbus.PostAuthTokensFetch
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage
import com.belvelix.realtor_core.settings.IUserStore
import org.greenrobot.eventbus.Subscribe

/**
 * EventBus listener specifically for Flutter-based screens.
 */
class FlutterEventBusListener(
  context: Context,
  private val userStore: IUserStore
) {

  @Subscribe
  fun onPostAuthTokensFetch(event: PostAuthTokensFetch) {
    FlutterEngineHelper.invokeMethod("PCX", "reconfigureChat")
  }

  @Subscribe
  fun onUserSignIn(signInMessage: UserSignInMessage) {
    // A null memberId is sent as an empty string, so Flutter always receives a String for
    // member_id.
    FlutterEngineHelper.invokeMethod(
      "platform", "setMemberId",
      mapOf("member_id" to (signInMessage.memberId ?: ""))
    )
    FlutterEngineHelper.invokeMethod(
      "meta", "setActiveUser",
      mapOf("isActiveUser" to userStore.isActiveUser)
    )
  }

  @Subscribe
  fun onUserSignOut(signOutMessage: UserSignOutMessage) {
    // Sign-out clears member_id with the same empty string used for a null id at sign-in. It still
    // reads isActiveUser from the store instead of sending a fixed false.
    FlutterEngineHelper.invokeMethod("PCX", "reconfigureChat")
    FlutterEngineHelper.invokeMethod("platform", "setMemberId", mapOf("member_id" to ""))
    FlutterEngineHelper.invokeMethod(
      "meta", "setActiveUser",
      mapOf("isActiveUser" to userStore.isActiveUser)
    )
  }
}
