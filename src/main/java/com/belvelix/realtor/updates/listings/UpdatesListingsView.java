/*
 * Section row that shows a list of Property listings as cards. setUpdates picks the card layout
 * from the section type and installs a fresh UpdatesListingsAdapter built with the listener,
 * saved-listing adapter, count and the stored action callbacks.
 */
package com.belvelix.realtor.updates.listings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;

import java.util.List;

public class UpdatesListingsView extends BaseUpdatesRowView<UpdatesListingsAdapter> {

    /**
     * Constructors chain down to the three-argument one with null attrs and defStyleAttr 0, so
     * every path calls initialize once.
     */
    public UpdatesListingsView(Context context) {
        this(context, null);
    }

    public UpdatesListingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatesListingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public UpdatesListingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    @Override
    public void setUpdates(List<Property> updates,
                           UpdatesListingsAdapter.UpdatesListingsListener updatesListingsListener,
                           RealEstateListingView.SavedListingAdapter savedListingAdapter,
                           Integer numRecentSearches) {

        // Default card layout, used by every section type other than the two checked below.
        int layoutId = R.layout.updates_card_listings;

        // mSectionType must be set through setSectionType first, or this dereference fails. For
        // example, OPEN_HOUSES gives updates_card_openhouses, PRICE_REDUCED gives
        // updates_card_price_reduced, and NOW_SOLD keeps updates_card_listings.
        if (mSectionType.equals(SectionType.OPEN_HOUSES)) {
            layoutId = R.layout.updates_card_openhouses;
        } else if (mSectionType.equals(SectionType.PRICE_REDUCED)) {
            layoutId = R.layout.updates_card_price_reduced;
        }

        // Each call replaces the adapter outright instead of updating the old one.
        super.setAdapter(new UpdatesListingsAdapter(updates, updatesListingsListener, savedListingAdapter,
                mSectionType, layoutId, numRecentSearches, mUpdatesCallbacks));
    }

}
