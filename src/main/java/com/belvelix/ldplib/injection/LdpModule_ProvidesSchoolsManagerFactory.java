package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the MAPISchoolsManager binding; the module is asserted non-null only when
 * assertions are enabled.
 */
public final class LdpModule_ProvidesSchoolsManagerFactory implements Factory<MAPISchoolsManager> {
  private final LdpModule module;

  public LdpModule_ProvidesSchoolsManagerFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MAPISchoolsManager get() {
    // A null from providesSchoolsManager() is rejected here, so injected MAPISchoolsManager values are
    // never null.
    return Preconditions.checkNotNull(
        module.providesSchoolsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MAPISchoolsManager> create(LdpModule module) {
    return new LdpModule_ProvidesSchoolsManagerFactory(module);
  }
}
