/*
 * Builds the rows of a menu list that shows saved, contacted and recently viewed listings, saved
 * searches and recent searches, choosing which groups to build from displayOption. The host calls
 * onCreate to create the progress indicator and the first list. It then calls onResume and onPause
 * in pairs: onResume attaches the saved-listings listener and the EventBus subscription, and
 * onPause detaches them. Every change signal (search changes, sign-in, sign-out, saved-listings
 * changes) goes through onObserverablesChange, which posts a full rebuild to the main thread.
 * Search rows share this adapter's pending-delete sets and its progress indicator, and
 * validateStatus can finish the hosting activity when the saved-searches screen has no guest or
 * active user.
 */
package com.belvelix.realtor.main.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.delegation.ISavedListingsStore;
import com.belvelix.androidlib.delegation.OnChange;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.realtor.R;
import com.belvelix.realtor.icons.RealtorIcon;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.AbstractSearchManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.util.CollectionUtil;
import com.belvelix.realtor.util.ProgressIndicator;
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles display of saved listings, saved searches, and recent searches. It
 * redisplays the list when the saved listings content changes.
 */
public class MenuListArrayAdapter extends SectionArrayAdapter {

    /**
     * Chooses which groups makeList builds. ALMOST_ALL builds the listings, saved-search and
     * recent-search groups, each under a section header. The other two constants build only their
     * own search group, with no header. Each constant carries a string resource id, exposed by
     * getTitleResId.
     */
    public enum DisplayOption {
        ALMOST_ALL(R.string.my_real_estate),
        SAVED_SEARCHES(R.string.saved_searches),
        RECENT_SEARCHES(R.string.recent_searches);

        int titleResId;

        DisplayOption(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Shared instance from getInstance; it is read again each time the recent listings row is
     * built and each time that row is clicked.
     */
    public RecentListingsStore recentListingsStore = RecentListingsStore.getInstance();
    /**
     * Must be an Activity, because getActivity casts it and every row uses getActivity for
     * strings, icons and starting activities.
     */
    Context mContext;
    /**
     * While true, onItemClick forwards no clicks to rows; isInEditMode exposes the flag to the row
     * classes.
     */
    boolean editMode;
    /**
     * Created in onCreate. The row click handlers show it before starting an activity and onPause
     * hides it, so onCreate has to run before either of these.
     */
    ProgressIndicator progressIndicator;
    /**
     * makeList and validateStatus read this. Changing it with setDisplayOption does not rebuild
     * the list; the change shows on the next rebuild.
     */
    DisplayOption displayOption = DisplayOption.ALMOST_ALL;
    private SearchCriteriaClickedListener searchCriteriaClickedListener;
    /**
     * Once validateStatus has finished the activity, this stays true so later checks return false
     * at once without calling finish again.
     */
    private boolean finishForced;
    // searches marked for deletion, shared with the search list items
    protected Set<FormSearchCriteria> pendingSavedSearchDeletes = CollectionUtil.newHashSet();
    /**
     * Recent-search counterpart of the set above, handed to every recent search row.
     */
    protected Set<FormSearchCriteria> pendingRecentSearchDeletes = CollectionUtil.newHashSet();
    /**
     * Cleared by onCreate, which builds the first list itself, and set by onPause. Nothing clears
     * it afterwards, so every resume after the first pause rebuilds the list.
     */
    private boolean shouldMakeList;
    private final SavedListingsManager mSavedListings;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private final SearchIntents mSearchIntents;

    /**
     * Only stores collaborators. No list is built and nothing is registered until onCreate and
     * onResume are called.
     */
    public MenuListArrayAdapter(Context context,
                                SearchCriteriaClickedListener searchCriteriaClickedListener,
                                SavedListingsManager savedListings,
                                IUserStore userStore,
                                ISettings settings,
                                RecentSearchManager recentSearchManager,
                                SavedSearchManager savedSearchManager,
                                SearchIntents searchIntents) {
        super(LayoutInflater.from(context));
        mContext = context;
        this.searchCriteriaClickedListener = searchCriteriaClickedListener;
        mSavedListings = savedListings;
        mUserStore = userStore;
        mSettings = settings;
        mRecentSearchManager = recentSearchManager;
        mSavedSearchManager = savedSearchManager;
        mSearchIntents = searchIntents;
    }

    /**
     * Adds a row only when at least one listing has been contacted; unlike favorites and recent
     * listings, there is no empty placeholder. The count is captured when the list is built, so
     * the row keeps that number until the next rebuild.
     */
    private void addMyContactedListingsList(List<Item> items) {
        final int numContactedListings = mSavedListings.getContactedPropertyIndexes().size();
        if (numContactedListings > 0) {
            items.add(new TitleNumberItem() {
                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_message, R.color.icon);
                }

                @Override
                public String getNumberText() {
                    return "" + numContactedListings;
                }

                @Override
                public String getText() {
                    return getActivity().getString(R.string.contacted_listings);
                }

                @Override
                public void onClick(Item item) {
                    // The results screen is switched to list display before it is launched, and
                    // the spinner is shown while it opens.
                    mSettings.setSrpDisplayType(DisplayType.LIST);
                    progressIndicator.show();
                    getActivity().startActivity(mSearchIntents.intentForContactedListings(mSavedListings));
                }
            });
        }
    }

    /**
     * With one or more favorites this adds a count row; otherwise it adds an empty row whose
     * message is chosen each time the row is drawn.
     */
    private void addMyFavoritedListingsList(List<Item> items) {
        final int numFavoritedListings = mSavedListings.getFavoritePropertyIndexes().size();
        if (numFavoritedListings > 0) {
            items.add(new TitleNumberItem() {

                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_favorite, R.color.primary);
                }

                @Override
                public String getNumberText() {
                    return "" + numFavoritedListings;
                }

                @Override
                public String getText() {
                    return getActivity().getString(R.string.favorite_listings);
                }

                @Override
                public void onClick(Item item) {
                    mSettings.setSrpDisplayType(DisplayType.LIST);
                    progressIndicator.show();
                    getActivity().startActivity(mSearchIntents.intentForFavoriteListings(mSavedListings));
                }
            });
        } else {
            items.add(new EmptyItem() {
                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_favorite, R.color.primary);
                }

                @Override
                public String getText() {
                    // Checks run in this order. A user who is neither guest nor active gets the
                    // sign-in prompt. An allowed user whose saved listings are not yet initialised
                    // gets the loading text. Otherwise the user is told there are no favorites.
                    if ((!mUserStore.isGuestOrActiveUser())) {
                        return getActivity().getString(R.string.sign_in_saved_listings);
                    } else if (!mSavedListings.isInited()) {
                        return getActivity().getString(R.string.load_favorite_listings);
                    } else {
                        return getActivity().getString(R.string.no_favorite_listings);
                    }
                }
            });
        }
    }

    /**
     * Adds a header and then the favorites, contacted and recent rows, in that order. Favorites
     * and recent rows are always added and the contacted row only when its count is nonzero, so
     * this section has four or five rows including the header.
     */
    private void addMyListingsList(List<Item> itemList) {
        itemList.add(new SectionHeaderItem() {
            @Override
            public String getText() {
                return getActivity().getString(R.string.my_listings);
            }
        });
        addMyFavoritedListingsList(itemList);
        addMyContactedListingsList(itemList);
        addMyRecentListingsList(itemList);
    }

    private void addMyRecentListingsList(List<Item> itemList) {
        final int numRecentListings = recentListingsStore.getPropertyIndexes().size();
        if (numRecentListings > 0) {
            itemList.add(new TitleNumberItem() {
                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_schedule, R.color.icon);
                }

                @Override
                public String getNumberText() {
                    return "" + numRecentListings;
                }

                @Override
                public String getText() {
                    return getActivity().getString(R.string.recently_viewed_listings);
                }

                @Override
                public void onClick(Item item) {
                    progressIndicator.show();
                    mSettings.setSrpDisplayType(DisplayType.LIST);
                    // The array from the store is put into a HashSet, which drops duplicate
                    // indexes and does not keep the viewing order.
                    Set<PropertyIndex> rlids = new HashSet<PropertyIndex>(Arrays.asList(recentListingsStore
                            .getRecentlyViewedAsArray(250)));
                    getActivity().startActivity(mSearchIntents.intentForRecentlyViewedListings(rlids));
                }
            });
        } else {
            itemList.add(new EmptyItem() {
                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_schedule, R.color.icon);
                }

                @Override
                public String getText() {
                    return getActivity().getString(R.string.no_recently_viewed_listings);
                }
            });
        }
    }

    /**
     * Adds one row per recent search. Criteria whose method is MLSID get an
     * MlsIdSearchCriteriaItem and all others a FormSearchCriteriaItem. The true flag marks each
     * row as recent and gives it pendingRecentSearchDeletes. With no recent searches, a single
     * empty row is added instead.
     */
    private void addMyRecentSearches(List<Item> itemList) {
        if (displayOption == DisplayOption.ALMOST_ALL) {
            itemList.add(new SectionHeaderItem() {
                @Override
                public String getText() {
                    return getActivity().getString(R.string.recent_searches);
                }
            });
        }
        List<? extends ISearch> recentSearches = mRecentSearchManager.getRecentSearches();
        if (recentSearches.size() > 0) {
            for (ISearch search : recentSearches) {
                FormSearchCriteria content = mRecentSearchManager.getSearchCriteria(search);
                if (content.getSearchMethod() == SearchMethod.MLSID) {
                    itemList.add(new MlsIdSearchCriteriaItem(this, content, true, pendingRecentSearchDeletes,
                            searchCriteriaClickedListener, mRecentSearchManager, mSavedSearchManager, mSearchIntents));
                } else {
                    itemList.add(new FormSearchCriteriaItem(this, content, true, pendingRecentSearchDeletes,
                            searchCriteriaClickedListener, mRecentSearchManager, mSavedSearchManager, mSearchIntents));
                }
            }
        } else {
            itemList.add(new EmptyItem() {
                @Override
                public Drawable getImageResource() {
                    return Font.getFontIconDrawable(getActivity(), MaterialIcons.md_schedule, R.color.icon);
                }

                @Override
                public String getText() {
                    return getActivity().getString(R.string.no_recent_searches);
                }
            });
        }
    }

    /**
     * Callback for savedListingsListener. It may be called off the UI thread, so it only schedules
     * a refresh.
     */
    private Boolean onSavedListingsChanged(ISavedListingsStore store) {
        onObserverablesChange();
        return null;
    }

    private void refreshItems() {
        // rebuilds the list; runs on the UI thread
        setItems(makeList());
        // The new items are not drawn until the adapter notifies its views.
        notifyDataSetChanged();
    }

    /**
     * Mirrors addMyRecentSearches for saved searches, passing false as the recent flag and sharing
     * pendingSavedSearchDeletes. The header text is decided when it is drawn: it reads
     * "recommended searches" while the manager reports a smart search, and "saved searches"
     * otherwise.
     */
    protected void addMySavedSearches(List<Item> itemList) {
        if (displayOption == DisplayOption.ALMOST_ALL) {
            itemList.add(new SectionHeaderItem() {
                @Override
                public String getText() {
                    // only show Recommended Searches If a user has a smart search
                    if (mSavedSearchManager.hasSmartSearch()) {
                        return getActivity().getString(R.string.recommended_searches);
                    } else {
                        return getActivity().getString(R.string.saved_searches);
                    }
                }
            });
        }
        List<? extends ISearch> savedSearches = mSavedSearchManager.getSavedSearches();
        if (savedSearches.size() > 0) {
            for (ISearch search : savedSearches) {
                FormSearchCriteria content = mSavedSearchManager.getSearchCriteria(search);
                if (content.getSearchMethod() == SearchMethod.MLSID) {
                    itemList.add(new MlsIdSearchCriteriaItem(this, content, false, pendingSavedSearchDeletes,
                            searchCriteriaClickedListener, mRecentSearchManager, mSavedSearchManager, mSearchIntents));
                } else {
                    itemList.add(new FormSearchCriteriaItem(this, content, false, pendingSavedSearchDeletes,
                            searchCriteriaClickedListener, mRecentSearchManager, mSavedSearchManager, mSearchIntents));
                }
            }
        } else {
            itemList.add(new EmptyItem() {
                @Override
                public Drawable getImageResource() {
                    return RealtorIcon.getIconSearchSaved(getActivity());
                }

                @Override
                public String getText() {
                    // A user who is neither guest nor active is asked to sign in, instead of being
                    // told there are no saved searches.
                    if (!mUserStore.isGuestOrActiveUser()) {
                        return getActivity().getString(R.string.sign_in_save_searches);
                    } else {
                        return getActivity().getString(R.string.no_saved_searches);
                    }
                }
            });
        }
    }

    public Activity getActivity() {
        // Throws ClassCastException if the adapter was built with a Context that is not an
        // Activity.
        return (Activity) mContext;
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /**
     * Generates list to display listings for a particular menu option
     *
     * @return item list to display in this section
     */
    List<Item> makeList() {
        // Example: with SAVED_SEARCHES only the second check passes, so the list holds just
        // saved-search rows, or one empty row, with no header. With ALMOST_ALL all three checks
        // pass and three headed groups are built.
        List<Item> itemList = new ArrayList<Item>();

        if (displayOption == DisplayOption.ALMOST_ALL) {
            addMyListingsList(itemList);
        }
        if (displayOption == DisplayOption.ALMOST_ALL || displayOption == DisplayOption.SAVED_SEARCHES) {
            addMySavedSearches(itemList);
        }
        if (displayOption == DisplayOption.ALMOST_ALL || displayOption == DisplayOption.RECENT_SEARCHES) {
            addMyRecentSearches(itemList);
        }
        return itemList;
    }

    /**
     * Builds the first list without notifying, since the view has not drawn anything yet.
     * Listeners are not attached here; onResume attaches them.
     */
    public void onCreate() {
        shouldMakeList = false;
        progressIndicator = new ProgressIndicator(getActivity());
        setItems(makeList());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = (Item) parent.getItemAtPosition(position);
        // Header and placeholder rows are skipped unless they implement Clickable, and while in
        // edit mode no row receives the click.
        if (item instanceof Clickable && !editMode) {
            ((Clickable) item).onClick(item);
        }
    }

    /**
     * Delivered only between onResume, which registers this adapter with EventBus, and onPause,
     * which unregisters it.
     */
    @Subscribe
    public void onMessage(AbstractSearchManager.SearchChangedMessage message) {
        onObserverablesChange();
    }

    public void onObserverablesChange() {
        // Posting to the main looper lets EventBus handlers and store listeners on any thread
        // trigger a rebuild that touches views. Each call posts its own rebuild; calls are not
        // merged.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                refreshItems();
            }
        });
    }

    public void onPause() {
        // Flags the list for rebuilding on resume, because saved and recent data may change while
        // no listeners are attached.
        shouldMakeList = true;
        mSavedListings.removeListener(savedListingsListener);
        EventBus.getDefault().unregister(this);
        progressIndicator.hide();
    }

    public void onResume() {
        // When the check fails, the method returns before attaching anything, and the activity may
        // already be finishing.
        if (!validateStatus(true)) {
            return;
        }
        mSavedListings.addListener(savedListingsListener);
        EventBus.getDefault().register(this);
        // rebuild the list when returning after a pause
        if (shouldMakeList) {
            setItems(makeList());
            notifyDataSetChanged();
        }
    }

    /**
     * Rechecks the user state each time the window regains focus; a loss of focus is ignored.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        validateStatus(true);
    }

    /**
     * The same listener object is passed to addListener and removeListener, so a pause detaches
     * exactly what a resume attached.
     */
    private OnChange.Listener<ISavedListingsStore> savedListingsListener = this::onSavedListingsChanged;

    /**
     * Takes effect only on the next rebuild, such as onCreate, a resume after a pause, or a change
     * event.
     */
    public void setDisplayOption(DisplayOption displayOption) {
        this.displayOption = displayOption;
    }

    /**
     * Example: with SAVED_SEARCHES, a user who is neither guest nor active, and finishIfNeeded
     * true, the activity is finished, finishForced is set and false is returned. Every later call
     * then returns false at once. The other display options always return true unless the activity
     * was already forced to finish.
     */
    boolean validateStatus(boolean finishIfNeeded) {
        if (finishForced) {
            return false;
        }
        // the saved searches screen needs a guest or active user
        if ((displayOption == DisplayOption.SAVED_SEARCHES) && !mUserStore.isGuestOrActiveUser()) {
            if (finishIfNeeded) {
                finishForced = true;
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Sticky delivery lets EventBus hand over the last posted sign-in message as soon as onResume
     * registers. A sign-in that happened while paused therefore still triggers a refresh.
     */
    @Subscribe(sticky = true)
    public void onMessage(UserSignInMessage message) {
        onObserverablesChange(); // refresh
    }

    @Subscribe(sticky = true)
    public void onMessage(UserSignOutMessage message) {
        onObserverablesChange(); // refresh
    }
}
