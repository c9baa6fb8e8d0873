// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.models;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.appboy.enums.inappmessage.ClickAction;

import java.util.HashMap;
import java.util.Map;

/**
 * logClick only marks the message clicked and reports whether this was the first click; nothing is
 * recorded or sent, unlike the SDK.
 */
public class InAppMessageSlideup implements IInAppMessage {
    private final Map<String, String> extras = new HashMap<>();
    private String message;
    private int messageTextColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private Bitmap bitmap;
    private ClickAction clickAction = ClickAction.NONE;
    private boolean clicked;

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getMessageTextColor() {
        return messageTextColor;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean setClickAction(ClickAction clickAction) {
        if (clickAction == ClickAction.URI) {
            return false;
        }
        this.clickAction = clickAction == null ? ClickAction.NONE : clickAction;
        return true;
    }

    @Override
    public ClickAction getClickAction() {
        return clickAction;
    }

    @Override
    public boolean logClick() {
        if (clicked) {
            return false;
        }
        clicked = true;
        return true;
    }
}
