/*
 * Obtains the device location through Google Play services. start checks the fine-location
 * permission, then asks the settings API whether device settings satisfy a high-accuracy request.
 * On success it either hands back a cached location or subscribes a listener for fused updates.
 * Permission and settings-dialog results arrive in the activity, which must forward them to
 * onRequestPermissionsResult and onResolutionResult. The callback and activity are held through
 * weak references. A non-null locationListener marks updates as running and blocks another
 * settings check; stopLocationUpdates clears it.
 */
package com.belvelix.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.belvelix.androidlib.permissions.PermissionManager;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationManager {

    /**
     * When true, onSettingsResolved hands over a known location from RealtorLocationManager and
     * starts no updates.
     */
    private final boolean useCachedLocation;
    /**
     * Timing values in milliseconds, copied into every LocationRequest by createLocationRequest.
     */
    private final int intervalMillis;
    private final int fastestIntervalMillis;
    private final int maxWaitMillis;

    /**
     * Events the manager reports. Returning false from
     * onLocationUpdateShouldContinueSendingUpdates stops the updates after that fix.
     */
    public interface ILocationManagerCallback {
        void onLocationUpdatesStarted();
        void onLocationServiceEnabled();
        void onLocationServicesDisabled();
        void onCachedLocationAvailable(Location location);
        boolean onLocationUpdateShouldContinueSendingUpdates(Location location);
        void onLocationUpdateFailure();
        void showLocationPermanentlyDisabled();
        void showLocationRationale();
    }

    /**
     * setCallback always wraps even a null callback, so every use checks both the reference and
     * its get().
     */
    private WeakReference<ILocationManagerCallback> callbackRef;
    private WeakReference<AppCompatActivity> activityRef;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private LocationListener locationListener;

    /**
     * This will create a LocationManager without a callback
     * @param useCachedLocation Whether the LocationManager should check the existing cached location
     */
    public LocationManager(boolean useCachedLocation) {
        // Starts with no callback; one must be set through setCallback before events are reported.
        // Updates are requested every 200 ms, at most every 100 ms, with delivery delayed by up to
        // 2000 ms.
        this(null, useCachedLocation, 200, 100, 2000);
    }

    public LocationManager(ILocationManagerCallback callback, boolean useCachedLocation, int intervalMillis, int fastestIntervalMillis, int maxWaitMillis) {
        setCallback(callback);
        this.useCachedLocation = useCachedLocation;
        this.intervalMillis = intervalMillis;
        this.fastestIntervalMillis = fastestIntervalMillis;
        this.maxWaitMillis = maxWaitMillis;
    }

    /**
     * Stores the activity and client for later steps. Without permission it requests fine location
     * and Wi-Fi state under the LOCATION_PERMISSION code, and the flow resumes only when the
     * activity passes the result to onRequestPermissionsResult.
     */
    public void start(AppCompatActivity activity, GoogleApiClient apiClient) {
        activityRef = new WeakReference<>(activity);
        this.apiClient = apiClient;

        // check for location permission
        if (PermissionManager.hasFineLocationPermission(activityRef.get())) {
            checkLocationSettings();
        } else {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
            ActivityCompat.requestPermissions(
                    activity,
                    permissionList.toArray(new String[permissionList.size()]),
                    ActivityRequestEnum.LOCATION_PERMISSION.getCode()
            );
        }
    }

    /**
     * The settings check is asynchronous and its answer arrives in onLocationSettingsResult. It
     * returns early while updates are running, or before start has supplied a client.
     */
    private synchronized void checkLocationSettings() {
        // do not proceed if locationListener exists (locationServices has already been run)
        if(locationListener != null) {
            return;
        }

        // do not proceed if apiClient does not exist
        if(apiClient == null) {
            return;
        }

        // reconnect, if necessary
        if(!apiClient.isConnected()) {
            // reconnect is asynchronous; the settings request below is issued without waiting for
            // it.
            apiClient.reconnect();
        }

        // Kept in the field because onSettingsResolved passes this same request to
        // requestLocationUpdates.
        locationRequest = createLocationRequest();

        PendingResult<LocationSettingsResult> result;
        ResultCallback<LocationSettingsResult> callback = this::onLocationSettingsResult;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(callback);
    }

    /**
     * Create a default LocationRequest object
     */
    private LocationRequest createLocationRequest() {
        // With the one-argument constructor's values this asks for high-accuracy fixes about every
        // 200 ms, never faster than every 100 ms, delivered with up to 2000 ms of delay.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(intervalMillis);
        locationRequest.setFastestInterval(fastestIntervalMillis);
        locationRequest.setMaxWaitTime(maxWaitMillis);
        return locationRequest;
    }


    /**
     * This is called when the location settings satisfy the given LocationRequest. The
     * ILocationManagerCallback (if it is not null) is told that location services are enabled.
     * If useCachedLocation is true, the LocationManager will immediately attempt to get the
     * existing location from RealtorLocationManager. Otherwise, or if no location is known, it
     * will request fused location updates (within the given interval) through the locationListener.
     */
    private void onSettingsResolved() {
        try {
            if(callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLocationServiceEnabled();
            }

            if (useCachedLocation) {
                // try to get an existing location
                Location location = RealtorLocationManager.getCurrentLocation(activityRef.get());
                // This is a reference comparison with the UNKNOWN_LOCATION sentinel, so only that
                // exact object counts as unknown.
                if (location != RealtorLocationManager.UNKNOWN_LOCATION) {
                    if(callbackRef != null && callbackRef.get() != null) {
                        callbackRef.get().onCachedLocationAvailable(location);
                    }
                    // Returns without creating a listener, so locationListener stays null and a
                    // later start can run the settings check again.
                    return;
                }
            }
            // update the location
            locationListener = new LocationManagerLocationListener();
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(apiClient, locationRequest, locationListener);

            if(callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLocationUpdatesStarted();
            }
        } catch (SecurityException e) {
            if(callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLocationUpdateFailure();
            }
        }
    }

    /**
     * The callback for checkLocationSettings; handles the settings status code
     */
    private void onLocationSettingsResult(Result result) {
        final Status status = result.getStatus();
        // Status codes other than the three handled here are ignored, and no callback is told.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // all good
                onSettingsResolved();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Shows the system dialog for changing settings. The activity receives its
                    // result under the CHECK_SETTINGS code and must pass the result code to
                    // onResolutionResult.
                    status.startResolutionForResult(activityRef.get(), ActivityRequestEnum.CHECK_SETTINGS.getCode());
                } catch (IntentSender.SendIntentException e) {
                    // nothing doing
                }
                break;
            // The settings cannot be fixed through a dialog, so this is reported as a failure.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                if(callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onLocationUpdateFailure();
                }
                break;
        }
    }

    /**
     * Does nothing unless a connected client and a running listener exist. Clearing the listener
     * lets a later start run the whole settings check again.
     */
    public void stopLocationUpdates() {
        if (apiClient == null || !apiClient.isConnected() || locationListener == null) {
            return;
        }
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        locationListener = null;
    }

    public void onResolutionResult(int resultCode) {
        // RESULT_OK means the user accepted the settings change, so the flow continues as on
        // SUCCESS. Any other code means location stays off.
        if (resultCode == Activity.RESULT_OK) {
            onSettingsResolved();
        } else {
            if(callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLocationServicesDisabled();
            }
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is inspected; the Wi-Fi state result is ignored. A missing grant
     * entry becomes -1, which is not PERMISSION_GRANTED. Example: permissions [FINE, WIFI] with
     * grants [DENIED, GRANTED] gives false and shows a dialog. Empty arrays leave
     * permissionGranted true and start nothing.
     */
    public boolean onRequestPermissionsResult(String permissions[], int[] grantResults) {
        boolean permissionGranted = true;

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults.length > i ? grantResults[i] : -1;
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        checkLocationSettings();
                    } else {
                        permissionGranted = false;
                    }
                    break;
            }
        }

        if (permissionGranted) {
            return  true;
        } else {
            // The platform returns false for the rationale check after the user chose not to be
            // asked again, so that case, and a missing activity, lead to the permanently-disabled
            // dialog.
            if (activityRef != null && activityRef.get() != null && ActivityCompat.shouldShowRequestPermissionRationale(activityRef.get(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                if(callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().showLocationRationale();
                }
            } else {
                if(callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().showLocationPermanentlyDisabled();
                }
            }

            return false;
        }
    }

    /**
     * Requires start to have set activityRef. It opens this app's details page in the system
     * settings.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activityRef.get().getPackageName(), null);
        intent.setData(uri);
        activityRef.get().startActivity(intent);
    }

    /**
     * Only a weak reference is kept, so the caller must hold the callback strongly, or events stop
     * being delivered without notice.
     */
    public void setCallback(ILocationManagerCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * Passes each fix to the callback and stops updates when it returns false. If the callback has
     * been collected, updates keep running.
     */
    private class LocationManagerLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (callbackRef != null && callbackRef.get() != null) {
                if (!callbackRef.get().onLocationUpdateShouldContinueSendingUpdates(location)) {
                    stopLocationUpdates();
                }
            }
        }
    }
}
