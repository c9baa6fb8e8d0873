/*
 * Empty marker interface; a type implementing it is tagged as this message kind.
 */
package com.belvelix.javalib.messages;

public interface SaveListingMessage {
}
