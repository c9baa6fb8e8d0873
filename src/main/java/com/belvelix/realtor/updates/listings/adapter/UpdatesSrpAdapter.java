/*
 * Shows Property items as full listing cards in a RecyclerView and reports taps to an optional
 * UpdatesSrpCallback. The adapter's own list starts empty and is refilled by update, which applies
 * a DiffUtil result so only changed rows are notified. The repositories, settings and
 * saved-listing adapter arrive through setters and are handed to each RealEstateListingView when
 * it is created. They must therefore be set before the RecyclerView first creates views, because a
 * setter called later does not reach cards already built.
 */
package com.belvelix.realtor.updates.listings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.searchresults.R;

import java.util.ArrayList;
import java.util.List;

public class UpdatesSrpAdapter extends RecyclerView.Adapter<UpdatesSrpAdapter.UpdatesSrpViewHolder> {

    /**
     * Owned by the adapter: update copies items into it rather than keeping the caller's list.
     */
    private List<Property> mProperties = new ArrayList<>();

    private IEventRepository mEventRepository;
    private IFirebaseSettingsRepository mFirebaseSettingsRepository;
    private IPostConnectionRepository mPostConnectionRepository;
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private IUserStore mUserStore;
    private ISettings mSettings;
    private UpdatesSrpCallback mListener;

    private void notifyItemClicked(Property property, View view) {
        if (mListener != null) {
            mListener.onItemClick(property);
        }
    }
    /**
     * Returns one fixed control layout whatever the context.
     */
    private int getLayoutIdFromExperiment(Context context) {
        return R.layout.real_estate_listing_view_control;
    }

    public void forceUpdateOnListItem(Property property) {
        // The loop runs over the whole list without stopping, so when several items share a
        // property index the last one is refreshed; for example, matches at 2 and 4 refresh 4.
        // With no match nothing is notified.
        int itemToUpdateIdx = -1;
        int size = mProperties.size();
        for (int i = 0; i < size; i++) {
            if (mProperties.get(i).getPropertyIndex().equals(property.getPropertyIndex())) {
                itemToUpdateIdx = i;
            }
        }
        if (itemToUpdateIdx != -1) {
            notifyItemChanged(itemToUpdateIdx);
        }
    }

    @Override
    public int getItemCount() {

        return mProperties != null ? mProperties.size() : 0;
    }

    public void setEventRepository(IEventRepository eventRepository) {
        mEventRepository = eventRepository;
    }

    public void setFirebaseSettingsRepository(IFirebaseSettingsRepository firebaseSettingsRepository) {
        mFirebaseSettingsRepository = firebaseSettingsRepository;
    }

    public void setPostConnectionRepository(IPostConnectionRepository postConnectionRepository) {
        mPostConnectionRepository = postConnectionRepository;
    }

    public void setSavedListingAdapter(RealEstateListingView.SavedListingAdapter savedListingAdapter) {
        mSavedListingAdapter = savedListingAdapter;
    }

    public void setSettings(ISettings settings) {
        mSettings = settings;
    }

    public void setUpdatesSrpCallbackListener(UpdatesSrpCallback listener) {
        mListener = listener;
    }

    public void setUserStore(IUserStore userStore) {
        mUserStore = userStore;
    }

    public void update(List<Property> properties) {

        // A null list is ignored and the current items stay.
        if (properties != null) {

            // The diff is computed first because SrpDiffUtil is given mProperties itself as the
            // old list. Clearing and refilling it beforehand would make the old and new lists
            // identical.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SrpDiffUtil(mProperties, properties));
            mProperties.clear();
            mProperties.addAll(properties);
            // Dispatched after the list is replaced, so any rebinds triggered by the notifications
            // read the new items.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(UpdatesSrpViewHolder viewHolder, int position) {
        Property property = mProperties.get(position);
        viewHolder.setModel(property);
        viewHolder.setOnClickListener(view -> notifyItemClicked(property, view));
    }

    @Override
    public UpdatesSrpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RealEstateListingView view =
                new RealEstateListingView(parent.getContext(),
                        getLayoutIdFromExperiment(parent.getContext()), null,
                        mSavedListingAdapter, mPostConnectionRepository,
                        false, mEventRepository, mFirebaseSettingsRepository,
                        null, mUserStore, mSettings);

        // Every card created here is tagged with the MAS page name.
        view.setPageName(PageName.MAS);

        return new UpdatesSrpViewHolder(view);
    }

    public interface UpdatesSrpCallback {
        void onItemClick(Property property);
    }

    public class UpdatesSrpViewHolder extends RecyclerView.ViewHolder {

        private RealEstateListingView realEstateListingView;

        UpdatesSrpViewHolder(RealEstateListingView view) {
            super(view);
            realEstateListingView = view;
        }

        public void setModel(Property property) {
            realEstateListingView.setModel(property);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            realEstateListingView.setOnClickListener(listener);
        }
    }
}
