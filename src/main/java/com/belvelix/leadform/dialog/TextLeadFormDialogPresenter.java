/*
 * Builds and submits a text lead for one listing and reports the outcome to its attached view. The
 * listing, lead manager, user history, user store and settings come in through the constructor,
 * and the view is set by onAttach, which both result handlers rely on. submitTextLead sends an
 * analytics event, builds a LeadEvent carrying client data and the phone number, and submits it
 * off the main thread through LeadManager. On success it tracks the submission and then notifies
 * the view; on failure it logs the message and passes it to the view.
 */
package com.belvelix.leadform.dialog;

import android.content.Context;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.moveanalytictracking.LinkName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextLeadFormDialogPresenter<V extends TextLeadFormDialogContract.View>
        implements TextLeadFormDialogContract.Presenter<V> {

    private static final String TAG = TextLeadFormDialogPresenter.class.getSimpleName();
    private final LeadManager mLeadManager;
    private final ISmarterLeadUserHistory mSmarterLeadUserHistory;
    private final ListingDetail mListingDetail;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    private V view;

    @Inject
    public TextLeadFormDialogPresenter(LeadManager leadManager,
                                       ISmarterLeadUserHistory userHistory,
                                       ListingDetail listingDetail,
                                       IUserStore userStore,
                                       ISettings settings) {
        mLeadManager = leadManager;
        mSmarterLeadUserHistory = userHistory;
        mListingDetail = listingDetail;
        mUserStore = userStore;
        mSettings = settings;
    }

    /**
     * origin_id is overwritten with the text-me link name before tracking. trackListedDate is true
     * for a new plan that has a subdivision, or for a new plan spec home; a new plan with no
     * subdivision that is not a spec home gives false.
     */
    private void onSubmitSuccess(LeadEvent leadEvent, LeadSubmissionResponse response) {
        leadEvent.payload.origin_id = LinkName.LDP_TEXT_LEAD_FORM_TEXT_ME.getLinkName();
        boolean trackListedDate = (mListingDetail.isNewPlan() && mListingDetail.getSubdivision() != null) || mListingDetail.isNewPlanSpecHome();
        mLeadManager.trackLeadSubmission(mListingDetail,
                leadEvent,
                null,
                response.getTrackingParams(),
                trackListedDate);
        view.onTextLeadSubmitSuccess();
    }

    /**
     * The throwable's message, which Java allows to be null, is both logged and passed to the
     * view.
     */
    private void onSubmitFailure(Throwable throwable) {
        RealtorLog.logError(TAG, throwable.getMessage());
        view.onTextLeadSubmitFailure(throwable.getMessage());
    }

    @Override
    public LeadEvent.LeadPayloadClientData getLeadPayloadClientData(Context context) {
        // The helper gets a null member id; the member id from the user store goes onto the
        // LeadEvent in submitTextLead instead.
        String memberId = null;
        return LeadEventHelper.getLeadPayLoadClientData(
                context,
                mUserStore,
                mSettings,
                memberId,
                mListingDetail.getDetailTracking());
    }

    @Override
    public AnalyticEventBuilder getSubmitTextLeadAnalyticEventBuilder() {
        return new AnalyticEventBuilder()
                .setAction(Action.TEXT_LEAD_FORM_TEXT_ME)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(mListingDetail.getPropertyStatus()))
                .setLinkType("text-lead-form:text-me");
    }

    @Override
    public void onAttach(V v) {
        view = v;
    }

    @Override
    public void submitTextLead(Context context,
                               String phoneNumber,
                               final PageName pageName,
                               final String formName,
                               final LexParams lexParams,
                               final AeParams aeParams) {

        // The analytics event is sent before the lead is built or submitted, so it is recorded
        // even when the submission later fails.
        getSubmitTextLeadAnalyticEventBuilder().send();
        LeadEvent.LeadPayloadClientData client_data = getLeadPayloadClientData(context);
        final LeadEvent leadEvent =
                new LeadEvent(
                        mListingDetail,
                        null,
                        LeadEvent.LeadCategory.TEXT_LEAD,
                        client_data,
                        LeadEventHelper.getListingTypeFromListingDetail(mListingDetail),
                        LeadEventHelper.getListingPageName(mListingDetail.isNewPlan() || mListingDetail.isNewPlanSpecHome(), pageName),
                        mUserStore.getMemberId(),
                        mSmarterLeadUserHistory,
                        formName,
                        lexParams,
                        aeParams);
        // The number is stored exactly as typed, including any formatting characters, and
        // page_section is cleared after construction.
        leadEvent.payload.lead_data.from_phone = phoneNumber;
        leadEvent.payload.lead_data.page_section = null;
        // subscribeOn(io) runs the submission off the main thread, and observeOn(mainThread)
        // delivers both handlers on the main thread, where they call the view.
        mLeadManager
                .submitLead(leadEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSubmitSuccess(leadEvent, response);
                }, throwable -> {
                    onSubmitFailure(throwable);
                });
    }
}
