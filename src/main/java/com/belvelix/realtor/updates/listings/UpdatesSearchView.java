/*
 * Section row that shows the listings of one saved or recent search. Its constructors initialize
 * the row, turn off the recycler's item view cache and hide the time label. setUpdates installs an
 * UpdatesListingsAdapter for a SearchUpdate, and onSavedSearchChanged later swaps in new search
 * data when it matches the search the adapter already shows.
 */
package com.belvelix.realtor.updates.listings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;

public class UpdatesSearchView extends BaseUpdatesRowView<UpdatesListingsAdapter> {

    public UpdatesSearchView(Context context) {
        this(context, null);
    }

    public UpdatesSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatesSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.initialize(context, attrs);

        // A cache size of 0 keeps no off-screen item views ready for reuse without rebinding, so
        // scrolling back rebinds items from the adapter's current data.
        super.setRecyclerViewCacheSize(0);
        // Hidden here, but a later setLatestTimeView(true) with a time set would show it again.
        mTimeTextView.setVisibility(GONE);
    }

    public UpdatesSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        super.initialize(context, attrs);

        super.setRecyclerViewCacheSize(0);
        mTimeTextView.setVisibility(GONE);
    }

    @Override
    public void setUpdates(SearchUpdate searchUpdate,
                           UpdatesListingsAdapter.UpdatesListingsListener updatesListingsListener,
                           RealEstateListingView.SavedListingAdapter savedListingAdapter,
                           UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter) {

        // Search rows use one card layout whatever the section type.
        int layoutId = R.layout.updates_card_search_listings;

        // Unlike UpdatesListingsView, this adapter gets the whole SearchUpdate and the
        // saved-search adapter instead of a property list and a count.
        super.setAdapter(new UpdatesListingsAdapter(searchUpdate, updatesListingsListener, savedListingAdapter,
                savedSearchAdapter, mSectionType, layoutId, mUpdatesCallbacks));
    }

    public void onSavedSearchChanged(SearchUpdate oldSearchUpdate, SearchUpdate updatedSearchUpdate) {
        // Needs setUpdates to have run; otherwise the adapter is null and the call below fails.
        UpdatesListingsAdapter updatesListingsAdapter = getAdapter();

        // The old update is matched by its saved search, or by its recent search when it has no
        // saved one. If those terms equal the adapter's search, this row shows that search and
        // takes the new data; otherwise the call does nothing, so it can be sent to every search
        // row.
        if (((oldSearchUpdate.getSavedSearch() == null) ? oldSearchUpdate.getRecentSearch() : oldSearchUpdate.getSavedSearch())
                .areSearchTermsEqual(updatesListingsAdapter.getSearch())) {
            // The adapter is kept and updated in place rather than rebuilt, then fully refreshed.
            updatesListingsAdapter.setSearchUpdate(updatedSearchUpdate);
            updatesListingsAdapter.notifyDataSetChanged();
        }
    }
}
