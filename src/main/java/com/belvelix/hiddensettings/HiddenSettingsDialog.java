/*
 * Builds a developer dialog entirely in code: a scroll view holding one vertical column, with a
 * selectable block of device details at the top and, only when mCallback is non-null, one button
 * per debug action that forwards to the callback. Nothing here assigns the protected fields:
 * mCallback is checked once while the view is built, and settings and userStore are null-checked
 * each time they are used. The FCM test ping sends its request on the IO scheduler and reports the
 * result as a toast on the main thread.
 */
package com.belvelix.hiddensettings;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.settings.IHiddenSettingsCallback;
import com.belvelix.realtor_core.javalib.model.requests.FCMTestPingRequest;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Developer settings opened by a series of taps (see {@link HiddenSettingsUtils}): shows the
 * device information and, when an app-side callback is set, a row for each of its actions.
 */
public class HiddenSettingsDialog extends DialogFragment {

    /**
     * Decides whether any action rows exist, and is read only in onCreateView, so setting it after
     * the view is built adds no buttons.
     */
    protected IHiddenSettingsCallback mCallback;
    protected IUserStore userStore;
    protected ISettings settings;
    protected IGraphQLManager graphQLManager;
    protected IUserManagement userManagement;

    public HiddenSettingsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView takes a single child, so every row goes into this one LinearLayout.
        ScrollView scrollView = new ScrollView(requireContext());
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);

        TextView deviceInfo = new TextView(requireContext());
        // Selectable so the device details can be copied from the dialog.
        deviceInfo.setTextIsSelectable(true);
        deviceInfo.setText(getDeviceInfo());
        rows.addView(deviceInfo);

        if (mCallback != null) {
            addRow(rows, "SRP deep links", () -> mCallback.launchSrpDeeplinkHelper());
            addRow(rows, "Reset notifications", () -> mCallback.resetNotifications());
            addRow(rows, "Populate mock notifications", () -> mCallback.populateMockNotifications());
            addRow(rows, "Populate live mock notification", () -> {
                // A false result means no live mock was generated, and the toast gives the
                // saved-search requirement.
                if (!mCallback.populateLiveMockNotifications()) {
                    showMessage("Must have a saved search to generate a live mock notification");
                }
            });
            addRow(rows, "Refresh notification display", () -> mCallback.refreshNotificationDisplay());
            // The flag picks the kind: true asks the server for a new-listing notification, false
            // for a price-reduced one.
            addRow(rows, "Server: new listing notification", () -> mCallback.generateNotificationOnServer(true));
            addRow(rows, "Server: price reduced notification", () -> mCallback.generateNotificationOnServer(false));
            addRow(rows, "Send FCM test ping", this::sendFcmTestPing);
            addRow(rows, "Refresh remote configs", () -> mCallback.refreshRemoteConfigs());
        }
        return scrollView;
    }

    private void addRow(LinearLayout rows, String label, Runnable action) {
        Button button = new Button(requireContext());
        button.setText(label);
        // The action runs at click time, so each lambda reads mCallback as it is then, not as it
        // was when the row was added.
        button.setOnClickListener(v -> action.run());
        rows.addView(button);
    }

    private void sendFcmTestPing() {
        IFCMTestPingGateway gateway = mCallback.getFCMTestPingGateway();
        // A null settings, a null gateway or a null or empty token ends the ping with a toast
        // before any request is made.
        String fcmToken = settings != null ? settings.getFcmToken() : null;
        if (gateway == null || fcmToken == null || fcmToken.isEmpty()) {
            showMessage("No FCM token to ping");
            return;
        }
        // With no user store, the auth value is null and is passed on unchanged.
        String auth = userStore != null ? userStore.getAccessTokenWithBearer() : null;
        // Results come back on the main thread, and showMessage's context check drops a result
        // that arrives after the dialog is detached.
        gateway.generateFCMTestPing(auth, new FCMTestPingRequest(fcmToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> showMessage("FCM test ping sent"),
                        error -> showMessage("FCM test ping failed: " + error.getMessage()));
    }

    /**
     * The lines shown at the top of the dialog; subclasses append their own.
     */
    protected String getDeviceInfo() {
        StringBuilder info = new StringBuilder();
        // Each entry ends with two newlines, so a blank line separates the entries in the text
        // view.
        info.append(String.format("device:   %s %s\n\n", Build.MANUFACTURER, Build.MODEL));
        info.append(String.format("android:   %s (API %d)\n\n", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        if (getContext() != null) {
            // Any failure in the package lookup drops only the version line, and the other lines
            // are still shown.
            try {
                PackageInfo packageInfo = getContext().getPackageManager()
                        .getPackageInfo(getContext().getPackageName(), 0);
                info.append(String.format("app version:   %s\n\n", packageInfo.versionName));
            } catch (Exception ignored) {
                // the version line is left out
            }
        }
        return info.toString();
    }

    protected boolean isLoggedIn() {
        return userStore != null && userStore.isSignedIn();
    }

    protected void showMessage(String message) {
        // With no context, the message is dropped without a toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
