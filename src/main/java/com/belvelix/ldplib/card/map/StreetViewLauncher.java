/*
 * Checks whether Street View imagery exists at a point before opening it in the Maps app.
 * openStreetView loads a script into an off-screen WebView, with the coordinates formatted into
 * it. The script asks the Maps JavaScript Street View service for a panorama near the point and
 * reports back through the JavascriptCheck bridge: send delivers the heading, then show(true)
 * launches Street View facing the property. When no panorama is found, show(false) displays an
 * error dialog, and a missing Maps app produces a launch-error dialog.
 */
package com.belvelix.ldplib.card.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.belvelix.androidlib.util.ActivityAware;
import com.obdato.android.lib.R;

import java.util.Formatter;
import java.util.List;

public class StreetViewLauncher {

    private Context activity;
    private Double latitude;
    private Double longitude;
    private String heading;
    private boolean launchInNewTask;

    /**
     * A context that is not an Activity is replaced with ActivityAware's current activity, so that
     * dialogs and startActivity have an Activity to work with.
     */
    public StreetViewLauncher(Context activity, Double latitude, Double longitude, boolean launchInNewTask) {
        if (activity instanceof Activity) {
            this.activity = activity;
        } else {
            this.activity = ActivityAware.getCurrentActivity(activity);
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.launchInNewTask = launchInNewTask;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void openStreetView() {
        // Does nothing when either coordinate is null.
        if (latitude != null && longitude != null) {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            // The script reaches the bridge methods through the global object named "Android".
            webView.addJavascriptInterface(new JavascriptCheck(), "Android");

            // Checks Street View availability and reports the heading back through the JS bridge
            String html = "<html> <head> <script src=\"https://maps.googleapis.com/maps/api/js?sensor=false&libraries=geometry\" type=\"text/javascript\"></script> </head>  <body> <script type=\"text/javascript\">         var testPoint = new google.maps.LatLng(%1$s,%2$s);         var sv = new google.maps.StreetViewService();         sv.getPanoramaByLocation(testPoint, 50, function (data, status) {                if (status == google.maps.StreetViewStatus.OK) {         var oldPoint = testPoint;         testPoint = data.location.latLng;         var heading = google.maps.geometry.spherical.computeHeading(testPoint,oldPoint);           Android.send(heading);           Android.show(true);        } else {            Android.show(false);                }             });      </script> </body></html>";
            Formatter formatter = new Formatter();
            // %1$s and %2$s are replaced by the latitude and longitude Double values in their
            // string form.
            formatter.format(html, latitude, longitude);
            webView.loadData(formatter.toString(), "text/html", "UTF-8");
            formatter.close();
        }
    }

    /**
     * WebView calls these methods on its own background thread, which is why every dialog is
     * posted to the main looper.
     */
    public class JavascriptCheck {
        @JavascriptInterface
        public void send(String heading) {
            // The script calls send before show(true), so heading is set by the time show builds
            // the URI. It is computed from the panorama's position toward the requested point, so
            // the view faces the property.
            StreetViewLauncher.this.heading = heading;
        }

        @JavascriptInterface
        public void show(boolean show) {
            if (show) {
                // For example, latitude 40.0, longitude -75.0 and heading 90 give
                // "google.streetview:cbll=40.0,-75.0&cbp=1,90,,0,0&mz=21".
                String uri = "google.streetview:cbll="
                        + String.valueOf(latitude) + "," + String.valueOf(longitude)
                        + "&cbp=1," + (heading)
                        + ",,0,0&mz=21";

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");

                // With the package pinned to the Maps app, an empty match list means that app
                // cannot handle the intent, and the launch-error dialog is shown instead.
                List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                boolean isIntentSafe = activities != null && !activities.isEmpty();
                if (!isIntentSafe) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.launch_error_title);
                        builder.setMessage(R.string.launch_error_message);
                        builder.setPositiveButton(R.string.ok, null);
                        builder.create().show();
                    });
                } else {
                    // The caller chooses whether the intent gets FLAG_ACTIVITY_NEW_TASK; it is set
                    // only when launchInNewTask is true.
                    if (launchInNewTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);
                }
            } else {
                // Reached when the script's panorama lookup did not return OK, meaning no Street
                // View imagery was found near the point.
                new Handler(Looper.getMainLooper()).post(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.street_view_error_title);
                    builder.setMessage(R.string.street_view_error_message);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.create().show();
                });
            }
        }
    }
}
