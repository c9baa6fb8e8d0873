/*
 * Bridges Dart and Twilio chat channels in two directions. onMethodCall routes each method name to
 * a private handler, which reads the shared client from TwilioClientHandler.client, looks up the
 * channel by its "channelSid" argument and answers the Flutter Result from the SDK callbacks,
 * using an error code per method. Events travel the other way: init attaches a ChannelListener to
 * each currently subscribed channel, and every listener callback passes through dispatchEvent into
 * the EventSink stored by onListen. The two paths share only that sink, so events raised before
 * Dart subscribes are logged and dropped, and init only does useful work once the client is
 * configured.
 */
package com.belvelix.twilio_chat

import android.os.Handler
import android.os.Looper
import com.twilio.chat.Attributes
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Provides methods that can be invoked from Dart over a MethodChannel, as well as event listeners
 * that will notify Dart of events fired by the Twilio SDK.
 */
class ChannelHandler : MethodCallHandler, EventChannel.StreamHandler {
    /**
     * Class simple name, used as the tag for every Logger call in this handler so its log lines
     * can be filtered together.
     */
    private val tag = ChannelHandler::class.java.simpleName

    // StreamHandler implementation

    private var eventSink: EventSink? = null

    /**
     * Called when Dart subscribes to the event stream. The sink received here becomes the only
     * route dispatchEvent has to Dart, and only one sink is held at a time.
     */
    override fun onListen(arguments: Any?, events: EventSink?) {
        fun doReportError(message: String) {
            events?.error(
                /* errorCode= */ "channel-listener-error",
                message,
                /* errorDetails= */ null
            )
        }

        // A null sink is rejected before the assignment below, so any sink stored earlier stays in
        // place and keeps receiving events.
        if (events == null) {
            doReportError("Event sink is null")
            return
        }

        // A new subscription overwrites the stored sink, so from then on events reach only the
        // newest listener and nothing more is sent to the previous one.
        if (eventSink != null) {
            Logger.warn(tag, "Resetting value for channel event listener.")
            Logger.warn(
                tag,
                "This will unsubscribe the previous listener."
            )
        } else {
            Logger.debug(tag, "Adding event listener for Twilio channel events")
        }

        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        // left unimplemented
    }

    // MethodCallHandler implementation

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Method names must match the strings used on the Dart side exactly. Any other name is
        // answered with notImplemented, so the Dart future still completes instead of waiting
        // forever.
        Logger.debug(tag, "Invoking method call ${call.method}")
        when (call.method) {
            "init" -> init(result)
            "getMessages" -> getMessages(call, result)
            "getMessagesBefore" -> getMessagesBefore(call, result)
            "getMessageCount" -> getMessageCount(call, result)
            "getUnconsumedMessagesCount" -> getUnconsumedMessagesCount(call, result)
            "sendMessage" -> sendMessage(call, result)
            "getSynchronizationStatus" -> getSynchronizationStatus(call, result)
            "setAllMessagesConsumedWithResult" -> setAllMessagesConsumedWithResult(call, result)
            else -> result.notImplemented()
        }
    }

    // method calls from dart

    private fun getMessageCount(call: MethodCall, result: Result) {
        // Every failure path of this call goes through this closure, so the error code is the same
        // for all of them and the error details are always null; the other handlers follow the
        // same pattern with their own codes.
        fun doReportError(message: String) {
            result.error("channel-get-message-count-error", message, null)
        }

        // The client is read on every call rather than cached, so a client set up after this
        // handler was created is still picked up. Null is treated as not configured yet.
        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            // The channel SID is required. Without it the call fails at once, before any SDK
            // request is made.
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                // Two asynchronous steps are chained here: the channel lookup, then the count
                // request. Each branch ends in exactly one success or error call, so the Result is
                // answered only once.
                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        channel.getMessagesCount(object : CallbackListener<Long>() {
                            override fun onSuccess(messages: Long) {
                                // The Long count is sent as-is through the standard codec and
                                // arrives in Dart as an integer.
                                result.success(messages)
                            }

                            // super.onError keeps the base listener's behaviour. Dart then
                            // receives only a fixed message; no ErrorInfo details are forwarded.
                            override fun onError(errorInfo: ErrorInfo) {
                                super.onError(errorInfo)
                                doReportError("Unable to fetch message count")
                            }
                        })
                    }

                    // Only a failed channel lookup is reported here; the count request reports
                    // its own errors above.
                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    private fun getMessages(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-get-messages-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                // count is optional and defaults to 10, so a call that passes only channelSid
                // returns the latest 10 messages.
                val count = call.argument<Int>("count") ?: 10
                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        // Each SDK Message is converted by messageToMap into a plain map, because
                        // the method channel codec cannot encode SDK objects directly.
                        channel.messages.getLastMessages(count,
                            object : CallbackListener<List<Message>>() {
                                override fun onSuccess(messages: List<Message>) {
                                    result.success(messages.map { messageToMap(it) })
                                }

                                override fun onError(errorInfo: ErrorInfo) {
                                    super.onError(errorInfo)
                                    doReportError("Unable to fetch messages")
                                }
                            })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    private fun getMessagesBefore(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-get-messages-before-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                // The codec delivers the index as an Int, which is widened to Long for the SDK.
                // The index is validated before count because, unlike count, it has no default.
                val messageIndex = call.argument<Int>("messageIndex")?.toLong()
                if (messageIndex == null) {
                    doReportError("Missing messageIndex")
                } else {
                    // Same default as getMessages: with no count given, up to 10 messages are
                    // requested.
                    val count = call.argument<Int>("count") ?: 10
                    client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                        override fun onSuccess(channel: Channel) {
                            // For example, messageIndex 50 with count 10 asks the SDK for up to 10
                            // messages that come before index 50, giving Dart a way to page
                            // backwards from the oldest message it already holds.
                            channel.messages.getMessagesBefore(messageIndex, count,
                                object : CallbackListener<List<Message>>() {
                                    override fun onSuccess(messages: List<Message>) {
                                        result.success(messages.map { messageToMap(it) })
                                    }

                                    override fun onError(errorInfo: ErrorInfo) {
                                        super.onError(errorInfo)
                                        doReportError("Unable to fetch messages")
                                    }
                                })
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            super.onError(errorInfo)
                            doReportError("Unable to fetch channel")
                        }
                    })
                }
            }
        }
    }

    private fun getSynchronizationStatus(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-get-messages-before-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        // Only the status's value property is sent, not the enum object itself,
                        // because the codec cannot serialize SDK types. No second request is
                        // needed; the status is read from the fetched channel.
                        result.success(channel.synchronizationStatus.value)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    private fun getUnconsumedMessagesCount(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-get-unconsumed-message-count-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        // Same two-step chain as getMessageCount, but it asks for the unconsumed
                        // count instead of the total.
                        channel.getUnconsumedMessagesCount(object : CallbackListener<Long>() {
                            override fun onSuccess(messages: Long) {
                                result.success(messages)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                super.onError(errorInfo)
                                doReportError("Unable to fetch unconsumed message count")
                            }
                        })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    /**
     * Needs no arguments from Dart. It only registers listeners and then replies with null, so
     * event delivery also depends on onListen having stored a sink.
     */
    private fun init(result: Result) {
        fun doReportError(message: String) {
            result.error("channel-init-error", message, null)
        }

        val client = TwilioClientHandler.client
        // Returns early so that no listeners are registered and success is not also sent after the
        // error reply.
        if (client == null) {
            doReportError("Client not configured")
            return
        }

        val channels = client.channels
        // Only channels subscribed at this moment get a listener, and each call to init attaches a
        // new listener object to each of them. Every listener method below turns one SDK callback
        // into a named event.
        channels.subscribedChannels.forEach { channel ->
            channel.addListener(object : ChannelListener {

                // The SDK signature allows a null message here, so a null is ignored and no event
                // is dispatched.
                override fun onMessageAdded(message: Message?) {
                    if (message == null) {
                        return
                    }
                    // channel is the loop variable captured by this listener, so each event is
                    // tagged with the channel the listener was attached to.
                    dispatchEvent("messageAdded", channelMessageToMap(channel, message))
                }

                // The update reason is passed along, so Dart can tell what kind of change happened
                // to the message.
                override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {
                    dispatchEvent("messageUpdated", messageUpdateToMap(channel, message, reason))
                }

                override fun onMessageDeleted(message: Message) {
                    dispatchEvent("messageDeleted", channelMessageToMap(channel, message))
                }

                override fun onMemberAdded(member: Member) {
                    dispatchEvent("memberAdded", channelMemberToMap(channel, member))
                }

                override fun onMemberUpdated(member: Member, reason: Member.UpdateReason) {
                    // The member update reason is not included, so this payload has the same shape
                    // as memberAdded and memberDeleted.
                    dispatchEvent("memberUpdated", channelMemberToMap(channel, member))
                }

                override fun onMemberDeleted(member: Member) {
                    dispatchEvent("memberDeleted", channelMemberToMap(channel, member))
                }

                // Here the callback's own channel parameter shadows the loop variable, so the
                // payload uses the channel that the SDK reports.
                override fun onTypingStarted(channel: Channel, member: Member) {
                    dispatchEvent("typingStarted", channelMemberToMap(channel, member))
                }

                override fun onTypingEnded(channel: Channel, member: Member) {
                    dispatchEvent("typingEnded", channelMemberToMap(channel, member))
                }

                // The status is read from the channel at the moment of the callback, so the event
                // carries the status after the change.
                override fun onSynchronizationChanged(channel: Channel) {
                    dispatchEvent(
                        "synchronizationStatusUpdated", channelStatusToMap(
                            channel,
                            channel.synchronizationStatus
                        )
                    )
                }
            })
        }

        // Replies right after the listeners are attached; it does not wait for any event or
        // synchronization to occur.
        result.success(null)
    }

    private fun sendMessage(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-send-message-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                // Both values are optional: body defaults to an empty string and attributes to an
                // empty map. A call with only channelSid therefore sends a message with an empty
                // body and empty attributes.
                val body = call.argument<String>("body") ?: ""
                val attributes = call.argument<Map<String, Any>>("attributes") ?: emptyMap()

                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        // The options are built inside the channel callback. The Dart attributes
                        // map is converted by mapToJsonObject and wrapped in Attributes before
                        // sending.
                        val messageOptions = Message.options()
                            .withBody(body)
                            .withAttributes(Attributes(mapToJsonObject(attributes)))

                        channel.messages.sendMessage(messageOptions,
                            object : CallbackListener<Message>() {
                                override fun onSuccess(message: Message) {
                                    // Dart receives the message as returned by the SDK after
                                    // sending, converted with messageToMap, rather than an echo of
                                    // the request.
                                    result.success(messageToMap(message))
                                }

                                override fun onError(errorInfo: ErrorInfo) {
                                    super.onError(errorInfo)
                                    doReportError("Unable to fetch messages")
                                }
                            })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    private fun setAllMessagesConsumedWithResult(call: MethodCall, result: Result) {
        fun doReportError(message: String) {
            result.error("channel-get-unconsumed-message-count-error", message, null)
        }

        val client = TwilioClientHandler.client
        if (client == null) {
            doReportError("Client not configured")
        } else {
            val sid = call.argument<String>("channelSid")
            if (sid == null) {
                doReportError("Missing sid")
            } else {
                client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                    override fun onSuccess(channel: Channel) {
                        // The SDK reports how many messages were marked consumed, but that count
                        // is ignored; Dart receives only true.
                        channel.messages.setAllMessagesConsumedWithResult(object :
                            CallbackListener<Long>() {
                            override fun onSuccess(count: Long) {
                                // deliver the result on the main thread
                                Handler(Looper.getMainLooper()).post {
                                    result.success(true)
                                }
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                super.onError(errorInfo)
                                doReportError("unable to setAllMessagesConsumedWithResult")
                            }
                        })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        super.onError(errorInfo)
                        doReportError("Unable to fetch channel")
                    }
                })
            }
        }
    }

    /**
     * Wraps each event in a map with "eventType" and "data" keys, which the Dart stream uses to
     * tell events apart. With no sink, the event is dropped once the warning is logged.
     */
    private fun dispatchEvent(eventType: String, data: Map<String, Any?>) {
        if (eventSink == null) {
            Logger.warn(
                tag,
                "Attempted to invoke event $eventType, but event handler was null"
            )
        } else {
            Logger.debug(tag, "Invoking event handler for $eventType")
        }

        if (eventSink != null) {
            // The !! is needed because eventSink is a mutable property, and Kotlin will not
            // smart-cast such a property after a null check.
            eventSink!!.success(
                mapOf(
                    "eventType" to eventType,
                    "data" to data
                )
            )
        }
    }
}
