/*
 * Supplies ad rows for a search results list. MergingAdapter computes the number of rows from the
 * listing count together with 3 and 7, and the Ads.Handler builds the view for each position.
 */
package com.belvelix.realtor.search.advertising;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvelix.androidlib.adapters.MergingAdapter;
import com.belvelix.realtor.R;
import com.belvelix.realtor.util.Ads;

public class SearchResultsAdvertisingAdapter extends BaseAdapter {


    private final int count;
    private final Ads.Handler handler;

    public SearchResultsAdvertisingAdapter(int count, Ads.Handler handler) {
        this.count = count;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return MergingAdapter.getInsertionCount(count, 3, 7);
    }

    @Override
    public Object getItem(int position) {
        return "Ad" + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Builds the ad view from criteria made for this position.
        View v = handler.bindAdView(parent.getContext(), handler.makeCriteria(parent.getContext(), null, position), null, null);

        int mLeftPadding = parent.getResources().getDimensionPixelSize(R.dimen.srp_list_items_margin);
        int mRightPadding = parent.getResources().getDimensionPixelSize(R.dimen.srp_list_items_margin);

        // Sets the left and right padding to the list item margin and keeps the view's own top and
        // bottom padding.
        v.setPadding(mLeftPadding, v.getPaddingTop(), mRightPadding, v.getPaddingBottom());

        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
