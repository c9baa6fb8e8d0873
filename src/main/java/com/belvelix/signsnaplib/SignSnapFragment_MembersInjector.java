/*
 * Dagger members injector for SignSnapFragment. On every injectMembers call it takes an ISettings
 * from the provider and writes it into the fragment's settings field through the static setter.
 */
package com.belvelix.signsnaplib;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignSnapFragment_MembersInjector implements MembersInjector<SignSnapFragment> {
  private final Provider<ISettings> settingsProvider;

  public SignSnapFragment_MembersInjector(Provider<ISettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SignSnapFragment instance) {
    setSettings(instance, settingsProvider.get());
  }

  public static void setSettings(SignSnapFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
