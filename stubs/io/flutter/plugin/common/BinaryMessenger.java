// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not served by any registry).
// Messages travel as objects, not encoded ByteBuffers: there is no Dart side to decode them.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Delivers a message to the handler set for the channel; the reply is null when no handler is set. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or with null clears) the one handler of a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
