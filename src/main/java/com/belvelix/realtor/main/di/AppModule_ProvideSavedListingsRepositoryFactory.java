/*
 * Supplies a SavedListingsRepository by resolving an IFirebaseSettingsRepository and passing it to
 * AppModule.provideSavedListingsRepository. get() delegates to provideInstance, which resolves the
 * provider, and then to proxyProvideSavedListingsRepository, which calls the module and turns a
 * null result into an exception. Each get() builds again, because no instance is retained here.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSavedListingsRepositoryFactory implements Factory<SavedListingsRepository> {
  private final AppModule module;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  /**
   * Only stores its arguments; the settings repository provider is first called inside get() or
   * provideInstance.
   */
  public AppModule_ProvideSavedListingsRepositoryFactory(AppModule module,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider) {
    this.module = module;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
  }

  @Override
  public SavedListingsRepository get() {
    return provideInstance(module, firebaseSettingsRepositoryProvider);
  }

  public static AppModule_ProvideSavedListingsRepositoryFactory create(AppModule module,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider) {
    return new AppModule_ProvideSavedListingsRepositoryFactory(module, firebaseSettingsRepositoryProvider);
  }

  public static SavedListingsRepository provideInstance(AppModule module,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider) {
    // The provider is resolved immediately before the module call, so a provider failure surfaces
    // from get() itself.
    return proxyProvideSavedListingsRepository(module, firebaseSettingsRepositoryProvider.get());
  }

  public static SavedListingsRepository proxyProvideSavedListingsRepository(AppModule instance,
      IFirebaseSettingsRepository firebaseSettingsRepository) {
    // A null repository from the module throws NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideSavedListingsRepository(firebaseSettingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
