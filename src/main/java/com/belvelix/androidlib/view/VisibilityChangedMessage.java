/*
 * Wraps one View in a final public field so it can be passed as a message.
 */
package com.belvelix.androidlib.view;

import android.view.View;

public class VisibilityChangedMessage<T> {
    public final View view;

    public VisibilityChangedMessage(View view) {
        this.view = view;
    }
}
