/*
 * Message class with no fields or methods, so an instance carries no data and only its type tells
 * a receiver anything.
 */
package com.belvelix.realtor_core.javalib.messages;

public class AgentInformationUpdated {
}
