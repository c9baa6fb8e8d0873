package com.belvelix.realtor.main;

import android.Manifest;

import com.google.firebase.FirebaseApp;

import org.robolectric.Shadows;

/**
 * MainApplication for the start tests: Robolectric installs no content providers, so the
 * FirebaseInitProvider that starts Firebase on a device does not run, and it grants none of the
 * manifest's normal permissions that a device grants at install; this does both first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
