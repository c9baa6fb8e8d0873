/*
 * Wraps one module method as a dependency factory. Each get call asks the module for a gateway and
 * passes the result through Preconditions.checkNotNull, which throws a NullPointerException with
 * the given message if the module returned null.
 */
package com.belvelix.srplib.injection;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SrpModule_ProvidesIAwsMapiGatewayFactory implements Factory {
  private static final boolean $assertionsOff = true;

  @Override
  public Object get() {
    return provideAwsMapiGateway();
  }

  private final SrpModule module;

  public SrpModule_ProvidesIAwsMapiGatewayFactory(SrpModule module) {
    // The flag is a constant true, so this check never runs and a null module is stored as is.
    if (!$assertionsOff
        && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public IAwsMapiGateway provideAwsMapiGateway() {
    return Preconditions.checkNotNull(
        module.providesIAwsMapiGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAwsMapiGateway> create(SrpModule module) {
    return new SrpModule_ProvidesIAwsMapiGatewayFactory(module);
  }
}
