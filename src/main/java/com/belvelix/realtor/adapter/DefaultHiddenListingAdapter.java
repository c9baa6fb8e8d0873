/*
 * Connects listing views to HideListingRepository for checking, hiding and unhiding listings, and
 * offers an undo popup after an unhide. Hide requests run on the io scheduler and report on the
 * main thread, where success refreshes the repository's hidden list and failure refreshes its
 * cache. Unhiding sends an analytics event, shows the popup tagged with the listing's property
 * index and asks the repository to unhide, and the popup's undo link hides that listing again. The
 * popup is created on first use and released when the observed lifecycle is destroyed.
 */
package com.belvelix.realtor.adapter;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.apollographql.apollo.api.Response;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.util.PopupMessage;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultHiddenListingAdapter implements RealEstateListingView.HiddenListingAdapter,
      LifecycleObserver {
    private static final String UNHIDE_CLICK_ACTION = "unhide";

    HideListingRepository mHideListingRepository;
    Activity mActivity;

    private PopupMessage mUndoHidePopupMessage;

    public DefaultHiddenListingAdapter(Activity activity,
          Lifecycle lifecycle,
          HideListingRepository hideListingRepository) {
        mHideListingRepository = hideListingRepository;
        mActivity = activity;
        // Registers for lifecycle events so onDestroy runs at ON_DESTROY and releases the popup.
        lifecycle.addObserver(this);
    }

    private void onHideSuccess(Response response) {
        // Passes along whether the response came from cache when refreshing the hidden list.
        mHideListingRepository.refreshHiddenListings(response.fromCache());
    }

    private void onHideError(Throwable error) {
        mHideListingRepository.refreshCache();
    }

    private void onUndoClick(View v) {
        // The tag is the PropertyIndex set in unhideListing just before the popup was shown, so
        // undo targets the listing most recently unhidden.
        PropertyIndex listing = (PropertyIndex) mUndoHidePopupMessage.getTag();
        mHideListingRepository.hideListing(listing)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(undoListingResponse -> onUndoSuccess(undoListingResponse),
                    undoError -> onUndoError(undoError));
        // The popup is dismissed at once, without waiting for the hide request to finish.
        mUndoHidePopupMessage.hideMessage();
    }

    private void onUndoSuccess(Response undoListingResponse) {
        mHideListingRepository.refreshHiddenListings(undoListingResponse.fromCache());
    }

    private void onUndoError(Throwable undoError) {
        mHideListingRepository.refreshCache();
    }

    private void initUnhideMessagePopup() {
        // Built lazily on the first unhide and reused for later ones until onDestroy clears it.
        mUndoHidePopupMessage = new PopupMessage(mActivity)
              .setMessageText(R.string.listing_unhidden_message)
              .setLinkText(R.string.undo)
              .setClickListener(view -> onUndoClick(view));
    }

    @Override
    public Date getHiddenDate(RealtyEntity realtyEntity) {
        HiddenListings.HiddenProperty hiddenProperty = mHideListingRepository.findHiddenProperty(
              realtyEntity.getPropertyIndex());
        // Null when the repository has no hidden record for the listing; otherwise it is the time
        // that record was created.
        return hiddenProperty == null ? null : hiddenProperty.created_at;
    }

    @Override
    public void hideListing(RealtyEntity realtyEntity) throws IndexOutOfBoundsException {
        // Returns at once, and the outcome is handled later on the main thread by onHideSuccess or
        // onHideError.
        mHideListingRepository.hideListing(realtyEntity.getPropertyIndex())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(hideListingResponse -> onHideSuccess(hideListingResponse),
                    hideError -> onHideError(hideError));
    }

    @Override
    public boolean isHidden(RealtyEntity realtyEntity) {
        return mHideListingRepository.isListingHidden(realtyEntity.getPropertyIndex());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
        // The popup exists only after a first unhide, and clearing the field makes a later unhide
        // build a new one.
        if (mUndoHidePopupMessage != null) {
            mUndoHidePopupMessage.onDestroy();
            mUndoHidePopupMessage = null;
        }
    }

    @Override
    public void unhideListing(RealtyEntity listingSummary) {
        new AnalyticEventBuilder().setAction(Action.SRP_UNHIDE_LISTING)
              .setRealtyEntity(listingSummary)
              .addMapiTrackingListItem(listingSummary.tracking)
              .setPageNumber(listingSummary.page_no)
              .setRank(listingSummary.rank)
              .setCurrentView(CurrentView.LISTVIEW)
              .setSourceLocation("my_acct:hidden_listings:listing_card")
              .setClickAction(UNHIDE_CLICK_ACTION)
              .send();

        //display undo hide listing popup message to cancel undo hide action
        if (mUndoHidePopupMessage == null) {
            // A popup that is already showing is hidden first so it can be retagged for this
            // listing and shown again.
            initUnhideMessagePopup();
        } else {
            mUndoHidePopupMessage.hideMessage();
        }

        // The tag is set before showing so that a tap on undo hides this listing.
        mUndoHidePopupMessage.setTag(listingSummary.getPropertyIndex()).showMessage();

        //unhide the listing
        mHideListingRepository.unHideListing(listingSummary.getPropertyIndex());

        ((SearchResultsActivity) mActivity).unhideBottomNavBar();
    }
}
