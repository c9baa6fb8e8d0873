/*
 * Reports the four affordability-filter user actions to analytics.
 */
package com.belvelix.searcheditor;

public interface IAffordabilityFilterTracking {
  void trackHideMonthlyPayment();
  void trackInputDownPayment();
  void trackInputMonthlyMortgage();
  void trackShowMonthlyPayment();
}
