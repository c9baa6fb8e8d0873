/*
 * Supplies the View to show for an ad at a given list position.
 */
package com.belvelix.searchresults;

import android.view.View;

public interface ISearchResultsListAdCallback {

    public View onBindAdView(int position);
}
