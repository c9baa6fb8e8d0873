// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

public interface Member {
    enum UpdateReason {
        LAST_CONSUMED_MESSAGE_INDEX, LAST_CONSUMPTION_TIMESTAMP, ATTRIBUTES
    }

    String getSid();

    String getIdentity();

    Long getLastConsumedMessageIndex();

    String getLastConsumptionTimestamp();
}
