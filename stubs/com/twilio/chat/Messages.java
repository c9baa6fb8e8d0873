// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

import java.util.List;

public interface Messages {
    void getLastMessages(int count, CallbackListener<List<Message>> listener);

    void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener);

    void sendMessage(Message.Options options, CallbackListener<Message> listener);

    void setAllMessagesConsumedWithResult(CallbackListener<Long> listener);
}
