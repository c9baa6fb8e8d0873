/*
 * Receives the View Results click from a quick filter dialog.
 */
package com.belvelix.realtor.search.quickfilter;

public interface QuickFilterFragmentCallback {
  void onClickViewResults();
}
