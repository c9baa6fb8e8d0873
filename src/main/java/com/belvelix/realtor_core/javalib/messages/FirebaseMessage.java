/*
 * Outer class whose only member is one nested, empty message class that carries no data.
 */
package com.belvelix.realtor_core.javalib.messages;

public class FirebaseMessage {
  public static class FirebaseConfigChangedMessage {
  }
}
