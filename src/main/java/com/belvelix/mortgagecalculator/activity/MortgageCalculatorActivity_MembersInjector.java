/*
 * Dagger members injector that fills a MortgageCalculatorActivity's settings and map gateway
 * fields from the providers it was built with. injectMembers resolves the settings at once but
 * wraps the gateway provider in a lazy holder. The static helpers each assign one field directly,
 * so those activity fields cannot be private.
 */
package com.belvelix.mortgagecalculator.activity;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class MortgageCalculatorActivity_MembersInjector implements MembersInjector<MortgageCalculatorActivity> {
  private final Provider<IAwsMapiGateway> mapiGatewayProvider;
  private final Provider<ISettings> settingsProvider;

  public MortgageCalculatorActivity_MembersInjector(final Provider<IAwsMapiGateway> mapiGatewayProvider,
      final Provider<ISettings> settingsProvider) {
    this.mapiGatewayProvider = mapiGatewayProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(final MortgageCalculatorActivity instance) {
    injectSettings(instance, settingsProvider.get());
    // DoubleCheck.lazy defers the gateway provider's get until the first Lazy.get call, then
    // reuses that one instance.
    injectAwsMapiGateway(instance, DoubleCheck.lazy(mapiGatewayProvider));
  }

  public static void injectSettings(final MortgageCalculatorActivity instance,
      final ISettings settings) {
    instance.settings = settings;
  }

  public static void injectAwsMapiGateway(final MortgageCalculatorActivity instance,
      final Lazy<IAwsMapiGateway> awsMapiGateway) {
    instance.mapiGatewayLazy = awsMapiGateway;
  }
}
