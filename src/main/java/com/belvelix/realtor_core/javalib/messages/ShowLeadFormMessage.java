/*
 * Message class with no fields, used by its type alone.
 */
package com.belvelix.realtor_core.javalib.messages;

public class ShowLeadFormMessage {
}
