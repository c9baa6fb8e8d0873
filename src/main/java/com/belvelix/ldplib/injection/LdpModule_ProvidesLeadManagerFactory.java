/*
 * Turns LdpModule.providesLeadManager into a Factory for the additional-info card and its item
 * entry. Each get reads the module's final field again, so both targets share one LeadManager.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.leadform.util.LeadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesLeadManagerFactory implements Factory<LeadManager> {
  private final LdpModule module;

  public LdpModule_ProvidesLeadManagerFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LeadManager get() {
    // A null lead manager, possible only when one is passed in directly, throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesLeadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeadManager> create(LdpModule module) {
    return new LdpModule_ProvidesLeadManagerFactory(module);
  }
}
