package com.belvelix.ldplib.injection;

import com.belvelix.javalib.schools.SchoolsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the SchoolsManager binding; the module is asserted non-null only when
 * assertions are enabled.
 */
public final class LdpModule_ProvidesSchoolsManagerFactory implements Factory<SchoolsManager> {
  private final LdpModule module;

  public LdpModule_ProvidesSchoolsManagerFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SchoolsManager get() {
    // A null from getSchoolsManager() is rejected here, so injected SchoolsManager values are
    // never null.
    return Preconditions.checkNotNull(
        module.getSchoolsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchoolsManager> create(LdpModule module) {
    return new LdpModule_ProvidesSchoolsManagerFactory(module);
  }
}
