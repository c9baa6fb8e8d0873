/*
 * Hands phone actions to other apps. dial opens the dialer with the number filled in, and the two
 * text overloads open a share chooser with plain-text content. dial falls back to an alert when no
 * activity can handle the dial intent. The text methods return whether a chooser was started.
 */
package com.belvelix.rentals.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;

import com.belvelix.rentals.R;

import java.util.List;

public class Phones {

    public static void dial(Context context, String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Only activities in the default category count, since those are what startActivity
        // resolves. An empty list shows a cancelable, OK-only alert naming the number instead of
        // starting an activity.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            context.startActivity(intent);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
            String message = String.format(context.getResources().getString(R.string.device_not_support_phone_calls, phoneNumber));
            dialog.setMessage(message);
            dialog.setCancelable(true);
            dialog.setNeutralButton(android.R.string.ok, null);
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    public static boolean text(Context context, String message) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The text extra is added only for a non-empty message, so an empty one opens the chooser
        // with no prefilled text. Returns true only when AndroidAppInfo.isIntentValid accepts the
        // intent and the chooser is started.
        if (Strings.isNonEmpty(message)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        }
        sendIntent.setType("text/plain");

        if (AndroidAppInfo.isIntentValid(sendIntent)) {
            String sharePropertyTitle = context.getResources().getString(R.string.send_as_text_message);
            Intent shareIntent = Intent.createChooser(sendIntent, sharePropertyTitle);
            if (shareIntent != null) {
                context.startActivity(shareIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * Same flow as the String overload, but the Spanned is put in as a CharSequence extra rather
     * than converted to a String. A null message adds no extra.
     */
    public static boolean text(Context context, Spanned message) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if(message != null){
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        }
        sendIntent.setType("text/plain");

        if (AndroidAppInfo.isIntentValid(sendIntent)) {
            String sharePropertyTitle = context.getResources().getString(R.string.send_as_text_message);
            Intent shareIntent = Intent.createChooser(sendIntent, sharePropertyTitle);
            if (shareIntent != null) {
                context.startActivity(shareIntent);
                return true;
            }
        }
        return false;
    }
}
