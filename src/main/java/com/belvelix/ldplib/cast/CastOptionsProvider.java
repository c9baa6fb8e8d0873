/*
 * Supplies the Cast framework's configuration: the default media receiver, and a media
 * notification whose only button stops casting. The framework reads these options when the shared
 * CastContext is first created, and no session types besides Cast are added.
 */
package com.belvelix.ldplib.cast;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider
{
    @Override
    public CastOptions getCastOptions( Context context )
    {
        // Currently we are NOT using a Custom Receiver, just using the default receiver ( CC1AD845 )
        String receiverApplicationId = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;  // "CC1AD845";

        // The compat indices choose which actions appear in the compact notification view; index 0
        // is the stop-casting action, the only entry in this list.
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add( MediaIntentReceiver.ACTION_STOP_CASTING );
        int[] compatButtonActionsIndicies = new int[] {0};

        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions( buttonActions, compatButtonActionsIndicies )
                .setTargetActivityClassName( null )
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions( notificationOptions )
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId( receiverApplicationId )
                .setCastMediaOptions( mediaOptions )
                .build();
    }


    @Override
    public List<SessionProvider> getAdditionalSessionProviders( Context context )
    {
        // Null adds no session providers beyond the Cast one.
        return null;
    }
}
