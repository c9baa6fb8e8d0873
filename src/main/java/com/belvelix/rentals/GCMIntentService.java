/*
 * Receives Google Cloud Messaging callbacks and turns each pushed message into a status-bar
 * notification. Tapping the notification sends a broadcast with the message's extras to
 * NotificationReceiver, which calls dispatch. dispatch parses the JSON in the "extra" field and
 * opens the listing screen when both the listing id and the property id are non-zero. Registration
 * and unregistration store or clear the static registration id on the UI thread and tell
 * PushController. The registration id and the notification counter are static, so every instance
 * and receiver shares them.
 */
package com.belvelix.rentals;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.main.BringAppForegroundActivity;
import com.belvelix.rentals.notification.PushController;
import com.belvelix.rentals.util.Strings;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
public class GCMIntentService extends GCMBaseIntentService
{
    static final String LOG_TAG = GCMIntentService.class.getSimpleName();

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    // registration id
    private static volatile String gRegId;

    // notification sequence #
    private static int currentNotificationSequenceNumber = 0;
    private static final String EXTRA_LISTING_ID = "listing_id";
    private static final String EXTRA_PROPERTY_ID = "property_id";
    private static final String EXTRA_ACS_EXTRA = "extra";

    // The field is volatile, so a value that onRegistered sets on the UI thread is visible to
    // callers on other threads.
    public static String getRegistrationId()
    {
        return gRegId;
    }

    public static void setRegistrationId(String regId)
    {
        GCMIntentService.gRegId = regId;
    }

    public GCMIntentService()
    {
        super(GCM_SENDER_ID);
    }

    @Override
    protected void onError(Context context, String errorId)
    {
        // GCM registration error
        Log.i(LOG_TAG, "registration error:  " + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent)
    {
        // GCM message received
        Bundle extras = intent.getExtras();
        logIntentPayload("onMessage", extras);

        // create a notification if possible
        createNotification(context, intent);

        // dispatch for processing if app context allows
        dispatch(intent, context, true);
    }

    // Builds one log line of "key:value;" pairs. For extras alert=Hi it logs
    // "onMessage=alert:Hi;", and for null extras just "onMessage=".
    static void logIntentPayload(final String method, Bundle extras)
    {
        String message = "";
        if (extras != null)
        {
            for (String key : extras.keySet())
            {
                message += key + ":" + extras.get(key) + ";";
            }
        }
        Log.i(LOG_TAG, method + "=" + message);
    }

    /**
     * Create a notification
     *
     * @param gcmMessageIntent GCM message intent
     */
    private static void createNotification(final Context context, final Intent gcmMessageIntent)
    {
        // for notification click
        final Intent intent = new Intent(context, NotificationReceiver.class);
        // Copies the push payload onto the tap intent so NotificationReceiver can read the same
        // "extra" JSON.
        if (gcmMessageIntent.getExtras() != null)
        {
            intent.putExtras(gcmMessageIntent.getExtras());
        }
        // A time-based request code keeps each PendingIntent distinct. With flags 0, reusing a
        // code for a matching intent would return the earlier PendingIntent with its old extras.
        // The cast keeps only the low 32 bits of the millis, so the value may be negative.
        final int requestID = (int) System.currentTimeMillis();
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, requestID, intent, 0);

        final String alert = gcmMessageIntent.getStringExtra("alert");
        Notification notification  = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alert)
                .setTicker(alert)
                .setSmallIcon(R.drawable.rentals_app_icon)
                .setContentIntent(pIntent)
                .getNotification();
        // Auto-cancel removes the notification once it is tapped. The post-incremented counter
        // gives each notification its own id, so a new message adds a notification instead of
        // replacing the last one.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(currentNotificationSequenceNumber++, notification);
    }

    @Override
    protected void onRegistered(final Context context, final String registrationId)
    {
        // GCM registered
        Log.i(LOG_TAG, "onRegistered with reg id = " + registrationId);

        // GCM callbacks run on the intent service's worker thread, so this work is posted to the
        // UI thread. The id is stored before update() is called, so update runs after the new
        // value is in place.
        RentalsApplication.getInstance().getUiThreadHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                setRegistrationId(registrationId);
                PushController.getInstance().update();
            }
        });
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId)
    {
        // GCM de-registered
        Log.i(LOG_TAG, "onUnregistered for reg id = " + registrationId);

        RentalsApplication.getInstance().getUiThreadHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                // unregisterCurrent runs while the old id is still stored, and only then is the id
                // cleared.
                PushController.getInstance().unregisterCurrent();
                setRegistrationId(null);
            }
        });
    }

    // This does something only when appInForeground is false, which is the notification-tap path.
    // onMessage passes true, so an incoming message never opens a screen by itself.
    static void dispatch(Intent intent, final Context context, boolean appInForeground)
    {
        if (!appInForeground)
        {
            final String acExtra = intent.getStringExtra(EXTRA_ACS_EXTRA);
            ExtraData data = new ExtraData();
            // If parsing throws, data keeps its zero ids and nothing is launched. For example,
            // {"listing_id":12,"property_id":34} gives ids 12 and 34 and opens that listing.
            if (Strings.isNonEmpty(acExtra))
            {
                try
                {
                    Gson gson = new Gson();
                    data = gson.fromJson(acExtra, ExtraData.class);
                } catch (Exception ex)
                {
                    Log.e(LOG_TAG, "ACS extra is not valid json:" + acExtra, ex);
                }
            }
            // Both ids must be non-zero, so a payload with only listing_id leaves propertyId at 0
            // and starts nothing.
            if (data.listingId != 0 && data.propertyId != 0)
            {
                final long listingId = data.listingId, propertyId = data.propertyId;
                new Handler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        context.startActivity(BringAppForegroundActivity.intentForLaunchingLdp(listingId, propertyId));
                    }
                });
            }
        }
    }

    public static class NotificationReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            logIntentPayload("NotificationReceiver.onReceive", intent.getExtras());
            dispatch(intent, context, false);
        }
    }

    // Gson target for the "extra" JSON. The two ids come from the snake_case keys and act comes
    // from a key named act. Keys that are missing leave the longs at 0.
    public static class ExtraData
    {
        @SerializedName(EXTRA_LISTING_ID)
        public long listingId;
        @SerializedName(EXTRA_PROPERTY_ID)
        @SuppressWarnings({"UnusedDeclaration"})
        public long propertyId;
        @SuppressWarnings("NonSerializableFieldInSerializableClass")
        public String act;
    }
}
