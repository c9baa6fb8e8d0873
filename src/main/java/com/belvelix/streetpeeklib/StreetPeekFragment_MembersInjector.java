/*
 * Sets the two injected fields of StreetPeekFragment: the IconFactory as a lazily created single
 * instance and the settings resolved right away.
 */
package com.belvelix.streetpeeklib;

import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StreetPeekFragment_MembersInjector implements MembersInjector<StreetPeekFragment> {
  @Override
  public void injectMembers(StreetPeekFragment instance) {
    // DoubleCheck.lazy wraps the provider so the IconFactory is created once, on its first get.
    injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    // Settings are taken from the provider at injection time, not deferred.
    injectSettings(instance, settingsProvider.get());
  }

  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<ISettings> settingsProvider;

  public StreetPeekFragment_MembersInjector(Provider<IconFactory> iconFactoryProvider,
      Provider<ISettings> settingsProvider) {
    this.iconFactoryProvider = iconFactoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static void injectIconFactory(StreetPeekFragment instance,
      Lazy<IconFactory> iconFactory) {
    instance.iconFactory = iconFactory;
  }

  public static void injectSettings(StreetPeekFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
