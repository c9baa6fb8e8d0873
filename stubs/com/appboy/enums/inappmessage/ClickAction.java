// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.enums.inappmessage;

public enum ClickAction {
    NEWS_FEED,
    URI,
    NONE
}
