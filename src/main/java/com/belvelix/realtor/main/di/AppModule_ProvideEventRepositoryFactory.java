/*
 * Hands out the IEventRepository from the stored AppModule. Both get() and provideInstance end in
 * the proxy, which calls the module and fails at once on null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.repository.IEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the event repository from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideEventRepositoryFactory implements Factory<IEventRepository> {
  private final AppModule module;

  public AppModule_ProvideEventRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IEventRepository get() {
    return provideInstance(module);
  }

  public static IEventRepository provideInstance(AppModule module) {
    return proxyProvideEventRepository(module);
  }

  /**
   * Only wraps the module; nothing is called on it until get() runs.
   */
  public static AppModule_ProvideEventRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideEventRepositoryFactory(module);
  }

  /**
   * Static entry that skips the factory object, for callers holding the module directly.
   */
  public static IEventRepository proxyProvideEventRepository(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
