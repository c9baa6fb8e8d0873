/*
 * Fills the two injected fields of AccessibilityActivity from Dagger providers. injectMembers
 * calls get on each provider at injection time and hands each value to a static setter. The
 * setters write the activity's package-private fields directly, which is why those fields are not
 * private.
 */
package com.belvelix.realtor.accessibility;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessibilityActivity_MembersInjector
        implements MembersInjector<AccessibilityActivity> {
    private final Provider<IUserStore> mUserStoreProvider;

    private final Provider<ISettings> mSettingsProvider;

    public AccessibilityActivity_MembersInjector(
            Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
        this.mUserStoreProvider = mUserStoreProvider;
        this.mSettingsProvider = mSettingsProvider;
    }

    public static MembersInjector<AccessibilityActivity> create(
            Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
        return new AccessibilityActivity_MembersInjector(mUserStoreProvider, mSettingsProvider);
    }

    @Override
    public void injectMembers(AccessibilityActivity instance) {
        // The user store is assigned first, then settings; each provider is queried once per
        // injectMembers call.
        injectMUserStore(instance, mUserStoreProvider.get());
        injectMSettings(instance, mSettingsProvider.get());
    }

    public static void injectMUserStore(
            AccessibilityActivity instance, IUserStore mUserStore) {
        instance.mUserStore = mUserStore;
    }

    public static void injectMSettings(AccessibilityActivity instance, ISettings mSettings) {
        instance.mSettings = mSettings;
    }
}
