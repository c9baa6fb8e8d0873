/*
 * Message class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.belvelix.realtor_core.javalib.messages;

public class EnhancedShareNotSupportedMessage {
}
