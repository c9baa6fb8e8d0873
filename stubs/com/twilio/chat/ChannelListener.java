// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

public interface ChannelListener {
    void onMessageAdded(Message message);

    void onMessageUpdated(Message message, Message.UpdateReason reason);

    void onMessageDeleted(Message message);

    void onMemberAdded(Member member);

    void onMemberUpdated(Member member, Member.UpdateReason reason);

    void onMemberDeleted(Member member);

    void onTypingStarted(Channel channel, Member member);

    void onTypingEnded(Channel channel, Member member);

    void onSynchronizationChanged(Channel channel);
}
