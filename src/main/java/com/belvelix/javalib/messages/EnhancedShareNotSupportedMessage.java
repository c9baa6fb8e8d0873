package com.belvelix.javalib.messages;

/**
 * Eventbus event to indicate that enhanced sharing is not supported.
 */
public class EnhancedShareNotSupportedMessage {

}
