/*
 * Creates an UpdatesUserConfig from a Context, an IUserStore and an ISettings by calling
 * AppModule.provideUpdatesUserConfig. get() passes the stored providers to the static
 * provideInstance, which resolves them and hands the values to the proxy method; that method calls
 * the module and rejects null.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUpdatesUserConfigFactory
    implements Factory<UpdatesUserConfig> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideUpdatesUserConfigFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UpdatesUserConfig get() {
    // Each call resolves the providers afresh, so this class keeps no UpdatesUserConfig.
    return provideInstance(module, contextProvider, iUserStoreProvider, settingsProvider);
  }

  public static UpdatesUserConfig provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    // Resolution order follows the arguments: Context, then the user store, then the settings,
    // whose type matches what AppModule_ProvideSettingsFactory produces.
    return proxyProvideUpdatesUserConfig(
        module, contextProvider.get(), iUserStoreProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvideUpdatesUserConfigFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideUpdatesUserConfigFactory(
        module, contextProvider, iUserStoreProvider, settingsProvider);
  }

  public static UpdatesUserConfig proxyProvideUpdatesUserConfig(
      AppModule instance, Context context, IUserStore userStore, ISettings settings) {
    // A null config from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideUpdatesUserConfig(context, userStore, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
