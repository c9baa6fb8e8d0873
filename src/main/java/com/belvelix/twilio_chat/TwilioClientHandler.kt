/*
 * Connects a chat client to Flutter. Method calls create a client, shut it down, refresh its token
 * and list its user channels, and an event stream forwards token-expiry callbacks. The client is
 * kept behind currentClient and setCurrentClient, so initClient must succeed before the other
 * methods or onListen can find one. Each operation answers its MethodChannel.Result once. The
 * answer comes at once when the client or an argument is missing, and otherwise from the SDK's
 * callback.
 */
package com.belvelix.twilio_chat

import android.content.Context
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelDescriptor
import com.twilio.chat.ChatClient
import com.twilio.chat.ChatClientListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Paginator
import com.twilio.chat.StatusListener
import com.twilio.chat.User
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Keeps no client field of its own and reads currentClient() again on every call.
 */
class TwilioClientHandler(private val context: Context) : MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

  /**
   * Each subscription adds a ChatClientListener whose events reach the sink as maps with eventType
   * and data keys, for example eventType onTokenExpired with empty data.
   */
  override fun onListen(o: Any?, sink: EventChannel.EventSink?) {
    fun sendError(err: String) {
      sink?.error("client-listener-error", err, null)
    }

    fun sendEvent(eventType: String, data: Map<String, Any?>) {
      sink?.success(mapOf("eventType" to eventType, "data" to data))
    }

    val client = currentClient()

    // With a null sink the safe call inside sendError does nothing, so this path only returns.
    if (sink == null) {
      sendError("Must provide event listener and event args")
      return
    }

    // Subscribing before init has stored a client reports an error to the sink and does not wait
    // for one.
    if (client == null) {
      sendError("Client not configured")
      return
    }

    // Only token expiry events are forwarded, and every other callback is ignored. Each onListen
    // adds a new listener, and onCancel removes the client's listeners, which only this adds.
    val channelListener = object: ChatClientListener {
      override fun onTokenAboutToExpire() {
        sendEvent("onTokenAboutToExpire", mapOf())
      }

      override fun onTokenExpired() {
        sendEvent("onTokenExpired", mapOf())
      }

      // The remaining callbacks exist only to satisfy the listener interface and are left empty.
      override fun onConnectionStateChange(connectionState: ChatClient.ConnectionState) {}
      override fun onChannelDeleted(channel: Channel) {}
      override fun onChannelSynchronizationChange(channel: Channel) {}
      override fun onChannelJoined(channel: Channel) {}
      override fun onChannelInvited(channel: Channel) {}
      override fun onChannelAdded(channel: Channel) {}
      override fun onChannelUpdated(channel: Channel, updateReason: Channel.UpdateReason) {}
      override fun onUserUpdated(user: User, updateReason: User.UpdateReason) {}
      override fun onInvitedToChannelNotification(channelSid: String) {}
      override fun onNewMessageNotification(channelSid: String, messageSid: String, messageIndex: Long) {}
      override fun onAddedToChannelNotification(channelSid: String) {}
      override fun onError(errorInfo: ErrorInfo) {}
      override fun onRemovedFromChannelNotification(channelSid: String) {}
      override fun onUserSubscribed(user: User) {}
      override fun onNotificationSubscribed() {}
      override fun onClientSynchronization(synchronizationStatus: ChatClient.SynchronizationStatus) {}
      override fun onUserUnsubscribed(user: User) {}
      override fun onNotificationFailed(errorInfo: ErrorInfo) {}
    }

    client.addListener(channelListener)

    return
  }

  /**
   * Removes every listener on the current client, including those added by earlier onListen calls,
   * and does nothing when no client exists.
   */
  override fun onCancel(o: Any?) {
    currentClient()?.removeAllListeners()
  }

  /**
   * Answers with a list of maps holding sid, uniqueName, friendlyName and attributes for the
   * paginator's current items, and no further pages are requested.
   */
  private fun getUserChannels(call: MethodCall, result: MethodChannel.Result) {
    if (currentClient() == null) {
      result.error("get-user-channels-error", "Client not initialized", null)
      return
    }

    // The non-null assertion relies on the null check just above.
    val client = currentClient()!!

    client.channels.getUserChannelsList(object : CallbackListener<Paginator<ChannelDescriptor>>() {
          override fun onSuccess(paginator: Paginator<ChannelDescriptor>) {
            val channelList = paginator.items
            val channelMap = ArrayList<Map<String, Any>>()
            for (channelDescriptor in channelList) {
              // Every entry gets the same constant attributes map.
              channelMap.add(
                      mapOf("sid" to channelDescriptor.sid,
                              "uniqueName" to channelDescriptor.uniqueName,
                              "friendlyName" to channelDescriptor.friendlyName,
                              "attributes" to mapOf("attribute1" to "attribute1Value"))
              )
            }

            result.success(channelMap)
          }

          override fun onError(errorInfo: ErrorInfo) {
            // The base onError runs first, and then the Flutter result gets the error text with
            // null details.
            super.onError(errorInfo)

            result.error("get-user-channels-error",
                    "Error occurred while attempting to getUserChannelsList: $errorInfo", null)
          }
        })
  }

  /**
   * Requires an initialToken string argument. On success the new client is stored with
   * setCurrentClient and the result gets null.
   */
  private fun initClient(call: MethodCall, result: MethodChannel.Result) {
    val token = call.argument<String>("initialToken")

    if (token == null) {
      result.error("create-client-error", "No token provided", null)
      return
    }

    // The client is created with default properties from an empty builder.
    val props = ChatClient.Properties.Builder().createProperties()

    ChatClient.create(context, token, props, object : CallbackListener<ChatClient>() {
          override fun onSuccess(newClient: ChatClient) {
            setCurrentClient(newClient)
            // The result is answered only after the client is stored, so a caller awaiting init
            // can use the other methods straight away.
            result.success(null)
          }

          override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)

            result.error("create-client-error", "Error occurred while attempting to create the client: $errorInfo", null)
          }
        })
  }

  /**
   * Reports client-shutdown when no client exists.
   */
  private fun shutdownClient(call: MethodCall, result: MethodChannel.Result) {
    if (currentClient() == null) {
      result.error("client-shutdown", "Client not initialized", null)
      return
    }

    val client = currentClient()!!

    // Listeners are removed before shutdown so that event callbacks stop reaching the sink. The
    // result is answered once shutdown has been requested.
    client.removeAllListeners()

    // The current client is not cleared here, so later calls still find the shut-down instance
    // through currentClient().
    client.shutdown()
    result.success(null)
  }

  /**
   * The client check runs before the token is read, so a missing client is reported even when the
   * token is missing too. A missing token reports create-client-error, the same code initClient
   * uses.
   */
  private fun updateToken(call: MethodCall, result: MethodChannel.Result) {
    if (currentClient() == null) {
      result.error("client-update-token", "Client not initialized", null)
      return
    }

    val token = call.argument<String>("token")

    if (token == null) {
      result.error("create-client-error", "No token provided", null)
      return
    }

    val client = currentClient()!!

    // onSuccess and onError each answer the result.
    client.updateToken(token, object : StatusListener() {
          override fun onSuccess() {
            result.success(null)
          }

          // The SDK error appears only in the message text, and details stay null.
          override fun onError(errorInfo: ErrorInfo) {
            result.error("client-update-token", "Error occurred while attempting to update the token: $errorInfo", null)
          }
        })
  }

  /**
   * Routes calls by method name, and each branch is responsible for answering the result. Unknown
   * names get notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "init" -> { initClient(call, result) }
      "shutdown" -> { shutdownClient(call, result) }
      "updateToken" -> { updateToken(call, result) }
      "getUserChannels" -> { getUserChannels(call, result) }
      else -> result.notImplemented()
    }
  }

  companion object {
    /**
     * Read-only access to currentClient() on the class itself, evaluated again on each access.
     */
    val client: ChatClient?
      get() = currentClient()
  }
}
