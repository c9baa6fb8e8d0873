/*
 * Provides a Boolean flag computed by the module's provideIsShowAllUpdatesEnabled from the
 * settings. The settings are resolved and the module is asked again on every get(), so the value
 * reflects the settings at the time of each request.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIsShowAllUpdatesEnabledFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideIsShowAllUpdatesEnabledFactory(AppModule module,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, settingsProvider);
  }

  public static AppModule_ProvideIsShowAllUpdatesEnabledFactory create(AppModule module,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideIsShowAllUpdatesEnabledFactory(module, settingsProvider);
  }

  /**
   * Resolves settings from the provider and passes them straight to the module call.
   */
  public static Boolean provideInstance(AppModule module, Provider<ISettings> settingsProvider) {
    return proxyProvideIsShowAllUpdatesEnabled(module, settingsProvider.get());
  }

  public static Boolean proxyProvideIsShowAllUpdatesEnabled(AppModule instance,
      ISettings settings) {
    // A null result from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideIsShowAllUpdatesEnabled(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
