// Stand-in for the Twilio Programmable Chat service (no Twilio server can be had): its channels kept in memory,
// each with its members' identities, its messages in order and each member's last consumed message. The app's
// backend creates a channel for a member and its agent through the service's REST API; here createChannel does.
package com.twilio.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class ChatService {
    private static final Map<String, Stored> CHANNELS = new LinkedHashMap<>();

    private ChatService() {
    }

    /** A new channel with these members; returns its sid. */
    public static synchronized String createChannel(String uniqueName, String friendlyName, String... identities) {
        Stored stored = new Stored("CH" + UUID.randomUUID().toString().replace("-", ""), uniqueName, friendlyName,
                Set.of(identities));
        CHANNELS.put(stored.sid, stored);
        return stored.sid;
    }

    /** The channel of that sid or unique name as its member sees it; null if it has no such channel. */
    static synchronized Channel channel(String sidOrUniqueName, String identity) {
        for (Stored stored : CHANNELS.values()) {
            if ((stored.sid.equals(sidOrUniqueName) || sidOrUniqueName.equals(stored.uniqueName))
                    && stored.members.contains(identity)) {
                return new MemberChannel(stored, identity);
            }
        }
        return null;
    }

    /** The channels the identity is a member of, in the order they were created. */
    static synchronized List<MemberChannel> channels(String identity) {
        List<MemberChannel> channels = new ArrayList<>();
        for (Stored stored : CHANNELS.values()) {
            if (stored.members.contains(identity)) {
                channels.add(new MemberChannel(stored, identity));
            }
        }
        return channels;
    }

    /** Answers a callback on the main thread, after the call returns, as the SDK does. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A channel's state on the service, shared by its members' clients. */
    private static final class Stored {
        final String sid;
        final String uniqueName;
        final String friendlyName;
        final Set<String> members;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Long> lastConsumed = new HashMap<>();
        final List<ChannelListener> listeners = new ArrayList<>();

        Stored(String sid, String uniqueName, String friendlyName, Set<String> members) {
            this.sid = sid;
            this.uniqueName = uniqueName;
            this.friendlyName = friendlyName;
            this.members = members;
        }
    }

    /** A channel as one member's client sees it: its messages are sent as that member. */
    static final class MemberChannel implements Channel, ChannelDescriptor, Messages {
        private final Stored stored;
        private final String identity;

        MemberChannel(Stored stored, String identity) {
            this.stored = stored;
            this.identity = identity;
        }

        @Override
        public String getSid() {
            return stored.sid;
        }

        @Override
        public String getUniqueName() {
            return stored.uniqueName;
        }

        @Override
        public String getFriendlyName() {
            return stored.friendlyName;
        }

        @Override
        public SynchronizationStatus getSynchronizationStatus() {
            return SynchronizationStatus.ALL;
        }

        @Override
        public Messages getMessages() {
            return this;
        }

        @Override
        public void getMessagesCount(CallbackListener<Long> listener) {
            long count;
            synchronized (ChatService.class) {
                count = stored.messages.size();
            }
            answer(() -> listener.onSuccess(count));
        }

        @Override
        public void getUnconsumedMessagesCount(CallbackListener<Long> listener) {
            long count;
            synchronized (ChatService.class) {
                count = stored.messages.size() - 1 - stored.lastConsumed.getOrDefault(identity, -1L);
            }
            answer(() -> listener.onSuccess(count));
        }

        @Override
        public void addListener(ChannelListener listener) {
            synchronized (ChatService.class) {
                stored.listeners.add(listener);
            }
        }

        @Override
        public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
            List<Message> last;
            synchronized (ChatService.class) {
                last = new ArrayList<>(stored.messages.subList(Math.max(0, stored.messages.size() - count),
                        stored.messages.size()));
            }
            answer(() -> listener.onSuccess(last));
        }

        @Override
        public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
            List<Message> before;
            synchronized (ChatService.class) {
                int end = (int) Math.max(0, Math.min(index, stored.messages.size()));
                before = new ArrayList<>(stored.messages.subList(Math.max(0, end - count), end));
            }
            answer(() -> listener.onSuccess(before));
        }

        /** Adds the message at the channel's end and tells the channel's listeners of it. */
        @Override
        public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
            Message message;
            List<ChannelListener> listeners;
            synchronized (ChatService.class) {
                message = new Sent(stored.sid, stored.messages.size(), identity, options);
                stored.messages.add(message);
                listeners = new ArrayList<>(stored.listeners);
            }
            answer(() -> {
                listener.onSuccess(message);
                for (ChannelListener channelListener : listeners) {
                    channelListener.onMessageAdded(message);
                }
            });
        }

        /** Marks every message consumed by this member; answers the messages it has left unconsumed, none. */
        @Override
        public void setAllMessagesConsumedWithResult(CallbackListener<Long> listener) {
            synchronized (ChatService.class) {
                stored.lastConsumed.put(identity, stored.messages.size() - 1L);
            }
            answer(() -> listener.onSuccess(0L));
        }
    }

    /** A message as the service keeps it. */
    private static final class Sent implements Message {
        private final String sid = "IM" + UUID.randomUUID().toString().replace("-", "");
        private final String channelSid;
        private final long index;
        private final String author;
        private final String body;
        private final Attributes attributes;
        private final Date created = new Date();

        Sent(String channelSid, long index, String author, Message.Options options) {
            this.channelSid = channelSid;
            this.index = index;
            this.author = author;
            this.body = options.getBody();
            this.attributes = options.getAttributes() != null ? options.getAttributes()
                    : new Attributes(new JSONObject());
        }

        @Override
        public String getSid() {
            return sid;
        }

        @Override
        public String getAuthor() {
            return author;
        }

        @Override
        public String getMessageBody() {
            return body;
        }

        @Override
        public Date getDateCreatedAsDate() {
            return created;
        }

        @Override
        public String getChannelSid() {
            return channelSid;
        }

        @Override
        public Attributes getAttributes() {
            return attributes;
        }

        @Override
        public long getMessageIndex() {
            return index;
        }
    }
}
