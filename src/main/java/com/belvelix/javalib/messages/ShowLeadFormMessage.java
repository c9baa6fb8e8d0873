package com.belvelix.javalib.messages;

/**
 * Message used to show the lead form
 */
public interface ShowLeadFormMessage {
}
