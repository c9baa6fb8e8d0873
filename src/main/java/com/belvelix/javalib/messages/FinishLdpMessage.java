package com.belvelix.javalib.messages;

/**
 * Message used to signal the LDP is done(or should be done for other reasons)
 */
public interface FinishLdpMessage {
}
