/*
 * Dialog that lets the user allow high-resolution listing photos separately on Wi-Fi and on mobile
 * data. initialize fills both checkboxes from the stored settings and then attaches click
 * listeners. Each click stores the matching setting and recomputes the shared high-resolution flag
 * for the current connection. The dialog also offers lookups of the current member's notification
 * settings record.
 */
package com.belvelix.realtor.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.belvelix.androidlib.util.Phone;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class PhotoResolutionSettingsDialog extends DialogFragment {

    private CheckBox mWifi;
    private CheckBox mMobileInternet;
    private Toolbar toolbar;

    @Inject
    IUserStore mUserStore;
    @Inject
    ISettings mSettings;

    public PhotoResolutionSettingsDialog() {
    }

    @Override
    public void onAttach(Context context) {
        // Dependencies are injected before super.onAttach so both stores are set before
        // onCreateView reads mSettings.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AccountDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_resolution_settings, container, false);
        initialize(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * A click listener fires after the checkbox has toggled, so isChecked already holds the new
     * value.
     */
    private void onWifiClicked(View v) {
        onCheckedChanged((CompoundButton) v, mWifi.isChecked());
    }

    private void onMobileNetworkClicked(View v) {
        onCheckedChanged((CompoundButton) v, mMobileInternet.isChecked());
    }

    private void initialize(View view) {
        toolbar = view.findViewById(R.id.photo_resolution_top_toolbar);
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
        toolbar.setNavigationContentDescription(getResources().getString(R.string.back));

        mWifi = view.findViewById(R.id.photo_resolution_wifi_check_box);
        mMobileInternet = view.findViewById(R.id.photo_resolution_mobile_network_check_box);
        boolean isOnWifi = mSettings.isHighResolutionPhotoOnWifiEnabled();
        mWifi.setChecked(isOnWifi);
        boolean isMobileInternet = mSettings.isHighResolutionPhotoOnCellularEnabled();
        mMobileInternet.setChecked(isMobileInternet);
        // Listeners are attached after setChecked and respond to clicks only, so filling in the
        // stored values writes nothing back.
        mWifi.setOnClickListener(this::onWifiClicked);
        mMobileInternet.setOnClickListener(this::onMobileNetworkClicked);
    }

    /**
     * Matches the view by identity; any other view returns early and leaves the high-resolution
     * flag alone.
     */
    private void onCheckedChanged(final CompoundButton checkbox, final boolean checked) {
        if (checkbox == mWifi) {
            mSettings.setHighResolutionPhotoOnWifiEnabled(checked);
        } else if (checkbox == mMobileInternet) {
            mSettings.setHighResolutionPhotoOnCellularEnabled(checked);
        } else {
            // Unhandled case
            return;
        }
        // The flag follows the setting for the connection in use now, whichever box changed. For
        // example, on Wi-Fi with the Wi-Fi box on, unchecking the mobile box still leaves high
        // resolution on.
        if (Phone.isUsingWifi(getContext())) {
            ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnWifiEnabled());
        } else {
            ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnCellularEnabled());
        }
    }

    private void trackUserPreferenceSettings(Action event) {
        new AnalyticEventBuilder().setAction(event).send();
    }

    /**
     * Reads the notification settings row for the current member id from the room data source
     * singleton. getNotificationFrequency builds on this row.
     */
    public INotificationSettingsRow getSettingsRecord() {
        return NotificationRoomDataSource.getInstance()
                .getNotificationSettings(mUserStore.getMemberId());
    }

    public NotificationFrequency getNotificationFrequency() {
        return NotificationFrequency.getEnumFromString(getSettingsRecord().getEmailAddress());
    }

    public interface ISettingsActivityListener {
        void onEmailNotificationOptionsDialogDismiss();
    }
}
