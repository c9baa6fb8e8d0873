/*
 * Carries no data; receivers react to its type alone.
 */
package com.belvelix.androidlib.eventbus;

public class OpenAccountScreenMessage {
    public OpenAccountScreenMessage() {
    }
}
