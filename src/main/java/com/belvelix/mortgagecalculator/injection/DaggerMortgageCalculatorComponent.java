/*
 * Builds the component from a required MortgageCalculatorModule and injects the activity's gateway
 * lazily. Builder.build creates it, initialize wraps the module factory once, and every inject
 * call reuses that wrapped provider.
 */
package com.belvelix.mortgagecalculator.injection;

import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity_MembersInjector;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the mortgage calculator graph: one gateway provider, injected into MortgageCalculatorActivity.
 */
public final class DaggerMortgageCalculatorComponent implements MortgageCalculatorComponent {
  private Provider<IAwsMapiGateway> mapiGatewayProvider;

  private DaggerMortgageCalculatorComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // DoubleCheck.provider memoizes the factory, so the module's gateway is fetched and
    // null-checked at most once per component.
    this.mapiGatewayProvider = DoubleCheck.provider(MortgageCalculatorModule_ProvidesMapiGatewayFactory.create(builder.module));
  }

  @Override
  public void inject(MortgageCalculatorActivity activity) {  
    // The activity receives a Lazy, so the gateway is not resolved until the activity first calls
    // get on it.
    MortgageCalculatorActivity_MembersInjector.injectAwsMapiGateway(activity, DoubleCheck.lazy(mapiGatewayProvider));
  }

  public static final class Builder {
    private MortgageCalculatorModule module;

    private Builder() {  
    }

    public MortgageCalculatorComponent build() {  
      // Building without module(...) throws IllegalStateException; module(null) already throws
      // NullPointerException in checkNotNull.
      if (module == null) {
        throw new IllegalStateException(MortgageCalculatorModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMortgageCalculatorComponent(this);
    }

    public Builder module(MortgageCalculatorModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
