// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

import java.util.List;

public interface Channels {
    void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener);

    void getUserChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener);

    List<Channel> getSubscribedChannels();
}
