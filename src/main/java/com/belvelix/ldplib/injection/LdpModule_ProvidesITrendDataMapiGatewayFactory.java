/*
 * Turns LdpModule.iTrendDataMapiGateway into a Factory for the cards adapter. Each get reads the
 * module again, and because the field is final every call returns the same gateway.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.network.gateways.ITrendDataMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesITrendDataMapiGatewayFactory
    implements Factory<ITrendDataMapiGateway> {
  private final LdpModule module;

  public LdpModule_ProvidesITrendDataMapiGatewayFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITrendDataMapiGateway get() {
    // A null trend gateway throws NullPointerException with this message instead of reaching the
    // adapter.
    return Preconditions.checkNotNull(
        module.iTrendDataMapiGateway(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITrendDataMapiGateway> create(LdpModule module) {
    return new LdpModule_ProvidesITrendDataMapiGatewayFactory(module);
  }
}
