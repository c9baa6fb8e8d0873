/*
 * Returns the module's listing manager on each get() without caching it; caching comes from the
 * DoubleCheck wrapper the component places around this factory. The static helpers let callers
 * fetch the value without creating a factory instance.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.listing.ListingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalGalleryModule_ProvidesListingManagerFactory implements Factory<ListingManager> {
  private final VerticalGalleryModule module;

  public VerticalGalleryModule_ProvidesListingManagerFactory(VerticalGalleryModule module) {
    this.module = module;
  }

  @Override
  public ListingManager get() {
    return provideListingManager(module);
  }

  public static VerticalGalleryModule_ProvidesListingManagerFactory create(
      VerticalGalleryModule module) {
    return new VerticalGalleryModule_ProvidesListingManagerFactory(module);
  }

  public static ListingManager provideListingManager(VerticalGalleryModule instance) {
    return provideNonNullListingManager(instance);
  }

  /**
   * Throws NullPointerException with this message when the module's getter returns null, e.g. for
   * a module constructed with a null listing manager.
   */
  public static ListingManager provideNonNullListingManager(VerticalGalleryModule instance) {
    return Preconditions.checkNotNull(
        instance.getListingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
