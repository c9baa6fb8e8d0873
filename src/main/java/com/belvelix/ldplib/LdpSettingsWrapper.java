package com.belvelix.ldplib;

import android.content.Context;

import com.belvelix.realtor_core.settings.Settings;

/**
 * Thin pass-through to the static Settings store, bound to one Context so callers need not carry a
 * Context themselves.
 */
public class LdpSettingsWrapper {

    private Context context;

    public LdpSettingsWrapper(Context context) {
        this.context = context;
    }

    public void setUprUserEmail(String email) {
        Settings.setUprUserEmail(context, email);
    }

    public boolean isGoogleMapsLinkVisible() {
        return Settings.getLdpGoogleMapsLinkVisibility(context);
    }

    public String getUprUserEmail() {
        return Settings.getUprUserEmail(context);
    }
}
