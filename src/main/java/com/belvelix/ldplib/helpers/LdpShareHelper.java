/*
 * Shares a listing through one app the user already picked. It builds a plain-text send intent
 * aimed at that component, with a subject and the listing URL, and may attach an image file
 * through FileProvider. It then launches the intent inside a chooser and waits for a result.
 * getShareDirectory names a share subfolder of the app's cache directory.
 */
package com.belvelix.ldplib.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.FileProvider;

import com.google.android.instantapps.InstantApps;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.ldplib.R;

import java.io.File;

public class LdpShareHelper {
    /**
     * The context is cast to Activity for startActivityForResult, so any other Context throws
     * ClassCastException. A null componentName throws NullPointerException on the first line.
     */
    public static void shareListing(final Context context, final ComponentName componentName, final File file, String url) {
        final String shareChosenPackage = componentName.getPackageName();

        final Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.checkout_this_listing_prompt, ""));
        intent.putExtra(Intent.EXTRA_TEXT, url + "\n\n");

        Uri imageUrl = null;
        // Instant apps never attach the file. The authority is the app's own package name, so a
        // FileProvider with that authority must cover the file, or getUriForFile throws
        // IllegalArgumentException.
        if (file != null && !InstantApps.isInstantApp(context)) {
            imageUrl = FileProvider.getUriForFile(context, context.getPackageName(), file);
        }
        // The image is left off for any package whose name contains one of three listed strings.
        // Because contains matches substrings, a longer package name that includes one of them is
        // excluded too.
        if (imageUrl != null && !shareChosenPackage.contains("com.facebook.orca") && !shareChosenPackage.contains("com.tencent.mm") && !shareChosenPackage.contains("com.verizon.messaging.vzmsgs")) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUrl);
        }

        final Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.share_listing_via));
        // The read-URI grant lets the chosen app open the attached content URI.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ((Activity)context).startActivityForResult(chooser, ActivityRequestEnum.INTENT_CHOOSER_ACTIVITY.getCode());

    }

    public static String getShareDirectory(Context context) {
        // Keeps the trailing slash, so a cache directory of /x/cache yields /x/cache/share/.
        return context.getCacheDir() + "/share/";
    }
}
