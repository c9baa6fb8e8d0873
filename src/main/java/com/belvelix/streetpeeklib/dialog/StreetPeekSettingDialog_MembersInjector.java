/*
 * Sets StreetPeekSettingDialog.settings for dependency injection: injectMembers takes a value from
 * the provider on each call and passes it to injectSettings, which writes the package-visible
 * field directly.
 */
package com.belvelix.streetpeeklib.dialog;

import com.belvelix.realtor_core.settings.ISettings;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StreetPeekSettingDialog_MembersInjector implements MembersInjector<StreetPeekSettingDialog> {

    private final Provider<ISettings> settingsProvider;

    public StreetPeekSettingDialog_MembersInjector(Provider<ISettings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(StreetPeekSettingDialog instance) {
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectSettings(StreetPeekSettingDialog instance, ISettings settings) {
        instance.settings = settings;
    }
}
