/*
 * Supplies ListingManager instances to Dagger by calling LdpModule.providesListingManager() on
 * each get() and rejecting a null result; create() is the static way to build the factory.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.listing.ListingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesListingManagerFactory implements Factory<ListingManager> {
  private final LdpModule module;

  public LdpModule_ProvidesListingManagerFactory(LdpModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module fails later,
    // in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ListingManager get() {
    // A null from providesListingManager() throws here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.providesListingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListingManager> create(LdpModule module) {
    return new LdpModule_ProvidesListingManagerFactory(module);
  }
}
