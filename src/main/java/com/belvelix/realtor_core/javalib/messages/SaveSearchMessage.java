/*
 * Data-less message class; only the type of an instance carries meaning.
 */
package com.belvelix.realtor_core.javalib.messages;

public class SaveSearchMessage {
}
