/*
 * Supplies a CostOfOwnershipCard with its MonthlyCostManager: create or the constructor keeps the
 * provider, and injectMembers passes the card a lazy wrapper built with DoubleCheck.lazy, so the
 * manager is fetched from the provider only when the card first asks for it.
 */
package com.belvelix.ldplib.card.costofownership;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CostOfOwnershipCard_MembersInjector implements MembersInjector<CostOfOwnershipCard> {
  private final Provider<MonthlyCostManager> monthlyCostManagerProvider;

  public CostOfOwnershipCard_MembersInjector(Provider<MonthlyCostManager> monthlyCostManagerProvider) {  
    assert monthlyCostManagerProvider != null;
    this.monthlyCostManagerProvider = monthlyCostManagerProvider;
  }

  public static MembersInjector<CostOfOwnershipCard> create(Provider<MonthlyCostManager> monthlyCostManagerProvider) {  
      return new CostOfOwnershipCard_MembersInjector(monthlyCostManagerProvider);
  }

  @Override
  public void injectMembers(CostOfOwnershipCard instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds its own wrapper, which caches the first value it gets, so the provider runs
    // at most once per injected card.
    instance.setDependecies(DoubleCheck.lazy(monthlyCostManagerProvider));
  }

}
