/*
 * Supplies MonthlyCostManager instances to Dagger: each get() calls
 * LdpModule.providesMonthlyCostManager() afresh and rejects null, so any reuse of one instance is
 * up to the module.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesMonthlyCostManagerFactory implements Factory<MonthlyCostManager> {
  private final LdpModule module;

  public LdpModule_ProvidesMonthlyCostManagerFactory(LdpModule module) {
    // Runs only with assertions enabled; without them a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MonthlyCostManager get() {
    // Fails fast with a NullPointerException if providesMonthlyCostManager() returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.providesMonthlyCostManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MonthlyCostManager> create(LdpModule module) {
    return new LdpModule_ProvidesMonthlyCostManagerFactory(module);
  }
}
