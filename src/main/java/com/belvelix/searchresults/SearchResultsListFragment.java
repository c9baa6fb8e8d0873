/*
 * Shows search-result listings in a vertical RecyclerView and reports which listings the user has
 * seen. onAttach injects the user store and settings. onCreateView builds the adapter and layout
 * manager and calls init, which attaches the scroll listener. Most public setters forward straight
 * to the adapter, so they need onCreateView to have run first. When scrolling settles, the
 * listings fully on screen are gathered into a set and sent through the callback in batches of 40,
 * and any smaller remainder is flushed in onStop. The saved layout-manager state is applied when
 * the view state is restored and applied once more on the next refresh.
 */
package com.belvelix.searchresults;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.RealEstateListingView.EstimateMortgageAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.HiddenListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.RecentlyViewedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpLeadButtonAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SrpShareButtonAdapter;
import com.belvelix.androidlib.util.TourLabelsUtil;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SearchResultsListFragment extends Fragment implements ISearchResultsList {

    /**
     * Batch size for impression tracking.
     */
    private static final int SRP_IMPRESSION_LISTING_LIMIT = 40;
    /**
     * Bundle key under which onSaveInstanceState stores the layout-manager state that
     * onViewStateRestored reads back.
     */
    private static final String KEY_LAYOUT_MANAGER_STATE = "KEY_LAYOUT_MANAGER_STATE";
    /**
     * Listing ranks checked in onScrolled: a page event is sent when the rank-1 listing becomes
     * the first visible item while scrolling down, or the rank-43 listing does while scrolling up.
     */
    private static final int SRP_PAGINATION_START = 1;
    private static final int SRP_PAGINATION_END = 43;

    /**
     * Filled by the injector in onAttach, and read when the adapter is built and when the
     * tour-label options are computed.
     */
    @Inject
    IUserStore mUserStore;

    @Inject
    ISettings mSettings;

    private RecyclerView mRecyclerView;
    private ISearchResultsRecyclerViewAdapter mRecyclerViewAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Created by setAppbarLayout and null until then, so the scroll listener skips it until that
     * call.
     */
    private ToolbarQuickRecall mRecall;
    private ISearchResultsListCallback mCallbackInterface;

    /**
     * Set when scrolling goes idle and cleared at the end of trackFullyVisibleListings. It decides
     * whether visible listings are added to the pending batch, or are only sent when 40 are on
     * screen at once.
     */
    private boolean mScrollStateChanged;
    /**
     * Reused buffer that is filled from mLastTrackedPageItems just before each send. Because it is
     * filled from a HashSet, its order is not the scroll order.
     */
    private List<RealtyEntity> mTrackPageItems = new ArrayList<>();
    /**
     * Listings seen since the last send. As a set, it stores a listing only once even if the user
     * scrolls back to it, going by equals and hashCode.
     */
    private Set<RealtyEntity> mLastTrackedPageItems = new HashSet<>();
    /**
     * Layout state kept after a restore so that the next refresh can apply it once data arrives.
     * It is set to null once applied.
     */
    private Parcelable savedRecyclerLayoutState;
    /**
     * Backing list for getCompletelyVisibleListings. It is cleared on each call, so a list
     * returned earlier changes on the next call.
     */
    private List<RealtyEntity> mFullyVisibleListings = new ArrayList<>();
    /**
     * Reused buffers for getLocationOnScreen, with x at index 0 and y at index 1.
     */
    private int[] mChildViewScreenLocation = new int[2];
    private int[] mListScreenLocation = new int[2];


    /**
     * Lets refresh(NotifyDataSetChanged) tell the caller when the adapter has finished an update.
     */
    @FunctionalInterface
    public interface NotifyDataSetChanged {
        void onAdapterUpdateCompleted();
    }

    /**
     * Evaluates which listings are completely visible within a given list.
     * @return List of visible listings
     */
    private List<RealtyEntity> getCompletelyVisibleListings() {
        // Child index i is taken to hold adapter position firstVisibleItem + i. Example: first 5
        // and last 9 check children 0 to 4 for positions 5 to 9. Position 5 counts only if its top
        // is below the list top, position 9 only if its bottom ends above the list bottom, and
        // positions 6 to 8 always count.
        final int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

        // Each pass starts from an empty list so only listings visible now are reported
        mFullyVisibleListings.clear();

        for (int index = 0; index <= lastVisibleItem - firstVisibleItem; index++) {
            View childView = mRecyclerView.getChildAt(index);

            // With no items, both visible positions are -1, so the loop still runs once; this
            // check stops it before any item is read.
            if (mRecyclerViewAdapter.getCount() == 0) {
                break;
            }
            // Skips a missing child, a position past the end of the adapter, or a slot with no
            // listing, without ending the loop.
            if (childView == null
                    || mRecyclerViewAdapter.getCount() <= index + firstVisibleItem
                    || mRecyclerViewAdapter.getItem(index + firstVisibleItem) == null) {
                continue;
            }

            RealtyEntity realtyEntity = mRecyclerViewAdapter.getItem(index + firstVisibleItem);

            if (index == 0) {
                // The first child counts only when its top is strictly greater than 0. A top of 0
                // or less leaves it out.
                if (childView.getTop() > 0) {
                    mFullyVisibleListings.add(realtyEntity);
                }
                continue;
            }
            if (index == lastVisibleItem - firstVisibleItem) {
                // The last child is compared in screen coordinates, its bottom against the list's
                // bottom. The test is strict, so a bottom exactly at the list's bottom does not
                // count.
                childView.getLocationOnScreen(mChildViewScreenLocation);
                mRecyclerView.getLocationOnScreen(mListScreenLocation);

                int visibilityOffset = mChildViewScreenLocation[1] + childView.getHeight();

                if (visibilityOffset < mListScreenLocation[1] + mRecyclerView.getHeight()) {
                    mFullyVisibleListings.add(realtyEntity);
                }
                continue;
            }

            mFullyVisibleListings.add(realtyEntity);
        }

        // Read-only view over the reused field, not a copy.
        return Collections.unmodifiableList(mFullyVisibleListings);
    }

    @Override
    public void disableListAds(boolean disableAds) {
        mRecyclerViewAdapter.disableAds(disableAds);
    }

    @Override
    public void enableHeadersFooters(boolean enable) {
        mRecyclerViewAdapter.enableHeadersFooters(enable);
    }

    public int getFirstVisiblePosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    public RealtyEntity getItem(int position) {
        // Returns null before onCreateView has built the adapter, or for a negative position.
        if (mRecyclerViewAdapter == null || position < 0) return null;
        return mRecyclerViewAdapter.getItem(position);
    }

    public int getPositionByPropertyId(String propertyId) {
        // Returns -1 when the adapter has not been built yet.
        return mRecyclerViewAdapter == null ? -1 : mRecyclerViewAdapter.getPosition(propertyId);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, as dagger-android does for fragments, so
        // mUserStore and mSettings are set before onCreateView passes them to the adapter.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_results_list, container, false);

        mRecyclerView = rootView.findViewById(R.id.srp_listings_listview);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerViewAdapter = new SearchResultsRecyclerViewAdapter(getContext(), mUserStore, mSettings);
        // The adapter is held through its interface, so it is cast to RecyclerView.Adapter for
        // setAdapter.
        mRecyclerView.setAdapter((RecyclerView.Adapter) mRecyclerViewAdapter);
        if (getContext() != null) {
            Drawable divider = getContext().getDrawable(R.drawable.divider_uplift);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), mLayoutManager.getOrientation());
            // The divider decoration is added only if the drawable resolves; otherwise the list
            // has no divider.
            if (divider != null) {
                dividerItemDecoration.setDrawable(divider);
                mRecyclerView.addItemDecoration(dividerItemDecoration);
            }
        }
        init();
        return rootView;
    }

    /**
     * Sets the status bar colour and the scroll listener of the list.
     */
    public void init() {

        ViewUtil.setStatusBarColor(getActivity(), R.color.status_bar_opaque_background);

        // Removing old listeners first stops a repeated init from stacking several listeners that
        // would each track and report.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Listener-local state: the first visible position from the last scroll with a
            // non-empty adapter, and the scroll direction, which starts as down.
            int lastFirstVisibleItem;
            boolean isScrollingDown = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state counts, so tracking runs once per settled scroll and not
                // during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mScrollStateChanged = true;
                    trackFullyVisibleListings();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                if (mCallbackInterface != null) {
                    // Called on every scroll callback, in either direction.
                    mCallbackInterface.unhideBottomNavBar();
                }

                if (mRecall != null) {
                    // The first value is 0 when the first visible position is 0 or below (-1 with
                    // no items) and Integer.MAX_VALUE otherwise. The second is Integer.MIN_VALUE
                    // when the position decreased (last 3, now 2), 0 when it is unchanged, and
                    // Integer.MAX_VALUE when it increased.
                    mRecall.onMainContentScrolled(
                            firstVisibleItem <= 0 ? 0 : Integer.MAX_VALUE
                            , this.lastFirstVisibleItem - firstVisibleItem > 0 ? Integer.MIN_VALUE :
                                    (this.lastFirstVisibleItem == firstVisibleItem
                                            ? 0
                                            : Integer.MAX_VALUE));
                }
                // With an empty adapter, nothing below runs, and lastFirstVisibleItem is not
                // updated either.
                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0) {
                    // if we're scrolling up & the new position is < the last position
                    if (this.isScrollingDown && (firstVisibleItem < this.lastFirstVisibleItem)) {
                        this.isScrollingDown = false;
                        // if we're scrolling down & the new position is > the last position
                    } else if (!this.isScrollingDown && (firstVisibleItem > this.lastFirstVisibleItem)) {
                        this.isScrollingDown = true;
                    }

                    // A page event fires only when the first visible listing is rank 1 while
                    // scrolling down, or rank 43 while scrolling up, and the position moved by
                    // exactly one. A jump through setSelection therefore does not count.
                    if (mRecyclerViewAdapter.getItem(firstVisibleItem) != null) {
                        RealtyEntity realtyEntity = mRecyclerViewAdapter.getItem(firstVisibleItem);
                        //trigger SRP pagination Tracking events
                        if (realtyEntity != null &&
                                (
                                        isScrollingDown && realtyEntity.rank == SRP_PAGINATION_START
                                                || !isScrollingDown && realtyEntity.rank == SRP_PAGINATION_END
                                )
                                && Math.abs(lastFirstVisibleItem - firstVisibleItem) == 1) {

                            // mCallbackInterface is used here without a null check, so it must be
                            // set before the list can reach those ranks.
                            mCallbackInterface.trackSrpPageEvents();
                        }
                    }

                    this.lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mLayoutManager != null) {
            // Only the layout-manager state is saved; the listings are not.
            outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, mLayoutManager.onSaveInstanceState());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flushes the pending impression batch, even one smaller than 40, when the fragment stops.
        triggerListingTracking();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // maintain scroll position
        if (savedInstanceState != null) {
            savedRecyclerLayoutState = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            // This runs on every restore, while refresh applies the same saved state once more
            // after the next data change.
            mLayoutManager.onRestoreInstanceState(savedRecyclerLayoutState);
        }
    }

    @Override
    public void refresh() {
        if (mRecyclerViewAdapter != null && mRecyclerView != null) {
            // The saved state is applied before the notify so the restored scroll position is in
            // place for the new data. It is then cleared so later refreshes keep the user's
            // current position.
            if (savedRecyclerLayoutState != null) {
                mLayoutManager.onRestoreInstanceState(savedRecyclerLayoutState);
                savedRecyclerLayoutState = null;
            }
            mRecyclerViewAdapter.notifyDatasetChanged();
        }
    }

    /**
     * Sets the callback used for list ads.
     */
    @Override
    public void setAdCallback(ISearchResultsListAdCallback adCallback) {
        mRecyclerViewAdapter.setAdCallback(adCallback);
    }

    public void setAppbarLayout(AppBarLayout appbarLayout, RelativeLayout searchKeywordExtendedAppbar) {
        // Needs onCreateView to have run, since it pads mRecyclerView. Once set, mRecall is fed by
        // the scroll listener.
        mRecall = new ToolbarQuickRecall(getActivity());
        mRecall.registerHideableHeaderView(appbarLayout);
        mRecall.onActionBarAutoShowOrHide(true);

        // Measure specs of 0 are UNSPECIFIED, so the app bar reports its natural height even
        // before layout.
        appbarLayout.measure(0, 0);

        int appbarLayoutHeight = appbarLayout.getMeasuredHeight();

        // Example: a 150px app bar whose keyword bar is not visible gets the
        // srp_list_extended_appbar_height dimension added. When the keyword bar is visible, only
        // 150px is used.
        if (searchKeywordExtendedAppbar.getVisibility() != View.VISIBLE) {
            appbarLayoutHeight += getResources().getDimensionPixelSize(R.dimen.srp_list_extended_appbar_height);
        }

        // Only the top padding is set; left, right and bottom padding are reset to 0.
        mRecyclerView.setPadding(0, appbarLayoutHeight, 0, 0);
    }

    @Override
    public void setCallbackInterface(ISearchResultsListCallback callbackInterface) {
        RealtorLog.logCaller();
        mCallbackInterface = callbackInterface;
    }


    /**
     * Passes the legacy listing adapters and repositories on to the list adapter.
     */
    @Override
    public void setLegacyAdapters(RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                                  SavedListingAdapter savedListingAdapter,
                                  SrpLeadButtonAdapter srpLeadButtonAdapter,
                                  HiddenListingAdapter hiddenListingAdapter,
                                  SrpShareButtonAdapter srpShareButtonAdapter,
                                  EstimateMortgageAdapter estimateMortgageAdapter,
                                  IPostConnectionRepository postConnectionRepository,
                                  IEventRepository eventRepository,
                                  IFirebaseSettingsRepository firebaseSettingsRepository) {
        // The final argument passed from here is null.
        mRecyclerViewAdapter.setLegacyAdapters(
                recentlyViewedListingAdapter,
                savedListingAdapter,
                srpLeadButtonAdapter,
                hiddenListingAdapter,
                srpShareButtonAdapter,
                estimateMortgageAdapter,
                postConnectionRepository,
                eventRepository,
                firebaseSettingsRepository,
                null);
    }

    @Override
    public void setListings(List<RealtyEntity> realtyEntityList, boolean isRolledUp) {
        // realtyEntityList must not be null, since its size is read below. The tour-label options
        // are recomputed from each new list.
        mRecyclerViewAdapter.enableCostarHeader(isRolledUp);
        mRecyclerViewAdapter.setListings(realtyEntityList);
        mRecyclerViewAdapter.useHeroTourLabels(TourLabelsUtil.shouldUseNewTourLabels(this, mUserStore, mSettings, realtyEntityList, false));
        mRecyclerViewAdapter.shouldApplyThreeSecondView(TourLabelsUtil.shouldApplyThreeSecondView(this, mUserStore, mSettings, realtyEntityList, false));

        // Unhide navbar when there are no listings
        if (realtyEntityList.size() < 1 && mCallbackInterface != null) {
            // An empty list cannot scroll, so the scroll listener never unhides the nav bar, and
            // it is done here instead.
            mCallbackInterface.unhideBottomNavBar();
        }
    }

    public void setOnItemClickListener(ISearchResultsItemClickListener onItemClickListener) {
        mRecyclerViewAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setSelection(int position) {
        mLayoutManager.scrollToPosition(position);
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        mLayoutManager.scrollToPositionWithOffset(position, y);
    }

    @Override
    public void setSortStyle(SortStyle sortStyle) {
        mRecyclerViewAdapter.setSortStyle(sortStyle);
    }

    public void setVisibility(int visibility) {
        View view = getView();
        // Does nothing while the fragment has no view.
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * Example: after idle scrolls show 6 new listings and then 8 more, the set holds 14. Once it
     * reaches 40, its contents are copied out and sent, and the set is emptied. When called
     * outside an idle scroll, it sends only if 40 or more listings are fully on screen at once,
     * and then drops the pending set.
     */
    public void trackFullyVisibleListings() {
        List<RealtyEntity> completelyVisibleListings = getCompletelyVisibleListings();

        if (mScrollStateChanged) {
            for (RealtyEntity entity: completelyVisibleListings) {
                if (!mLastTrackedPageItems.contains(entity)) {
                    mLastTrackedPageItems.add(entity);
                }
            }
            if (mLastTrackedPageItems.size() >= SRP_IMPRESSION_LISTING_LIMIT) {
                mTrackPageItems.clear();
                mTrackPageItems.addAll(mLastTrackedPageItems);
                mCallbackInterface.buildAndSendTrackingEvent(mTrackPageItems, mSettings);
                mLastTrackedPageItems.clear();
            }
        } else if (completelyVisibleListings.size() >= SRP_IMPRESSION_LISTING_LIMIT) {
            mCallbackInterface.buildAndSendTrackingEvent(completelyVisibleListings, mSettings);
            mLastTrackedPageItems.clear();
        }

        mScrollStateChanged = false;
    }

    /**
     * Sends whatever is pending so that a batch below 40 is still reported. It requires
     * mCallbackInterface to be set.
     */
    public void triggerListingTracking() {
        if (!mLastTrackedPageItems.isEmpty()) {
            mTrackPageItems.clear();
            mTrackPageItems.addAll(mLastTrackedPageItems);
            mCallbackInterface.buildAndSendTrackingEvent(mTrackPageItems, mSettings);
            mLastTrackedPageItems.clear();
        }
    }

    public void updateHeartIcon(int position) {
        // findViewByPosition returns null for a position that is not laid out, so only an
        // on-screen listing view is changed.
        if (position >= 0 && mLayoutManager.findViewByPosition(position) instanceof RealEstateListingView) {
            RealEstateListingView realEstateListingView = (RealEstateListingView) mLayoutManager.findViewByPosition(position);
            realEstateListingView.showUnsavedHeart();
        }
    }

    public void refresh(NotifyDataSetChanged notifyDataSetChanged) {
        if (mRecyclerViewAdapter != null && mRecyclerView != null) {
            if (savedRecyclerLayoutState != null) {
                mLayoutManager.onRestoreInstanceState(savedRecyclerLayoutState);
                savedRecyclerLayoutState = null;
            }
            // The observer is registered before the notify so the callback fires for this update.
            mRecyclerViewAdapter.registerDataSetObserver(() -> notifyDataSetChanged.onAdapterUpdateCompleted());
            mRecyclerViewAdapter.notifyDatasetChanged();
        }
    }

}
