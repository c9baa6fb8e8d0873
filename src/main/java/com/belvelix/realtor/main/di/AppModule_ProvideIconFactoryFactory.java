/*
 * Builds the pin icon factory from a context and the settings by calling the module's
 * provideIconFactory. get() passes to provideInstance, which resolves both providers, and then to
 * proxyProvideIconFactory, which calls the module. Each get() repeats the whole chain without
 * caching.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIconFactoryFactory implements Factory<IconFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideIconFactoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IconFactory get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static AppModule_ProvideIconFactoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideIconFactoryFactory(module, contextProvider, settingsProvider);
  }

  public static IconFactory provideInstance(AppModule module, Provider<Context> contextProvider,
      Provider<ISettings> settingsProvider) {
    // Context is resolved before settings because of left-to-right argument evaluation; if either
    // provider throws, the module is never called.
    return proxyProvideIconFactory(module, contextProvider.get(), settingsProvider.get());
  }

  public static IconFactory proxyProvideIconFactory(AppModule instance, Context context,
      ISettings settings) {
    // A null icon factory from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideIconFactory(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
