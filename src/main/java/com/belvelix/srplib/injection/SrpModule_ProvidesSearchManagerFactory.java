/*
 * Wraps the module's search manager method as a factory. Every get call reaches the module again,
 * and a null result is rejected with a NullPointerException.
 */
package com.belvelix.srplib.injection;

import com.belvelix.realtor_core.javalib.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SrpModule_ProvidesSearchManagerFactory implements Factory {
  private static final boolean $assertionsOff = true;

  @Override
  public Object get() {
    return provideSearchManager();
  }

  private final SrpModule module;

  public SrpModule_ProvidesSearchManagerFactory(SrpModule module) {
    if (!$assertionsOff
        && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public SearchManager provideSearchManager() {
    return Preconditions.checkNotNull(
        module.providesSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The class implements the raw Factory type, so get returns Object, while this method exposes it
   * as a Factory of SearchManager.
   */
  public static Factory<SearchManager> create(SrpModule module) {
    return new SrpModule_ProvidesSearchManagerFactory(module);
  }
}
