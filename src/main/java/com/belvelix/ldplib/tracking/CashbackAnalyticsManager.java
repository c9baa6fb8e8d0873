/*
 * Records cashback-modal analytics and submits phone lead events for one listing. initialize must
 * run first: it stores the tracking list items, page number, rank, listing, lead collaborators,
 * user store, settings and page name that every other method reads. The click and impression
 * methods each start from createEventBuilder, so all of them share the same two tracking list
 * items, page number and rank. sendEvent is the only method that builds a LeadEvent and hands it
 * to the lazily obtained LeadManager.
 */
package com.belvelix.ldplib.tracking;

import android.content.Context;

import com.belvelix.androidlib.delegation.ICashbackAnalyticsManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;

public class CashbackAnalyticsManager implements ICashbackAnalyticsManager {

    private String mapiTrackingItemOne;
    private String mapiTrackingItemTwo;
    private Integer pageNumber;
    private Integer rank;
    private ListingDetail listingDetail;
    private Lazy<LeadManager> leadManager;
    private Lazy<ISmarterLeadUserHistory> smarterLeadUserHistory;
    private IUserStore userStore;
    private ISettings settings;
    private PageName pageName;

    /**
     * Builds a fresh builder on each call, so one event's fields never carry over into the next.
     * Each builder gets the two stored tracking list items, page number and rank.
     */
    private AnalyticEventBuilder createEventBuilder() {
        return new AnalyticEventBuilder()
                .addMapiTrackingListItem(mapiTrackingItemOne)
                .addMapiTrackingListItem(mapiTrackingItemTwo)
                .setPageNumber(pageNumber)
                .setRank(rank);
    }

    /**
     * Guards only the context and the lead manager. The listing, user store, settings and
     * lead-history provider must already be set by initialize, because they are dereferenced
     * without checks.
     */
    @Override
    public void sendEvent(Context context, String cardPosition) {
        if (context != null && leadManager != null && leadManager.get() != null) {
            LeadEvent.LeadPayloadClientData leadPayloadClientData =
                    LeadEventHelper.getLeadPayLoadClientData(
                            context,
                            userStore,
                            settings,
                            listingDetail.getMetaTracking(),
                            listingDetail.getDetailTracking());

            // Builds a phone-category lead for the listing's agent. The page name switches to the
            // new-plan form when the listing is a new plan or a new-plan spec home, and the last
            // three constructor arguments are passed as null.
            LeadEvent leadEvent = new LeadEvent(
                    listingDetail,
                    listingDetail.getAgent(),
                    LeadEvent.LeadCategory.PHONE,
                    leadPayloadClientData,
                    LeadEventHelper.getListingTypeFromListingDetail(listingDetail),
                    LeadEventHelper.getListingPageName(listingDetail.isNewPlan()
                            || listingDetail.isNewPlanSpecHome(),
                            pageName),
                    userStore.getMemberId(),
                    smarterLeadUserHistory.get(),
                    null,
                    null,
                    null);

            // Tags the lead payload with the card position, so the submission shows which card
            // produced it.
            leadEvent.payload.origin_id = cardPosition;
            // && binds tighter than ||, so this reads as (new plan AND has subdivision) OR spec
            // home. For example, a new plan with no subdivision gives false, and a spec home with
            // no subdivision gives true.
            boolean trackUnitBuilding = listingDetail.isNewPlan()
                    && listingDetail.getSubdivision() != null || listingDetail.isNewPlanSpecHome();
            leadManager.get().trackLeadSubmission(listingDetail, leadEvent, null,
                    listingDetail.getTrackingParams(), trackUnitBuilding);
        }
    }

    /**
     * Sends the cashback modal "see less" action with the card position. The click action is the
     * lowercased enum name, for example SEE_LESS becomes "see_less".
     */
    @Override
    public void trackListing(String cardPosition) {
        createEventBuilder()
                .setAction(Action.CASHBACK_MODAL_SEE_LESS)
                .setClickAction(ClickAction.SEE_LESS.name().toLowerCase())
                .setPosition(cardPosition)
                .send();
    }

    /**
     * Sends the cashback modal close action, using the close-or-continue argument as the position.
     */
    @Override
    public void trackSearch(String closeOrContinue) {
        createEventBuilder()
                .setAction(Action.CASHBACK_MODAL_CLOSE)
                .setClickAction(ClickAction.CLOSE.name().toLowerCase())
                .setPosition(closeOrContinue)
                .send();
    }

    /**
     * Sends the cashback modal "see more" action, using the argument as the position.
     */
    @Override
    public void trackClick(String seeMore) {
        createEventBuilder()
                .setAction(Action.CASHBACK_MODAL_SEE_MORE)
                .setClickAction(ClickAction.SEE_MORE.name().toLowerCase())
                .setPosition(seeMore)
                .send();
    }

    /**
     * Sends the cashback modal impression rather than clearing any state. The site section is
     * fixed to for-sale, and the modal trigger is the fixed learn-more string.
     */
    @Override
    public void reset() {
        createEventBuilder()
                .setAction(Action.CASHBACK_MODAL_IMPRESSION)
                .setSiteSection(PropertyStatus.for_sale.name())
                .setModalTrigger("ldp:cashback:learn_more")
                .send();
    }

    /**
     * Must be called before any other method, because every one of them reads these fields. A
     * later call replaces all of them for subsequent events.
     */
    public void initialize(String mapiTrackingItemOne,
                           String mapiTrackingItemTwo,
                           Integer pageNumber,
                           Integer rank,
                           ListingDetail listingDetail,
                           Lazy<LeadManager> leadManager,
                           Lazy<ISmarterLeadUserHistory> smarterLeadUserHistory,
                           IUserStore userStore,
                           ISettings settings,
                           PageName pageName) {
        this.mapiTrackingItemOne = mapiTrackingItemOne;
        this.mapiTrackingItemTwo = mapiTrackingItemTwo;
        this.pageNumber = pageNumber;
        this.rank = rank;
        this.listingDetail = listingDetail;
        this.leadManager = leadManager;
        this.smarterLeadUserHistory = smarterLeadUserHistory;
        this.userStore = userStore;
        this.pageName = pageName;
        this.settings = settings;
    }

    /**
     * Lets the caller choose the action and link type. The site section is always for-sale.
     */
    public void trackLinkClick(Action action, String linkName) {
        createEventBuilder()
                .setAction(action)
                .setSiteSection(PropertyStatus.for_sale.name())
                .setLinkType(linkName)
                .send();
    }
}
