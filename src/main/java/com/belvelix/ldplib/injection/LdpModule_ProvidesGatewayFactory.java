/*
 * Turns LdpModule.getGateway into a Factory. Each get rereads the module rather than caching, but
 * the module's final field makes every call return the same gateway.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesGatewayFactory implements Factory<IAwsMapiGateway> {
  private final LdpModule module;

  public LdpModule_ProvidesGatewayFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAwsMapiGateway get() {
    // Throws NullPointerException with this message when the module holds no gateway, for example
    // when one was built with a null argument.
    return Preconditions.checkNotNull(
        module.getGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAwsMapiGateway> create(LdpModule module) {
    return new LdpModule_ProvidesGatewayFactory(module);
  }
}
