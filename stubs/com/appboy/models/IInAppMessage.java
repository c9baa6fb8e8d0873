// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.models;

import android.graphics.Bitmap;

import com.appboy.enums.inappmessage.ClickAction;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();

    String getMessage();

    int getMessageTextColor();

    int getBackgroundColor();

    Bitmap getBitmap();

    boolean setClickAction(ClickAction clickAction);

    ClickAction getClickAction();

    boolean logClick();
}
