/*
 * Exposes the SavedListingsEventBus from the module. Each path (get(), provideInstance or the
 * static proxy) ends in provideSavedListingsEventBus, followed by a null check that throws a
 * NullPointerException.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.account.SavedListingsEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the saved-listings event bus from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideSavedListingsEventBusFactory implements Factory<SavedListingsEventBus> {
  /**
   * The factory's only state. It is set through the constructor, which create also uses, and being
   * final it is never replaced.
   */
  private final AppModule module;

  public AppModule_ProvideSavedListingsEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SavedListingsEventBus get() {
    return provideInstance(module);
  }

  public static SavedListingsEventBus provideInstance(AppModule module) {
    return proxyProvideSavedListingsEventBus(module);
  }

  public static AppModule_ProvideSavedListingsEventBusFactory create(AppModule module) {
    return new AppModule_ProvideSavedListingsEventBusFactory(module);
  }

  /**
   * Callable without a factory instance when only the module is at hand.
   */
  public static SavedListingsEventBus proxyProvideSavedListingsEventBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSavedListingsEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
