/*
 * Supplies SearchManager instances to Dagger by delegating each get() to
 * LdpModule.providesSearchManager().
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesSearchManagerFactory implements Factory<SearchManager> {
  private final LdpModule module;

  public LdpModule_ProvidesSearchManagerFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchManager get() {
    // Throws a NullPointerException with this message if the module returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.providesSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchManager> create(LdpModule module) {
    return new LdpModule_ProvidesSearchManagerFactory(module);
  }
}
