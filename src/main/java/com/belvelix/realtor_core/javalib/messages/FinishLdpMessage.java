/*
 * Interface with no methods, so implementing it only tags a type and adds no behaviour.
 */
package com.belvelix.realtor_core.javalib.messages;

public interface FinishLdpMessage {
}
