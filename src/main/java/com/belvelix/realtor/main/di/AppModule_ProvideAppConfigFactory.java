/*
 * Provides AppConfig for the Dagger graph by passing the resolved Context to
 * AppModule.provideAppConfig. get goes through provideInstance and proxyProvideAppConfig, and it
 * resolves the context provider on every call because nothing is cached here.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.androidlib.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ProvideAppConfigFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppConfigFactory(module, contextProvider);
  }

  public static AppConfig provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideAppConfig(module, contextProvider.get());
  }

  public static AppConfig proxyProvideAppConfig(AppModule module, Context context) {
    // Rejects a null AppConfig with a NullPointerException carrying this message. The static
    // method also serves callers that already hold a Context.
    return Preconditions.checkNotNull(module.provideAppConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
