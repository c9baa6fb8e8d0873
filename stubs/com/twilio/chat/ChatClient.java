// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls. There is no chat server here: creating a client reports an ErrorInfo.
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class ChatClient {
    public enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR
    }

    public enum SynchronizationStatus {
        STARTED, CHANNELS_LIST_COMPLETED, COMPLETED, FAILED
    }

    /** No chat server is reachable here: the listener is told so, on the main thread. */
    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new ErrorInfo(0, 0, "Twilio chat is not available")));
    }

    public abstract Channels getChannels();

    public abstract void addListener(ChatClientListener listener);

    public abstract void removeAllListeners();

    public abstract void updateToken(String accessToken, StatusListener listener);

    public abstract void shutdown();

    public static class Properties {
        private Properties() {
        }

        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
