// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls. There is no chat server here: creating a client reports an ErrorInfo.
package com.twilio.chat;

public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
