/*
 * Drives the slide-up search panel shown over the search results screen. It inflates the panel
 * once, fills its recent-search, saved-search and recently-viewed cards, and sends typed text
 * through a debounced location-suggestion stream. It then starts whichever search the user picks.
 * Closing the panel plays an animation whose end calls runSearch, which acts on trigger flags (MLS
 * ID, nearby, location) set just before the slide-down. Taps that launch their own intent or run a
 * search directly clear those flags first, so nothing runs twice. The buy/rent/sold tab the user
 * picks is kept in mSelectedTab and compared with the tab implied by the activity's current
 * criteria to decide when to switch search type, while full recent or saved lists open as menu
 * fragments tracked in mMenuFragment.
 */
package com.belvelix.realtor.search.panel;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.RentalsAppUtil;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.icons.AbstractRealtorIcon;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.menu.MenuListArrayAdapter;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.PostSearchResults;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SrpSearchListener;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.MenuSelection;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.MenuItem;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * This class controls the recents searches and labels widgets on top of SRP map screen.
 */
public class SrpSearchPanel
{
    /**
     * Typed text shorter than this many characters is dropped by the suggestion stream's filter,
     * so "Aus" (3 characters) requests nothing while "Aust" (4) does.
     */
    private static final int MIN_LOCATION_SEARCH_LENGTH = 4;
    /**
     * Debounce window in milliseconds for the location-text stream: only text that stays unchanged
     * for 500 ms reaches the filter and the suggestion request.
     */
    private static final int TIMEOUT = 500;
    /**
     * Child index in mSearchPanelAnimator that shows the search cards; index 1 shows the
     * autocomplete list, and showAutocompleteCard switches between the two.
     */
    private static final int SRP_MAP_SEARCH_PANEL_SEARCHES_CARDS = 0;
    private static final int SRP_MAP_SEARCH_PANEL_AUTOCOMPLETE_LOCATION_CARD = 1;

    /**
     * Collaborators passed to the constructor; the activity supplies views, the toolbar handler,
     * the current criteria and the calls that actually run searches.
     */
    private final SearchResultsActivity mSearchResultsActivity;
    private final LocationParsingManager mLocationParsingManager;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private final SearchIntents mSearchIntents;

    /**
     * Root of the inflated panel; it stays null until initViews inflates the stub, and
     * isSearchPanelOpen treats null as closed.
     */
    private ViewAnimator mSearchPanelAnimator;
    private CardView mRecentSearchesCard;
    private CardView mSavedSearchesCard;
    private CardView mAutocompleteLocationCard;
    private CardView mRecentlyViewedCard;
    private View mFirstRecentSearch;
    private View mSecondRecentSearch;
    private View mMoreRecentSearches;
    private View mFirstSavedSearch;
    private View mSecondSavedSearch;
    private View mMoreSavedSearches;

    private View mFirstRecentSearchItemDivider;
    private View mSecondRecentSearchItemDivider;
    private View mFirstSavedSearchItemDivider;
    private View mSecondSavedSearchItemDivider;
    private View mFirstRecentlyViewed;
    private View mSecondRecentlyViewed;
    private View mMoreRecentlyViewed;
    private View mFirstRecentlyViewedDivider;
    private View mSecondRecentlyViewedDivider;
    private TextView mFirstRecentlyViewedTitle;
    private TextView mFirstRecentlyViewedSubTitle;
    private ImageView mFirstRecentlyViewedIcon;
    private TextView mSecondRecentlyViewedTitle;
    private TextView mSecondRecentlyViewedSubTitle;
    private ImageView mSecondRecentlyViewedIcon;

    private TextView mFirstRecentSearchTitle;
    private TextView mFirstRecentSearchSubTitle;
    private ImageView mFirstRecentSearchIcon;
    private TextView mSecondRecentSearchTitle;
    private TextView mSecondRecentSearchSubTitle;
    private ImageView mSecondRecentSearchIcon;

    private TextView mFirstSavedSearchTitle;
    private TextView mFirstSavedSearchSubTitle;
    private TextView mSecondSavedSearchTitle;
    private TextView mSecondSavedSearchSubTitle;

    /**
     * MLS ID as stored by performMlsIdSearch, read by runSearch only while mTriggerMlsIdSearch is
     * set.
     */
    private String mMlsId;
    private boolean mTriggerMlsIdSearch;
    /**
     * Criteria behind the two visible rows of each card, refreshed by the update methods each time
     * the panel opens and read by handleClick to build the intent for the tapped row.
     */
    private FormSearchCriteria mFirstRecentSearchesCriteria;
    private FormSearchCriteria mSecondRecentSearchesCriteria;
    private FormSearchCriteria mFirstSavedSearchesCriteria;
    private FormSearchCriteria mSecondSavedSearchesCriteria;
    private ListView mLocationList;
    /**
     * Snapshot taken by updateRecentlyViewed; the tapped row index (0 or 1) indexes into it, and
     * the whole array is handed to the detail screen.
     */
    private PropertyIndex[] mRecentlyViewedListings;

    /**
     * Constant order matters: ordinals double as TabLayout positions in initTabs and as indexes
     * into the status array in getPropertyStatus, so BUY, RENT, SOLD must keep this order.
     */
    private static enum TabType {
        BUY("for_sale"),
        RENT("for_rent"),
        SOLD("just_sold");

        /**
         * Click-action value sent by trackClick when this tab is selected.
         */
        String mTrackingAction;

        TabType(String trackingAction) {
            mTrackingAction = trackingAction;
        }

        String getTrackingAction() {
            return mTrackingAction;
        }

    }

    /**
     * Menu fragment currently added to the overlay, or null; openMenuFragment and
     * closeMenuFragment keep it in step with their fragment transactions.
     */
    protected AbstractMenuFragment mMenuFragment;

    /**
     * Loaded once in the constructor; their listeners bring up the keyboard on open and call
     * runSearch on close.
     */
    private final Animation mBottomUpAnim;
    private final Animation mBottomDownAnim;
    /**
     * Tab the user picked on the panel; null means none yet, and getSelectedTabPosition then falls
     * back to the tab implied by the current search.
     */
    private TabType mSelectedTab;
    /**
     * Last non-empty text passed to showAutocompleteCard that differed from the current search
     * description; performLocationSearch and runSearch use it when no suggestion was picked.
     */
    private String mSearchLocation;
    private LocationSuggestion mSelectedLocationSuggestion;
    /**
     * Trigger flags read once by runSearch when the closing animation ends; runSearch and
     * disableSearchAfterAnimation reset them.
     */
    private boolean mTriggerLocationSearch;
    private boolean mTriggerNearbySearch;
    private Subscription mLocationSuggestionSubscription;
    private Subscription mAutoCompleteSubscription;
    /**
     * Subject fed by showAutocompleteCard; initLocationSuggestion builds the debounced pipeline on
     * it, so it is null until the views are initialized.
     */
    private PublishSubject<String> mLocationStringObservable;
    /**
     * Set by slideUpSearchPanel before the opening animation starts; the animation's start
     * callback reads it to either clear the toolbar text or show the current search description.
     */
    private boolean mClearText;
    private CustomProgressBar mProgressBar;
    private AutoCompletionSuggestionAdapter mLocationSuggestionAdapter;
    /**
     * Set by clearFiltersForNextSearch, passed to onLocationSearch by runSearch, and reset to
     * false after every closing animation whether or not a location search ran.
     */
    private boolean mClearFiltersForNewSearch = false;

    @SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
    public SrpSearchPanel(
        final SearchResultsActivity searchResultsActivity,
        LocationParsingManager locationParsingManager, IUserStore userStore,
        ISettings settings,
        RecentSearchManager recentSearchManager,
        SavedSearchManager savedSearchManager,
        SearchIntents searchIntents)
    {
        mSearchResultsActivity = searchResultsActivity;
        mLocationParsingManager = locationParsingManager;
        mUserStore = userStore;
        mSettings = settings;
        mRecentSearchManager = recentSearchManager;
        mSavedSearchManager = savedSearchManager;
        mSearchIntents = searchIntents;

        // Focus and the soft keyboard go to the toolbar only once the opening animation ends, so
        // the keyboard does not come up while the panel is still sliding in.
        mBottomUpAnim = AnimationUtils.loadAnimation(searchResultsActivity, R.anim.bottom_up);
        mBottomUpAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                mSearchResultsActivity.getSrpToolbarHandler().requestFocus();
                mSearchResultsActivity.getSrpToolbarHandler().showSoftKeyboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
                // slideUpSearchPanel sets mClearText before starting this animation, so the
                // toolbar shows either empty text for a fresh search or the current search's
                // description.
                if (mClearText)
                {
                    // Clear the text when a new search is being started
                    mSearchResultsActivity.getSrpToolbarHandler().clearSearchableText();
                }
                else if (mSearchResultsActivity.getSearchCriteria() != null)
                {
                    // With no current criteria and mClearText false, the toolbar text is left as
                    // it was.
                    mSearchResultsActivity.getSrpToolbarHandler().setSearchText(mSearchResultsActivity.getSearchCriteria().getSearchableDescription());
                }
            }
        });

        // The closing animation starts pending searches: its end callback runs runSearch, so a
        // trigger flag must be set before slideDownSearchPanel, and cleared beforehand when the
        // caller handles the action itself.
        mBottomDownAnim = AnimationUtils.loadAnimation(searchResultsActivity, R.anim.bottom_down);
        mBottomDownAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                runSearch();
                // reset after search
                mClearFiltersForNewSearch = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });

        // runOnUiThread runs the inflation at once when already on the main thread and posts it
        // otherwise, so the panel views are built on the UI thread either way; view-touching
        // methods still call initViews themselves in case this has not run yet.
        mSearchResultsActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                initViews();
            }
        });
    }

    private void showProgressBar()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel any search that would otherwise run once the slide-down animation ends
     */
    private void disableSearchAfterAnimation()
    {
        // Leaves mSearchLocation and mSelectedLocationSuggestion untouched; only runSearch clears
        // those.
        mTriggerMlsIdSearch = false;
        mTriggerNearbySearch = false;
        mTriggerLocationSearch = false;
    }

    private void showLocationSuggestionError(Throwable error)
    {
        // Error handler of the location-parsing path; the toast is skipped when the activity is
        // finishing or the panel has been closed, since the suggestions are no longer on screen.
        if (!mSearchResultsActivity.isFinishing() && isSearchPanelOpen())
        {
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mSearchResultsActivity, R.string.location_autosuggestion_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by the non-flagged pipeline, where it runs off the main thread after the debounce, so
     * the progress bar is shown through runOnUiThread.
     */
    private Observable<LocationSuggestionResponse> getLocationSuggestions(final String query)
    {
        boolean isStateSearchEnabled = RemoteConfig.isStateSearchEnabled(mSearchResultsActivity.getApplicationContext());
        mSearchResultsActivity.getActivity().runOnUiThread(
            new Runnable()
            {
                public void run()
                {
                    showProgressBar();
                }
            });
        Location currentLocation = RealtorLocationManager.getCurrentLocation(mSearchResultsActivity);
        Double latitude = null;
        Double longitude = null;
        // Latitude and longitude stay null when the location manager reports its unknown-location
        // value, so the request goes out without a position.
        if (currentLocation != RealtorLocationManager.UNKNOWN_LOCATION)
        {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        }

        // Any request error becomes a fresh empty response; because this is the inner observable
        // of switchMap, the outer subscription keeps running for later keystrokes instead of
        // ending on the first failure.
        return mLocationParsingManager.getLocationSuggestions(query,
            latitude, longitude, isStateSearchEnabled)
            .onErrorResumeNext(
                new Func1<Throwable, Observable<? extends LocationSuggestionResponse>>()
                {
                    @Override
                    public Observable<? extends LocationSuggestionResponse> call(Throwable throwable)
                    {
                        LocationSuggestionResponse locationSuggestionResponse = new LocationSuggestionResponse();
                        return Observable.just(locationSuggestionResponse);
                    }
                });
    }

    private PropertyStatus getPropertyStatus()
    {
        // Indexed by tab ordinal: BUY gives for_sale, RENT gives for_rent and SOLD gives
        // not_for_sale.
        PropertyStatus[] propertyStatuses = {PropertyStatus.for_sale, PropertyStatus.for_rent, PropertyStatus.not_for_sale};
        return propertyStatuses[getSelectedTabPosition().ordinal()];
    }

    private Drawable getRecentIconDrawable()
    {
        return AbstractRealtorIcon.getIconRecentSearch(mSearchResultsActivity.getApplicationContext());
    }

    private Drawable getSavedIconDrawable()
    {
        return AbstractRealtorIcon.getIconSearchSaved(mSearchResultsActivity.getApplicationContext());
    }

    /**
     * Get the tab that the selected search corresponds to
     *
     * @return The selected Tab.
     */
    private TabType getSearchTabPosition()
    {
        AbstractSearchCriteria searchCriteria = mSearchResultsActivity.getSearchCriteria();

        //No current search
        if (searchCriteria == null)
        {
            return TabType.BUY;
        }
        else if (searchCriteria.isSoldSearch() || searchCriteria.isOffmarketSearch())
        {
            return TabType.SOLD;
        }
        else if (searchCriteria.isRentalSearch())
        {
            return TabType.RENT;
        }
        else
        {
            return TabType.BUY;
        }
    }

    private TabType getSelectedTabPosition()
    {
        // The user's explicit tab choice wins; otherwise the panel mirrors the current search.
        return mSelectedTab == null ? getSearchTabPosition() : mSelectedTab;
    }

    /**
     * Dispatches every panel card tap by view ID. Rows that launch their own intent clear pending
     * triggers before closing, so the closing animation does not start a second search; nearby
     * search instead sets its trigger and lets the animation run it.
     */
    private void handleClick(View view)
    {
        final TimerManager timerManager = MainApplication.getDangerousTimerManager();
        int viewId = view.getId();

        // The search performance timer is restarted only for taps that begin a search, not for the
        // "more" rows that open a list.
        if (viewId == R.id.nearby_search_card)
        {
            timerManager.clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            performNearbySearch();
        }
        else if (viewId == R.id.more_recent_searches)
        {
            // The "more" rows close the panel without running anything and then open the full list
            // as a menu fragment.
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            switchToRecentSearches();
        }
        else if (viewId == R.id.first_recent_search)
        {
            timerManager.clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            Intent intent = mSearchIntents.intentForRecentSearch(mFirstRecentSearchesCriteria);
            mSearchResultsActivity.startActivity(intent);
        }
        else if (viewId == R.id.second_recent_search)
        {
            timerManager.clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            Intent intent = mSearchIntents.intentForRecentSearch(mSecondRecentSearchesCriteria);
            mSearchResultsActivity.startActivity(intent);
        }
        else if (viewId == R.id.more_saved_searches)
        {
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            switchToSavedSearches();
        }
        else if (viewId == R.id.first_saved_search)
        {
            timerManager.clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            Intent intent = mSearchIntents.intentForSavedSearch(mFirstSavedSearchesCriteria);
            mSearchResultsActivity.startActivity(intent);
        }
        else if (viewId == R.id.second_saved_search)
        {
            timerManager.clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            disableSearchAfterAnimation();
            slideDownSearchPanel();
            Intent intent = mSearchIntents.intentForSavedSearch(mSecondSavedSearchesCriteria);
            mSearchResultsActivity.startActivity(intent);
        }
        else if (viewId == R.id.commute_search_card)
        {
            new AnalyticEventBuilder().setAction(Action.COMMUTE_SEARCH_SEARCH_BY_COMMUTE_TIME).send();
            // A status is passed only when the picked tab differs from the current search, e.g. a
            // for-sale search with the Rent tab selected gives for_rent, while matching tabs give
            // null.
            PropertyStatus status = getSearchTabPosition() != getSelectedTabPosition() ? getPropertyStatus() : null;
            mSearchResultsActivity.showCommutePanel(status);
        }
    }

    /**
     * Builds one of two suggestion pipelines on a new subject, then binds the progress bar,
     * autocomplete card and list. Both pipelines debounce for 500 ms and drop text under four
     * characters before any request is made.
     */
    private void initLocationSuggestion()
    {
        mLocationStringObservable = PublishSubject.create();
        // The first pipeline is used only when the isSrpGraphqlAutoEnabled remote flag is on and
        // the user store holds a refresh token; otherwise the location parsing manager path below
        // is used.
        if (mSearchResultsActivity != null
            && RemoteConfig.isSrpGraphqlAutoEnabled(mSearchResultsActivity)
            && mUserStore.getRefreshToken() != null)
        {

            mLocationSuggestionSubscription = mLocationStringObservable
                .debounce(TIMEOUT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<String, Boolean>()
                {
                    @Override
                    public Boolean call(String s)
                    {
                        return Strings.isNonEmpty(s)
                            && s.length() >= MIN_LOCATION_SEARCH_LENGTH;
                    }
                })
                .switchMap(new Func1<String, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(String s)
                    {
                        return autoCompleteLocation(s);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>()
                {
                    // Results on this path are handled inside autoCompleteLocation, so items
                    // reaching this subscriber need no work.
                    @Override
                    public void call(Object o)
                    {
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        handleLocationSuggestionFailure(throwable);
                    }
                });
        }
        else
        {
            mLocationSuggestionSubscription = mLocationStringObservable
                .debounce(TIMEOUT, TimeUnit.MILLISECONDS)
                .filter(new Func1<String, Boolean>()
                {
                    @Override
                    public Boolean call(String s)
                    {
                        return Strings.isNonEmpty(s)
                            && s.length() >= MIN_LOCATION_SEARCH_LENGTH;
                    }
                })
                .switchMap(new Func1<String, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(String s)
                    {
                        return getLocationSuggestions(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        processLocationSuggestions((LocationSuggestionResponse) o);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        showLocationSuggestionError(throwable);
                    }
                });
        }

        mProgressBar = (CustomProgressBar) mSearchResultsActivity.findViewById(R.id.search_panel_custom_progress_bar);
        mAutocompleteLocationCard = (CardView) mSearchResultsActivity.findViewById(R.id.search_autocomplete_card);
        mLocationList = (ListView) mSearchResultsActivity.findViewById(R.id.location_list);
        mLocationSuggestionAdapter = new AutoCompletionSuggestionAdapter(mProgressBar.getContext());
        // Card visibility follows the adapter: each setSuggestions call notifies this observer,
        // which shows the card for one or more suggestions, hides it for none, and always hides
        // the progress bar.
        mLocationSuggestionAdapter.registerDataSetObserver(new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                if (mLocationSuggestionAdapter.getCount() > 0)
                {
                    mAutocompleteLocationCard.setVisibility(View.VISIBLE);
                }
                else
                {
                    mAutocompleteLocationCard.setVisibility(View.GONE);
                }

                mProgressBar.setVisibility(View.GONE);
            }
        });
        mLocationList.setAdapter(mLocationSuggestionAdapter);
    }


    /**
     * Looks up the recent-search card, its two rows and the "more" row, routing all three clicks
     * to handleClick; row icons are set later per search by the update methods.
     */
    private void initRecentSearches(View rootView)
    {
        mRecentSearchesCard = (CardView) rootView.findViewById(R.id.recent_searches_card);
        mFirstRecentSearch = rootView.findViewById(R.id.first_recent_search);
        mFirstRecentSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });
        mFirstRecentSearchTitle = (TextView) mFirstRecentSearch.findViewById(R.id.title);
        mFirstRecentSearchSubTitle = (TextView) mFirstRecentSearch.findViewById(R.id.subtitle);
        mFirstRecentSearchItemDivider = mFirstRecentSearch.findViewById(R.id.item_divider);
        mFirstRecentSearchIcon = (ImageView) mFirstRecentSearch.findViewById(R.id.icon);

        mSecondRecentSearch = rootView.findViewById(R.id.second_recent_search);
        mSecondRecentSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });
        mSecondRecentSearchTitle = (TextView) mSecondRecentSearch.findViewById(R.id.title);
        mSecondRecentSearchSubTitle = (TextView) mSecondRecentSearch.findViewById(R.id.subtitle);
        mSecondRecentSearchItemDivider = mSecondRecentSearch.findViewById(R.id.item_divider);
        mSecondRecentSearchIcon = (ImageView) mSecondRecentSearch.findViewById(R.id.icon);

        mMoreRecentSearches = rootView.findViewById(R.id.more_recent_searches);
        mMoreRecentSearches.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });
    }

    /**
     * Recently viewed rows have their own click handlers, which open listing details rather than
     * searches.
     */
    private void initRecentlyViewedListings(View rootView)
    {
        mRecentlyViewedCard = (CardView) rootView.findViewById(R.id.recently_viewed_listings_card);
        
        mFirstRecentlyViewed = rootView.findViewById(R.id.first_recently_viewed);
        mFirstRecentlyViewed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onFirstRecentlyViewedClick(view);
            }
        });
        mFirstRecentlyViewedTitle = (TextView) mFirstRecentlyViewed.findViewById(R.id.title);
        mFirstRecentlyViewedSubTitle = (TextView) mFirstRecentlyViewed.findViewById(R.id.subtitle);
        mFirstRecentlyViewedDivider = mFirstRecentlyViewed.findViewById(R.id.item_divider);
        mFirstRecentlyViewedIcon = (ImageView) mFirstRecentlyViewed.findViewById(R.id.icon);

        mSecondRecentlyViewed = rootView.findViewById(R.id.second_recently_viewed);
        mSecondRecentlyViewed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onSecondRecentlyViewedClick(view);
            }
        });
        mSecondRecentlyViewedTitle = (TextView) mSecondRecentlyViewed.findViewById(R.id.title);
        mSecondRecentlyViewedSubTitle = (TextView) mSecondRecentlyViewed.findViewById(R.id.subtitle);
        mSecondRecentlyViewedDivider = mSecondRecentlyViewed.findViewById(R.id.item_divider);
        mSecondRecentlyViewedIcon = (ImageView) mSecondRecentlyViewed.findViewById(R.id.icon);

        mMoreRecentlyViewed = rootView.findViewById(R.id.more_recently_viewed);
        mMoreRecentlyViewed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onMoreRecentlyViewedClick(view);
            }
        });
    }

    private void initSavedSearches(View rootView)
    {
        mSavedSearchesCard = (CardView) rootView.findViewById(R.id.saved_searches_card);
        mFirstSavedSearch = rootView.findViewById(R.id.first_saved_search);
        mFirstSavedSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });
        mFirstSavedSearchTitle = (TextView) mFirstSavedSearch.findViewById(R.id.title);
        mFirstSavedSearchSubTitle = (TextView) mFirstSavedSearch.findViewById(R.id.subtitle);
        mFirstSavedSearchItemDivider = mFirstSavedSearch.findViewById(R.id.item_divider);

        mSecondSavedSearch = rootView.findViewById(R.id.second_saved_search);
        mSecondSavedSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });
        mSecondSavedSearchTitle = (TextView) mSecondSavedSearch.findViewById(R.id.title);
        mSecondSavedSearchSubTitle = (TextView) mSecondSavedSearch.findViewById(R.id.subtitle);
        mSecondSavedSearchItemDivider = mSecondSavedSearch.findViewById(R.id.item_divider);

        mMoreSavedSearches = rootView.findViewById(R.id.more_saved_searches);
        mMoreSavedSearches.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleClick(v);
            }
        });

        // Saved rows always show the saved icon, so it is set once here rather than on each
        // refresh.
        ImageView savedIconImage = (ImageView) mFirstSavedSearch.findViewById(R.id.icon);
        savedIconImage.setImageDrawable(getSavedIconDrawable());

        savedIconImage = (ImageView) mSecondSavedSearch.findViewById(R.id.icon);
        savedIconImage.setImageDrawable(getSavedIconDrawable());
    }

    /**
     * Initialize for sale, for rent and sold tabs. This method looks at the current
     * search and selects the matching tab.
     */
    private void initTabs()
    {
        // Called from slideUpSearchPanel each time the panel opens, except in the rentals app.
        TabLayout tabLayout = (TabLayout) mSearchPanelAnimator.findViewById(R.id.srp_search_panel_tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tab positions map straight to TabType ordinals, so the layout's tab order must
                // match BUY, RENT, SOLD.
                mSelectedTab = TabType.values()[tab.getPosition()];
                trackClick(TabType.values()[tab.getPosition()].getTrackingAction());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });

        // Select the Tab that corresponds to the current search
        tabLayout.selectTab(tabLayout.getTabAt((getSearchTabPosition()).ordinal()));

        // calculate and set accessibility content description for tab items
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            // Each tab's existing description gets a one-based position suffix, e.g. the second of
            // three tabs gains " <tab> 2 <of> 3" built by setAccessibilityForTabs.
            TabLayout.Tab selectedTab = tabLayout.getTabAt(i);
            String tabDescription = selectedTab.view.getContentDescription().toString();
            tabDescription = tabDescription + setAccessibilityForTabs(i + 1, tabLayout.getTabCount());
            selectedTab.setContentDescription(tabDescription);
        }
    }

    /**
     * Construct the search panel view dynamically and only inflate it once.
     */
    private void initViews()
    {
        // The ViewStub can be inflated only once, because inflation replaces it in the hierarchy;
        // the null check keeps later calls from trying again.
        if (mSearchPanelAnimator == null)
        {
            ViewStub searchPanelView = (ViewStub) mSearchResultsActivity.findViewById(R.id.srp_search_panel_stub);
            View inflatedView = searchPanelView.inflate();
            mSearchPanelAnimator = (ViewAnimator) inflatedView.findViewById(R.id.search_panel_view_animator);

            mSearchPanelAnimator.findViewById(R.id.nearby_search_card).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    handleClick(v);
                }
            });
            // When the commute feature resource is false, the card is hidden and gets no listener.
            if (mSearchResultsActivity.getResources().getBoolean(R.bool.search_by_commute_enabled))
            {
                mSearchPanelAnimator.findViewById(R.id.commute_search_card).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        handleClick(v);
                    }
                });
                // Adds a labelled click action, so accessibility services announce the card's
                // action as search by commute time.
                mSearchPanelAnimator.findViewById(R.id.commute_search_card).setAccessibilityDelegate(new View.AccessibilityDelegate()
                {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
                    {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        final String label = mSearchResultsActivity.getString(R.string.search_by_commute_time);
                        AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, label);
                        info.addAction(action);
                    }
                });
            }
            else
            {
                mSearchPanelAnimator.findViewById(R.id.commute_search_card).setVisibility(View.GONE);
            }
            initRecentSearches(mSearchPanelAnimator);
            initSavedSearches(mSearchPanelAnimator);
            initRecentlyViewedListings(mSearchPanelAnimator);
            // The subject and its pipeline are created here, so mLocationStringObservable stays
            // null until this first call completes.
            initLocationSuggestion();
        }
    }

    /**
     * Unsubscribes any earlier request before starting a new one on an IO thread, so a slow
     * response for old text cannot overwrite newer suggestions. Results are delivered on the main
     * thread, and errors show the no-results dialog for this query. The returned observable only
     * echoes the query to keep switchMap fed.
     */
    private Observable autoCompleteLocation(String query)
    {
        if (mAutoCompleteSubscription != null)
        {
            mAutoCompleteSubscription.unsubscribe();
        }
        mAutoCompleteSubscription = mSearchResultsActivity.getSearchService().performAutoComplete(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response>()
            {
                @Override
                public void call(Response response)
                {
                    onAutoCompleteResponse(response);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    showNoResultsDialog(query, throwable);
                }
            });
        return Observable.just(query);
    }

    /**
     * Error handler of the flagged pipeline; like showLocationSuggestionError, it hides the
     * progress bar and toasts only while the activity is alive and the panel open.
     */
    private void handleLocationSuggestionFailure(Throwable error)
    {
        if (!mSearchResultsActivity.isFinishing() && isSearchPanelOpen())
        {
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mSearchResultsActivity, R.string.location_autosuggestion_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the listing detail screen for row index 0 or 1, passing the whole recently viewed
     * snapshot with CURRENT_POSITION set to the tapped index. The current search's GUID is added
     * only when a search exists.
     */
    private void onClickRecentlyViewedListing(int index) {
        slideDownSearchPanel();
        mSearchResultsActivity.navigateToSearches(false);
        
        Intent intent = new Intent(mSearchResultsActivity, FullListingDetailActivity.class);
        intent.putExtra("ITEMS",
                        new ArrayList<PropertyIndex>(Arrays.asList(mRecentlyViewedListings)));
        intent.putExtra("CURRENT_POSITION", index);
        intent.putExtra("LDP_LAUNCH_SOURCE", LdpLaunchSource.RECENTLY_VIEWED_LISTINGS);
        AbstractSearchCriteria searchCriteria = mSearchResultsActivity.getSearchCriteria();
        if (searchCriteria != null)
        {
            intent.putExtra("SEARCH_GUID", searchCriteria.getSearchGuid());
        }
        
        mSearchResultsActivity.startActivity(intent);
    }

    /**
     * Opens all recently viewed listings as a search, setting list display first so the results
     * open in list form.
     */
    private void onClickRecentlyViewedListings() {
        slideDownSearchPanel();

        // Always switch the submitted search to list view
        mSettings.setSrpDisplayType(DisplayType.LIST);

        // The listings pass through a HashSet, which drops duplicates by equals and does not keep
        // their recency order.
        mSearchResultsActivity.startActivity(
                mSearchIntents.intentForRecentlyViewedListings(
                    new HashSet<PropertyIndex>(Arrays.asList(
                        RecentListingsStore
                            .getInstance()
                            .getRecentlyViewedAsArray(250)))));
        mSearchResultsActivity.navigateToSearches(false);
    }
    
    private void onFirstRecentlyViewedClick(View v) {
        onClickRecentlyViewedListing(0);
    }

    private void onMoreRecentlyViewedClick(View v) {
        onClickRecentlyViewedListings();
    }

    private void onSecondRecentlyViewedClick(View v) {
        onClickRecentlyViewedListing(1);
    }
    
    /**
     * Only sets the nearby trigger; the search runs from runSearch when the closing animation
     * ends. If the panel is already closed, the slide-down returns early and the flag stays set
     * until a later runSearch or disableSearchAfterAnimation.
     */
    private void performNearbySearch()
    {
        mTriggerNearbySearch = true;
        mTriggerLocationSearch = false;
        slideDownSearchPanel();
    }

    /**
     * Perform a search by the form search criteria.
     */
    private void performSearchByFormCriteria(FormSearchCriteria formSearchCriteria)
    {

        // The search runs at once here rather than from the animation, so triggers are cleared
        // before sliding down, which keeps runSearch from starting another search; result display
        // follows the stored SRP display type.
        SrpSearchListener listener = new SrpSearchListener(mSearchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager, PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType()));
        mSearchResultsActivity.runNewSearch(formSearchCriteria, listener);
        disableSearchAfterAnimation();
        slideDownSearchPanel();

        // Only BuySearchCriteria is tracked as a for-sale search; every other FormSearchCriteria
        // subtype is tracked under PERFORM_RENTAL_SEARCH.
        Action action = formSearchCriteria instanceof BuySearchCriteria ? Action.PERFORM_FOR_SALE_SEARCH : Action.PERFORM_RENTAL_SEARCH;
        new AnalyticEventBuilder().setAction(action).send();
    }

    /**
     * Filters the response (with the rental filter in the rentals app), pushes the list into the
     * adapter, whose observer shows or hides the card, and scrolls back to the top for new
     * results.
     */
    private void processLocationSuggestions(LocationSuggestionResponse suggestionResponse)
    {
        List<LocationSuggestion> validSuggestions;
        if (RentalsAppUtil.isRentalsApp(mSearchResultsActivity.getApplicationContext()))
        {
            validSuggestions = suggestionResponse.getValidRentalLocationSuggestions();
        }
        else
        {
            validSuggestions = suggestionResponse.getValidLocationSuggestions();
        }
        LocationSuggestion[] suggestions = null;
        // Empty results reach the adapter as null, so getCount returns 0 and the card hides; the
        // item click listener is then left as it was.
        if (!validSuggestions.isEmpty())
        {
            suggestions = new LocationSuggestion[validSuggestions.size()];
            validSuggestions.toArray(suggestions);
            mLocationSuggestionAdapter.setSuggestions(validSuggestions);
            mLocationList.smoothScrollToPosition(0);

        }
        else
        {
            mLocationSuggestionAdapter.setSuggestions(null);
        }
        if (null == suggestions)
        {
            return;
        }

        // The listener captures this array, so a tap is matched against the suggestions shown when
        // it was built; the adapter's item IDs are positions, which makes id the index into it.
        final LocationSuggestion[] localSuggestions = suggestions;
        mLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                onLocationSuggestionItemClick(localSuggestions, adapterView, view, position, id);
            }
        });
    }

    /**
     * Called from the closing animation's end. It first aligns search type with the selected tab,
     * then runs MLS ID, nearby and location searches in that order for each flag set. It then
     * clears every trigger and the pending location, so the next close runs nothing unless new
     * triggers are set.
     */
    private void runSearch()
    {
        // The tab switch applies only to nearby and location searches; an MLS ID search runs
        // without it.
        if ((mTriggerNearbySearch || mTriggerLocationSearch) && getSearchTabPosition() != getSelectedTabPosition())
        {
            switchSearchType();
        }

        if (mTriggerMlsIdSearch)
        {
            mSearchResultsActivity.onMlsIdSearch(mMlsId);
        }

        if (mTriggerNearbySearch)
        {
            mSearchResultsActivity.onCurrentLocationClick();
        }
        if (mTriggerLocationSearch)
        {
            mSearchResultsActivity.onLocationSearch(mSelectedLocationSuggestion, mSearchLocation, mClearFiltersForNewSearch);
        }

        // Reset so the same search does not run again
        mTriggerNearbySearch = false;
        mTriggerLocationSearch = false;
        mTriggerMlsIdSearch = false;
        mSearchLocation = null;
        mSelectedLocationSuggestion = null;
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a suffix with a leading space, e.g. " <tab> 1 <of> 3", using localized words from
     * resources.
     */
    private String setAccessibilityForTabs(Integer position, Integer totalCount)
    {
        String contentDescription = " " + mSearchResultsActivity.getResources().getString(R.string.tab) + " " + position +
            " " + mSearchResultsActivity.getResources().getString(R.string.of) + " " + totalCount;
        return contentDescription;

    }


    /**
     * Closing hides the keyboard and the search app bar, plays the bottom-down animation whose end
     * runs runSearch, and sets a transparent status bar unless the list view is showing.
     */
    private void slideDownSearchPanel()
    {
        //the animation should not run if the current mode is already closed so we bail out
        if (!isSearchPanelOpen())
        {
            return;
        }
        // In some cases this method is being called before the views are initialized
        initViews();

        mSearchResultsActivity.getSrpToolbarHandler().hideSoftKeyboard();
        mSearchResultsActivity.getSrpToolbarHandler().showSrpMapSearchAppbar(false);
        mSearchPanelAnimator.startAnimation(mBottomDownAnim);
        // Visibility becomes GONE right after the animation starts, so isSearchPanelOpen already
        // reports closed while it plays.
        mSearchPanelAnimator.setVisibility(View.GONE);

        if (mSearchResultsActivity.getCurrentView() != CurrentView.LISTVIEW) {
            ViewUtil.setStatusBarColor(mSearchResultsActivity, R.color.status_bar_transparent_background);
        }
    }

    /**
     * Opening refreshes all three cards from their stores each time, so rows reflect searches made
     * since the last opening; mClearText must be set before startAnimation because the start
     * callback reads it.
     */
    private void slideUpSearchPanel(boolean clearText)
    {
        // the animation should not run if the current mode is already open we bail out
        if (isSearchPanelOpen())
        {
            return;
        }
        initViews();
        updateRecentSearches();
        updateSavedSearches();
        updateRecentlyViewed();
        mClearText = clearText;
        mSearchResultsActivity.getSrpToolbarHandler().showSrpMapSearchAppbar(true);
        mSearchResultsActivity.hideCardPagerNoAnimation();
        mSearchPanelAnimator.startAnimation(mBottomUpAnim);
        // Made visible right after the animation starts, so isSearchPanelOpen reports open at once
        // and a second open call returns early.
        mSearchPanelAnimator.setVisibility(View.VISIBLE);
        ViewUtil.setStatusBarColor(mSearchResultsActivity, R.color.status_bar_opaque_background);
        // Don't show [ buy | rent | sold ] tabs for rentals
        if (!RentalsAppUtil.isRentalsApp(mSearchResultsActivity))
        {
            initTabs();
        }
    }

    /**
     * Switches the activity to the property status of the currently selected tab.
     */
    private void switchSearchType()
    {
        final PropertyStatus propertyStatus = getPropertyStatus();
        switchSearchType(propertyStatus);
    }

    /**
     * Close the menu fragment
     *
     * @return true if a menu fragment was removed. False if not.
     */
    public synchronized boolean closeMenuFragment()
    {
        boolean isFragmentClosed = false;

        if (mMenuFragment != null)
        {
            isFragmentClosed = true;
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, at the cost of the removal not being part of that saved state.
            FragmentManager fragmentManager = mSearchResultsActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down);
            fragmentTransaction.remove(mMenuFragment);
            fragmentTransaction.commitAllowingStateLoss();
            mMenuFragment = null;
        }

        return isFragmentClosed;
    }

    /**
     * A method that determines if the passed in string is a MLS ID search.
     * All MLS ID searches start with a #.
     *
     * @return TRUE if the location is an MLS ID
     */
    public boolean isMlsIdSearch(String location)
    {
        // Leading whitespace is ignored, so "  #A123" counts while "A#123" does not; empty text
        // gives false.
        return !Strings.isEmpty(location) && location.trim().startsWith("#");
    }

    public boolean isSearchPanelOpen()
    {
        // False before the panel has ever been inflated.
        return mSearchPanelAnimator != null && mSearchPanelAnimator.getVisibility() == View.VISIBLE;
    }

    public boolean onBackPressed()
    {
        // Returns true when the back press closed the panel, telling the caller not to handle it
        // further.
        if (isSearchPanelOpen())
        {
            slideDownSearchPanel();
            return true;
        }
        else
        {
            return false;
        }
    }

    public void onDestroy()
    {
        // Both subscriptions are released so pending debounce timers or requests do not call back
        // into a destroyed activity.
        if (mLocationSuggestionSubscription != null && !mLocationSuggestionSubscription.isUnsubscribed())
        {
            mLocationSuggestionSubscription.unsubscribe();
        }
        if (mAutoCompleteSubscription != null)
        {
            mAutoCompleteSubscription.unsubscribe();
        }
    }

    /**
     * Removes any current menu fragment and adds the new one to main_content_overlay under a fixed
     * tag, in a single transaction. Unlike closeMenuFragment this uses commit, which throws if
     * called after the activity has saved its state.
     */
    public synchronized void openMenuFragment(AbstractMenuFragment fragment, boolean animate)
    {
        FragmentManager fragmentManager = mSearchResultsActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animate)
        {
            fragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.fade_out);
        }

        if (mMenuFragment != null)
        {
            fragmentTransaction.remove(mMenuFragment);
        }
        fragmentTransaction.add(R.id.main_content_overlay, fragment,
            "TAG_ACTIVE_MENU_FRAGMENT");
        fragmentTransaction.commit();
        mMenuFragment = fragment;
    }

    public boolean onSubmenuBackPressed()
    {
        // Closing the menu fragment is the submenu back action; returns true only if one was open.
        return closeMenuFragment();
    }

    public void performLocationSearch()
    {
        // A location search is pending when a picked suggestion has text or the typed text is
        // non-empty; e.g. typing "Austin" and submitting without picking a suggestion still sets
        // the trigger from mSearchLocation.
        mTriggerLocationSearch = (mSelectedLocationSuggestion != null && !Strings.isEmpty(mSelectedLocationSuggestion.getSuggestedText())) ||
            !Strings.isEmpty(mSearchLocation);
        mTriggerNearbySearch = false;
        if (mTriggerLocationSearch)
        {
            slideDownSearchPanel();
        }
        else
        {
            // With nothing to search by text, a form search runs instead: the latest recent search
            // if it is a FormSearchCriteria, otherwise a nearby-homes map criteria that is also
            // set on the activity.
            AbstractSearchCriteria latestSearchCriteria = mRecentSearchManager.getLatestSearchCriteria();
            if (latestSearchCriteria == null || !(latestSearchCriteria instanceof FormSearchCriteria))
            {
                latestSearchCriteria  = AbstractSearchCriteria.forNearbyHomesMapView();
                mSearchResultsActivity.setSearchCriteria(latestSearchCriteria);
            }

            TabType tabType = getSelectedTabPosition();
            TabType currentType = getSearchTabPosition();

            if (tabType != currentType)
            {
                switchSearchType();
            }
            // The criteria are read again after the possible type switch, falling back to
            // latestSearchCriteria when the activity's criteria are not a FormSearchCriteria.
            AbstractSearchCriteria searchCriteria = mSearchResultsActivity.getSearchCriteria();
            if (!(searchCriteria instanceof FormSearchCriteria))
            {
                searchCriteria = latestSearchCriteria;
            }
            performSearchByFormCriteria((FormSearchCriteria) searchCriteria);

        }
    }

    /**
     * Perform a search by MLS ID
     *
     * @param mlsId The MLS ID entered by the user
     */
    public void performMlsIdSearch(String mlsId)
    {
        // The # indicates an ID search; strip it off
        mMlsId = mlsId.contains("#") ? mlsId.substring(1) : mlsId;
        // The line above drops the first character whenever the input contains '#', so "#12345"
        // becomes "12345"; the search itself runs from runSearch once the closing animation ends.
        mTriggerMlsIdSearch = true;
        slideDownSearchPanel();
    }

    public SrpSearchPanel setSearchPanelAnimatorVisibilityGone()
    {
        // Hides the panel without the closing animation, so no pending trigger runs; returns this
        // for chaining.
        if (mSearchPanelAnimator != null)
        {
            mSearchPanelAnimator.setVisibility(View.GONE);
        }
        return this;
    }

    public void showAutocompleteCard(String newText)
    {
        // initViews runs first so the subject, adapter and cards exist. Empty text, or text equal
        // to the current search description ignoring case, returns to the search cards and clears
        // suggestions. Any other text shows the autocomplete child, is remembered as
        // mSearchLocation, and is pushed into the debounced stream.
        initViews();
        //Do not perform search if the new text and the current search text are same.
        if (!newText.equalsIgnoreCase(mSearchResultsActivity.getSearchCriteria() != null ? mSearchResultsActivity.getSearchCriteria().getSearchableDescription() : "") && !Strings.isEmpty(newText))
        {
            mSearchPanelAnimator.setDisplayedChild(SRP_MAP_SEARCH_PANEL_AUTOCOMPLETE_LOCATION_CARD);
            mSearchLocation = newText;
            mLocationStringObservable.onNext(newText);
        }
        else
        {
            mSearchPanelAnimator.setDisplayedChild(SRP_MAP_SEARCH_PANEL_SEARCHES_CARDS);
            mLocationSuggestionAdapter.setSuggestions(null);
            mProgressBar.setVisibility(View.GONE);
            mAutocompleteLocationCard.setVisibility(View.GONE);
        }
    }

    public SrpSearchPanel slideUpDownSearchPanel()
    {
        // Toggles with clearText false, so opening shows the current search's description in the
        // toolbar.
        slideUpDownSearchPanel(false);
        return this;
    }

    void switchToRecentSearches()
    {
        // Opens the full recent-searches list as a menu fragment; picking a search there closes
        // the fragment through closeMenuFragment.
        trackMenuTap(MenuSelection.RECENT_SEARCHES);
        ListMenuFragment searchesFragment = new ListMenuFragment();
        searchesFragment.setSearchCriteriaClickedListener(this::closeMenuFragment);
        searchesFragment.setListType(MenuListArrayAdapter.DisplayOption.RECENT_SEARCHES);
        searchesFragment.setMenuCallback(getMenuCallback());
        openMenuFragment(searchesFragment, true);
    }

    /**
     * If the user isn't logged in, they will be prompted to log in.
     * Otherwise, display the saved searches fragment.
     */
    void switchToSavedSearches()
    {
        trackMenuTap(MenuSelection.SAVED_SEARCHES);
        boolean guestOrActiveUser = mUserStore.isGuestOrActiveUser();
        // Users who are neither guest nor active are sent to login with the save-search entry
        // point instead of seeing the list.
        if (!guestOrActiveUser)
        {
            LoginActivity.create(mSearchResultsActivity, ActivityActionEnum.SRP_SAVE_SEARCH, null, SignUpPointOfEntry.SAVE_SEARCH);
        }
        else
        {
            ListMenuFragment searchesFragment = new ListMenuFragment();
            searchesFragment.setListType(MenuListArrayAdapter.DisplayOption.SAVED_SEARCHES);
            searchesFragment.setSearchCriteriaClickedListener(this::closeMenuFragment);
            searchesFragment.setMenuCallback(getMenuCallback());
            openMenuFragment(searchesFragment, true);
        }
    }

    protected void trackMenuTap(MenuSelection selectedMenuOption)
    {
        // Sends two events per tap: a generic menu tap carrying the selection, then a second
        // builder that gets an action, position and menu item only for saved or recent searches.
        new AnalyticEventBuilder().setAction(Action.MENU_TAP).setMenuSelection(selectedMenuOption).send();

        AnalyticEventBuilder builder = new AnalyticEventBuilder();
        switch (selectedMenuOption)
        {
            case SAVED_SEARCHES:
                builder.setAction(Action.MENU_TAP_SAVED_SEARCHES)
                    .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                    .setMenuItem(MenuItem.SAVED_SEARCHES.getMenuItem());
                break;

            case RECENT_SEARCHES:
                // Recent searches are reported with the MENU_TAP_RECENT_LISTINGS action.
                builder.setAction(Action.MENU_TAP_RECENT_LISTINGS)
                    .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                    .setMenuItem(MenuItem.RECENT_SEARCHES.getMenuItem());
                break;
        }
        builder.send();
    }

    AbstractMenuFragment.IMenuCallback getMenuCallback()
    {
        // Of the callback's three methods only closeFragment acts, closing the current menu
        // fragment; the other two are empty.
        return new AbstractMenuFragment.IMenuCallback()
        {
            @Override
            public void onFragmentInteraction(AbstractMenuFragment.FragmentInteraction fragmentInteraction, String activeFragmentTag)
            {

            }

            @Override
            public void closeFragment(Fragment fragment)
            {
                onSubmenuBackPressed();
            }

            @Override
            public void swapFragment(AbstractMenuFragment.SubMenuType subMenuType, String activeFragmentTag)
            {

            }
        };
    }

    private void switchSearchType(final PropertyStatus propertyStatus)
    {
        // The activity performs the actual search type switch.
        mSearchResultsActivity.switchSearchType(propertyStatus);
    }


    public void slideUpDownSearchPanel(boolean clearText)
    {
        // Public toggle: closes when open, which may run pending triggers, and otherwise opens
        // with the given clearText.
        if (isSearchPanelOpen())
        {
            slideDownSearchPanel();
        }
        else
        {
            slideUpSearchPanel(clearText);
        }
    }

    private void trackClick(String trackingAction)
    {
        // Reports a tab tap, with the current search's property status as site section when a
        // search exists and the page type taken from whether the map view is showing.
        AbstractSearchCriteria searchCriteria = mSearchResultsActivity.getSearchCriteria();
        AnalyticEventBuilder builder = new AnalyticEventBuilder();
        if (searchCriteria != null)
        {
            builder.setSiteSection(PropertyStatus.getPropertyStatusForTracking(searchCriteria
                .getPropertyStatus()));
        }
        builder.setAction(Action.TAP_NAVIGATION)
            .setPageType(mSearchResultsActivity.getCurrentView() == CurrentView.MAPVIEW ?
                PageType.SRP_MAP.getPageType() :
                PageType.SRP_LIST.getPageType())
            .setPosition("search")
            .setClickAction(trackingAction);
        builder.send();
    }

    private void updateFirstRecentSearch(List<? extends ISearch> recentSearches)
    {
        // Needs at least one entry, and its criteria are cast to FormSearchCriteria. The icon
        // shows saved or recent depending on isSaved, and the subtitle hides when the formatted
        // criteria are empty.
        mFirstRecentSearchesCriteria = (FormSearchCriteria) mRecentSearchManager.getSearchCriteria(recentSearches.get(0));
        mFirstRecentSearchIcon.setImageDrawable(mFirstRecentSearchesCriteria.isSaved() ? getSavedIconDrawable() : getRecentIconDrawable());
        mFirstRecentSearchTitle.setText(mFirstRecentSearchesCriteria.getFormattedDescription());
        mFirstRecentSearchSubTitle.setText(mFirstRecentSearchesCriteria.getFormattedCriteria());
        mFirstRecentSearchSubTitle.setVisibility(Strings.isNonEmpty(mFirstRecentSearchesCriteria.getFormattedCriteria()) ? View.VISIBLE : View.GONE);
    }

    private boolean updateFirstRecentlyViewed(PropertyIndex listing) {
        // Returns false and leaves the row's text and icon untouched when the store has no display
        // name, so updateRecentlyViewed then keeps the first divider hidden.
        String displayString = RecentListingsStore.getInstance().getDisplayName(listing);

        if (displayString == null || displayString.isEmpty()) {
            return false;
        } else {
            mFirstRecentlyViewedIcon.setImageDrawable(getRecentIconDrawable());
            mFirstRecentlyViewedTitle.setText(displayString);
            mFirstRecentlyViewedSubTitle.setVisibility(View.GONE);
            return true;
        }
    }

    private void updateRecentSearches()
    {
        // Row layout by count: 0 hides the card; 1 shows only the first row; 2 shows both rows
        // with a divider between; 3 or more also shows the second divider and the "more" row. For
        // example, 5 recent searches show the first two plus "more". Rows and dividers are reset
        // first so a previous opening's layout does not linger.
        List recentSearches = mRecentSearchManager.getRecentSearches();
        int size = recentSearches.size();
        if (size > 0)
        {
            mRecentSearchesCard.setVisibility(View.VISIBLE);
            mFirstRecentSearch.setVisibility(View.VISIBLE);
            mFirstRecentSearchItemDivider.setVisibility(View.GONE);
            mSecondRecentSearchItemDivider.setVisibility(View.GONE);
            mSecondRecentSearch.setVisibility(View.GONE);
            mMoreRecentSearches.setVisibility(View.GONE);
            if (size == 1)
            {
                updateFirstRecentSearch(recentSearches);
            }
            else
            {
                if (size > 2)
                {
                    mMoreRecentSearches.setVisibility(View.VISIBLE);
                    mSecondRecentSearchItemDivider.setVisibility(View.VISIBLE);
                }
                updateFirstRecentSearch(recentSearches);
                mFirstRecentSearchItemDivider.setVisibility(View.VISIBLE);
                updateSecondRecentSearch(recentSearches);
            }
        }
        else
        {
            mRecentSearchesCard.setVisibility(View.GONE);
        }
    }

    private void updateRecentlyViewed()
    {
        // Same row rules as recent searches, except the second divider shows for any two or more
        // listings and each row's text comes from the store's display name. A listing without one
        // keeps the first divider hidden or leaves the second row hidden.
        mRecentlyViewedListings = RecentListingsStore.getInstance().getRecentlyViewedAsArray();

        if (mRecentlyViewedListings.length <= 0)
        {
            mRecentlyViewedCard.setVisibility(View.GONE);
        }
        else
        {
            mRecentlyViewedCard.setVisibility(View.VISIBLE);
            mFirstRecentlyViewed.setVisibility(View.VISIBLE);

            mFirstRecentlyViewedDivider.setVisibility(View.GONE);
            mSecondRecentlyViewedDivider.setVisibility(View.GONE);
            mSecondRecentlyViewed.setVisibility(View.GONE);

            mMoreRecentlyViewed.setVisibility(View.GONE);

            if (mRecentlyViewedListings.length == 1)
            {
                updateFirstRecentlyViewed(mRecentlyViewedListings[0]);
            }
            else
            {
                mSecondRecentlyViewedDivider.setVisibility(View.VISIBLE);

                // The first divider appears only when the first row was actually filled.
                if (updateFirstRecentlyViewed(mRecentlyViewedListings[0]))
                {
                    mFirstRecentlyViewedDivider.setVisibility(View.VISIBLE);
                }

                updateSecondRecentlyViewed(mRecentlyViewedListings[1]);

                if (mRecentlyViewedListings.length > 2)
                {
                    mMoreRecentlyViewed.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateSavedSearches()
    {
        // Saved searches appear only for guest or active users, with the same row rules as
        // updateRecentSearches and the row updates written inline.
        boolean guestOrActiveUser = mUserStore.isGuestOrActiveUser();
        if (guestOrActiveUser)
        {
            List<? extends ISearch> savedSearches = mSavedSearchManager.getSavedSearches();
            int size = savedSearches.size();
            if (size == 0)
            {
                mSavedSearchesCard.setVisibility(View.GONE);
                return;
            }

            mSavedSearchesCard.setVisibility(View.VISIBLE);
            mFirstSavedSearch.setVisibility(View.VISIBLE);
            mFirstSavedSearchItemDivider.setVisibility(View.GONE);
            mSecondSavedSearchItemDivider.setVisibility(View.GONE);
            mSecondSavedSearch.setVisibility(View.GONE);
            mMoreSavedSearches.setVisibility(View.GONE);
            if (size == 1)
            {
                // With one saved search only the first row is filled; the second row's stored
                // criteria keep whatever an earlier opening set.
                mFirstSavedSearchesCriteria = (FormSearchCriteria) mSavedSearchManager.getSearchCriteria(savedSearches.get(0));
                mFirstSavedSearchTitle.setText(mFirstSavedSearchesCriteria.getFormattedDescription());
                mFirstSavedSearchSubTitle.setText(mFirstSavedSearchesCriteria.getFormattedCriteria());
                mFirstSavedSearchSubTitle.setVisibility(Strings.isNonEmpty(mFirstSavedSearchesCriteria.getFormattedCriteria()) ? View.VISIBLE : View.GONE);
            }
            else
            {
                if (size > 2)
                {
                    mSecondSavedSearchItemDivider.setVisibility(View.VISIBLE);
                    mMoreSavedSearches.setVisibility(View.VISIBLE);
                }
                mFirstSavedSearchesCriteria = (FormSearchCriteria) mSavedSearchManager.getSearchCriteria(savedSearches.get(0));
                mFirstSavedSearchTitle.setText(mFirstSavedSearchesCriteria.getFormattedDescription());
                mFirstSavedSearchSubTitle.setText(mFirstSavedSearchesCriteria.getFormattedCriteria());
                mFirstSavedSearchSubTitle.setVisibility(Strings.isNonEmpty(mFirstSavedSearchesCriteria.getFormattedCriteria()) ? View.VISIBLE : View.GONE);

                mFirstSavedSearchItemDivider.setVisibility(View.VISIBLE);
                mSecondSavedSearch.setVisibility(View.VISIBLE);
                mSecondSavedSearchesCriteria = (FormSearchCriteria) mSavedSearchManager.getSearchCriteria(savedSearches.get(1));
                mSecondSavedSearchTitle.setText(mSecondSavedSearchesCriteria.getFormattedDescription());
                mSecondSavedSearchSubTitle.setText(mSecondSavedSearchesCriteria.getFormattedCriteria());
                mSecondSavedSearchSubTitle.setVisibility(Strings.isNonEmpty(mSecondSavedSearchesCriteria.getFormattedCriteria()) ? View.VISIBLE : View.GONE);
            }
        }
        else
        {
            mSavedSearchesCard.setVisibility(View.GONE);
        }
    }
    
    private void updateSecondRecentSearch(List<? extends ISearch> recentSearches)
    {
        // Makes the second row visible itself and needs at least two entries.
        mSecondRecentSearch.setVisibility(View.VISIBLE);
        mSecondRecentSearchesCriteria = (FormSearchCriteria) mRecentSearchManager.getSearchCriteria(recentSearches.get(1));
        mSecondRecentSearchIcon.setImageDrawable(mSecondRecentSearchesCriteria.isSaved() ? getSavedIconDrawable() : getRecentIconDrawable());
        mSecondRecentSearchTitle.setText(mSecondRecentSearchesCriteria.getFormattedDescription());
        mSecondRecentSearchSubTitle.setText(mSecondRecentSearchesCriteria.getFormattedCriteria());
        mSecondRecentSearchSubTitle.setVisibility(Strings.isNonEmpty(mSecondRecentSearchesCriteria.getFormattedCriteria()) ? View.VISIBLE : View.GONE);
    }

    private void updateSecondRecentlyViewed(PropertyIndex listing) {
        // The second row becomes visible only when the store gives a non-empty display name;
        // otherwise it stays hidden from updateRecentlyViewed's reset.
        String displayString = RecentListingsStore.getInstance().getDisplayName(listing);

        if (displayString == null || displayString.isEmpty()) {
            return;
        } else {
            mSecondRecentlyViewed.setVisibility(View.VISIBLE);
            mSecondRecentlyViewedIcon.setImageDrawable(getRecentIconDrawable());
            mSecondRecentlyViewedTitle.setText(displayString);
            mSecondRecentlyViewedSubTitle.setVisibility(View.GONE);
        }
    }

    private void onAutoCompleteResponse(Response response)
    {
        // Parses the response body as JSON and shows the suggestions; an OkHttp body can be read
        // only once, so string() is called a single time. A read failure is only printed, leaving
        // the current suggestions and progress bar as they were.
        if (response != null && response.body() != null)
        {
            try
            {
                LocationSuggestionResponse suggestionsResponse = LocationSuggestionResponse.fromJson(response.body().string());
                processLocationSuggestions(suggestionsResponse);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show a no results dialog that renders the location.
     */
    private void showNoResultsDialog(String location, Throwable throwable)
    {
        // The message is the localized apology, then " : " and the query, e.g. "<sorry text> :
        // Springfield", with a localized explanation as the dialog's second text.
        String message = mSearchResultsActivity.getResources().getString(R.string.sorry_we_couldnt_find)
            + " : " + location;

        String reason = mSearchResultsActivity.getResources().getString(R.string.no_results_search_message);
        Dialogs.showModalAlert(mSearchResultsActivity, message, reason, null);
    }

    private void onLocationSuggestionItemClick(
        LocationSuggestion[] suggestions, AdapterView<?> parent, View view, int position, long id)
    {

        // id comes from getItemId, which equals the position, so it is checked against the
        // captured array's bounds before use.
        if (suggestions.length > id && id >= 0)
        {
            // The performance timer restarts here because picking a suggestion begins a search.
            MainApplication.getDangerousTimerManager().clearAndRestartTimer(Action.PERFORMANCE_SEARCH);
            mSelectedLocationSuggestion = suggestions[(int) id];
            performLocationSearch();
        }
    }

    /**
     * List adapter for the suggestion ListView; getCount returning 0 for a null list is what lets
     * the observer in initLocationSuggestion hide the card.
     */
    static class AutoCompletionSuggestionAdapter extends BaseAdapter
    {

        private final LayoutInflater mLayoutInflater;
        private List<LocationSuggestion> mSuggestions;

        AutoCompletionSuggestionAdapter(Context context)
        {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return mSuggestions == null ? 0 : mSuggestions.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mSuggestions == null ? null : mSuggestions.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Item IDs are positions; onLocationSuggestionItemClick relies on this to index its
            // captured suggestion array.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Rows reuse convertView when the ListView offers one and inflate a new row otherwise.
            View view = convertView;
            if (view == null)
            {
                view = mLayoutInflater.inflate(R.layout.autocomplete_location_list_item, parent, false);
            }
            LocationSuggestion suggestion = (LocationSuggestion) getItem(position);
            TextView suggestedLocation = (TextView) view.findViewById(R.id.location);
            suggestedLocation.setText(suggestion.getSuggestedText());

            TextView schoolIcon = (TextView) view.findViewById(R.id.icon_view);
            // Place suggestions get the location glyph and all others the school glyph, both set
            // as text from string resources.
            int iconResId = suggestion.isPlace() ? R.string.ic_location : R.string.ic_school;
            schoolIcon.setText(iconResId);

            return view;
        }

        void setSuggestions(List<LocationSuggestion> suggestions)
        {
            // Stores the given list reference; notifyDataSetChanged then triggers the observer
            // registered in initLocationSuggestion.
            mSuggestions = suggestions;
            this.notifyDataSetChanged();
        }
    }

    public void clearFiltersForNextSearch()
    {
        // Affects only the next location search run by runSearch; the closing animation resets the
        // flag after each close.
        mClearFiltersForNewSearch = true;
    }

}
