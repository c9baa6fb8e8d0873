/*
 * Dagger factory that supplies the module's gateway on each get; create is the static entry point
 * that DaggerMortgageCalculatorComponent uses.
 */
package com.belvelix.mortgagecalculator.injection;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MortgageCalculatorModule_ProvidesMapiGatewayFactory implements Factory<IAwsMapiGateway> {
  private final MortgageCalculatorModule module;  

  public MortgageCalculatorModule_ProvidesMapiGatewayFactory(MortgageCalculatorModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IAwsMapiGateway get() {  
    // A null gateway from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.getGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAwsMapiGateway> create(MortgageCalculatorModule module) {  
    return new MortgageCalculatorModule_ProvidesMapiGatewayFactory(module);
  }
}
