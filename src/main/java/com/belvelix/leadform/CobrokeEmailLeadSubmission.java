/*
 * Handles the stages of a cobroke email lead request for one weakly held LeadFormCard, following
 * the agent flow with a few differences. onRequest disables the send button, and onFailure
 * re-enables it and shows an error alert. onSuccess either opens the might-also-like screen or
 * shows a thank-you toast, then sends analytics and re-enables the send button last. Unlike the
 * agent flow it has no CoStar or moving-quote branch, and the toast text depends on whether the
 * card is for a veteran.
 */
package com.belvelix.leadform;

import android.view.View;

import com.belvelix.androidlib.util.Toast;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQueryMls;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.OpcityRental;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.lang.ref.WeakReference;

public class CobrokeEmailLeadSubmission implements ILeadSubmission {
    /**
     * Handed to MightAlsoLikeActivity along with the query.
     */
    final SearchManager mSearchManager;
    /**
     * Adds the Opcity rental extra to the LDP send event only; the BDP event never gets it.
     */
    final boolean mShowOpcityLocalPhone;
    private final WeakReference<LeadFormCard> mLeadFormCardWeakReference;

    public CobrokeEmailLeadSubmission(
        LeadFormCard leadFormCard, SearchManager searchManager, boolean showOpcityLocalPhone
    ){
        mLeadFormCardWeakReference = new WeakReference<>(leadFormCard);
        mSearchManager = searchManager;
        mShowOpcityLocalPhone = showOpcityLocalPhone;
    }

    @Override
    public void onRequest() {
        LeadFormCard leadFormCard = null;
        if (mLeadFormCardWeakReference != null) {
            leadFormCard = mLeadFormCardWeakReference.get();
        }

        if (leadFormCard == null) return;

        leadFormCard.setSendButtonEnabled(false);
    }

    @Override
    public void onFailure(String title, String message) {
        LeadFormCard dialog = null;
        if (mLeadFormCardWeakReference != null) {
            dialog = mLeadFormCardWeakReference.get();
        }

        if (dialog == null) return;

        dialog.setSendButtonEnabled(true);
        dialog.displayErrorAlert(title, message);
    }

    @Override
    public void onSuccess(LeadSubmissionResponse data) {
        // Each callback resolves the card first and returns silently if it has been collected, so
        // no UI or analytics work is done for a form that is gone.
        LeadFormCard leadFormCard = null;
        if (mLeadFormCardWeakReference != null) {
            leadFormCard = mLeadFormCardWeakReference.get();
        }

        if (leadFormCard == null) return;

        ListingDetail model = leadFormCard.getModel();

        MightAlsoLikeQuery mightAlsoLikeQuery = data.getMightAlsoLikeQuery();
        // With the remote flag on, new plans or spec homes outside BDX that are not
        // builder-purchased skip might-also-like and get the toast.
        boolean isNewPlanOrSpecNonBDX =
            RemoteConfig.isNewHomeGoDirectEnabled(leadFormCard.getContext())
                && model.isNewPlanOrSpecHomeNonBDX()
                && model.isNotBuilderPurchasedProduct();


        if (mightAlsoLikeQuery != null && leadFormCard.getLeadFormCallback() != null && !isNewPlanOrSpecNonBDX) {
            boolean isNewHome = false;
            // Spec homes get the BDX new-home source. Otherwise a new plan with a subdivision id
            // above zero, for example 7, sets subdivision "7". Either case flags the screen as a
            // new home.
            if (model.isNewPlanSpecHome()) {
                isNewHome = true;
                MightAlsoLikeQueryMls mls = new MightAlsoLikeQueryMls();
                mls.setName("BDX");
                mls.setType("new_home");
                mightAlsoLikeQuery.setMls(mls);
            } else if (model.isNewPlan() && model.getSubdivision() != null && model.getSubdivision().getId() > 0) {
                isNewHome = true;
                mightAlsoLikeQuery.setSubdivisionId(String.valueOf(model.getSubdivision().getId()));
            }

            // leadFormCard is reassigned above, so the lambda needs this effectively final copy. A
            // launch error falls back to the toast.
            LeadFormCard capturedLeadFormCard = leadFormCard;
            MightAlsoLikeActivity.startActivityForResult(
                leadFormCard,
                mightAlsoLikeQuery,
                MightAlsoLikeActivity.LeadSource.COBROKE,
                ActivityRequestEnum.MIGHT_ALSO_LIKE_ACTIVITY.getCode(),
                isNewHome,
                mSearchManager,
                (e) -> onMightAlsoLikeError(capturedLeadFormCard, e)
            );
        } else {
            displayLeadSubmissionMessage(leadFormCard);
        }

        // CONTACT_PROPERTY is sent on each success that still has its card. After it, a building
        // gets the BDP event and anything else gets the LDP event.
        new AnalyticEventBuilder().setAction(Action.CONTACT_PROPERTY).send();

        if (model.isBuilding()) {
            new AnalyticEventBuilder().setAction(Action.BDP_INLINE_LEAD_FORM_SEND_REQ).send();
        } else {
            AnalyticEventBuilder inlineFormSendReq = new AnalyticEventBuilder()
                .setAction(Action.LDP_INLINE_LEAD_FORM_SEND_REQ);
            if (mShowOpcityLocalPhone){
                inlineFormSendReq.put(Action.Extras.OPCITY_RENTAL, OpcityRental.OPCITY_RENTAL_LEAD);
            }
            inlineFormSendReq.send();
        }

        leadFormCard.setSendButtonEnabled(true);
    }

    private void onMightAlsoLikeError(LeadFormCard leadFormCard, Throwable throwable) {
        displayLeadSubmissionMessage(leadFormCard);
    }

    @Override
    public void onViewDetachedFromWindow() {}

    @Override
    public void displayLeadSubmissionMessage(View view) {
        // Only a LeadFormCard can say whether the lead is a veteran, so any other view shows
        // nothing.
        if (!(view instanceof LeadFormCard)) return;

        LeadFormCard leadFormCard = (LeadFormCard) view;
        String message;
        if (leadFormCard.isVeteran()) {
            message = leadFormCard.getResources().getString(R.string.veterans_thank_you_message);
        } else {
            message = leadFormCard.getResources().getString(R.string.you_will_receive_a_cobroker_email);
        }

        Toast.makeText(leadFormCard.getContext(), message, 0).show();
    }
}
