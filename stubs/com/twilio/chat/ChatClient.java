// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

public class ChatClient {
    public enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR
    }

    public enum SynchronizationStatus {
        STARTED, CHANNELS_LIST_COMPLETED, COMPLETED, FAILED
    }

    private final String identity;
    private final List<ChatClientListener> listeners = new ArrayList<>();
    private final Channels channels;

    private ChatClient(String identity) {
        this.identity = identity;
        this.channels = new Channels() {
            @Override
            public void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener) {
                Channel channel = ChatService.channel(channelSidOrUniqueName, identity);
                if (channel == null) {
                    ChatService.answer(() -> listener.onError(
                            new ErrorInfo(404, 50300, "Channel not found: " + channelSidOrUniqueName)));
                } else {
                    ChatService.answer(() -> listener.onSuccess(channel));
                }
            }

            @Override
            public void getUserChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
                ArrayList<ChannelDescriptor> descriptors = new ArrayList<>(ChatService.channels(identity));
                ChatService.answer(() -> listener.onSuccess(new Paginator<>(descriptors)));
            }

            @Override
            public List<Channel> getSubscribedChannels() {
                return new ArrayList<>(ChatService.channels(identity));
            }
        };
    }

    /**
     * A client for the identity that the access token (a JWT) grants; a token without one is
     * refused, as the service refuses it. The listener is answered on the main thread.
     */
    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        String identity = null;
        // Only the payload is decoded. The signature and expiry are never checked here, unlike the
        // real service, which refuses a forged or expired token.
        try {
            String payload = new String(Base64.getUrlDecoder().decode(accessToken.split("\\.")[1]),
                    StandardCharsets.UTF_8);
            identity = new JSONObject(payload).getJSONObject("grants").optString("identity", null);
        } catch (Exception e) {
            // not a token: refused below
        }
        if (identity == null || identity.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(new ErrorInfo(401, 20101, "Invalid access token")));
        } else {
            ChatClient client = new ChatClient(identity);
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(client));
        }
    }

    public Channels getChannels() {
        return channels;
    }

    public void addListener(ChatClientListener listener) {
        // Listeners are only kept; no callback such as onClientSynchronization or
        // onConnectionStateChange is ever fired here, unlike the SDK.
        listeners.add(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /** A token for another identity is refused; the client keeps its identity. */
    public void updateToken(String accessToken, StatusListener listener) {
        create(null, accessToken, null, new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient client) {
                if (identity.equals(client.identity)) {
                    listener.onSuccess();
                } else {
                    listener.onError(new ErrorInfo(401, 20103, "Token is for another identity"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                listener.onError(errorInfo);
            }
        });
    }

    public void shutdown() {
        // Drops listeners only; there is no connection to close.
        listeners.clear();
    }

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
