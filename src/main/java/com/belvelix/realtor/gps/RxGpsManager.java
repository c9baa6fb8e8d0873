/*
 * Exposes the device's fused location as a shared Observable of LatLong fed by a BehaviorSubject.
 * The first subscriber starts a chain of permission request, optional rationale dialog and
 * location-settings dialog, then starts updates; when the last subscriber leaves, updates stop.
 * Permission and settings-dialog answers arrive as EventBus messages, which the constructor
 * registers for, so each instance needs a matching destroy call. Failures are pushed into the
 * subject as errors, after which a fresh subject and Observable replace the old ones. Fixes come
 * in through onLocationResult, because the class is itself the LocationCallback.
 */
package com.belvelix.realtor.gps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.OnActivityResultMessage;
import com.belvelix.realtor_core.javalib.messages.PermissionResultMessage;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class RxGpsManager extends LocationCallback {

    /**
     * With Quiet, log matches neither case and does nothing; Toast or Log would send messages to
     * the screen or to the debug log.
     */
    static final LogMode logMode = LogMode.Quiet;
    /**
     * Request code for the settings-resolution dialog, matched again in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 7234;
    private final Activity activity;
    private final FusedLocationProviderClient locationProvider;
    /**
     * Used only for the SettingsApi check in showSettingDialog. It is connected in the constructor
     * and disconnected in destroy.
     */
    private final GoogleApiClient mGoogleApiClient;


    /**
     * May be null. In that case the rationale dialog is never shown and permission is requested
     * directly.
     */
    private final String rationalMessage;

    private Observable<LatLong> mLocationObservable;
    /**
     * Both are replaced by buildObservable after every error, so a reference taken earlier still
     * points at the errored subject.
     */
    private BehaviorSubject<LatLong> mLocationSubject;

    public RxGpsManager(Activity activity, String rationalMessage) {
        this.activity = activity;
        this.rationalMessage = rationalMessage;

        locationProvider = new FusedLocationProviderClient(activity);

        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .build();

        // Connecting and registering here, rather than on subscribe, means the instance holds
        // these until destroy is called.
        mGoogleApiClient.connect();

        EventBus.getDefault().register(this);
        buildObservable();

    }

    /**
     * subs is a one-element array so the lambdas in buildObservable can share a mutable counter.
     * Each subscription adds one, and only the step from 0 to 1 starts listening.
     */
    private void onFirstSubscribe(int[] subs) {
        if (subs[0] == 0) { //first sub
            startListeningToUpdates();
        }

        subs[0] = subs[0] + 1;
    }

    /**
     * Each rebuild gets a counter starting at 0 and a new BehaviorSubject, which replays the
     * latest location to new subscribers.
     */
    private void buildObservable() {
        log("Resetting Observable");
        int[] subs = new int[]{0};
        mLocationSubject = BehaviorSubject.create();
        // subscribeOn the main thread makes the doOnSubscribe hook, and with it the dialogs and
        // permission requests, run there. doOnError is last in the chain, so it runs once for each
        // subscriber that receives the error.
        mLocationObservable = mLocationSubject
                .doOnSubscribe(() -> onFirstSubscribe(subs))
                .doOnUnsubscribe(() -> onLastUnsubscribe(subs))
                .onBackpressureDrop()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onObservableError);
    }

    private void onLastUnsubscribe(int[] subs) {

        // When the count reaches 0, updates are removed but the subject stays open, so a later
        // subscriber restarts updates and first gets the cached last location.
        subs[0] = subs[0] - 1;

        if (subs[0] == 0) {
            stopEmitting();
        }

    }

    /**
     * Stops updates and swaps in a new subject and counter. The old subject stays terminated for
     * anyone still holding the old Observable.
     */
    private void onObservableError(Throwable throwable) {
        Log.e("RxGpsManager", "Error", throwable);
        stopEmitting();
        buildObservable();
    }

    private void emitPermissionError() {
        mLocationSubject.onError(new GpsPermissionError());
    }

    private void showDebugToast(String msg) {
        Toast.makeText(activity, "RXGPS: " + msg, Toast.LENGTH_SHORT).show();
    }

    private static LocationRequest getLocationRequest() {
        // Updates about every 2000 ms, no faster than every 500 ms, and may be delivered in
        // batches up to 10000 ms late.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(500);
        locationRequest.setMaxWaitTime(10 * 1000);
        return locationRequest;
    }


    /**
     * The dialog and button index are ignored; pressing OK only starts the system permission
     * request.
     */
    private void onRationaleConfirmed(DialogInterface dialog, int pos) {
        startPermissionRequest();
    }

    private boolean isLocationServicesEnabled(Context context) {
        boolean isLocationEnabled;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is on. Permission is checked separately
        // by the callers.
        isLocationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        log("Location Services Enabled: " + isLocationEnabled);
        return isLocationEnabled;
    }

    private void onSettingsResult(LocationSettingsResult result) {
        log("Permissions Result Callback: " + result);

        Status status = result.getStatus();

        LocationSettingsStates locationSettingsStates = result.getLocationSettingsStates();
        // SUCCESS goes back through startListeningToUpdates, which checks permission and providers
        // again. RESOLUTION_REQUIRED opens the system dialog, whose answer comes back to
        // onActivityResult under REQUEST_CHECK_SETTINGS. Any other status code matches no case and
        // does nothing.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                startListeningToUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    mLocationSubject.onError(new LocationServicesDisabledError());
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                mLocationSubject.onError(new LocationServicesDisabledError());
                break;
        }
    }

    private void log(String message) {
        switch (logMode) {
            case Toast:
                activity.runOnUiThread(() -> showDebugToast(message));
                break;
            case Log:
                RealtorLog.logDebug(getClass().getName(), message);
                break;
        }
    }

    private void broadcastLastLocation(Location location) {
        // getLastLocation can give null; then nothing is emitted and the subject waits for the
        // first update.
        if (location != null) {
            log("Broadcasting Last Known Location");
            LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());
            mLocationSubject.onNext(latLong);
        }
    }


    private void showRationalMessage() {
        log("Showing Permission Rational");
        // This is reached only from startListeningToUpdates when rationalMessage is non-null, so
        // the check holds on that path.
        Preconditions.checkNotNull(rationalMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(rationalMessage);
        builder.setPositiveButton("OK", (dialog, pos) -> onRationaleConfirmed(dialog, pos));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showSettingDialog() {

        log("Show the settings dialog");

        try {
            // This request, at 30 s and 5 s, is used only to check settings. It is separate from
            // the one in getLocationRequest that drives the actual updates.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);


            builder.setAlwaysShow(true); //this is the key ingredient

            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
                    .setResultCallback(this::onSettingsResult);
        } catch (Exception e) {
            // A synchronous failure while building or sending the check is reported as disabled
            // location services.
            mLocationSubject.onError(new LocationServicesDisabledError());
        }


    }


    @SuppressLint("MissingPermission")
    private void startEmitting() {
        log("Starting to listen to location updates");

        // A null Looper sends callbacks to the calling thread's looper. The last known location is
        // fetched alongside, with the listener tied to the activity, so subscribers can get a
        // value before the first fresh fix.
        locationProvider.requestLocationUpdates(getLocationRequest(),
                this, null /* Looper */);

        // Broadcast current value as soon as we can
        locationProvider.getLastLocation().addOnSuccessListener(activity, this::broadcastLastLocation);
    }

    private void startListeningToUpdates() {
        log("Start Listening for updates");

        // Order matters: permission first, then provider state. A settings dialog is never shown
        // before permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isLocationServicesEnabled(activity)) {
                showSettingDialog();//calls this.onSettingsResult(result)
            } else {
                // Immediately start request if permission available
                startEmitting();
            }
        } else {
            // If there is no rationale message, the rationale step is skipped even when the system
            // would show one.
            final boolean shouldShowRational = rationalMessage != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!shouldShowRational) {
                startPermissionRequest();
            } else {
                showRationalMessage();
            }
        }
    }

    private void startPermissionRequest() {
        log("Requesting Permissions");
        // The answer is expected back as a PermissionResultMessage on EventBus and is handled by
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                ActivityRequestEnum.LOCATION_PERMISSION.getCode());
    }

    private void stopEmitting() {
        locationProvider.removeLocationUpdates(this);
    }

    //==============================================================================================
    //Public APIs

    public void destroy() {
        // The subject is neither completed nor errored here, so current subscribers simply stop
        // receiving values.
        stopEmitting();
        mGoogleApiClient.disconnect();
        EventBus.getDefault().unregister(this);
    }

    public Observable<LatLong> getObservable() {
        log("Getting observable");
        // After an error this returns a new instance, so callers should fetch it again rather than
        // keep an old reference.
        return mLocationObservable;
    }


    @Subscribe
    public void onActivityResult(OnActivityResultMessage message) {
        log(message.toString());
        // Only REQUEST_CHECK_SETTINGS is handled. RESULT_OK starts emitting without checking
        // providers again, and any other result code, such as a cancel, errors the subject.
        switch (message.requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (message.resultCode) {
                    case Activity.RESULT_OK:

                        // All required changes were successfully made
                        startEmitting(); //try to listen again
                        break;
                    default:

                        // The user was asked to change settings, but chose not to
                        mLocationSubject.onError(new LocationServicesDisabledError());
                        break;
                }
                break;
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        log("Location Result: " + locationResult.toString());
        // Takes only the newest fix in the result; earlier fixes in a batch are not emitted.
        Location location = locationResult.getLastLocation();
        if (location != null) {
            mLocationSubject.onNext((new LatLong(location.getLatitude(), location.getLongitude())));
        }
    }

    @Subscribe
    public void onRequestPermissionsResult(PermissionResultMessage response) {
        log(response.toString());

        String[] permissions = response.permissions;
        int[] grantResults = response.grantResults;
        // Only the first permission is examined. An empty array does nothing, and a different
        // first permission is treated like a denial. The granted branch repeats the provider check
        // from startListeningToUpdates.
        if (permissions.length > 0) {
            String permission = permissions[0];
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (granted) {
                    if (!isLocationServicesEnabled(activity)) {
                        showSettingDialog();
                    } else {
                        startEmitting();
                    }
                } else {
                    emitPermissionError();
                }
            } else {
                emitPermissionError();
            }
        }
    }

    //==============================================================================================
    //Enums

    enum LogMode {
        Quiet,
        Log,
        Toast
    }

    //==============================================================================================
    //Errors

    public static class LocationServicesDisabledError extends RuntimeException {
        /**
         * Package-private constructors let only this package create these errors, while outside
         * code can still catch them by type.
         */
        LocationServicesDisabledError() {
            super("Location Services not enabled");
        }
    }

    public static class GpsPermissionError extends RuntimeException {
        GpsPermissionError() {
            super("GPS Permission not available");
        }
    }

}
