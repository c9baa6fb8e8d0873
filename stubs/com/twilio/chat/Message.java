// Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android, not served): the members the
// app calls, over a small chat service kept in memory (ChatService).
package com.twilio.chat;

import java.util.Date;

public interface Message {
    enum UpdateReason {
        BODY(0), ATTRIBUTES(1);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    String getSid();

    String getAuthor();

    String getMessageBody();

    Date getDateCreatedAsDate();

    String getChannelSid();

    Attributes getAttributes();

    long getMessageIndex();

    static Options options() {
        return new Options();
    }

    final class Options {
        private String body;
        private Attributes attributes;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(Attributes attributes) {
            this.attributes = attributes;
            return this;
        }

        public String getBody() {
            return body;
        }

        public Attributes getAttributes() {
            return attributes;
        }
    }
}
