/*
 * Gives out the BottomSheetRepository along the chain get(), provideInstance, proxy, module
 * method. A null from the module is rejected there and is never passed on to the class being
 * injected.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.repositories.pcx.BottomSheetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the post-connection bottom sheet repository from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideBottomSheetRepositoryFactory implements Factory<BottomSheetRepository> {
  private final AppModule module;

  public AppModule_ProvideBottomSheetRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetRepository get() {
    return provideInstance(module);
  }

  public static BottomSheetRepository provideInstance(AppModule module) {
    return proxyProvideBottomSheetRepository(module);
  }

  public static AppModule_ProvideBottomSheetRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideBottomSheetRepositoryFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message when the module
   * returns null; otherwise it returns the same reference unchanged.
   */
  public static BottomSheetRepository proxyProvideBottomSheetRepository(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBottomSheetRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
