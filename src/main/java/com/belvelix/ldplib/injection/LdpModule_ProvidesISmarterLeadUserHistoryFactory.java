/*
 * Turns LdpModule.providesISmarterLeadUserHistory into a Factory for the additional-info card.
 * Each get reads the module again, and its final field makes every call return the same history.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesISmarterLeadUserHistoryFactory
    implements Factory<ISmarterLeadUserHistory> {
  private final LdpModule module;

  public LdpModule_ProvidesISmarterLeadUserHistoryFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISmarterLeadUserHistory get() {
    // A null history, possible only through the constructors that take one as an argument, throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesISmarterLeadUserHistory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISmarterLeadUserHistory> create(LdpModule module) {
    return new LdpModule_ProvidesISmarterLeadUserHistoryFactory(module);
  }
}
