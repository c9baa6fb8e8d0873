/*
 * Dagger members injector for SignSnapStreetPeekActivity. It keeps one provider for each injected
 * field. In injectMembers it takes the fragment dispatcher first and then the settings, and writes
 * each straight into the activity's fields through a static setter.
 */
package com.belvelix.signsnapstreetpeek;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SignSnapStreetPeekActivity_MembersInjector implements MembersInjector<SignSnapStreetPeekActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;
  private final Provider<ISettings> mSettingsProvider;

  public SignSnapStreetPeekActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public void injectMembers(SignSnapStreetPeekActivity instance) {
    // Each injectMembers call asks the providers again, so whether the same instances come back
    // depends on how the bindings are scoped.
    setMFragmentInjector(instance, mFragmentInjectorProvider.get());
    setMSettings(instance, mSettingsProvider.get());
  }

  public static void setMFragmentInjector(SignSnapStreetPeekActivity instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  public static void setMSettings(SignSnapStreetPeekActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
