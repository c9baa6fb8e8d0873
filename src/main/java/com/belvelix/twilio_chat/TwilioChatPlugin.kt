/*
 * Registers the chat plugin with a Flutter engine by opening two method channels and two event
 * channels on the engine's messenger. One ChannelHandler serves the channel-level method and event
 * channels. One TwilioClientHandler serves the client-level pair, so calls and event streams on
 * each pair reach the same object.
 */
package com.belvelix.twilio_chat

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class TwilioChatPlugin: FlutterPlugin {

  companion object {
    /**
     * Each call creates new handlers, and the channel names must match those used on the Flutter
     * side.
     */
    private fun register(messenger: BinaryMessenger, context: Context) {
      val handler = ChannelHandler()
      val chl = EventChannel(messenger,
        "com.belvelix.twilio_chat/twilio_channel:event")
      chl.setStreamHandler(handler)

      val clientMethodChannel = MethodChannel(messenger, "com.belvelix.twilio_chat/twilio_channel:method")
      clientMethodChannel.setMethodCallHandler(handler)

      // The application context given here is what initClient passes to ChatClient.create.
      val clientInstance = TwilioClientHandler(context)
      val twilioMethodChannel = MethodChannel(messenger, "com.belvelix.twilio_chat/twilio_chat_client:method")
      twilioMethodChannel.setMethodCallHandler(clientInstance)

      val twilioEventChannel = EventChannel(messenger, "com.belvelix.twilio_chat/twilio_chat_client:event")
      twilioEventChannel.setStreamHandler(clientInstance)
    }
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    register(binding.binaryMessenger, binding.applicationContext)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
