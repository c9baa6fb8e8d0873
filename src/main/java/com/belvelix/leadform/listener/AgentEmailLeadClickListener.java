/*
 * Submits an email lead to a listing's first email advertiser when the card's button is tapped.
 * When CoStar branding is on, CoStar and ApartmentList listings need valid card entries first. The
 * lead payload is saved to the user store and submitted on an IO thread. The response is then
 * tracked and routed on the main thread to the card's agent email callback. A newer tap, or
 * detaching the view, cancels the pending request.
 */
package com.belvelix.leadform.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvelix.leadform.AgentEmailLeadSubmission;
import com.belvelix.leadform.R;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentEmailLeadClickListener implements View.OnClickListener {

    private final LeadFormCard mLeadFormCard;

    private IUserStore mUserStore;
    private Subscription mLeadSubmissionSubscription;

    private AgentEmailLeadSubmission mAgentEmailLeadSubmissionCallback;
    private final boolean mIsCostarBrandingEnabled;

    public AgentEmailLeadClickListener(@NonNull LeadFormCard leadFormCard) {
        mLeadFormCard = leadFormCard;
        mIsCostarBrandingEnabled = mLeadFormCard.getResources().getBoolean(R.bool.costar_enabled);
    }

    /**
     * The new-plan flag parses as (isNewPlan && subdivision != null) || isNewPlanSpecHome. For
     * example, a new plan with no subdivision that is not a spec home gives false. Tracking
     * happens before the error check, so failed submissions are tracked too.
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
            mAgentEmailLeadSubmissionCallback.onFailure(
                    leadSubmissionResponse.getUIErrorMessageTitle(),
                    leadSubmissionResponse.getUIErrorMessageDescription()
            );
        } else {
            //Track Contacted properties
            mLeadFormCard.getLeadFormCallback().onLeadSubmit();
            mLeadFormCard.getLeadFormCallback().saveContactedListing(listingDetail.getPropertyIndex());
            mAgentEmailLeadSubmissionCallback.onSuccess(leadSubmissionResponse);
        }
    }

    private void onLeadSubmissionError(Throwable throwable) {
        mAgentEmailLeadSubmissionCallback.onFailure(null, null);
    }

    @Override
    public void onClick(final View v) {
        ListingDetail listingDetail = mLeadFormCard.getModel();
        final List<Advertiser> emailAdvertisers = listingDetail.getEmailAdvertisers();
        // With no email advertisers there is nothing to submit, so the tap is ignored; only the
        // first advertiser is ever used.
        if (emailAdvertisers.size() == 0) {
            return;
        }

        final Advertiser advertiser = emailAdvertisers.get(0);
        // Valid entries are only required when branding is on and the listing is CoStar or from
        // ApartmentList. For example, with branding off the lead is submitted without checking
        // entries, while a CoStar listing with invalid entries does nothing.
        if (!mIsCostarBrandingEnabled || (!listingDetail.isCoStarListing() && !listingDetail.isFromApartmentList())
                || mLeadFormCard.hasValidEntries()) {

            mLeadFormCard.hideKeyboard(v);
            LeadEvent leadEvent;
            // ApartmentList listings that pass validation still get the EMAIL category; only
            // CoStar listings with branding on get COSTAR_LEAD.
            if (mIsCostarBrandingEnabled && listingDetail.isCoStarListing()) {
                leadEvent = mLeadFormCard.getLeadEvent(advertiser, LeadEvent.LeadCategory.COSTAR_LEAD);
            } else {
                leadEvent = mLeadFormCard.getLeadEvent(advertiser, LeadEvent.LeadCategory.EMAIL);
            }
            // Requires setUserStore to have been called before any tap.
            mUserStore.updateLeadFormInformation(leadEvent.payload);
            final LeadManager leadManager = mLeadFormCard.mLeadManager.get();
            mAgentEmailLeadSubmissionCallback = mLeadFormCard.getAgentEmailLeadSubmissionCallback();
            // Cancelling the previous request means a double tap delivers only the latest response
            // to the callback.
            if(mLeadSubmissionSubscription != null) {
                mLeadSubmissionSubscription.unsubscribe();
            }

            // leadEvent is assigned in two branches, so this final copy is needed for the lambda
            // to capture it.
            final LeadEvent submittedLeadEvent = leadEvent;
            mLeadSubmissionSubscription = leadManager.submitLead(leadEvent).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> { onLeadSubmissionResponse(leadManager, listingDetail, submittedLeadEvent, response); }, e -> { onLeadSubmissionError(e); });


            mAgentEmailLeadSubmissionCallback.onRequest();
        }
    }

    public void onDetachedFromWindow() {
        if(mLeadSubmissionSubscription != null) {
            mLeadSubmissionSubscription.unsubscribe();
        }
        if(mAgentEmailLeadSubmissionCallback != null) {
            mAgentEmailLeadSubmissionCallback.onViewDetachedFromWindow();
        }
    }
    public void setUserStore(IUserStore userStore) {
        mUserStore = userStore;
    }
}
