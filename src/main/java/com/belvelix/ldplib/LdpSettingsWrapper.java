package com.belvelix.ldplib;

import android.content.Context;

import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.SettingsStore;

/**
 * Thin pass-through to the Settings store, bound to one Context so callers need not carry a
 * Context themselves.
 */
public class LdpSettingsWrapper {

    private Context context;

    public LdpSettingsWrapper(Context context) {
        this.context = context;
    }

    public void setUprUserEmail(String email) {
        new Settings(context.getApplicationContext()).setUprUserEmail(email);
    }

    public boolean isGoogleMapsLinkVisible() {
        return SettingsStore.readBoolean(context, "ldp_google_maps_link");
    }

    public String getUprUserEmail() {
        return new Settings(context.getApplicationContext()).getUprUserEmail();
    }
}
