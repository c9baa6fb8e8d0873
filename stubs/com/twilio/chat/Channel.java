// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

public interface Channel {
    enum SynchronizationStatus {
        NONE(0), IDENTIFIER(1), METADATA(2), ALL(3), FAILED(4);

        private final int value;

        SynchronizationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum UpdateReason {
        ATTRIBUTES, FRIENDLY_NAME, UNIQUE_NAME, STATUS, LAST_MESSAGE
    }

    String getSid();

    String getUniqueName();

    String getFriendlyName();

    SynchronizationStatus getSynchronizationStatus();

    Messages getMessages();

    void getMessagesCount(CallbackListener<Long> listener);

    void getUnconsumedMessagesCount(CallbackListener<Long> listener);

    void addListener(ChannelListener listener);
}
