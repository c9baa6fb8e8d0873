/*
 * Backs a RecyclerView that shows one section of update listings: an optional search card with a
 * map at position 0, then one card per Property, then an optional trailing "see more" card. When a
 * SearchUpdate is present every property position is shifted by one, and getItemCount,
 * getItemViewType and onBindViewHolder all apply that same offset, so they must stay in step.
 * Clicks go to an UpdatesListingsListener, which also decides whether the see-more card appears.
 * Coordinates that a search card resolves are cached in a map shared by all search holders, and
 * those holders end their subscriptions when detached or recycled.
 */
package com.belvelix.realtor.updates.listings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.UpdatesActionCallbacks;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.util.UpdatesUtil;
import com.belvelix.realtor.updates.view.UpdatesListingCardView;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatesListingsAdapter extends RecyclerView.Adapter<UpdatesListingsAdapter.BaseUpdateViewHolder>
        implements IUpdatesAdapter<Property> {

    /**
     * Fixed view types for the see-more card and the map search card; property rows use a
     * SectionType sequence number as their view type instead.
     */
    private static final int SEE_MORE_VIEW_TYPE = 9999;
    private static final int MAP_VIEW_VIEW_TYPE = 9998;
    /**
     * Maps a location string to its coordinates. Each search card fills it through the callback it
     * gets in bind, and reads it back when a search card is bound again, so a resolved location is
     * kept for the adapter's lifetime.
     */
    private final Map<String, LatLng> convertedLatLngs = new HashMap<>();
    private final UpdatesActionCallbacks mUpdatesCallbacks;
    private int mLayoutId;
    private List<Property> mProperties;
    private SearchUpdate mSearchUpdate;
    private SectionType mSectionType;
    /**
     * Passed to onSeeMoreListingsClick when there is no SearchUpdate; the SearchUpdate constructor
     * leaves it null.
     */
    private Integer mSearchIndex;
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private UpdatesSearchCardView.SavedSearchAdapter mSavedSearchAdapter;
    private UpdatesListingsListener mListener;

    public UpdatesListingsAdapter(SearchUpdate forSaleUpdates, UpdatesListingsListener listener,
                                  RealEstateListingView.SavedListingAdapter adapter, UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter,
                                  SectionType sectionType, int layoutId,
                                  UpdatesActionCallbacks updatesCallbacks) {
        // Delegates with a null search index, then sets the search update and the saved-search
        // adapter for the search card, which only this constructor supplies.
        this(forSaleUpdates.getProperties(), listener, adapter, sectionType, layoutId, null, updatesCallbacks);
        mSearchUpdate = forSaleUpdates;
        mSavedSearchAdapter = savedSearchAdapter;
    }

    @Override
    public int getItemCount() {
        // Example: a SearchUpdate with 5 properties and showSeeMore true gives 1 + 5 + 1 = 7
        // items, with the map card at 0, properties at 1 to 5 and see-more at 6. The listener is
        // asked about see-more only when the property list is non-null.
        int itemCount = 0;
        if (mSearchUpdate != null) {
            itemCount += 1;
        }

        if (mProperties != null) {
            itemCount += mProperties.size();
            if (mListener != null && mListener.showSeeMore(mSearchUpdate, mProperties)) {
                itemCount += 1;
            }
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int seeMoreViewSequenceNumber;
        boolean noSearchUpdate;
        if (position == 0 && mSearchUpdate != null) {
            return MAP_VIEW_VIEW_TYPE;
        } else {
            // The see-more card sits right after the last property: at size + 1 when there is a
            // search card (6 for 5 properties), and at size when there is not (5).
            seeMoreViewSequenceNumber = (mSearchUpdate != null) ? mProperties.size() + 1 : mProperties.size();
            noSearchUpdate = mSearchUpdate == null;
            if ((mSearchUpdate != null && position == seeMoreViewSequenceNumber) || (noSearchUpdate && position == seeMoreViewSequenceNumber)) {
                return SEE_MORE_VIEW_TYPE;
            }
        }

        Property property;
        if (mSearchUpdate != null) {
            // Undoes the one-slot shift caused by the search card at position 0.
            property = mProperties.get(position - 1);
        } else {
            property = mProperties.get(position);
        }

        // Open-house sections always use the open-house type. Elsewhere, a price-reduced property,
        // or any property in a price-reduced section, uses the price-reduced type, and everything
        // else falls back to the pending/contingent type. All three are built by the default
        // branch of onCreateViewHolder.
        if (mSectionType.equals(SectionType.OPEN_HOUSES)) {
            return SectionType.OPEN_HOUSES.getSequenceNumber();
        } else if (mSectionType.equals(SectionType.PRICE_REDUCED) || property.isPriceReduced()) {
            return SectionType.PRICE_REDUCED.getSequenceNumber();
        } else {
            return SectionType.NOW_PENDING_CONTINGENT.getSequenceNumber();
        }
    }

    @Override
    public List<Property> getItems() {
        return mProperties;
    }

    public Search getSearch() {
        // Prefers the saved search and falls back to the recent search; a SearchUpdate must
        // already be set.
        return mSearchUpdate.getSavedSearch() != null ? mSearchUpdate.getSavedSearch() : mSearchUpdate.getRecentSearch();
    }

    public void setSearchUpdate(SearchUpdate searchUpdate) {
        // Does not notify observers, so the item count and positions change only when the caller
        // refreshes the list.
        mSearchUpdate = searchUpdate;
    }

    @Override
    public void onBindViewHolder(BaseUpdateViewHolder baseUpdateViewHolder, int position) {
        // Only the map branch checks the holder's class before casting. The see-more and property
        // branches cast directly, relying on onCreateViewHolder having built the matching holder
        // for that view type.
        if (baseUpdateViewHolder.getItemViewType() == MAP_VIEW_VIEW_TYPE && (baseUpdateViewHolder instanceof SearchUpdateViewHolder)) {
            ((SearchUpdateViewHolder) baseUpdateViewHolder).bind(convertedLatLngs, mListener, mSectionType, mSearchUpdate);
        } else if (baseUpdateViewHolder.getItemViewType() == SEE_MORE_VIEW_TYPE) {
            SeeMoreViewHolder viewHolder = (SeeMoreViewHolder) baseUpdateViewHolder;
            viewHolder.bind(mListener, mSectionType, mSearchIndex, mSearchUpdate);
        } else {
            Property property;
            if (mSearchUpdate != null) {
                property = mProperties.get(position - 1);
            } else {
                property = mProperties.get(position);
            }

            // Positions 1 to newListings are flagged as new because position 0 is the search card;
            // for example, newListings = 3 marks the first three properties. Without a
            // SearchUpdate nothing is flagged.
            boolean isNewListing = mSearchUpdate != null && mSearchUpdate.getNewListings() != null &&
                    position <= mSearchUpdate.getNewListings();

            PropertyViewHolder viewHolder = (PropertyViewHolder) baseUpdateViewHolder;
            // The last argument turns on the list-time display only in search-update sections.
            viewHolder.bind(mListener, mSectionType, property, isNewListing, mSearchUpdate != null);
        }
    }

    @Override
    public BaseUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseUpdateViewHolder viewHolder;
        View seeMoreView;
        switch (viewType) {
            case MAP_VIEW_VIEW_TYPE:
                UpdatesSearchCardView savedSearchUpdate = new UpdatesSearchCardView(parent.getContext(), R.layout.updates_card_search, mSavedSearchAdapter);
                viewHolder = new SearchUpdateViewHolder(savedSearchUpdate);
                break;

            case SEE_MORE_VIEW_TYPE:
                seeMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.updates_card_see_more, parent, false);
                // In a search-update row the see-more card gets the listing card's fixed width and
                // height so it matches the cards beside it. The cast holds because inflating with
                // the parent and attachToRoot false gives the view layout params from the
                // RecyclerView.
                if (mSearchUpdate != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) seeMoreView.getLayoutParams();
                    layoutParams.width = parent.getResources().getDimensionPixelSize(R.dimen.updates_search_listing_card_width);
                    layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.updates_search_listing_card_height);
                    seeMoreView.setLayoutParams(layoutParams);
                }

                viewHolder = new SeeMoreViewHolder(seeMoreView);
                break;

            default:
                // Every view type other than the two fixed ones, that is each SectionType sequence
                // number, gets a listing card built with the layout id given at construction.
                UpdatesListingCardView updatesListingCardView = new UpdatesListingCardView(parent.getContext(),
                        mLayoutId,
                        mSavedListingAdapter,
                        mUpdatesCallbacks);
                viewHolder = new PropertyViewHolder(updatesListingCardView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseUpdateViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only search cards hold a subscription; it is ended when the card leaves the window so no
        // updates reach an off-screen card.
        if (holder instanceof SearchUpdateViewHolder) {
            SearchUpdateViewHolder searchUpdateViewHolder = (SearchUpdateViewHolder) holder;
            searchUpdateViewHolder.unsubscribe();
        }
    }

    @Override
    public void onViewRecycled(BaseUpdateViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SearchUpdateViewHolder) {
            SearchUpdateViewHolder viewHolder = (SearchUpdateViewHolder) holder;
            // Clears the map before the holder is reused for another search update, then ends the
            // subscription.
            viewHolder.resetMap();
            viewHolder.unsubscribe();
        }
    }

    public UpdatesListingsAdapter(List<Property> properties, UpdatesListingsListener listener,
                                  RealEstateListingView.SavedListingAdapter adapter, SectionType sectionType, int layoutId, Integer searchIdx, UpdatesActionCallbacks updatesCallbacks) {
        mProperties = properties;
        mListener = listener;
        mSavedListingAdapter = adapter;
        mSectionType = sectionType;
        mLayoutId = layoutId;
        mSearchIndex = searchIdx;
        mUpdatesCallbacks = updatesCallbacks;
    }

    /**
     * Receives clicks from every card kind and decides whether a see-more card is appended.
     */
    public abstract static class UpdatesListingsListener {

        /**
         * Starts as an immutable empty list, so getProperties does not return null before
         * setProperties runs.
         */
        private List<RealtyEntity> realtyEntityList = Collections.emptyList();

        public abstract void onItemClick(Property property, SectionType sectionType, String location);

        public abstract void onMapViewClick(SectionType sectionType, SearchUpdate searchUpdate);

        public abstract void onSeeMoreListingsClick(SectionType sectionType, Integer searchIdx);

        public abstract void onSeeMoreListingsClick(SearchUpdate searchUpdate);

        public abstract boolean showSeeMore(SearchUpdate searchUpdate, List<Property> listings);

        public List<RealtyEntity> getProperties() {
            return realtyEntityList;
        }

        public void setProperties(List<Property> properties) {
            // Copies into a new list, so later changes to the caller's list do not show up here.
            realtyEntityList = new ArrayList<>(properties);
        }
    }

    /**
     * Implemented in bind by the shared map's put, so each retrieved location is cached under its
     * location string.
     */
    public interface UpdatesLatLngRetrievedCallback {
        void onRetrieved(String location, LatLng requestedLocation);
    }

    public class SeeMoreViewHolder extends BaseUpdateViewHolder {

        View view;

        SeeMoreViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public void bind(UpdatesListingsListener listener, SectionType sectionType, Integer searchIdx, SearchUpdate searchUpdate) {
            if (listener == null) {
                return;
            }

            // With a SearchUpdate the click carries the whole update; without one it carries the
            // section type and search index.
            setOnClickListener(view -> {
                if (searchUpdate != null) {
                    listener.onSeeMoreListingsClick(searchUpdate);
                } else {
                    listener.onSeeMoreListingsClick(sectionType, searchIdx);
                }
            });
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Non-static so that a click can read the adapter's current SearchUpdate and search when it
     * builds the title.
     */
    public class PropertyViewHolder extends BaseUpdateViewHolder {

        private UpdatesListingCardView updatesListingCardView;

        PropertyViewHolder(UpdatesListingCardView view) {
            super(view);
            updatesListingCardView = view;
        }

        private void dispatchItemClick(UpdatesListingsListener listener, SectionType sectionType, Property property, View view) {
            if (listener != null) {
                // The title stays null when the card has no context, and the null title is still
                // passed to onItemClick.
                String title = null;
                Context context = updatesListingCardView.getContext();
                if (context != null) {

                    if (mSearchUpdate != null) {
                        Integer newListings = mSearchUpdate.getNewListings();

                        // With new listings the title uses a plural resource keyed on their count,
                        // with the count and the address as format arguments. With zero or null it
                        // uses the plain search-in-location string. Outside search updates the
                        // section's own title resource is used.
                        if (newListings != null && newListings > 0) {
                            title = context.getResources().getQuantityString(R.plurals.updates_section_title_with_location, newListings, newListings, UpdatesUtil.getAddressString(context, getSearch()));
                        } else {
                            title = context.getString(R.string.your_search_in_location, UpdatesUtil.getAddressString(context, getSearch()));
                        }
                    } else {
                        title = context.getString(sectionType.getTitleResource());
                    }
                }
                listener.onItemClick(property, sectionType, title);
            }
        }

        public void bind(UpdatesListingsListener listener, SectionType sectionType, Property property, boolean isNewListing, boolean showListTime) {
            // A null property returns before any card state or click listener is set.
            if (property == null) {
                return;
            }

            updatesListingCardView.setIsNewListing(isNewListing);
            updatesListingCardView.setShowListTime(showListTime);

            setModel(property);

            // The lambda captures this bind's listener, section and property, so each rebind
            // replaces the previous click target.
            setOnClickListener(v -> dispatchItemClick(listener, sectionType, property, v));
        }

        public void setModel(Property property) {
            updatesListingCardView.setModel(property);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            updatesListingCardView.setOnClickListener(listener);
        }
    }

    /**
     * Static, unlike the other holders, so it depends only on the values passed to bind.
     */
    public static class SearchUpdateViewHolder extends BaseUpdateViewHolder {

        private final UpdatesSearchCardView mUpdatesSearchCardView;

        SearchUpdateViewHolder(UpdatesSearchCardView view) {
            super(view);
            mUpdatesSearchCardView = view;
        }

        void bind(Map<String, LatLng> convertedLatLngs, UpdatesListingsListener listener, SectionType sectionType, SearchUpdate searchUpdate) {
            // Registers the cache writer before setModel, which reads the cache for the search's
            // location.
            setLatLngRetrievedCallback(convertedLatLngs::put);
            setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMapViewClick(sectionType, searchUpdate);
                }
            });
            setModel(searchUpdate, convertedLatLngs);
        }

        void resetMap() {
            mUpdatesSearchCardView.resetMap();
        }

        void setLatLngRetrievedCallback(UpdatesLatLngRetrievedCallback callback) {
            mUpdatesSearchCardView.setOnLatLngRetrieved(callback);
        }

        public void setModel(SearchUpdate searchUpdate, Map<String, LatLng> locations) {
            mUpdatesSearchCardView.setNewCount(searchUpdate.getNewListings());
            mUpdatesSearchCardView.setTotalCount(searchUpdate.getTotal());

            Search search = null;
            if (searchUpdate.getSavedSearch() != null) {
                search = searchUpdate.getSavedSearch();
            } else {
                search = searchUpdate.getRecentSearch();
            }

            if (search != null) {
                // Looks up by location with neighbourhood; a location not yet cached yields null
                // here.
                mUpdatesSearchCardView.setRequestedLocation(locations.get(search.getLocationWithNeighbourhood()));
                mUpdatesSearchCardView.setModel(search);
            }
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mUpdatesSearchCardView.setOnClickListener(listener);
        }

        void unsubscribe() {
            mUpdatesSearchCardView.unsubscribe();
        }
    }

    /**
     * Common base, so that one adapter type parameter covers all three holder kinds.
     */
    abstract static class BaseUpdateViewHolder extends RecyclerView.ViewHolder {

        BaseUpdateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
