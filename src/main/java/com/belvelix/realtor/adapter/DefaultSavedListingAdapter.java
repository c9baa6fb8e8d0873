/*
 * Answers saved and contacted queries for a listing view by passing the listing's property index
 * to SavedListingsManager, and carries out saving and unsaving. A save first goes through
 * saveListingCheckPrompt, which uses remote config and the user store to decide whether the user
 * may save now. If so, it may send an analytics event and calls saveListing; otherwise it opens
 * the login screen. Save and unsave notify the optional saved-changed listener with a Saving or
 * UnSaving status once the request is issued, and with Saved or UnSaved from the manager's
 * callbacks. When the activity is a SearchResultsActivity, its current view and criteria pick
 * tracking values.
 */
package com.belvelix.realtor.adapter;

import android.app.Activity;
import android.view.View;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.SavingSource;
import com.belvelix.androidlib.search.views.SavingStatus;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.network.exceptions.ZeroIdException;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.MenuSelection;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.lang.ref.WeakReference;
import java.util.Date;

public class DefaultSavedListingAdapter implements RealEstateListingView.SavedListingAdapter {
    /**
     * May be null. Each save or unsave copies it into a local first, so its callbacks notify the
     * listener that was set when the call began.
     */
    private OnListingSavedChangedListener onListingSavedChangedListener;

    private final SavedListingsManager mSavedListings;
    private final IUserStore mUserStore;
    private WeakReference<View> mView;
    private final Activity mActivity;
    /**
     * Added as a tracking item on the save analytics event ahead of the listing's own tracking.
     */
    String mMetaTracking;

    public DefaultSavedListingAdapter(String metaTracking,
          Activity activity,
          SavedListingsManager savedListings,
          IUserStore userStore) {
        mMetaTracking = metaTracking;
        mActivity = activity;
        mSavedListings = savedListings;
        mUserStore = userStore;
    }

    @Override
    public Date getContactedDate(RealtyEntity listingSummary) {
        return mSavedListings.getContactedDate(listingSummary.getPropertyIndex());
    }

    @Override
    public Date getSavedDate(RealtyEntity listingSummary) {
        return mSavedListings.getFavoriteDate(listingSummary.getPropertyIndex());
    }

    @Override
    public RealtyEntity getSavedProperty(RealtyEntity listingSummary) {
        // Reads the current value of the manager's favorites map and looks the listing up by its
        // property index.
        return mSavedListings.getFavoriteListingsMap().getValue().get(listingSummary.getPropertyIndex());
    }

    @Override
    public boolean isContacted(RealtyEntity listingSummary) {
        return mSavedListings.isContacted(listingSummary.getPropertyIndex());
    }

    @Override
    public boolean isFavorite(RealtyEntity listingSummary) {
        return mSavedListings.isFavorite(listingSummary.getPropertyIndex());
    }

    @Override
    public void saveFavorite(RealtyEntity listingSummary, ISavedActionListener actionListener) {
        // Every favorite save goes through the login check rather than straight to saveListing.
        saveListingCheckPrompt(listingSummary, actionListener);
    }

    void saveListing(final RealtyEntity listingSummary, final ISavedActionListener actionListener) {

        final OnListingSavedChangedListener savedChangedListener = onListingSavedChangedListener;
        try {
            mSavedListings.saveFavoriteListing(listingSummary.getPropertyIndex(), null, new ISavedActionListener() {
                @Override
                public void onSuccess() {
                    if (savedChangedListener != null) {
                        savedChangedListener.trigger(new SavingStatus.Saved(SavingSource.UNKNOWN), listingSummary);
                    }
                    if (actionListener != null) {
                        actionListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType errorMessage) {
                    if (savedChangedListener != null) {
                        savedChangedListener.trigger(new SavingStatus.UnSaved(SavingSource.UNKNOWN), listingSummary);
                    }
                    if (actionListener != null) {
                        actionListener.onFailure(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous exception reaches the caller as an UNKNOWN failure, and the
            // saved-changed listener gets no failure status from this path, only the Saving status
            // below.
            if (actionListener != null) {
                actionListener.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN);
            }
        }

        // Sent after the request is issued, so if the manager calls back before returning, Saved
        // or UnSaved reaches the listener ahead of Saving.
        if (savedChangedListener != null) {
            savedChangedListener.trigger(new SavingStatus.Saving(SavingSource.UNKNOWN), listingSummary);
        }
    }

    /**
     * show prompt if user is not logged in. Else, save listing to favorites.
     *
     * @param listingSummary of listing
     */
    void saveListingCheckPrompt(final RealtyEntity listingSummary, final ISavedActionListener actionListener) {

        // With saved homes gated by remote config, only an active user saves directly; otherwise a
        // guest or an active user does. For example, a guest under the gate is sent to login
        // instead.
        final boolean mainSave =
              RemoteConfig.isGateSavedHomes(mActivity) ? mUserStore.isActiveUser() : mUserStore.isGuestOrActiveUser(
                    mActivity);

        // Stays UNKNOWN outside SearchResultsActivity, or when that activity shows neither
        // contacted listings nor the list or map view.
        AuthLaunchSource authSource = AuthLaunchSource.UNKNOWN;

        if (mActivity instanceof SearchResultsActivity) {

            SearchResultsActivity searchResultsActivity = (SearchResultsActivity) mActivity;

            // The contacted check comes first, so it wins over the list or map view.
            if (searchResultsActivity.isMyListingsContactedListingsShowing()) {
                authSource = AuthLaunchSource.CONTACTED_LISTINGS;
            } else if (searchResultsActivity.getCurrentView() == CurrentView.LISTVIEW) {
                authSource = AuthLaunchSource.SRP_LIST;
            } else if (searchResultsActivity.getCurrentView() == CurrentView.MAPVIEW) {
                authSource = AuthLaunchSource.SRP_MAP;
            }

            // Analytics values are computed only outside My Listings, or on the contacted tab when
            // no saved-changed listener is set.
            if (!searchResultsActivity.isMyListingsShowing() || (searchResultsActivity.isMyListingsContactedListingsShowing()
                  && onListingSavedChangedListener == null)) {
                String pageType = searchResultsActivity.getCurrentView().toString();
                // Defaults are a page type from the current view and a site section from the
                // criteria's property status name, or MY_ACCOUNT when that status is null.
                String siteSection = searchResultsActivity.getSearchCriteria().getPropertyStatus() == null
                      ? SiteSection.MY_ACCOUNT.getSiteSection()
                      : searchResultsActivity.getSearchCriteria().getPropertyStatus().name();
                String position = "listing_card";

                // Overrides by criteria: recently viewed gives RECENT_LISTINGS, contacted criteria
                // or the contacted tab give CONTACTED_LISTINGS, favorites give SAVED_LISTINGS and
                // notification criteria give NOTIFICATIONS, each with site section my_acct. Any
                // other criteria keeps the defaults and changes position to card, so a plain list
                // search sends the list view's page type with position card.
                if (searchResultsActivity.getSearchCriteria() instanceof RecentlyViewedSearchCriteria) {
                    pageType = MenuSelection.RECENT_LISTINGS.toString();
                    siteSection = "my_acct";
                } else if (!(searchResultsActivity.getSearchCriteria() instanceof ContactedListingsSearchCriteria)
                      && !searchResultsActivity.isMyListingsContactedListingsShowing()) {
                    if (searchResultsActivity.getSearchCriteria() instanceof FavoriteListingsSearchCriteria) {
                        pageType = MenuSelection.SAVED_LISTINGS.toString();
                        siteSection = "my_acct";
                    } else if (!(searchResultsActivity.getSearchCriteria() instanceof AbstractNotificationSearchCriteria)) {
                        position = "card";
                    } else {
                        pageType = MenuSelection.NOTIFICATIONS.toString();
                        siteSection = "my_acct";
                    }
                } else { //Contacted list view
                    pageType = MenuSelection.CONTACTED_LISTINGS.toString();
                    siteSection = "my_acct";
                }

                // The save event is sent only for a direct save; the login path sends none here.
                if (mainSave) {
                    new AnalyticEventBuilder().setAction(Action.SRP_SAVE_LISTING)
                          .setRealtyEntity(listingSummary)
                          .addMapiTrackingListItem(mMetaTracking)
                          .addMapiTrackingListItem(listingSummary.tracking)
                          .setPageNumber(listingSummary.page_no)
                          .setRank(listingSummary.rank)
                          .setPageType(pageType)
                          .setSaveItem("listing")
                          .setPosition(position)
                          .setSiteSection(siteSection)
                          .send();
                }
            }
        }

        if (mainSave) {
            saveListing(listingSummary, actionListener);
        } else {
            final boolean modal = false;

            // Opens login with the save action, the listing's property index, the save-home entry
            // point and the auth source computed above.
            LoginActivity.create(mActivity,
                  ActivityActionEnum.SRP_SAVE_LISTING,
                  listingSummary.getPropertyIndex(),
                  SignUpPointOfEntry.SAVE_HOME,
                  authSource,
                  modal);

            // The caller is told of success once login is requested, although no save has been
            // issued yet.
            if (actionListener != null) {
                actionListener.onSuccess();
            }
        }
    }

    @Override
    public void setOnSavedChangedListener(OnListingSavedChangedListener onListingSavedChangedListener) {
        this.onListingSavedChangedListener = onListingSavedChangedListener;
    }

    @Override
    public void setView(View view) {
        mView = new WeakReference<>(view);
    }

    /**
     * Construct the link name and send to tracking
     */
    @Override
    public void trackSaveListingClick() {
        // Outside SearchResultsActivity nothing is sent. Link names are srp_list:save for the list
        // view and srp_map:save for the map view outside My Listings, contacted_listing:save for
        // the contacted tab inside My Listings, and plain save in any other case.
        if (mActivity instanceof SearchResultsActivity) {
            String linkName = "";
            SearchResultsActivity activity = (SearchResultsActivity) mActivity;
            if (!activity.isMyListingsShowing()) {
                if (activity.getCurrentView() == CurrentView.LISTVIEW) {
                    linkName = "srp_list:";
                } else if (activity.getCurrentView() == CurrentView.MAPVIEW) {
                    linkName = "srp_map:";
                }
            } else {
                if (activity.isMyListingsContactedListingsShowing()) {
                    linkName = "contacted_listing:";
                }
            }

            linkName += "save";

            new AnalyticEventBuilder().setAction(Action.SRP_SAVE_LISTING_CLICK).setLinkName(linkName).send();
        }
    }

    @Override
    public void trackSimilarHomesFavoriteClick(RealtyEntity listingSummary) {

        // The site section comes from the listing's property status, and the current view is set
        // to LDP.
        new AnalyticEventBuilder().setAction(Action.SIMILAR_HOMES_FAVORITE_CLICK)
              .setRealtyEntity(listingSummary)
              .setSaveItem(ClickAction.LISTING.getAction())
              .setPosition(ClickPosition.SIMILAR_HOMES.getPosition())
              .setCurrentView(CurrentView.LDP)
              .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingSummary.prop_status))
              .send();
    }

    void trackUnSavedFavorite() {

        // The unsave event is sent only from a SearchResultsActivity that is not showing My
        // Listings.
        if (mActivity instanceof SearchResultsActivity
              && !((SearchResultsActivity) mActivity).isMyListingsShowing()) {
            new AnalyticEventBuilder().setAction(Action.UNSAVE_LISTING)
                  .setPosition("listing_card")
                  .setClickAction("unsave")
                  .send();
        }
    }

    @Override
    public void unsaveContacted(RealtyEntity listingSummary) {
        // A ZeroIdException is logged and swallowed, and the UnSaving status and nav bar step
        // below still run.
        try {
            mSavedListings.unSaveContactedListing(listingSummary.getPropertyIndex());
        } catch (ZeroIdException e) {
            RealtorLog.logErrorWithThrowable(DefaultSavedListingAdapter.class.getSimpleName(),
                  "Property Id is not present",
                  e);
        }

        //trigger contacted listing changed listener
        if (onListingSavedChangedListener != null) {
            // Contacted unsaves report only UnSaving, since no callback here sends a final
            // UnSaved.
            onListingSavedChangedListener.trigger(new SavingStatus.UnSaving(SavingSource.CONTACTED), listingSummary);
        }
        if (mActivity instanceof SearchResultsActivity) {
            ((SearchResultsActivity) mActivity).unhideBottomNavBar();
        }
    }

    @Override
    public void unsaveFavorite(RealtyEntity listingSummary, final ISavedActionListener actionListener) {

        final OnListingSavedChangedListener savedChangedListener = onListingSavedChangedListener;
        // Tracked before the request, so the event is sent even if the unsave fails.
        trackUnSavedFavorite();
        mSavedListings.unSaveFavoriteListing(listingSummary.getPropertyIndex(), new ISavedActionListener() {
            @Override
            public void onSuccess() {
                if (savedChangedListener != null) {
                    savedChangedListener.trigger(new SavingStatus.UnSaved(SavingSource.FAVORITE), listingSummary);
                }
                if (actionListener != null) {
                    actionListener.onSuccess();
                }
            }

            // On failure only the caller is told, and the saved-changed listener receives no
            // status after UnSaving.
            @Override
            public void onFailure(FavoriteListingResponse.FavoriteListingErrorType errorMessage) {
                if (actionListener != null) {
                    actionListener.onFailure(errorMessage);
                }
            }
        });

        // As in saveListing, UnSaving is sent after the request is issued.
        if (savedChangedListener != null) {
            savedChangedListener.trigger(new SavingStatus.UnSaving(SavingSource.FAVORITE), listingSummary);
        }
        // Calls unhideBottomNavBar on the search results activity once the unsave has been
        // requested.
        if (mActivity instanceof SearchResultsActivity) {
            ((SearchResultsActivity) mActivity).unhideBottomNavBar();
        }
    }
}
