/*
 * Copies a settings object from its provider into a OneTrustService's package-private field,
 * either through injectMembers or through the static setter.
 */
package com.belvelix.realtor.settings;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneTrustService_MembersInjector implements MembersInjector<OneTrustService> {
  private final Provider<ISettings> mSettingsProvider;

  public OneTrustService_MembersInjector(Provider<ISettings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<OneTrustService> create(Provider<ISettings> mSettingsProvider) {
    return new OneTrustService_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(OneTrustService instance) {
    // The provider is asked on every call, so whether instances share one settings object depends
    // on the provider's scope.
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMSettings(OneTrustService instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
