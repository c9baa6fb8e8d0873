// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.view.View;

import com.appboy.models.IInAppMessage;

public interface IInAppMessageViewFactory {
    View createInAppMessageView(Activity activity, IInAppMessage inAppMessage);
}
