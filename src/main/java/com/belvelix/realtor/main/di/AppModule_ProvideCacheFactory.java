package com.belvelix.realtor.main.di;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belvelix.realtor_core.settings.ISettings;
import okhttp3.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the HTTP cache from the module, which reads the cache folder from the context and the
 * caching switch from the settings. The module's method is @Nullable: it gives null when HTTP
 * caching is off, and the factory passes that on.
 */
public final class AppModule_ProvideCacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideCacheFactory(AppModule module, Provider<Context> contextProvider, Provider<ISettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  @Nullable
  public Cache get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  @Nullable
  public static Cache provideInstance(AppModule module, Provider<Context> contextProvider, Provider<ISettings> settingsProvider) {
    return proxyProvideCache(module, contextProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvideCacheFactory create(AppModule module, Provider<Context> contextProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideCacheFactory(module, contextProvider, settingsProvider);
  }

  @Nullable
  public static Cache proxyProvideCache(AppModule instance, Context context, ISettings settings) {
    return instance.provideCache(context, settings);
  }
}
