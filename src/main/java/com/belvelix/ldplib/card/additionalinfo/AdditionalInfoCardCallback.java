package com.belvelix.ldplib.card.additionalinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.SaveContactedMessage;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the additional info card's links: a contacted listing is posted as a sticky
 * SaveContactedMessage for whoever stores contacted listings, and a link opens in the app that
 * handles its URI (a browser for web links, the dialer for "tel:" links).
 */
public class AdditionalInfoCardCallback implements IAdditionalInfoCardCallback {
    private static final String TAG = "AdditionalInfoCardCallback";

    @Override
    public void saveContactedListing(PropertyIndex propertyIndex) {
        EventBus.getDefault().postSticky(new SaveContactedMessage(propertyIndex));
    }

    @Override
    public void openUri(Context context, String value) {
        if (context == null || value == null || value.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RealtorLog.logError(TAG, "No app can open " + value);
        }
    }
}
