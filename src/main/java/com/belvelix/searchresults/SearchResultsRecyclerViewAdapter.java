/*
 * Turns a list of RealtyEntity search results into RecyclerView rows of four kinds: listing cards,
 * group header labels, ad slots and an optional Costar logo row at the top. setListings does the
 * main work. It groups results under text headers when enabled, inserts blank placeholder entities
 * at the ad positions, prepends the logo row, rebuilds the property index list and notifies
 * observers. Every row is a RealtyEntity in mListings, and getItemViewType later reads the row
 * kind from that entity's flags and ids. The setters only store values, so they must run before
 * setListings or before views are created to take effect.
 */
package com.belvelix.searchresults;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.repository.IPropertyNotesRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click listener for listing rows, and it reads the row position back from
 * the view tag.
 */
public class SearchResultsRecyclerViewAdapter extends RecyclerView.Adapter<SearchResultsRecyclerViewAdapter.ViewHolder> implements ISearchResultsRecyclerViewAdapter,
        View.OnClickListener {

    public static final String TAG = SearchResultsRecyclerViewAdapter.class.getSimpleName();

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other value falls to the ad branch in both.
     */
    private static final int ITEM_VIEW_TYPE_LISTING = 1;
    private static final int ITEM_VIEW_TYPE_AD = 2;
    private static final int ITEM_VIEW_TYPE_HEADER = 3;
    private static final int ITEM_VIEW_TYPE_COSTAR_HEADER = 4;
    private ISearchResultsListAdCallback mAdCallback;
    /**
     * Ad placement in grouped-list indices: the first ad goes at 3, the second at 3 + 7 = 10, then
     * one every 7 after that (17, 24, ...). mSecondAdPosition is derived from the other two here
     * and again in setAdPositions, so it must not be set on its own.
     */
    private int mFirstAdPosition = 3;
    private int mRepeatingAdPosition = 7;
    private int mSecondAdPosition = mFirstAdPosition + mRepeatingAdPosition;
    private ISearchResultsItemClickListener mItemClickListener;

    /**
     * Every displayed row, in display order: real listings, header placeholders, blank ad
     * placeholders and the optional Costar logo entity. Adapter positions index straight into this
     * list.
     */
    private List<RealtyEntity> mListings = new ArrayList<>();
    private boolean mMyListings;
    private boolean mShowMoreButton = true;
    private boolean mUseHeroTourLabels = false;
    private boolean mShouldApplyThreeSecondView = false;
    private boolean mDisableAds;
    private RealEstateListingView.EstimateMortgageAdapter mEstimateMortgageAdapter;
    private IEventRepository mEventRepository;
    private RealEstateListingView.HiddenListingAdapter mHiddenListingAdapter;
    private RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedListingAdapter;
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private RealEstateListingView.SrpShareButtonAdapter mSrpShareButtonAdapter;
    private IPostConnectionRepository mPostConnectionRepository;
    private boolean mEnableHeaderFooter;
    private boolean mEnableCostarHeader;
    /**
     * Header texts built during grouping; a header placeholder's headerPosition is its index here.
     * The list is replaced on each grouping and stays null until grouping first runs.
     */
    private List<String> mHeaders;
    private IFirebaseSettingsRepository mFirebaseSettingsRepository;
    private IPropertyNotesRepository mPropertyNotesRepository;
    private SortStyle mSortStyle;
    private int mLayoutId;
    private RealEstateListingView.SrpLeadButtonAdapter mSRPLeadButtonAdapter;
    private Context mContext;
    private final IUserStore mUserStore;
    private final ISettings mSettings;

    /**
     * Decides whether a grouped-list index gets an ad placeholder before it. In this class only
     * the AD result is used, by setListings, and the header checks read mListings while it is
     * still being filled. With defaults 3 and 7, indices 3, 10, 17 and 24 return AD; with ads
     * disabled AD is never returned. A repeating position of zero makes the modulo throw
     * ArithmeticException for any index past the first ad.
     */
    private int calculateItemViewType(int position) {
        if (!mDisableAds) {
            if (position < mFirstAdPosition) {
                return ITEM_VIEW_TYPE_LISTING;
            }

            if (position == mFirstAdPosition) {
                return ITEM_VIEW_TYPE_AD;
            }

            if (position == mSecondAdPosition) {
                return ITEM_VIEW_TYPE_AD;
            }

            if (position > mSecondAdPosition
                    && (position - mSecondAdPosition) % mRepeatingAdPosition == 0) {
                return ITEM_VIEW_TYPE_AD;
            }
        }

        if (mListings != null && mListings.size() > position) {
            if (mListings.get(position).isHeaderPlaceHolder) {
                return ITEM_VIEW_TYPE_HEADER;
            } else if (mListings.get(position).isCostarHeader) {
                return ITEM_VIEW_TYPE_COSTAR_HEADER;
            }
        }

        return ITEM_VIEW_TYPE_LISTING;
    }

    /**
     * Returns the control layout in every case; it is the listing layout for any adapter that is
     * not a my-listings adapter.
     */
    private int getLayoutIdFromExperiment() {
        int layoutId = R.layout.real_estate_listing_view_control;

        return layoutId;
    }

    /**
     * When headers are enabled and this is not a my-listings adapter, ListHeaderFooterUtil splits
     * the results into groups using the sort style and the saved and recently viewed adapters, so
     * those must be set first. A placeholder is put before each group that has a header, numbered
     * 0, 1, 2... in the order its text is added to mHeaders. A group with a null header gets no
     * placeholder and uses no number. Otherwise the results are copied unchanged.
     */
    private List<RealtyEntity> groupListingsWithHeaders(List<RealtyEntity> listingResponses) {
        List<RealtyEntity> groupedProperties = new ArrayList<>();

        if (mEnableHeaderFooter && !mMyListings) {
            mHeaders = new ArrayList<>();
            // group the real listings by header/footer
            int headerPosition = 0;
            ListHeaderFooterUtil headerFooterUtil = new ListHeaderFooterUtil(mContext, mSortStyle, mSavedListingAdapter, mRecentlyViewedListingAdapter);
            List<List<RealtyEntity>> lists = headerFooterUtil.buildLists(listingResponses);
            for (List<RealtyEntity> list : lists) {

                String header = headerFooterUtil.getHeader(mContext, list);
                if (header != null) {
                    mHeaders.add(header);
                    RealtyEntity headerListingResponse = new RealtyEntity();
                    headerListingResponse.isHeaderPlaceHolder = true;
                    headerListingResponse.headerPosition = headerPosition++;
                    groupedProperties.add(headerListingResponse);
                }

                groupedProperties.addAll(list);
            }
        } else {
            groupedProperties.addAll(listingResponses);
        }

        return groupedProperties;
    }


    @Override
    public void disableAds(boolean disable) {
        mDisableAds = disable;
    }

    @Override
    public void enableCostarHeader(boolean enable) {
        mEnableCostarHeader = enable;
    }

    @Override
    public void enableHeadersFooters(boolean enable) {
        this.mEnableHeaderFooter = enable;
    }

    /**
     * Counts every row, including header, ad and logo placeholders, not just listings;
     * getItemCount returns the same number.
     */
    @Override
    public int getCount() {
        return mListings.size();
    }

    @Override
    public RealtyEntity getItem(int position) {
        return mListings.get(position);
    }

    @Override
    public int getItemCount() {
        return mListings.size();
    }

    /**
     * Reads the row kind from the entity itself, not from the ad positions. Header flags are
     * checked first; any other entity with neither property_id nor plan_id is treated as an ad
     * slot, and the blank entities that setListings inserts take that branch as long as they carry
     * no ids.
     */
    @Override
    public int getItemViewType(int position) {
        if (mListings.get(position).isHeaderPlaceHolder) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (mListings.get(position).isCostarHeader) {
            return ITEM_VIEW_TYPE_COSTAR_HEADER;
        } else if (mListings.get(position).property_id == null && mListings.get(position).plan_id == null) {
            return ITEM_VIEW_TYPE_AD;
        } else {
            return ITEM_VIEW_TYPE_LISTING;
        }

    }

    /**
     * Linear search by available id through all rows, returning the adapter position (placeholders
     * included) or -1 when no row matches.
     */
    @Override
    public int getPosition(String availableIdToFind) {
            if (mListings == null) {
                return -1;
            }

        for (int i = 0; i < mListings.size(); i++) {
            // Header, ad and logo rows have no property index and are skipped.
            PropertyIndex propertyIndex = mListings.get(i).getPropertyIndex();
            String availableId = propertyIndex != null ? propertyIndex.getAvailableId() : null;
            if (availableId != null && availableId.equals(availableIdToFind)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * List.indexOf matches by RealtyEntity.equals and returns the first equal row, or -1 when
     * none.
     */
    @Override
    public int getPositionOfEntity (RealtyEntity entity) {
        return mListings.indexOf(entity);
    }

    @Override
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The tag is the position stored in onBindViewHolder; the size check ignores clicks
            // whose tag points past the current list, for example after setListings shrank it.
            int position = (int) view.getTag();
            if (position >= mListings.size()) {
                return;
            }

            mItemClickListener.onItemClick(mListings.get(position));
        }
    }

    @Override
    public void registerDataSetObserver(final SearchResultsListFragment.NotifyDataSetChanged notifyDataSetChanged) {
        // Only full-change notifications reach the callback. setListings uses
        // notifyDataSetChanged, so the callback runs after every setListings call; each
        // registration adds another observer.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged.onAdapterUpdateCompleted();
            }
        });
    }

    @Override
    public void setAdCallback(ISearchResultsListAdCallback adCallback) {
        mAdCallback = adCallback;
    }

    /**
     * Affects only the ads placed by later setListings calls; rows already built keep their
     * placeholders. repeatingAdPosition must be non-zero. Example: (4, 5) places ads before
     * grouped indices 4, 9 and 14.
     */
    @Override
    public void setAdPositions(int firstAdPosition, int repeatingAdPosition) {
        mFirstAdPosition = firstAdPosition;
        mRepeatingAdPosition = repeatingAdPosition;
        mSecondAdPosition = mFirstAdPosition + mRepeatingAdPosition;
    }

    /**
     * These references are passed into every listing view created afterwards, and the saved and
     * recently viewed adapters are also used for grouping, so call this before setListings and
     * before the RecyclerView creates holders.
     */
    @Override
    public void setLegacyAdapters(RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                                  RealEstateListingView.SavedListingAdapter savedListingAdapter,
                                  RealEstateListingView.SrpLeadButtonAdapter srpLeadButtonAdapter,
                                  RealEstateListingView.HiddenListingAdapter hiddenListingAdapter,
                                  RealEstateListingView.SrpShareButtonAdapter srpShareButtonAdapter,
                                  RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
                                  IPostConnectionRepository postConnectionRepository,
                                  IEventRepository eventRepository,
                                  IFirebaseSettingsRepository firebaseSettingsRepository,
                                  IPropertyNotesRepository propertyNotesRepository) {
        this.mRecentlyViewedListingAdapter = recentlyViewedListingAdapter;
        this.mSavedListingAdapter = savedListingAdapter;
        this.mSRPLeadButtonAdapter = srpLeadButtonAdapter;
        this.mHiddenListingAdapter = hiddenListingAdapter;
        this.mSrpShareButtonAdapter = srpShareButtonAdapter;
        this.mEstimateMortgageAdapter = estimateMortgageAdapter;
        this.mPostConnectionRepository = postConnectionRepository;
        this.mEventRepository = eventRepository;
        this.mFirebaseSettingsRepository = firebaseSettingsRepository;
        this.mPropertyNotesRepository = propertyNotesRepository;
    }

    /**
     * Rebuilds the rows from scratch. Each ad placeholder goes just before the grouped item at an
     * ad index, so an ad never ends the list. With the default positions, 12 grouped items give 14
     * rows, with ads at rows 3 and 11. The Costar row, when enabled, is inserted last at index 0
     * and shifts every row down by one.
     */
    @Override
    public void setListings(List<RealtyEntity> listingResponses) {
        mListings.clear();
        List<RealtyEntity> groupedListings = groupListingsWithHeaders(listingResponses);
        for (int i = 0; i < groupedListings.size(); i++) {
            if (calculateItemViewType(i) == ITEM_VIEW_TYPE_AD) {
                RealtyEntity listingResponse = new RealtyEntity();
                mListings.add(listingResponse);
            }

            mListings.add(groupedListings.get(i));
        }

        if (mEnableCostarHeader) {
            RealtyEntity listingResponse = new RealtyEntity();
            listingResponse.isCostarHeader = true;
            mListings.add(0, listingResponse);
        }

        // propertyIdList is rebuilt only for a non-empty input; an empty input leaves its previous
        // contents. Its order follows mListings, which getPropertyIdListIndex depends on.
        if(mListings != null && !listingResponses.isEmpty())
        {
            propertyIdList.clear();
            for (RealtyEntity realtyEntity : mListings) {
                PropertyIndex propertyIndex = realtyEntity.getPropertyIndex();

                if (propertyIndex != null)
                    propertyIdList.add(propertyIndex);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Property indexes of the rows that have one, in row order; each listing view gets the whole
     * list plus its own index into it.
     */
    private List<PropertyIndex> propertyIdList = new ArrayList<>();

    /**
     * Counts rows before position that carry a property index, which gives that row's index in
     * propertyIdList when the row itself has one. Example: for rows listing, listing, ad, listing,
     * with no index on the ad row, position 3 maps to index 2. The scan is linear in position and
     * runs on every bind.
     */
    private int getPropertyIdListIndex(int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (mListings.get(i).getPropertyIndex() != null) {
                index++;
            }
        }
        return index;
    }

    /**
     * Counts the rows before position that getItemViewType classes as ads, so header and logo rows
     * do not shift the count. It is also linear in position.
     */
    private int countAdRowsBefore(int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            if (getItemViewType(i) == ITEM_VIEW_TYPE_AD) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void setOnItemClickListener(ISearchResultsItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void setSortStyle(SortStyle sortStyle) {
        this.mSortStyle = sortStyle;
    }

    @Override
    public void shouldApplyThreeSecondView(boolean shouldApplyThreeSecondView) {
        this.mShouldApplyThreeSecondView = shouldApplyThreeSecondView;
    }

    @Override
    public void useHeroTourLabels(boolean useHeroTourLabels) {
        this.mUseHeroTourLabels = useHeroTourLabels;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled across positions, so the tag read by onClick is rewritten on every
        // bind.
        holder.getView().setTag(position);
        switch (holder.getItemViewType()) {
            case ITEM_VIEW_TYPE_LISTING:
                RealEstateListingView realEstateListingView = (RealEstateListingView) holder.getView();
                realEstateListingView.setHiddenListingAdapter(mHiddenListingAdapter);
                // propertyIdList leaves out header and ad rows, so the adapter position is
                // converted to an index into that list.
                realEstateListingView.setPropertyIndexes(propertyIdList,getPropertyIdListIndex(position));
                realEstateListingView.setThreeSecondView(mUseHeroTourLabels);
                realEstateListingView.setThreeSecondEnabled(mShouldApplyThreeSecondView);
                realEstateListingView.bindEntity(mListings.get(position));
                realEstateListingView.setLeadButtonAdapter(mSRPLeadButtonAdapter);
                holder.getView().setOnClickListener(this);
                // A new delegate is set on each bind. It adds a click action labelled with the
                // accessibility_view_ldp string so screen readers can announce what a click does.
                holder.getView().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        AccessibilityNodeInfo.AccessibilityAction viewLDP = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                                mContext.getString(R.string.accessibility_view_ldp));
                        info.addAction(viewLDP);

                    }
                });
                break;
            case ITEM_VIEW_TYPE_COSTAR_HEADER:
                LinearLayout costarLayout = (LinearLayout)holder.getView();
                // Layout params are reset on bind so the row fills the list width and wraps its
                // height.
                costarLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case ITEM_VIEW_TYPE_HEADER:
                FrameLayout headerWrapperView = (FrameLayout) holder.getView();
                headerWrapperView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tv = holder.getView().findViewById(com.obdato.android.lib.R.id.text);
                // mHeaders is null only if grouping never ran; the text is looked up by the
                // placeholder's headerPosition.
                if(mHeaders != null) {
                    tv.setText(mHeaders.get(mListings.get(position).headerPosition));
                }
                break;
            case ITEM_VIEW_TYPE_AD:
            default:
                FrameLayout adFrameLayout = (FrameLayout) holder.getView();
                // Clears any ad left in a recycled frame; with no ad callback set, the frame stays
                // empty.
                adFrameLayout.removeAllViews();
                if (mAdCallback != null) {
                    int mediumRectangleAdPosition;
                    // Maps the position to a slot index: 0 for the first ad, 1 for the second, 2
                    // for every repeating one. The slot is found by counting the ad rows before
                    // this position.
                    int adRowsBefore = countAdRowsBefore(position);
                    // With the default positions and no Costar row, the ads at rows 3, 11 and 19
                    // get slots 0, 1 and 2.
                    if (adRowsBefore <= 1) {
                        if (adRowsBefore == 1) {
                            mediumRectangleAdPosition = 1;
                        } else {
                            mediumRectangleAdPosition = 0;
                        }
                    } else {
                        mediumRectangleAdPosition = 2;
                    }

                    View adView = mAdCallback.onBindAdView(mediumRectangleAdPosition);
                    // A null ad hides the frame so the row takes no space; a later bind that gets
                    // an ad makes it visible again.
                    if (adView == null) {
                        adFrameLayout.setVisibility(View.GONE);
                    } else {
                        // A view can have only one parent, so the ad view is detached from
                        // wherever it was last shown, for example another recycled ad row, before
                        // it is added here. removeAllViews empties that whole parent.
                        ViewParent parent = adView.getParent();
                        if (parent != null) {
                            ViewGroup adParent = (ViewGroup) parent;
                            adParent.removeAllViews();
                        }

                        adFrameLayout.addView(adView);
                        adFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and Costar rows are inflated with mContext, listing rows are built with the
        // parent's context and every stored collaborator, and any other type becomes an empty
        // full-width frame for ads.
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup headerView = (ViewGroup) layoutInflater.inflate(com.obdato.android.lib.R.layout.auto_group_header, parent, false);
                return new ViewHolder(headerView);
            case ITEM_VIEW_TYPE_COSTAR_HEADER:
                LayoutInflater costarLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup costarLayout = (ViewGroup) costarLayoutInflater.inflate(R.layout.srp_costar_logo, parent, false);
                return new ViewHolder(costarLayout);
            case ITEM_VIEW_TYPE_LISTING:
                RealEstateListingView realEstateListingView = new RealEstateListingView(parent.getContext(),
                        mLayoutId,
                        mRecentlyViewedListingAdapter,
                        mSavedListingAdapter,
                        mHiddenListingAdapter,
                        mSrpShareButtonAdapter,
                        mEstimateMortgageAdapter,
                        mPostConnectionRepository,
                        false,
                        mEventRepository,
                        mFirebaseSettingsRepository,
                        mPropertyNotesRepository,
                        mUserStore,
                        mSettings);

                realEstateListingView.setPageName(PageName.SRP);
                realEstateListingView.setLeadButtonAdapter(mSRPLeadButtonAdapter);
                // These flags are fixed when the view is created; mMyListings and mShowMoreButton
                // come from the constructor and never change for existing holders.
                realEstateListingView.isRecentlyViewed(true);
                realEstateListingView.setMyListings(mMyListings);
                realEstateListingView.setShowMoreButton(mShowMoreButton);
                return new ViewHolder(realEstateListingView);
            case ITEM_VIEW_TYPE_AD:
            default:
                FrameLayout frameLayout = new FrameLayout(parent.getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(frameLayout);
        }
    }

    /**
     * Builds a search-results adapter with myListings false and the More button shown.
     */
    public SearchResultsRecyclerViewAdapter(Context context, IUserStore userStore, ISettings settings) {
        mContext = context;
        mUserStore = userStore;
        mSettings = settings;
        mLayoutId = getLayoutIdFromExperiment();
    }

    /**
     * myListings also turns off header grouping in groupListingsWithHeaders.
     */
    public SearchResultsRecyclerViewAdapter(Context context, IUserStore userStore, ISettings settings, boolean myListings, boolean showMoreButton) {
        mContext = context;
        mUserStore = userStore;
        mSettings = settings;
        mMyListings = myListings;

        // My listings use their own layout
        mLayoutId = myListings ? R.layout.real_estate_listing_view_my_listings : getLayoutIdFromExperiment();

        mShowMoreButton = showMoreButton;
    }

    /**
     * Holds the row view; getView returns the same view that was passed to the
     * RecyclerView.ViewHolder constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        ViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }
}
