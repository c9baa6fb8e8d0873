/*
 * Bridges Flutter and the cast plugin over BasicMessageChannels with the standard codec,
 * exchanging maps keyed by field name. NativeApiSetup registers one channel per NativeApi method.
 * Each incoming message is turned into arguments, and the call's result becomes a map wrapped
 * under either "result" or "error". DartApi works the other way, posting platform notices on
 * channels whose names begin "dev.flutter.pigeon.DartApi.".
 */
package com.example.chromecast;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.HashMap;
import java.util.Map;

/** Messages and APIs of the chromecast plugin, exchanged with Dart as maps (the form Pigeon generates). */
public class PigeonMessages {

    public static class Photo {
        private String url;
        private String title;

        public String getUrl() { return url; }
        public String getTitle() { return title; }

        /**
         * A missing key leaves the field null; a value of another type throws ClassCastException,
         * which the handler reports to Dart as an error.
         */
        static Photo fromMap(Map<?, ?> map) {
            Photo fromMapResult = new Photo();
            fromMapResult.url = (String) map.get("url");
            fromMapResult.title = (String) map.get("title");
            return fromMapResult;
        }
    }

    public static class Response {
        private Boolean res;

        /**
         * Uses the same key that fromMap reads, so a Response survives a round trip.
         */
        HashMap<String, Object> toMap() {
            HashMap<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("res", res);
            return toMapResult;
        }

        public static Response fromMap(Map<?, ?> map) {
            Response fromMapResult = new Response();
            fromMapResult.res = (Boolean) map.get("res");
            return fromMapResult;
        }
    }

    public static class Success {
        private Boolean success;
        private String message;

        HashMap<String, Object> toMap() {
            HashMap<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("success", success);
            toMapResult.put("message", message);
            return toMapResult;
        }

        public static Success fromMap(Map<?, ?> map) {
            Success fromMapResult = new Success();
            fromMapResult.success = (Boolean) map.get("success");
            fromMapResult.message = (String) map.get("message");
            return fromMapResult;
        }
    }

    /**
     * Only the platform writes this type, so it has toMap and no fromMap.
     */
    public static class CastState {
        private Long state;

        public void setState(Long setterArg) { this.state = setterArg; }

        HashMap<String, Object> toMap() {
            HashMap<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("state", state);
            return toMapResult;
        }
    }

    /** Handles the calls Dart makes to the platform. */
    public interface NativeApi {
        Response isConnected();
        Response isCastAvailable();
        Success disconnect();
        Success sendPhoto(Photo arg);
    }

    /** Sets up an instance of NativeApi to answer the messages that come through the messenger. */
    public static class NativeApiSetup {
        /**
         * Only sendPhoto reads the incoming message, as a map for Photo.fromMap; the other three
         * ignore it.
         */
        public static void setup(BinaryMessenger binaryMessenger, NativeApi api) {
            handle(binaryMessenger, "isConnected", message -> api.isConnected().toMap());
            handle(binaryMessenger, "isCastAvailable", message -> api.isCastAvailable().toMap());
            handle(binaryMessenger, "disconnect", message -> api.disconnect().toMap());
            handle(binaryMessenger, "sendPhoto", message -> api.sendPhoto(Photo.fromMap((Map<?, ?>) message)).toMap());
        }

        private interface Call {
            Object run(Object message);
        }

        private static void handle(BinaryMessenger binaryMessenger, String method, Call call) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "dev.flutter.pigeon.NativeApi." + method, StandardMessageCodec.INSTANCE);
            channel.setMessageHandler((message, reply) -> {
                HashMap<String, Object> wrapped = new HashMap<>();
                try {
                    wrapped.put("result", call.run(message));
                } catch (Exception exception) {
                    HashMap<String, Object> errorMap = new HashMap<>();
                    errorMap.put("message", exception.toString());
                    errorMap.put("code", exception.getClass().getSimpleName());
                    errorMap.put("details", null);
                    wrapped.put("error", errorMap);
                }
                // A reply is sent on success and on error, so Dart always gets an answer.
                reply.reply(wrapped);
            });
        }
    }

    /** Sends the platform's notices to Dart. */
    public static class DartApi {
        private final BinaryMessenger binaryMessenger;

        public DartApi(BinaryMessenger argBinaryMessenger) {
            this.binaryMessenger = argBinaryMessenger;
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        public void onCastStateChanged(CastState argInput, Reply<Void> callback) {
            send("onCastStateChanged", argInput.toMap(), callback);
        }

        public void onConnected(Reply<Void> callback) {
            // These notices carry no data, so the message is null.
            send("onConnected", null, callback);
        }

        public void onDisconnected(Reply<Void> callback) {
            send("onDisconnected", null, callback);
        }

        private void send(String method, Object message, Reply<Void> callback) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "dev.flutter.pigeon.DartApi." + method, StandardMessageCodec.INSTANCE);
            // The callback always receives null; whatever Dart replies is discarded.
            channel.send(message, channelReply -> callback.reply(null));
        }
    }
}
