/*
 * Click handler that opens Street View for a listing's coordinates in the Maps app. When
 * coordinates exist, a click loads an HTML page into a WebView that is not added to any layout;
 * its script asks the Maps JavaScript API for a panorama near the point. The script reports back
 * through JavascriptCheck: send stores the camera heading in streetViewHeading, then show either
 * launches the Maps app at that heading or posts an error dialog. The heading is state written by
 * one callback and read by the next, so send must run before show(true).
 */
package com.belvelix.ldplib.card.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.Formatter;

public class LaunchStreetViewClickListener implements View.OnClickListener {
    Context context;
    LatLong latLong;
    /**
     * Read when show(true) builds the launch URI; it stays null until the script has found a
     * panorama.
     */
    String streetViewHeading;
    String title;

    public LaunchStreetViewClickListener(final Context context, final LatLong latLong,
                                         final String title) {
        this.context = context;
        this.latLong = latLong;
        this.title = title;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onClick(View v) {
        final AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                .setAction(Action.LAUNCH_STREETVIEW);
        analyticEventBuilder.send();

        if (latLong != null) {
            final WebView webview = new WebView(v.getContext());
            webview.getSettings().setJavaScriptEnabled(true);
            // Exposed to the page's script as the global object Android, which is how the script
            // calls send and show.
            webview.addJavascriptInterface(new JavascriptCheck(), "Android");

            // The two placeholders take latitude and longitude: for 40.7 and -74.0 the script
            // creates google.maps.LatLng(40.7,-74.0). It then searches for a panorama within 50
            // meters, moves testPoint to the panorama's own position and computes the heading from
            // there toward the original point, so the camera faces the listing.
            final Formatter formatter = new Formatter();
            formatter.format("<html> <head> <script src=\"https://maps.googleapis.com/maps/api/js?sensor=false&libraries=geometry\" type=\"text/javascript\"></script> </head>  <body> <script type=\"text/javascript\">" +
                            "         var testPoint = new google.maps.LatLng(%1$s,%2$s);" +
                            "         var sv = new google.maps.StreetViewService();" +
                            "         sv.getPanoramaByLocation(testPoint, 50, function (data, status) {" +
                            "                if (status == google.maps.StreetViewStatus.OK) {" +
                            "         var oldPoint = testPoint;" +
                            "         testPoint = data.location.latLng;" +
                            "         var heading = google.maps.geometry.spherical.computeHeading(testPoint,oldPoint);" +
                            "           Android.send(heading);" +
                            "           Android.show(true);" +
                            "        } else {" +
                            "            Android.show(false);" +
                            "                }" +
                            "             });" +
                            "      </script> </body></html>",
                    latLong.getLatitude(), latLong.getLongitude());
            webview.loadData(formatter.toString(), "text/html", "UTF-8");
            // The string is read before the formatter is closed; calling toString after close
            // would throw.
            formatter.close();
        }
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the main thread, which
     * is why both dialogs are posted to the main looper.
     */
    public class JavascriptCheck {
        @JavascriptInterface
        public void send(String heading) {
            streetViewHeading = heading;
        }

        @JavascriptInterface
        public void show(boolean show) {
            if (show) {
                // With heading 90 and the coordinates above, the URI is
                // google.streetview:cbll=40.7,-74.0&cbp=1,90,,0,0&mz=21.
                final String srcData = "google.streetview:cbll=" + latLong.getLatitude() + "," +
                        latLong.getLongitude() + "&cbp=1," + streetViewHeading + ",,0," + 0
                        + "&mz=21";
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(srcData));
                // Pinned to the Maps app package; when isIntentValid rejects it, a launch error
                // dialog is posted instead of starting the activity.
                intent.setPackage("com.google.android.apps.maps");
                if (!AppConfig.isIntentValid(context, intent)) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.launch_error_title);
                        builder.setMessage(R.string.launch_error_message);
                        builder.setPositiveButton(com.obdato.android.lib.R.string.ok, null);
                        builder.create().show();
                    });
                } else {
                    context.startActivity(intent);
                }
            } else {
                // show(false) means the script found no panorama within the 50 meter search
                // radius.
                new Handler(Looper.getMainLooper()).post(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.street_view_error_title);
                    builder.setMessage(R.string.street_view_error_message);
                    builder.setPositiveButton(com.obdato.android.lib.R.string.ok, null);
                    builder.create().show();
                });
            }
        }
    }
}
