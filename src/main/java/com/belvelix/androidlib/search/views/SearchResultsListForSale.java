/*
 * Fixes the list's item layout to the instant-app listing card resource for both the plain and the
 * attribute-based constructor, inheriting all adapter handling from SearchResultsList.
 */
package com.belvelix.androidlib.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.obdato.android.lib.R;

public class SearchResultsListForSale extends SearchResultsList {
    
    public SearchResultsListForSale(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.layout.real_estate_listing_view_card_instant_app);
    }
    
    public SearchResultsListForSale(final Context context) {
        super(context, R.layout.real_estate_listing_view_card_instant_app);
    }
}
