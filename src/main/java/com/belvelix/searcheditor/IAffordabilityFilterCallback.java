/*
 * Declares the two affordability conversions a tab can request, maximum price from monthly payment
 * and the reverse, each given the current selections and the tab callback.
 */
package com.belvelix.searcheditor;

import com.belvelix.searcheditor.fragment.AbstractSearchEditorTabFragment;

public interface IAffordabilityFilterCallback {
  void getMaxPriceByMonthlyPayment(SearchEditorSelections selections, AbstractSearchEditorTabFragment.ISearchEditorTabCallback callback);
  void getMonthlyPaymentByMaxPrice(SearchEditorSelections selections, AbstractSearchEditorTabFragment.ISearchEditorTabCallback callback);
}
