/*
 * Submits the card's co-broke lead when tapped. It hides the keyboard, saves the event payload to
 * the user store and submits it on an IO thread with no validation. Responses arrive on the main
 * thread, where they are tracked and sent to the card's co-broke callback. A new tap, or detaching
 * the view, cancels the pending request.
 */
package com.belvelix.leadform.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvelix.leadform.CobrokeEmailLeadSubmission;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.settings.IUserStore;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CobrokeEmailLeadClickListener implements View.OnClickListener {

    private final LeadFormCard mLeadFormCard;

    private IUserStore mUserStore;
    private Subscription mLeadSubmissionSubscription;

    private CobrokeEmailLeadSubmission mCobrokeEmailLeadSubmissionCallback;

    public CobrokeEmailLeadClickListener(@NonNull LeadFormCard leadFormCard) {
        mLeadFormCard = leadFormCard;
    }

    /**
     * Tracks every response, including ones with errors. It then either reports the UI error text,
     * or marks the listing as contacted before calling onSuccess.
     */
    private void onLeadSubmissionResponse(LeadManager leadManager, ListingDetail listingDetail, LeadEvent leadEvent, LeadSubmissionResponse leadSubmissionResponse) {
        leadManager.trackLeadSubmission(
                listingDetail,
                leadEvent,
                null,
                leadSubmissionResponse.getTrackingParams(),
                listingDetail.isNewPlan() && listingDetail.getSubdivision() != null || listingDetail.isNewPlanSpecHome()
        );

        if(leadSubmissionResponse.hasErrors()) {
            mCobrokeEmailLeadSubmissionCallback.onFailure(
                    leadSubmissionResponse.getUIErrorMessageTitle(),
                    leadSubmissionResponse.getUIErrorMessageDescription()
            );
        } else {
            //Track Contacted properties
            mLeadFormCard.getLeadFormCallback().onLeadSubmit();
            mLeadFormCard.getLeadFormCallback().saveContactedListing(listingDetail.getPropertyIndex());
            mCobrokeEmailLeadSubmissionCallback.onSuccess(leadSubmissionResponse);
        }
    }

    /**
     * The throwable is dropped; the callback receives null for both title and description.
     */
    private void onLeadSubmissionError(Throwable throwable) {
        mCobrokeEmailLeadSubmissionCallback.onFailure(null, null);
    }

    @Override
    public void onClick(final View v) {
        mLeadFormCard.hideKeyboard(v);

        ListingDetail listingDetail = mLeadFormCard.getModel();
        final LeadEvent leadEvent = mLeadFormCard.getCoBrokeEvent();

        // Requires setUserStore to have been called first; the payload is saved before submission,
        // whatever the outcome.
        mUserStore.updateLeadFormInformation(leadEvent.payload);
        final LeadManager leadManager = mLeadFormCard.mLeadManager.get();
        mCobrokeEmailLeadSubmissionCallback = mLeadFormCard.getCobrokeEmailLeadSubmissionCallback();
        // Only one request is live at a time, so a repeated tap discards the earlier response.
        if(mLeadSubmissionSubscription != null) {
            mLeadSubmissionSubscription.unsubscribe();
        }

        mLeadSubmissionSubscription = leadManager.submitLead(leadEvent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { onLeadSubmissionResponse(leadManager, listingDetail, leadEvent, response); }, e -> { onLeadSubmissionError(e); });

        // Called right after subscribing; because the callback is fetched on each tap,
        // onDetachedFromWindow reaches the latest one.
        mCobrokeEmailLeadSubmissionCallback.onRequest();
    }

    /**
     * The callback is still null if the card was never tapped, hence the check.
     */
    public void onDetachedFromWindow() {
        if(mLeadSubmissionSubscription != null) {
            mLeadSubmissionSubscription.unsubscribe();
        }
        if(mCobrokeEmailLeadSubmissionCallback != null) {
            mCobrokeEmailLeadSubmissionCallback.onViewDetachedFromWindow();
        }
    }

    public void setUserStore(IUserStore userStore) {
        mUserStore = userStore;
    }
}
