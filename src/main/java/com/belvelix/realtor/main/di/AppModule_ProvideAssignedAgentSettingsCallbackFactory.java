/*
 * Produces the IAssignedAgentSettingsCallback binding by calling
 * AppModule.provideAssignedAgentSettingsCallback with a Context and an IUserStore. create or the
 * constructor keeps the module and the two providers. get sends them through provideInstance,
 * which resolves the context first and the user store second, and then through the proxy method,
 * which calls the module and rejects null. Each get repeats this, since the factory caches
 * nothing.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssignedAgentSettingsCallbackFactory implements Factory<IAssignedAgentSettingsCallback> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  public AppModule_ProvideAssignedAgentSettingsCallbackFactory(AppModule module,
      Provider<Context> contextProvider, Provider<IUserStore> iUserStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.iUserStoreProvider = iUserStoreProvider;
  }

  @Override
  public IAssignedAgentSettingsCallback get() {
    return provideInstance(module, contextProvider, iUserStoreProvider);
  }

  public static AppModule_ProvideAssignedAgentSettingsCallbackFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<IUserStore> iUserStoreProvider) {
    return new AppModule_ProvideAssignedAgentSettingsCallbackFactory(module, contextProvider, iUserStoreProvider);
  }

  public static IAssignedAgentSettingsCallback provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<IUserStore> iUserStoreProvider) {
    return proxyProvideAssignedAgentSettingsCallback(module, contextProvider.get(), iUserStoreProvider.get());
  }

  public static IAssignedAgentSettingsCallback proxyProvideAssignedAgentSettingsCallback(
      AppModule module, Context context, IUserStore iUserStore) {
    // A null callback from the module becomes a NullPointerException with this message. The static
    // form lets code that holds a Context and a user store call the module without providers.
    return Preconditions.checkNotNull(module.provideAssignedAgentSettingsCallback(context, iUserStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
