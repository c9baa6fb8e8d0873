/*
 * Dagger-generated injector that fills three fields of a ListingDetailCardsViewsAdapter from
 * providers given at construction. create builds it, and injectMembers then copies one value from
 * each provider into the adapter's fields.
 */
package com.belvelix.ldplib.view;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.ITrendDataMapiGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingDetailCardsViewsAdapter_MembersInjector implements MembersInjector<ListingDetailCardsViewsAdapter> {
  private final Provider<ITrendDataMapiGateway> trendDataMapiGatewayProvider;

  private final Provider<MonthlyCostManager> monthlyCostManagerProvider;

  private final Provider<IAwsMapiGateway> awsMapiGatewayProvider;

  public ListingDetailCardsViewsAdapter_MembersInjector(Provider<ITrendDataMapiGateway> trendDataMapiGatewayProvider, Provider<MonthlyCostManager> monthlyCostManagerProvider, Provider<IAwsMapiGateway> awsMapiGatewayProvider) {  
    // These asserts run only when assertions are enabled, so otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert trendDataMapiGatewayProvider != null;
    this.trendDataMapiGatewayProvider = trendDataMapiGatewayProvider;
    assert monthlyCostManagerProvider != null;
    this.monthlyCostManagerProvider = monthlyCostManagerProvider;
    assert awsMapiGatewayProvider != null;
    this.awsMapiGatewayProvider = awsMapiGatewayProvider;
  }

  public static MembersInjector<ListingDetailCardsViewsAdapter> create(Provider<ITrendDataMapiGateway> trendDataMapiGatewayProvider, Provider<MonthlyCostManager> monthlyCostManagerProvider, Provider<IAwsMapiGateway> awsMapiGatewayProvider) {  
      return new ListingDetailCardsViewsAdapter_MembersInjector(trendDataMapiGatewayProvider, monthlyCostManagerProvider, awsMapiGatewayProvider);
  }

  /**
   * Each call asks every provider again, so whether two adapters share a gateway or manager
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(ListingDetailCardsViewsAdapter instance) {  
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTrendDataMapiGateway = trendDataMapiGatewayProvider.get();
    instance.mMonthlyCostManager = monthlyCostManagerProvider.get();
    instance.mIAwsMapiGateway = awsMapiGatewayProvider.get();
  }
}
