/*
 * Provides an IAssignedAgentCallback built by AppModule.provideAssignedAgentCallback from a
 * Boolean flag and an IUserStore. get resolves both providers through provideInstance and hands
 * the values to the proxy method, which calls the module and checks for null. No value is cached
 * between calls.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssignedAgentCallbackFactory implements Factory<IAssignedAgentCallback> {
  private final AppModule module;

  /**
   * Supplies a boxed Boolean, which the proxy method takes as a primitive boolean.
   */
  private final Provider<Boolean> isAgentAssignedProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  public AppModule_ProvideAssignedAgentCallbackFactory(AppModule module,
      Provider<Boolean> isAgentAssignedProvider, Provider<IUserStore> iUserStoreProvider) {
    this.module = module;
    this.isAgentAssignedProvider = isAgentAssignedProvider;
    this.iUserStoreProvider = iUserStoreProvider;
  }

  @Override
  public IAssignedAgentCallback get() {
    return provideInstance(module, isAgentAssignedProvider, iUserStoreProvider);
  }

  public static AppModule_ProvideAssignedAgentCallbackFactory create(AppModule module,
      Provider<Boolean> isAgentAssignedProvider, Provider<IUserStore> iUserStoreProvider) {
    return new AppModule_ProvideAssignedAgentCallbackFactory(module, isAgentAssignedProvider, iUserStoreProvider);
  }

  public static IAssignedAgentCallback provideInstance(AppModule module,
      Provider<Boolean> isAgentAssignedProvider, Provider<IUserStore> iUserStoreProvider) {
    // The Boolean from the provider is unboxed when it is passed to the boolean parameter. A null
    // from that provider therefore ends in a NullPointerException, and the module method is not
    // called.
    return proxyProvideAssignedAgentCallback(module, isAgentAssignedProvider.get(), iUserStoreProvider.get());
  }

  public static IAssignedAgentCallback proxyProvideAssignedAgentCallback(AppModule module,
      boolean isAgentAssigned, IUserStore iUserStore) {
    // A null callback from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAssignedAgentCallback(isAgentAssigned, iUserStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
