/*
 * Supplies default dialog reactions to the location manager's callbacks. Each dialog is built with
 * AlertDialog on the activity passed to the constructor and has a single OK button. The
 * LocationManager reference is used only by the permanently-disabled dialog, whose button opens
 * the app's settings page. Subclasses must still implement the callbacks for updates starting,
 * cached locations and whether updates should continue. onLocationServiceEnabled does nothing by
 * default.
 */
package com.belvelix.location;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Base Implementation of LocationManager.ILocationManagerCallback
 */
public abstract class BaseLocationManagerCallBack implements LocationManager.ILocationManagerCallback {

    Activity mActivity;
    LocationManager mLocationManager;

    public BaseLocationManagerCallBack(Activity activity, LocationManager locationManager) {
        mActivity = activity;
        mLocationManager = locationManager;
    }

    @Override
    public void onLocationServicesDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.locationDisabledMessage);
        builder.setPositiveButton(R.string.okButton, null);
        builder.create().show();
    }

    @Override
    public void onLocationUpdateFailure() {
        // Only this dialog skips showing when the activity is finishing, since a dialog cannot be
        // attached to a window that is being torn down.
        if (!mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(R.string.locationFailureMessage);
            builder.setPositiveButton(R.string.okButton, null);
            builder.create().show();
        }
    }

    @Override
    public void showLocationPermanentlyDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.permanentlyDisabledMessage);
        // Unlike the other dialogs, OK routes through onSettingsDialogClick to the manager's
        // openAppSettings, where the user can grant the permission by hand.
        builder.setPositiveButton(R.string.okButton,  (dialog, which) -> onSettingsDialogClick(dialog, which));

        builder.create().show();
    }

    private void onSettingsDialogClick(DialogInterface dialog, int which) {
        mLocationManager.openAppSettings();
    }

    @Override
    public void showLocationRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.locationDisabledMessage);
        builder.setPositiveButton(R.string.okButton, null);
        builder.create().show();
    }

    /**
     * Left empty so that subclasses override it only when they need to react.
     */
    @Override
    public void onLocationServiceEnabled() {}
}
