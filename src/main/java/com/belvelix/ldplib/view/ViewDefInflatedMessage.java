/*
 * Event type posted on the default EventBus each time a ViewDef inflates its view.
 */
package com.belvelix.ldplib.view;

import android.view.View;

class ViewDefInflatedMessage {
    public ViewDefInflatedMessage(Class<? extends View> clazz) {
    }
}
