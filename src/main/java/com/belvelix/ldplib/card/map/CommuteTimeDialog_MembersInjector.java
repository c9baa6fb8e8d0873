/*
 * Dagger members injector for CommuteTimeDialog. injectMembers reads its one provider and writes
 * the value into the dialog's settings field through the static setter, which other injectors can
 * also call.
 */
package com.belvelix.ldplib.card.map;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the settings field of CommuteTimeDialog.
 */
public final class CommuteTimeDialog_MembersInjector implements MembersInjector<CommuteTimeDialog> {
  private final Provider<ISettings> settingsProvider;

  public CommuteTimeDialog_MembersInjector(Provider<ISettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CommuteTimeDialog> create(Provider<ISettings> settingsProvider) {
    return new CommuteTimeDialog_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(CommuteTimeDialog instance) {
    // The provider is read at each injection, not when the injector is built.
    injectMSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.belvelix.ldplib.card.map.CommuteTimeDialog.settings")
  public static void injectMSettings(CommuteTimeDialog instance, ISettings settings) {
    instance.settings = settings;
  }
}
