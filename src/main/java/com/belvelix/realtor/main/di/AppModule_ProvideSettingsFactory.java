/*
 * Supplies an ISettings to Dagger's object graph by resolving a Context from its provider and
 * passing it to AppModule.provideSettings, rejecting a null result.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSettingsFactory implements Factory<ISettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISettings get() {
    return provideInstance(module, contextProvider);
  }

  public static ISettings provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvideSettings(module, contextProvider.get());
  }

  public static AppModule_ProvideSettingsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSettingsFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the given message if provideSettings returns null, so callers
   * of get() never receive null; the Context is passed on as supplied, with no null check here.
   */
  public static ISettings proxyProvideSettings(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSettings(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
