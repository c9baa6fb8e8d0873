/*
 * Supplies the assigned-agent flag to Dagger by calling AppModule.isAgentAssigned with a Context
 * and an IUserStore taken from providers. get() delegates to the static provideInstance, which
 * resolves both providers on every call and hands them to the static proxy, so nothing is cached
 * and each get() asks the module again.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads the assigned-agent flag through the module. The flag is a primitive, so no null check
 * applies.
 */
public final class AppModule_IsAgentAssignedFactory implements Factory<Boolean> {
  private final AppModule module;

  /**
   * Both providers are resolved only inside provideInstance, once per get(): the context first,
   * then the user store.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IUserStore> userStoreProvider;

  public AppModule_IsAgentAssignedFactory(AppModule module, Provider<Context> contextProvider, Provider<IUserStore> userStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, contextProvider, userStoreProvider);
  }

  public static Boolean provideInstance(AppModule module, Provider<Context> contextProvider, Provider<IUserStore> userStoreProvider) {
    return proxyIsAgentAssigned(module, contextProvider.get(), userStoreProvider.get());
  }

  public static AppModule_IsAgentAssignedFactory create(AppModule module, Provider<Context> contextProvider, Provider<IUserStore> userStoreProvider) {
    return new AppModule_IsAgentAssignedFactory(module, contextProvider, userStoreProvider);
  }

  /**
   * Callers that already hold a Context and an IUserStore can call this directly and skip the
   * providers.
   */
  public static boolean proxyIsAgentAssigned(AppModule instance, Context context, IUserStore userStore) {
    return instance.isAgentAssigned(context, userStore);
  }
}
