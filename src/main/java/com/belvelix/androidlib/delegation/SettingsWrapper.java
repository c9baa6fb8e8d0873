package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

/**
 * Keeps the user store and settings together so checks that need both can be made in one call.
 */
public class SettingsWrapper {


    private final IUserStore userStore;
    private final ISettings settings;

    public SettingsWrapper(IUserStore userStore, ISettings settings) {
        this.userStore = userStore;
        this.settings = settings;
    }


    /**
     * Indicates if user should be shown the Post Connection feature.
     *
     * @return whether the Post Connection experience applies to the current user
     */
    public boolean isPostConnectionExperience() {
        // The result depends on the current user, so it is worked out again on each call and not
        // cached.
        return settings.isPostConnectionExperience(userStore);
    }
}
