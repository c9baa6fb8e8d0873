/*
 * Callback through which a price focus listener reports that an edited price changed.
 */
package com.belvelix.realtor.search.quickfilter;

interface PriceChangedListener {
  void onPriceChanged();
}
