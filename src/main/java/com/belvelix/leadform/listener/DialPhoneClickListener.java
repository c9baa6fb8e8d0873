/*
 * Dials a listing's contact number when tapped and, for unsold listings, also submits a phone lead
 * in the background. The number comes from the rental local number, an extra number, or the
 * advertiser, in that priority; with none, the tap does nothing. The lead event is built from the
 * listing, advertiser, user store, settings and tracking parameters passed to the constructor. It
 * is submitted on an IO thread without waiting and tracked when the response arrives. Through
 * IDialPhoneListener the host records the contacted listing and the dialer event, then the
 * analytic event is sent and the dialer opens.
 */
package com.belvelix.leadform.listener;

import android.view.View;

import com.belvelix.androidlib.util.Phone;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.R;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import rx.schedulers.Schedulers;

public class DialPhoneClickListener implements View.OnClickListener {

    private final ListingDetail mListingDetail;
    private final Advertiser mAdvertiser;
    /**
     * Chooses the from_section value when the listing is not a basic MLS rental.
     */
    private final boolean isDialedFromListingProvidedByCard;
    /**
     * Lazy, so the history and lead manager are only obtained on the first tap that calls get().
     */
    private final Lazy<ISmarterLeadUserHistory> mSmarterLeadUserHistory;
    private final Lazy<LeadManager> mLeadManager;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    private final IDialPhoneListener mDialPhoneListener;
    private final String mMapiMetaTracking;
    private PageName mPageName;
    /**
     * Not final: setOriginId can replace it, and onClick fills in a default when it is null.
     */
    private String mOriginId;
    private String mFormName;
    private LexParams mLexParams;
    private AeParams mAeParams;
    private boolean mShowOpcityLocalPhone;
    private String mAdditionalPhoneNumber;

    public DialPhoneClickListener(
            ListingDetail listingDetail,
            Advertiser advertiser,
            boolean isDialedFromListingProvidedByCard,
            Lazy<ISmarterLeadUserHistory> smarterLeadUserHistoryLazy,
            Lazy<LeadManager> leadManager,
            IUserStore userStore,
            ISettings settings,
            IDialPhoneListener dialPhoneListener,
            String mapiMetaTracking,
            String originId,
            PageName pageName,
            String formName,
            LexParams lexParams,
            AeParams aeParams,
            boolean showOpcityLocalPhone,
            String additionalPhoneNumber
    ) {
        mListingDetail = listingDetail;
        mAdvertiser = advertiser;
        this.isDialedFromListingProvidedByCard = isDialedFromListingProvidedByCard;
        mSmarterLeadUserHistory = smarterLeadUserHistoryLazy;
        mLeadManager = leadManager;
        mUserStore = userStore;
        mSettings = settings;
        mDialPhoneListener = dialPhoneListener;
        mMapiMetaTracking = mapiMetaTracking;
        mOriginId = originId;
        mPageName = pageName;
        mFormName = formName;
        mLexParams = lexParams;
        mAeParams = aeParams;
        mShowOpcityLocalPhone = showOpcityLocalPhone;
        mAdditionalPhoneNumber = additionalPhoneNumber;
    }

    /**
     * No observeOn is applied to the submission, so unlike the email listeners this callback is
     * not moved to the main thread. The new-plan flag is (isNewPlan && subdivision != null) ||
     * isNewPlanSpecHome.
     */
    private void trackDialLeadSubmission(LeadEvent leadEvent, LeadSubmissionResponse response) {
        mLeadManager.get().trackLeadSubmission(mListingDetail, leadEvent, null, response.getTrackingParams(), mListingDetail.isNewPlan() && mListingDetail.getSubdivision() != null || mListingDetail.isNewPlanSpecHome());
    }

    public void setOriginId(String originId) {
        this.mOriginId = originId;
    }

    @Override
    public void onClick(View view) {
        boolean isUserAgent;
        String formattedPhone;
        // The local-number flag wins even over an extra number. The extra number is used as given,
        // unformatted. The advertiser phone is formatted and used only when both are absent.
        if (mShowOpcityLocalPhone) {
            formattedPhone = Strings.getFormattedPhoneBeforeDialing(mListingDetail.getRentalFlipTheMarketLocalNumber());
        } else if (Strings.isNonEmpty(mAdditionalPhoneNumber)) {
            formattedPhone = mAdditionalPhoneNumber;
        } else if (mAdvertiser != null) {
            formattedPhone = Strings.getFormattedPhoneBeforeDialing(mAdvertiser.getPhone(true));
        } else {
            formattedPhone = null;
        }

        // An empty or null result, including a null advertiser with no other number, ends the tap
        // with no tracking or dialing.
        if (Strings.isEmpty(formattedPhone)) {
            return;
        }

        // Recorded on every dial, sold listings included, before any lead is built.
        mDialPhoneListener.saveContactedListing(mListingDetail.getPropertyIndex());

        //enhance for dial phone click with dial lead submission
        if (! mListingDetail.isSold()) {

            // The default is stored in the field, so it persists for later taps unless setOriginId
            // changes it.
            if (mOriginId == null) {
                this.mOriginId = "ldp:inline-lead-form:call";
            }
            LeadEvent.LeadPayloadClientData leadPayloadClientData = LeadEventHelper.getLeadPayLoadClientData(view.getContext(), mUserStore, mSettings, mMapiMetaTracking, mListingDetail.getDetailTracking());
            LeadEvent dialLeadEvent =
                    new LeadEvent(mListingDetail, mAdvertiser,
                            LeadEvent.LeadCategory.PHONE,
                            leadPayloadClientData,
                            LeadEventHelper.getListingTypeFromListingDetail(mListingDetail),
                            LeadEventHelper.getListingPageName(mListingDetail.isNewPlan() || mListingDetail.isNewPlanSpecHome(), mPageName),
                            mUserStore.getMemberId(),
                            mSmarterLeadUserHistory.get(),
                            mFormName,
                            mLexParams,
                            mAeParams
                    );

            // A basic MLS rental always gives "primary"; otherwise the card flag picks
            // "listing_provider" or "business_card".
            dialLeadEvent.payload.lead_data.from_section = mListingDetail.isBasicMlsRental() ?
                    "primary" : isDialedFromListingProvidedByCard ?
                    "listing_provider"
                    : "business_card";

            dialLeadEvent.payload.origin_id = mOriginId;

            // Attaches the built event to the clicked view under the testing_tag id.
            view.setTag(R.id.testing_tag, dialLeadEvent);

            // These writes override the to_phone set by the LeadEvent constructor. If both apply,
            // the extra number is written last and is the one kept.
            if (mShowOpcityLocalPhone && (mListingDetail.getRentalFlipTheMarketLocalNumber() != null && !mListingDetail.getRentalFlipTheMarketLocalNumber().isEmpty())) {
                dialLeadEvent.payload.lead_data.to_phone = mListingDetail.getRentalFlipTheMarketLocalNumber();
            }
            if (mAdditionalPhoneNumber != null && !mAdditionalPhoneNumber.isEmpty()) {
                dialLeadEvent.payload.lead_data.to_phone =mAdditionalPhoneNumber;
            }

            // The subscription is not stored, so it is never cancelled and the dialer opens
            // without waiting; errors are only printed.
            mLeadManager.get().submitLead(dialLeadEvent)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        trackDialLeadSubmission(dialLeadEvent, response);
                    }, e -> {
                        e.printStackTrace();
                    });

        }
        // A null advertiser counts as not an agent.
        isUserAgent = (mAdvertiser != null) && (mAdvertiser.getAdvertiserType() == AdvertiserType.AGENT);
        mDialPhoneListener.trackOpenPhoneDialerEvent(mListingDetail, isUserAgent);

        // Sent for every dial, sold or not, marking whether the rental local number was used.
        new AnalyticEventBuilder()
                .setAction(Action.CONTACT_PROPERTY)
                .put(Action.Extras.SHOWCASE, mListingDetail.isShowcase())
                .put(Action.Extras.FOR_SALE, mListingDetail.isForSale())
                .setOpcityRental(mShowOpcityLocalPhone)
                .send();

        // Dial!
        Phone.dial(view.getContext(), formattedPhone);
    }

    /**
     * Host callbacks: saveContactedListing runs before the lead is submitted, and
     * trackOpenPhoneDialerEvent runs after, on the tapping thread.
     */
    public interface IDialPhoneListener {

        void trackOpenPhoneDialerEvent(ListingDetail listingDetail, boolean isAgent);

        void saveContactedListing(PropertyIndex propertyIndex);
    }
}
