/*
 * Resolves IFirebaseSettingsRepository through the module. Each get() runs provideInstance and
 * then the proxy, which calls provideFirebaseSettingsRepository and throws a NullPointerException
 * if it returns null, so a consumer never receives a null repository.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Firebase settings repository from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideFirebaseSettingsRepositoryFactory implements Factory<IFirebaseSettingsRepository> {
  /**
   * Set once in the constructor and nothing else is kept. Any reuse of one repository across calls
   * is therefore decided by the module, not here.
   */
  private final AppModule module;

  public AppModule_ProvideFirebaseSettingsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IFirebaseSettingsRepository get() {
    return provideInstance(module);
  }

  public static IFirebaseSettingsRepository provideInstance(AppModule module) {
    return proxyProvideFirebaseSettingsRepository(module);
  }

  public static AppModule_ProvideFirebaseSettingsRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseSettingsRepositoryFactory(module);
  }

  public static IFirebaseSettingsRepository proxyProvideFirebaseSettingsRepository(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseSettingsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
