// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls. There is no chat server here: creating a client reports an ErrorInfo.
package com.twilio.chat;

public interface ChannelDescriptor {
    String getSid();

    String getUniqueName();

    String getFriendlyName();
}
