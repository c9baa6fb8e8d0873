/*
 * Reacts to the stages of an agent email lead request for one LeadFormCard, which is held weakly
 * so it can be collected; each callback does nothing once the card is gone. onRequest disables the
 * send button, and onFailure re-enables it and shows the error. onSuccess re-enables it, then
 * sends the user to one follow-up: the might-also-like screen, the moving-quote dialog for
 * rentals, or a sent toast. After a success that still has its card, two analytics events are
 * sent, each tagged as an Opcity rental lead when the flag is set.
 */
package com.belvelix.leadform;

import android.view.View;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.leadform.view.LeadSentToast;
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

public class AgentEmailLeadSubmission implements ILeadSubmission {

    private final WeakReference<LeadFormCard> mLeadFormCardWeakReference;
    /**
     * Passed through to MightAlsoLikeActivity for its search.
     */
    SearchManager mSearchManager;
    /**
     * When true, both success analytics events carry the Opcity rental extra.
     */
    boolean mShowOpcityLocalPhone;

    public AgentEmailLeadSubmission(
        SearchManager searchManager, LeadFormCard leadFormCard, boolean showOpcityLocalPhone
    ){
        mLeadFormCardWeakReference = new WeakReference<>(leadFormCard);
        mSearchManager = searchManager;
        mShowOpcityLocalPhone = showOpcityLocalPhone;
    }

    @Override
    public void onRequest() {
        LeadFormCard leadFormCard = mLeadFormCardWeakReference.get();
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
        LeadFormCard leadFormCard = mLeadFormCardWeakReference != null ? mLeadFormCardWeakReference.get() : null;

        if (leadFormCard == null) return;

        leadFormCard.setSendButtonEnabled(true);
        ListingDetail model = leadFormCard.getModel();

        MightAlsoLikeQuery mightAlsoLikeQuery = data.getMightAlsoLikeQuery();
        // True only when the remote flag is on and the listing is a new plan or spec home outside
        // BDX that is not a builder-purchased product. Such listings skip the might-also-like
        // screen.
        boolean isNewPlanOrSpecNonBDX =
            RemoteConfig.isNewHomeGoDirectEnabled(leadFormCard.getContext())
                && model.isNewPlanOrSpecHomeNonBDX()
                && model.isNotBuilderPurchasedProduct();

        // Might-also-like needs a query in the response, a callback on the card, a non-CoStar
        // listing and the new-home check above to be false. Otherwise qualifying rentals get the
        // moving-quote dialog, and everything else gets the toast.
        if (mightAlsoLikeQuery != null &&
            leadFormCard.getLeadFormCallback() != null &&
            !model.isCoStarListing() &&
            !isNewPlanOrSpecNonBDX) {
            boolean isNewHome = false;
            // Spec homes point the query at the BDX new-home source. A new plan with a positive
            // subdivision id filters by that id instead, so id 42 becomes "42". Both cases mark
            // the launch as a new home.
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

            // If the launch reports an error, the user still sees the sent toast.
            MightAlsoLikeActivity.startActivityForResult(
                leadFormCard,
                mightAlsoLikeQuery,
                MightAlsoLikeActivity.LeadSource.OTHER,
                ActivityRequestEnum.MIGHT_ALSO_LIKE_ACTIVITY.getCode(),
                isNewHome,
                mSearchManager,
                (e) -> onMightAlsoLikeError(leadFormCard, e)
            );
        } else if (leadFormCard.showMovingDialogForRentals()) {
                leadFormCard.displayMovingQuoteDialog();
            } else {
                displayLeadSubmissionMessage(leadFormCard);
            }

        // The analytics below run after whichever follow-up was chosen, whatever the branch.
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
            .setAction(Action.EMAIL_LEAD)
            .setListingDetail(model);
        if (mShowOpcityLocalPhone){
            analyticEventBuilder.put(Action.Extras.OPCITY_RENTAL, OpcityRental.OPCITY_RENTAL_LEAD);
        }
        analyticEventBuilder.send();

        AnalyticEventBuilder inlineFormSendReq = new AnalyticEventBuilder()
            .setAction(Action.LDP_INLINE_LEAD_FORM_SEND_REQ);
        if (mShowOpcityLocalPhone){
            inlineFormSendReq.put(Action.Extras.OPCITY_RENTAL, OpcityRental.OPCITY_RENTAL_LEAD);
        }
        inlineFormSendReq.send();
    }

    private void onMightAlsoLikeError(LeadFormCard leadFormCard, Throwable throwable) {
        displayLeadSubmissionMessage(leadFormCard);
    }

    @Override
    public void onViewDetachedFromWindow() {}

    @Override
    public void displayLeadSubmissionMessage(View view) {
        new LeadSentToast(view.getContext(), R.string.email_was_sent).show();
    }
}
