/*
 * Adds dialing and text sharing on top of the user store and settings held by SettingsWrapper,
 * forwarding each call to Phone.dial or Text.share.
 */
package com.belvelix.androidlib.delegation;

import android.content.Context;
import android.net.Uri;

import com.belvelix.androidlib.share.Text;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

public class ContextWrapper extends SettingsWrapper {


    public ContextWrapper(IUserStore userStore, ISettings settings) {
        super(userStore, settings);
    }

    public void dial(Context context, String number) {
        Phone.dial(context, number);
    }

    public void shareText(Context context, String message, String subject) {
        // Text.share takes the subject before the message, so the two are swapped here, and no URI
        // is attached.
        Text.share(context, subject, message, null);
    }

    public void shareTextWithUri(Context context, String message, String subject, Uri uri) {
        Text.share(context, subject, message, uri);
    }

}
