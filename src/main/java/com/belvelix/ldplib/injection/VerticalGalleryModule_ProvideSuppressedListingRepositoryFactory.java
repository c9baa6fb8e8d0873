/*
 * Dagger factory that wraps VerticalGalleryModule.getListingRepository. Both get() and the static
 * provide method below lead to the same module call.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the hide-listing repository from the module each time get() is called; caching is left to
 * the component's DoubleCheck.
 */
public final class VerticalGalleryModule_ProvideSuppressedListingRepositoryFactory implements Factory<HideListingRepository> {
  private final VerticalGalleryModule module;

  public VerticalGalleryModule_ProvideSuppressedListingRepositoryFactory(VerticalGalleryModule module) {
    this.module = module;
  }

  @Override
  public HideListingRepository get() {
    return provideSuppressedListingRepository(module);
  }

  public static VerticalGalleryModule_ProvideSuppressedListingRepositoryFactory create(
      VerticalGalleryModule module) {
    return new VerticalGalleryModule_ProvideSuppressedListingRepositoryFactory(module);
  }

  /**
   * This method is static so generated components can call it without a factory instance. A null
   * from the module throws NullPointerException with the given message instead of being injected.
   */
  public static HideListingRepository provideSuppressedListingRepository(VerticalGalleryModule instance) {
    return Preconditions.checkNotNull(
        instance.getListingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
