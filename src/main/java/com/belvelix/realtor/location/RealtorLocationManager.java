/*
 * Static helpers for device location. They check runtime permissions, use Google Play services to
 * confirm that location settings meet a request, build a high-accuracy update request, read the
 * last passively known position, and prompt the user to open the system location settings.
 * checkDeviceSettings connects its own client and reports back either through Callback or through
 * the activity result tagged with resultId. Its failure paths fall back to
 * showLocationServicesDialog. getCurrentLocation never returns null and uses the shared
 * UNKNOWN_LOCATION instead.
 */
package com.belvelix.realtor.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.obdato.android.lib.RealtorLocationManager.R;

@Deprecated
public class RealtorLocationManager {
    @Deprecated
    public static final int REQUEST_CODE_NEARBY_SEARCH = 8027;
    /**
     * With a 200 ms preferred interval, a 100 ms fastest interval and a 2000 ms maximum wait,
     * updates may be delivered in batches of up to about ten fixes, at most two seconds late.
     */
    private static final int LOCATION_UPDATE_PREFERRED_INTERVAL_MS = 200;
    private static final int LOCATION_UPDATE_FASTEST_INTERVAL_MS = 100;
    private static final int LOCATION_UPDATE_MAX_WAIT_TIME = 2000;
    /**
     * Shared sentinel with no provider name. Because it is a single instance, a caller can detect
     * "no usable fix" by comparing references.
     */
    public static final Location UNKNOWN_LOCATION = new Location((String) null);
    private static final String TAG = "RealtorLocationManager";

    /**
     * Counts the granted permissions and requires the count to equal the number asked for. For
     * example, fine granted and coarse denied gives 1 of 2, so the result is false. With no
     * permissions passed, 0 equals 0 and the result is true.
     */
    public static boolean areAllPermissionsGranted(Context context, String... permissions) {
        int grantedPermissions = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions += 1;
            }
        }
        return grantedPermissions == permissions.length;
    }

    public static void checkDeviceSettings(final Activity activity, final int resultId, final Callback callback) {
        // Each call builds a new client, which is disconnected once the settings result arrives.
        final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        // Suspension and connection failure both fall back to the manual settings
                        // prompt, with a null negative listener.
                        showLocationServicesDialog(activity, null);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult result) {
                        //Google Api did not connect
                        showLocationServicesDialog(activity, null);
                    }
                })
                .build();

        // connect() does not block, so the settings request below is issued without waiting for
        // onConnected.
        mGoogleApiClient.connect();

        // This request uses balanced power accuracy, which is looser than the high-accuracy
        // request from createLocationRequest. Passing this check does not guarantee that
        // high-accuracy settings are met.
        LocationRequest mLocationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient,
                builder.build()
        );

        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                // The client is released before the status is handled, so it is disconnected on
                // every result path.
                mGoogleApiClient.disconnect();
                final Status status = locationSettingsResult.getStatus();
                // Status codes other than these three are ignored, so neither the callback nor any
                // dialog appears.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. No problem
                        callback.onLocationAvailable();
                        break;
                    // The outcome of the system dialog comes back to the activity's
                    // onActivityResult under resultId, not through callback.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            status.startResolutionForResult(
                                    activity,
                                    resultId
                            );
                        } catch (IntentSender.SendIntentException e) {
                            showLocationServicesDialog(activity, null);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        showLocationServicesDialog(activity, null);
                        break;
                }
            }
        });
    }

    /**
     * Unlike checkDeviceSettings, the caller supplies and manages the client and receives the raw
     * settings result.
     */
    public static void checkLocationSettings(GoogleApiClient googleApiClient,
                                             LocationRequest locationRequest, ResultCallback callback) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                builder.build()
        );
        pendingResult.setResultCallback(callback);

    }

    public static LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(LOCATION_UPDATE_PREFERRED_INTERVAL_MS);
        locationRequest.setFastestInterval(LOCATION_UPDATE_FASTEST_INTERVAL_MS);
        locationRequest.setMaxWaitTime(LOCATION_UPDATE_MAX_WAIT_TIME);
        return locationRequest;
    }

    // Suppress MissingPermission warning because permissions are checked before the location is read
    @SuppressLint("MissingPermission")
    public static Location getCurrentLocation(Context context) {
        LocationManager locman = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location locationNetwork = null;
        // Either fine or coarse permission is enough to attempt a read.
        boolean hasLocationPermissions = areAllPermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || areAllPermissionsGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (locman == null) {
            return UNKNOWN_LOCATION;
        }
        if (hasLocationPermissions && locman.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            try {
                // The passive provider only returns a fix that some other request already obtained
                // and starts no new lookup. A SecurityException is treated as no fix.
                locationNetwork = locman.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (SecurityException e) {
                // Do nothing
            }
        }
        // A fix at exactly 0,0 counts as unknown. For example, latitude 0 with longitude 12.5 is
        // returned, but 0 and 0 gives UNKNOWN_LOCATION.
        if (locationNetwork != null && (0 != locationNetwork.getLatitude() || 0 != locationNetwork.getLongitude())) {
            return locationNetwork;
        }
        return UNKNOWN_LOCATION;
    }

    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is on. The passive provider used by
        // getCurrentLocation is not considered here.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The positive button opens the system location settings screen through context. The negative
     * listener may be null, in which case that button only closes the dialog.
     */
    public static void showLocationServicesDialog(final Context context, DialogInterface.OnClickListener negativeListerner) {
        DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(myIntent);
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        Dialog dialog = mBuilder.setTitle(R.string.title)
                .setMessage(R.string.message)
                .setPositiveButton(R.string.positiveButton, mListener)
                .setNegativeButton(R.string.negativeButton, negativeListerner)
                .create();
        dialog.show();
    }

    /**
     * checkDeviceSettings invokes this only on a SUCCESS status.
     */
    public interface Callback {
        void onLocationAvailable();
    }
}
