/*
 * Keeps the search-results screen in step with a sliding panel whose collapsed, anchored and
 * expanded states show map, hybrid and list. It reacts to slide and state callbacks by resizing
 * the app bar and moving the list and sort spinner. It also sends listing impressions: when the
 * list stops scrolling, or the panel anchors or expands, it collects the fully visible listings
 * and sends an SRP impression event. mLastPanelState, mScrollStateChanged and
 * mLastTrackedPageItems decide which listings count as new. mSrpListUpdated limits list refreshes
 * to one per search until onSearchComplete clears it. The constructor registers itself with the
 * layout and measures the bars, so the activity's views must already exist.
 */
package com.belvelix.realtor.slider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.sort.SortSpinner;
import com.belvelix.realtor.util.CollectionUtil;
import com.belvelix.realtor.view.SlidingUpPanelLayoutOverlay;
import com.belvelix.realtor.view.ToolbarQuickRecall;
import com.belvelix.searchresults.ISearchResultsMap;
import com.belvelix.realtor_core.settings.DisplayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Controller to manages the panel slides. Track the items that are displayed currently.
 */
public class PanelSlideController implements SlidingUpPanelLayout.PanelSlideListener {

    private final String TAG = PanelSlideController.class.getSimpleName();

    /**
     * Set once the back key has collapsed the panel; the list selection is then no longer restored.
     */
    private boolean isBackKeyPressed = false;

    /**
     * Reused screen-position buffers for getLocationOnScreen. Only index 1, the y coordinate, is
     * read.
     */
    private int[] mChildViewScreenLocation = new int[2];

    private int[] mListScreenLocation = new int[2];
    /**
     * Flag to indicate the srp list view has been updated once.
     */
    @Deprecated
    private boolean mSrpListUpdated;

    /**
     * Starts as COLLAPSED. When it equals ANCHORED, trackFullyVisibleListings sends only listings
     * that were not tracked in the previous pass.
     */
    private SlidingUpPanelLayout.PanelState mLastPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;

    private SearchResultsActivity mSra;
    /**
     * Listings tracked in the previous pass.
     */
    private Set<RealtyEntity> mLastTrackedPageItems = CollectionUtil.newHashSet();
    /**
     * Visible listings that were not tracked in the previous pass.
     */
    private List<RealtyEntity> mTrackPageItems = new ArrayList<RealtyEntity>();
    /**
     * List found visible listing items.
     */
    private List<RealtyEntity> mFullyVisibleListings = new ArrayList<RealtyEntity>();


    /**
     * Set when the list goes idle after a scroll, and cleared after every tracking pass.
     */
    private boolean mScrollStateChanged;

    private ISearchResultsMap mSearchResultsMapInterface;

    /**
     * Represent offset of anchor point, where 1 is fully expanded and 0 is fully collapsed.
     */
    private float mAnchorPoint;
    private SlidingUpPanelLayoutOverlay mSlidingPanelLayout;

    private final ListView mSrpList;

    /**
     * App bar layout hidden by the quick recall.
     */
    private View mAppbarLayout;

    private ToolbarQuickRecall mRecall;
    /**
     * Original App bar height;
     */
    private int mAppbarHeight;
    private int mAppbarExtendedContentHeight;
    private View mViewListLabel;
    private SortSpinner mSortSpinner;
    private View appBarBorder;


    /**
     * Slide offsets above this fraction start revealing the top toolbar.
     */
    private static final float START_SHOWING_TOOLBAR_PERCENT = 0.75f;

    /**
     * Runs once on the first panel drag, then is cleared.
     */
    private Callback mBeforeListShownCallback;

    public PanelSlideController(SearchResultsActivity activity, SlidingUpPanelLayoutOverlay slidingLayout,
                                ISearchResultsMap searchResultsActivity) {

        mSra = activity;
        mSearchResultsMapInterface = searchResultsActivity;
        mSlidingPanelLayout = slidingLayout;
        mSlidingPanelLayout.setPanelSlideListener(this);
        View topToolbar = mSra.findViewById(R.id.srp_list_top_toolbar);
        View extendedAppbar = mSra.findViewById(R.id.srp_list_extended_appbar);
        mAppbarLayout = mSra.findViewById(R.id.srp_list_appbar_layout);
        extendedAppbar.setOnClickListener(view -> onDragPanelClick());
        appBarBorder = mSra.findViewById(R.id.border_list_appbar);

        extendedAppbar.setSoundEffectsEnabled(false);

        // measure(0, 0) uses unspecified specs for both dimensions, so the natural height is known
        // before layout.
        extendedAppbar.measure(0, 0);
        mAppbarExtendedContentHeight = extendedAppbar.getMeasuredHeight();
        mSortSpinner = (SortSpinner) mSra.findViewById(R.id.sort_spinner);
        mViewListLabel = mSra.findViewById(R.id.view_list_label);


        mSrpList = (ListView) mSra.findViewById(R.id.srp_listings_list_view);

        topToolbar.measure(0, 0);
        mAppbarHeight = topToolbar.getMeasuredHeight();

        mRecall = new ToolbarQuickRecall(mSra);
        mRecall.registerHideableHeaderView(mAppbarLayout);
        // The top padding leaves room for the toolbar and the extended bar, which sit over the
        // list.
        mSrpList.setPadding(0, mAppbarExtendedContentHeight + mAppbarHeight, 0, 0);

        mSrpList.setOnScrollListener(new AbsListView.OnScrollListener() {

            int lastFvi;

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The first argument is 0 at the top of the list and MAX_VALUE otherwise. The
                // second gives the direction: if the first visible item moves from 5 to 3, 5 - 3 >
                // 0 gives MIN_VALUE; no change gives 0; a larger index gives MAX_VALUE.
                mRecall.onMainContentScrolled(
                        firstVisibleItem == 0 ? 0 : Integer.MAX_VALUE,
                        lastFvi - firstVisibleItem > 0 ? Integer.MIN_VALUE :
                                lastFvi == firstVisibleItem ? 0 : Integer.MAX_VALUE);

                lastFvi = firstVisibleItem;

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Tracking runs only once scrolling settles, not for each frame of a fling.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mScrollStateChanged = true;
                    trackFullyVisibleListings();
                }
            }
        });

        final PanelSlideController controller = this;

        // The callback is cleared after it runs, so it fires at most once per
        // setBeforeShowListListener call.
        mSlidingPanelLayout.setPanelDraggedListener(view -> {
            if (controller.mBeforeListShownCallback != null) {
                controller.mBeforeListShownCallback.onCallback();
            }
            controller.mBeforeListShownCallback = null;
        });
        mAnchorPoint = 1;

    }

    /**
     * Call analytic event to track results that display on list view.
     */
    private void buildAndSendTrackingEvent(List<RealtyEntity> items) {
        // No event is sent when there are no results.
        SearchResults searchResults = mSra.getSearchResults();
        if (searchResults == null) {
            return;
        }
        List<String> trackingList = new ArrayList<String>();
        // The event lists the results' meta tracking first, then each item's tracking string in
        // list order.
        trackingList.add(searchResults.getMetaTracking());
        for (RealtyEntity realtyEntity : items) {
            trackingList.add(realtyEntity.tracking);
        }
        String searchId = mSra.getSearchResults().getSearchCriteria() != null ? mSra.getSearchResults()
                .getSearchCriteria().getSearchGuid() : null;
        new AnalyticEventBuilder().setAction(Action.SRP_IMPRESSION).setMapiTrackingList(trackingList)
                .setRealityEntityList(items).setSearchId(searchId)
                .setCurrentView(mSra.getCurrentView()).send();
    }

    /**
     * Get listing items that are fully visible in the list view.
     */
    private List<RealtyEntity> getCompletelyVisibleListings() {
        // Child i of the list is adapter position firstVisible + i; for example, first 3 and last
        // 7 checks positions 3 to 7. Middle children always count. The first counts only if its
        // top is below the list's top edge, so a top of exactly 0 is left out. The last counts
        // only if its bottom on screen is above the list's bottom. Items that are not RealtyEntity
        // are skipped. The returned list is the shared field and is overwritten on the next call.
        int firstVisible = mSrpList.getFirstVisiblePosition();
        int lastVisible = mSrpList.getLastVisiblePosition();
        View childAt;
        mFullyVisibleListings.clear();
        for (int i = 0; i <= lastVisible - firstVisible; i++) {
            childAt = mSrpList.getChildAt(i);
            // An empty adapter ends the scan at once.
            if (mSrpList.getAdapter().getCount() == 0) {
                break;
            }
            if (childAt != null && mSrpList.getAdapter().getCount() > i + firstVisible) {
                if (mSrpList.getAdapter().getItem(i + firstVisible) instanceof RealtyEntity) {
                    RealtyEntity item = (RealtyEntity) mSrpList.getAdapter().getItem(i + firstVisible);
                    if (i == 0) {
                        if (childAt.getTop() > 0) {
                            mFullyVisibleListings.add(item);
                        }

                    } else if (i == lastVisible - firstVisible) {
                        childAt.getLocationOnScreen(mChildViewScreenLocation);
                        mSrpList.getLocationOnScreen(mListScreenLocation);
                        if (mChildViewScreenLocation[1] + childAt.getHeight() < mListScreenLocation[1]
                                + mSrpList.getHeight()) {
                            mFullyVisibleListings.add(item);
                        }
                    } else {
                        mFullyVisibleListings.add(item);
                    }
                }
            }
        }
        return mFullyVisibleListings;
    }


    private void onDragPanelClick() {

        // Expands only when the panel accepts touch and is not already expanded.
        if (mSlidingPanelLayout.isEnabled() && mSlidingPanelLayout.isTouchEnabled() && mSlidingPanelLayout
                .getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            mSlidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            updateSrpList();
            mSra.closeUpdatesCard();
        }
    }

    /**
     * Offset 1 shows the list, 0 shows the map, and any value in between calls showHybrid, which
     * also disables sorting. Above 0.75 the toolbar grows in step with the slide: percent =
     * (offset - 0.75) / 0.25. For example, offset 0.9 gives 0.6, so a 100px toolbar shows 60px and
     * the list moves up by 40. At or below 0.75 the list moves up by the full toolbar height and
     * only the extended bar stays.
     */
    private void slidePanelLayout(float offset) {
        if (offset == 1) {
            showList();
            mSortSpinner.enable();
            if (!isBackKeyPressed) {
                // Scroll back to the currently selected list item.
                int selectedItemPosition = mSrpList.getSelectedItemPosition();
                // Positions 0 and 1 both scroll to the top.
                mSrpList.setSelection(selectedItemPosition > 1 ? selectedItemPosition : 0);
            }
            ViewUtil.setStatusBarColor(mSra, R.color.status_bar_opaque_background);
        } else if (offset == 0) {
            showMap();
            ViewUtil.setStatusBarColor(mSra, R.color.status_bar_transparent_background);
        } else {
            showHybrid();
            mSortSpinner.disable();
        }

        if (offset > START_SHOWING_TOOLBAR_PERCENT) {
            float percent = (offset - START_SHOWING_TOOLBAR_PERCENT) / (1 - START_SHOWING_TOOLBAR_PERCENT);
            int compressableHeight = (int) (mAppbarHeight * percent);
            int shouldMoveOffset = (mAppbarHeight - compressableHeight) * -1;
            mAppbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    compressableHeight + mAppbarExtendedContentHeight));
            mSrpList.setTranslationY(shouldMoveOffset);
            mSortSpinner.setVisibility(View.VISIBLE);
            mSortSpinner.setAlpha(percent);
            mViewListLabel.setVisibility(View.GONE);
            appBarBorder.setVisibility(View.VISIBLE);
        } else {
            mSortSpinner.setVisibility(View.INVISIBLE);
            mViewListLabel.setVisibility(View.VISIBLE);
            appBarBorder.setVisibility(View.GONE);
            mSrpList.setTranslationY(mAppbarHeight * -1);
            mAppbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mAppbarExtendedContentHeight));
        }

    }

    /**
     * Updates the search list once until the next search completes.
     */
    @Deprecated
    private void updateSrpList() {
        // Only the first call after a search completes refreshes the list.
        if (!mSrpListUpdated) {
            mSra.updateSearchList();
            mSrpListUpdated = true;
        }
    }

    public float getOverlayPercentage() {
        // Returns 0 when the anchor is at either end, otherwise the anchor fraction.
        return (mAnchorPoint == 0 || mAnchorPoint == 1) ? 0 : mAnchorPoint;
    }

    public boolean isAnchored() {
        return mSlidingPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED;
    }

    public boolean isCollapsedOrHidden() {
        SlidingUpPanelLayout.PanelState panelState = mSlidingPanelLayout.getPanelState();
        return panelState == SlidingUpPanelLayout.PanelState.COLLAPSED || panelState == SlidingUpPanelLayout.PanelState
                .HIDDEN;
    }

    public boolean isDragging() {
        return mSlidingPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING;
    }

    public boolean isExpanded() {
        return mSlidingPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    @Override
    public void onPanelAnchored(View view) {
        if (mRecall != null) {

            // The quick-recall header is disabled while anchored and turned back on when the panel
            // expands.
            mRecall.setDisabled(true);
        }
        updateSrpList();
        // Scroll back to the currently selected list item.
        int selectedItemPosition = mSrpList.getSelectedItemPosition();
        mSrpList.setSelection(selectedItemPosition > 1 ? selectedItemPosition : 0);
        trackFullyVisibleListings();
    }

    @Override
    public void onPanelCollapsed(View view) {
        mAnchorPoint = 1;
        mSlidingPanelLayout.setAnchorPoint(mAnchorPoint);
        mSra.hideSearchResultsCountBar();
        // The hybrid check runs before the display type is set to MAP.
        if (SettingStore.getInstance().getDisplayType() == DisplayType.HYBRID) {
            new AnalyticEventBuilder().setAction(Action.HYBRID_VIEW_CLICK).put(Action.Extras.LABEL, "MAP").send();
        }
        SettingStore.getInstance().setSrpDisplayType(DisplayType.MAP);

        new AnalyticEventBuilder().setAction(Action.SLIDE_PANEL_CLOSE).send();

        mLastPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        new AnalyticEventBuilder().setAction(Action.SRP_MAP).send();

    }


    @Override
    public void onPanelExpanded(View view) {
        updateSrpList();
        mAnchorPoint = 1;
        mSlidingPanelLayout.setAnchorPoint(mAnchorPoint);
        if (mRecall != null) {

            mRecall.setDisabled(false);
        }
        SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
        new AnalyticEventBuilder().setAction(Action.SRP_LIST).send();
        // Impressions are tracked only when coming from collapsed or anchored.
        if (mLastPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED || mLastPanelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            trackFullyVisibleListings();
        }
    }


    @Override
    public void onPanelHidden(View view) {

    }

    @Override
    public void onPanelSlide(View view, float v) {
        slidePanelLayout(v);
    }

    public void onSearchComplete() {
        // Once searching is completed, clear the flag. And if panel is opened, update results list.
        mSrpListUpdated = false;
        if (mSlidingPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            updateSrpList();
        }
    }

    public void setBeforeShowListListener(Callback callback) {
        mBeforeListShownCallback = callback;
    }

    public void setSlidePanelLayout() {
        // A drag in progress already drives the layout through onPanelSlide.
        if (mSlidingPanelLayout.getDragHelper().isDragging()) {
            return;
        }
        if (isExpanded()) {
            slidePanelLayout(1f);
        } else if (isAnchored()) {
            // Any offset strictly between 0 and 1 takes the hybrid branch, and 0.5 is below the
            // toolbar threshold.
            slidePanelLayout(.5f);
        } else if (isCollapsedOrHidden()) {
            slidePanelLayout(0f);
        }
    }

    public void showHybrid() {
        // The anchor fraction comes from server config.
        mAnchorPoint = ServerConfig.getInstance().getHybridViewPercentage();
        mSlidingPanelLayout.setAnchorPoint(mAnchorPoint);
        mSlidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mLastPanelState = mSlidingPanelLayout.getPanelState();
        updateSrpList();
    }

    public void showList() {
        mSlidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        mSearchResultsMapInterface.hideCardPagerNoAnimation(false);
        updateSrpList();
    }

    public void showMap() {
        if (mSlidingPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mSlidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            mLastPanelState = mSlidingPanelLayout.getPanelState();

        }
    }

    /**
     * Returns true when it consumed the key by collapsing the panel, and false when the panel was
     * already collapsed. It sets isBackKeyPressed, so later full expansions no longer restore the
     * list selection. For favorite, recently viewed, contacted or hidden listings, it also
     * restores the last search or nearby criteria and runs that search again.
     */
    public boolean onBackPressed() {

        if (mSlidingPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (mRecall != null) {
                mRecall.setDisabled(true);
            }
            mSlidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            mLastPanelState = mSlidingPanelLayout.getPanelState();
            isBackKeyPressed = true;
            if (mSra.getMenuDrawerController().getMenuSelection() ==
                    AbstractMenuDrawerController.SideMenuSelection.FAVORITE_LISTINGS
                    || mSra.getMenuDrawerController().getMenuSelection() ==
                    AbstractMenuDrawerController.SideMenuSelection.RECENTLY_VIEWED_LISTINGS
                    || mSra.getMenuDrawerController().getMenuSelection() ==
                    AbstractMenuDrawerController.SideMenuSelection.CONTACTED_LISTINGS
                    || mSra.getMenuDrawerController().getMenuSelection() ==
                    AbstractMenuDrawerController.SideMenuSelection.HIDDEN_LISTINGS) {
                mSra.setSearchCriteria(mSra.getLastSearchCriteriaOrNeaby());
                mSra.hideCardPagerNoAnimation();
                mSra.updateSearchResultsWithCriteria(mSra.getSearchCriteria(), true);
            }
            return true;
        }
        return false;
    }

    public void onConfigurationChanged() {
        // Resets the panel's first child to fill its parent and lays it out again.
        View firstView = mSlidingPanelLayout.getChildAt(0);
        firstView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        firstView.requestLayout();
    }

    /**
     * Track visible listing items while panel state allows.
     */
    public void trackFullyVisibleListings() {
        // Nothing is tracked while the map is showing.
        if (isCollapsedOrHidden()) {
            return;
        }
        List<RealtyEntity> completelyVisibleListings = getCompletelyVisibleListings();
        // After a scroll or in anchored state, only listings new since the last pass are sent. For
        // example, previous {A,B,C} and now {B,C,D} sends [D]. Otherwise all fully visible
        // listings are sent.
        if (mScrollStateChanged || mLastPanelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            mTrackPageItems.clear();
            for (RealtyEntity realtyEntity : completelyVisibleListings) {
                if (!mLastTrackedPageItems.contains(realtyEntity)) {
                    mTrackPageItems.add(realtyEntity);
                }
            }
            if (mTrackPageItems.size() > 0) {
                buildAndSendTrackingEvent(mTrackPageItems);
            }
        } else if (completelyVisibleListings.size() > 0) {
            buildAndSendTrackingEvent(completelyVisibleListings);
        }
        // The current set replaces the previous one, even when empty, so the next comparison uses
        // this pass.
        mLastTrackedPageItems.clear();
        if (completelyVisibleListings.size() > 0) {
            mLastTrackedPageItems.addAll(completelyVisibleListings);
        }
        mScrollStateChanged = false;
        mLastPanelState = mSlidingPanelLayout.getPanelState();
    }
}
