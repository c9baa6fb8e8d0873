/*
 * Static helpers that read app identity and device capabilities from the application singleton,
 * and that start or stop location updates as activities come and go. getAppVersionLong builds and
 * caches a four-part version, which getAppVersionShort trims to three parts. Calls to
 * appEnteredForeground and appEnteredBackground must be paired so that appActivityCount tracks
 * active activities: location starts on the first call in and stops when the last one leaves.
 */
package com.belvelix.rentals.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;

import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.search.GooglePlayLocationClient;
import com.belvelix.rentals.search.LocationUpdates;
import com.belvelix.rentals.srp_common.SRPMenus;

import java.util.List;

/**
 * Given a Context, return Application info from Resources, Packages, ...
 */
public class AndroidAppInfo {

    public static String getAppName() {
        return "rentals-android";
    }

    /**
     * Caches the computed version, including the "unknown" fallback, so later calls skip the
     * package lookup.
     */
    private static String appVersion = null;
    /**
     * Number of activities between their appEnteredForeground and appEnteredBackground calls; zero
     * means none.
     */
    public static int appActivityCount = 0;

    public static String getAppVersionLong() {
        String tmpVersionName = appVersion;
        if(tmpVersionName == null) {
            String buildNumber = RentalsApplication.getInstance().getResources().getString(R.string.build_number);
            try {
                tmpVersionName = RentalsApplication.getInstance().getPackageManager()
                        .getPackageInfo(RentalsApplication.getInstance().getPackageName(), 0).versionName;

                // HACK: pad version to 4 dot-separated parts
                if(tmpVersionName.matches("^[^\\.]+\\.[^\\.]+$")) {
                    tmpVersionName = tmpVersionName + ".0";
                }
                if(tmpVersionName.split("\\.").length < 4) {
                    tmpVersionName = tmpVersionName + "." + buildNumber;
                }
            }
            catch (Exception e) {
                // Any exception, including a null versionName failing in matches, gives "unknown".
                tmpVersionName = "unknown";
            }
            appVersion = tmpVersionName;
        }
        return tmpVersionName;
    }

    public static String getAppVersionShort() {
        String[] tmpVersionName = getAppVersionLong().split("\\.");
        return tmpVersionName.length > 2
            ? String.format("%s.%s.%s", tmpVersionName[0], tmpVersionName[1], tmpVersionName[2])
            : "unknown";
    }

    public static boolean isIntentValid(Intent intent) {
        PackageManager packageManager = RentalsApplication.getInstance().getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity would launch; one match is enough.
        List<ResolveInfo> resolveInfos =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return resolveInfos.size() > 0;
    }

    public static boolean isTextingAppAvailable() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Any activity that accepts plain-text ACTION_SEND counts, not only texting apps.
        intent.setType("text/plain");

        return isIntentValid(intent);
    }

    public static void appEnteredForeground() {
        // Only the first activity to arrive starts updates; later ones just raise the count.
        // Without Play services, the GPS and network providers are asked directly with zero
        // minimum time and distance.
        if(appActivityCount==0) {
            if(GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
                GooglePlayLocationClient.getInstance().initGooglePlayLocation(true, false);
            }
            else {
                LocationManager locationManager = (LocationManager) RentalsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
                if (LocationUpdates.isGpsProviderOnDevice(locationManager)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, LocationUpdates.sGeoLocationListener);
                }
                if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f, LocationUpdates.sGeoLocationListener);
                }
            }
        }
        appActivityCount++;
    }

    public static void appEnteredBackground() {
        // A count of 1 means the last activity is leaving, so updates stop. A count of 0 also
        // takes this path, and resetting to 1 before the decrement keeps the count from going
        // negative. Example: 2 goes to 1 with no change.
        if(appActivityCount<=1) {
            if(GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
                GooglePlayLocationClient.getInstance().initGooglePlayLocation(true, true);
            }
            else {
                LocationManager locationManager = (LocationManager) RentalsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
                if (LocationUpdates.isGpsProviderOnDevice(locationManager)){
                    locationManager.removeUpdates(LocationUpdates.sGeoLocationListener);
                }
                locationManager.removeUpdates(LocationUpdates.sGeoLocationListener);
            }
            // the last activity left: the count ends at zero
            appActivityCount = 1;
        }
        appActivityCount--;
    }

    public static boolean isGoogleMapsAvailable(final Context context) {
        // Returns true only for a non-null context with Maps installed and Play services
        // available. Every other case returns false, and the two missing-component cases also show
        // a dialog.
        boolean isAvail = false;
        if(context!=null) {
            if(!SRPMenus.isGoogleMapsInstalled(context.getPackageManager())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, Dialogs.RENTALS_THEME);
                builder.setTitle(context.getString(R.string.no_google_maps));
                builder.setMessage(context.getString(R.string.no_google_maps_details));
                builder.setCancelable(true);
                builder.setNegativeButton(R.string.cancel, null);
                // The install button opens the Maps store listing through a market URI; if no app
                // handles that URI, the failure is only printed.
                builder.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=com.google.android.apps.maps"));

                            context.startActivity(intent);
                        } catch (final ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
            else {
                if(!GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, Dialogs.RENTALS_THEME);
                    builder.setTitle(context.getString(R.string.no_google_play_services));
                    builder.setMessage(context.getString(R.string.no_google_play_services_details));
                    builder.setCancelable(true);
                    builder.setNeutralButton(R.string.ok, null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    isAvail=true;
                }
            }
        }
        return isAvail;
    }
}
