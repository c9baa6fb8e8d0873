/*
 * Turns LdpModule.iGoogleMapsGateway into a Factory used by the map card. There is no caching, but
 * the module's final field keeps the result constant.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.network.gateways.IGoogleMapsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesIGoogleMapsGatewayFactory
    implements Factory<IGoogleMapsGateway> {
  private final LdpModule module;

  public LdpModule_ProvidesIGoogleMapsGatewayFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGoogleMapsGateway get() {
    // When the module's MapiManager or caller supplied no maps gateway, get throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.iGoogleMapsGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGoogleMapsGateway> create(LdpModule module) {
    return new LdpModule_ProvidesIGoogleMapsGatewayFactory(module);
  }
}
