/*
 * Sends listing-detail-page analytics events through the event builder. initialize stores the
 * tracking list items, launch source, page number, rank, search ID and listing that the event
 * methods read later. Most events start from createEventBuilder, which adds the shared list items,
 * page number and rank. trackAction, trackModularLeadFormCta and trackShareClick build bare
 * builders instead. The page-load methods also attach deep-link referral data through
 * applyReferralParams. Some methods return early when the listing is null, while trackSaveListing,
 * trackShareListing and trackShareClick dereference it directly, so they need initialize to have
 * supplied one.
 */
package com.belvelix.ldplib.tracking;

import android.content.ComponentName;
import android.net.Uri;
import android.text.TextUtils;

import com.belvelix.androidlib.util.ReferrerUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.TrackingUtil;
import com.belvelix.realtor_core.hammerlytics.consumers.mapi.LinkType;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.ButtonType;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Element;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.LeadType;
import com.belvelix.realtor_core.network.mapitracking.enums.Section;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.Map;

public class NextGenLdpTracking {

    private String mapiTrackingItemOne;
    private String mapiTrackingItemTwo;
    private LdpLaunchSource launchSource;
    private Integer pageNumber;
    private Integer rank;
    private String searchId;
    private ListingDetail listingDetail;

    /**
     * Creates a new builder per event, pre-filled with both stored tracking list items, the page
     * number and the rank.
     */
    private AnalyticEventBuilder createEventBuilder() {
        return new AnalyticEventBuilder()
                .addMapiTrackingListItem(mapiTrackingItemOne)
                .addMapiTrackingListItem(mapiTrackingItemTwo)
                .setPageNumber(pageNumber)
                .setRank(rank);
    }

    /**
     * Mutates the builder it is given and returns that same builder, so callers may ignore the
     * return value.
     */
    private AnalyticEventBuilder applyReferralParams(Uri deepLinkUrl,
                                                     AnalyticEventBuilder eventBuilder,
                                                     String originalReferrer) {
        // When there is no deep link, only the original referrer can be added.
        if (deepLinkUrl != null) {

            String referrer = deepLinkUrl.toString();
            // The referrer ID and Google click ID are pulled from the full URL string. Each is set
            // only when non-empty, so a missing parameter leaves that field unset instead of
            // blank.
            String referrerId = ReferrerUtil.getReferrerId(referrer);
            String gclid = ReferrerUtil.getGoogleClickId(referrer);

            if (Strings.isNonEmpty(referrerId)) {
                eventBuilder.setReferrerId(referrerId);
            }

            if (Strings.isNonEmpty(gclid)) {
                eventBuilder.setGclId(gclid);
            }

            if (Strings.isNonEmpty(referrer)) {
                eventBuilder.setAppLaunchUrl(referrer);
            }
        }

        // Applied whether or not a deep link exists.
        if (Strings.isNonEmpty(originalReferrer)) {
            eventBuilder.setOriginalReferrer(originalReferrer);
        }

        return eventBuilder;
    }

    /**
     * Must run before the event methods, since they read these fields. A later call replaces every
     * field.
     */
    public void initialize(String mapiTrackingItemOne,
                           String mapiTrackingItemTwo,
                           LdpLaunchSource launchSource,
                           Integer pageNumber,
                           Integer rank,
                           String searchId,
                           ListingDetail listingDetail) {
        this.mapiTrackingItemOne = mapiTrackingItemOne;
        this.mapiTrackingItemTwo = mapiTrackingItemTwo;
        this.launchSource = launchSource;
        this.pageNumber = pageNumber;
        this.rank = rank;
        this.searchId = searchId;
        this.listingDetail = listingDetail;
    }

    /**
     * Starts a bare builder, so this event carries only the two list items and the action, with no
     * page number or rank.
     */
    public void trackAction(final Action action) {
        new AnalyticEventBuilder()
                .addMapiTrackingListItem(mapiTrackingItemOne)
                .addMapiTrackingListItem(mapiTrackingItemTwo)
                .setAction(action)
                .send();
    }

    public void trackNotSavedLdpLoad() {
        createEventBuilder()
                .setAction(Action.HOT_NOT_SAVED_LDP_LOAD)
                .setListingDetail(listingDetail)
                .send();
    }

    /**
     * Tolerates a null listing by passing a null status into the status-for-tracking lookup. The
     * bare builder omits list items, page number and rank.
     */
    public void trackModularLeadFormCta(final String modalTrigger) {
        new AnalyticEventBuilder()
                .setAction(Action.MODULAR_LEAD_FORM_CTA)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail != null ? listingDetail.getPropertyStatus() : null))
                .setModalTrigger(modalTrigger)
                .send();
    }

    /**
     * Does not clear stored fields. It only sends the share-target cancel event through
     * TrackingUtil.
     */
    public void resetTracking() {
        TrackingUtil.sendShareTargetCancelEvent();
    }

    /**
     * Unlike trackLdpLoad, this always applies referral params, and its launch source is never
     * replaced for crabwalk. The search ID is added only when non-empty.
     */
    public void trackBdpLoad(Uri deepLinkUrl, String originalReferrer) {
        if (listingDetail == null) {
            return;
        }

        final AnalyticEventBuilder eventBuilder = createEventBuilder()
                .setAction(Action.BDP_LOAD)
                .setTrackingParams(listingDetail.getTrackingParams())
                .setLdpLaunchSource(launchSource);

        if (Strings.isNonEmpty(searchId)) {
            eventBuilder.setSearchId(searchId);
        }

        applyReferralParams(deepLinkUrl, eventBuilder, originalReferrer);

        eventBuilder.send();
    }

    /**
     * Dereferences the listing for its property status, so the listing must be set. The save item,
     * position and current view are fixed to listing, top and LDP.
     */
    public void trackSaveListing() {
        createEventBuilder()
                .setAction(Action.LDP_SAVE_LISTING)
                .setListingDetail(listingDetail)
                .setLdpLaunchSource(launchSource)
                .setSaveItem(ClickAction.LISTING.getAction())
                .setPosition(ClickPosition.TOP.getPosition())
                .setCurrentView(CurrentView.LDP)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                .send();
    }

    public void trackHideListing() {
        createEventBuilder()
                .setAction(Action.LDP_HIDE_LISTING)
                .setListingDetail(listingDetail)
                .setLdpLaunchSource(launchSource)
                .send();
    }


    public void trackUnhideListing() {
        createEventBuilder()
                .setAction(Action.LDP_UNHIDE_LISTING)
                .setListingDetail(listingDetail)
                .setLdpLaunchSource(launchSource)
                .send();
    }

    /**
     * Sends nothing when the stored listing is null. The saved flag is sent as a string, for
     * example true becomes "true" and a null Boolean becomes "null".
     */
    private void trackListingAction(Action action, Boolean isSaved) {
        if (listingDetail == null) {
            return;
        }
        createEventBuilder()
                .setAction(action)
                .setListingDetail(listingDetail)
                .setAddress(listingDetail.getAddressLine())
                .setImage(listingDetail.getPhotoUrl())
                .setPropertyIndex(listingDetail.getPropertyIndex())
                .setIsSaved(String.valueOf(isSaved))
                .send();
    }

    /**
     * Returns true only when a 2-, 3- or 4-view event was issued for a hot listing outside
     * crabwalk, plan and external modes. Hotness is judged on the argument listing, but the event
     * is built by trackListingAction from the listing stored by initialize. If that stored field
     * is null, true is still returned although nothing is sent.
     */
    public boolean trackHotLdpViews(
            final ListingDetail listingDetail,
            final LdpLaunchSource ldpLaunchSource,
            final boolean isPlanMode,
            final boolean isExternalMode,
            final boolean isFavoriteMode,
            final long mCurrentListingViewCount) {

        if (listingDetail == null) {
            return false;
        }

        // A listing is hot when it is for sale and neither pending nor contingent, or when it is a
        // new plan or a rental. For example, a pending for-sale listing is hot only if it is also
        // a new plan or a rental.
        final boolean isHot = (listingDetail.isForSale() && !listingDetail.isPending()
                && !listingDetail.isContingent()) || listingDetail.isNewPlan() || listingDetail.isRental();

        // The three branches differ only in the view count. Any count other than 2, 3 or 4, such
        // as 1 or 5, falls through to false.
        if (ldpLaunchSource != LdpLaunchSource.LDP_CRABWALK
                && !isPlanMode
                && !isExternalMode
                && isHot
                && mCurrentListingViewCount == 2) {
            trackListingAction(Action.HOT_LDP_TWO_VIEWS, isFavoriteMode);
            return true;
        } else if (ldpLaunchSource != LdpLaunchSource.LDP_CRABWALK
                && !isPlanMode
                && !isExternalMode
                && isHot
                && mCurrentListingViewCount == 3) {
            trackListingAction(Action.HOT_LDP_THREE_VIEWS, isFavoriteMode);
            return true;
        } else if (ldpLaunchSource != LdpLaunchSource.LDP_CRABWALK
                && !isPlanMode
                && !isExternalMode
                && isHot
                && mCurrentListingViewCount == 4) {
            trackListingAction(Action.HOT_LDP_FOUR_VIEWS, isFavoriteMode);
            return true;
        }
        return false;
    }

    public void trackTabletContactAgent(
            final LeadType leadType,
            final Source source) {
        createEventBuilder()
                .setAction(Action.TABLET_TOP_SECTION_CONTACT_AGENT_BUTTON)
                .setCurrentView(CurrentView.LDP)
                .setLdpLaunchSource(launchSource)
                .setSource(source)
                .setLeadType(leadType)
                .setButtonType(ButtonType.ACTION)
                .setElement(Element.BUTTON)
                .send();
    }

    /**
     * A signed-in (active) user tapped a call to action on the listing detail page.
     */
    public void trackActiveUserCtaClick() {
        // Sets no Action, unlike the other events. Only the page type "ldp" and the click action
        // identify this event.
        createEventBuilder()
                .setListingDetail(listingDetail)
                .setPageType("ldp")
                .setClickAction("active_user_cta")
                .send();
    }

    /**
     * The link name is the top position value followed by ":save".
     */
    public void trackSaveListingClick() {
        createEventBuilder()
                .setAction(Action.LDP_SAVE_LISTING_CLICK)
                .setListingDetail(listingDetail)
                .setLinkName(ClickPosition.TOP.getPosition() + ":save")
                .send();
    }

    public void trackMortgageEstimateTap() {
        createEventBuilder().setAction(Action.TOP_MORTGAGE_ESTIMATE_TAPPED)
                .send();
    }

    public void trackWeblinkClick() {
        createEventBuilder()
                .setAction(Action.LDP_WEBLINK_CLICK)
                .setLdpLaunchSource(launchSource)
                .setSection(Section.PHOTO_CAROUSEL)
                .setLinkType(LinkType.matterportsType)
                .send();
    }

    /**
     * Dereferences the listing without a null check, so initialize must have supplied one.
     */
    public void trackShareListing() {
        createEventBuilder()
                .setAction(Action.SHARE_LISTING)
                .setLdpLaunchSource(launchSource)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                .setCurrentView(CurrentView.LDP)
                .setPosition(ClickPosition.TOP.getPosition())
                .setClickAction(ClickAction.LISTING.getAction())
                .send();
    }

    /**
     * Skips the event when the listing is null. The target's package name is used as both the
     * share method and the share target, so targetComponent must be non-null.
     */
    public void trackShareTargetSelected(ComponentName targetComponent) {
        if (listingDetail != null) {
            createEventBuilder()
                    .setAction(Action.SELECT_SHARE_TARGET)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                    .setCurrentView(CurrentView.LDP)
                    .setPosition(ClickPosition.TOP.getPosition())
                    .setClickAction(ClickAction.LISTING.getAction())
                    .setModalName("quick_feedback_share")
                    .setModalTrigger("property_indicators:share")
                    .setShareType("property")
                    .setListingId(listingDetail.getListingId())
                    .setShareMethod(targetComponent.getPackageName())
                    .setShareTarget(targetComponent.getPackageName())
                    .send();
        }
    }

    public void trackOfficeHoursEmailClick() {
        createEventBuilder()
                .setAction(Action.LDP_OFFICE_HOURS_LEAD_CTA_EMAIL)
                .setSiteSection(PropertyStatus.for_sale.name())
                .setPosition("office_hours")
                .setClickAction("lead_cta_email")
                .send();
    }

    /**
     * Uses a bare builder, so this event omits list items, page number and rank. The listing must
     * be non-null.
     */
    public void trackShareClick() {
        new AnalyticEventBuilder()
                .setAction(Action.PCX_SHARE_CLICK)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                .setPageType(PageType.LDP.getPageType())
                .setLinkName("share")
                .send();
    }

    public void trackVirtualTourClick() {
        createEventBuilder()
                .setAction(Action.LDP_PHOTO_FIRST_VIRTUAL_TOUR)
                .setLinkName("ldp:photo_gallery:virtual_tour_hero")
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail != null ? listingDetail.getPropertyStatus() : null))
                .send();
    }


    /**
     * Used for the initial property details load tracking
     */
    public void trackLdpLoad(Uri deepLinkUrl, boolean applyReferralParams, boolean isCrabwalk, String originalReferrer, List<String> openCards) {

        // Without a listing there are no tracking params or status, so no event is sent.
        if (listingDetail == null) {
            return;
        }

        // Works on a local copy so that a crabwalk load does not overwrite the stored launch
        // source for later events.
        LdpLaunchSource launchSource = this.launchSource;

        if (isCrabwalk) {
            launchSource = LdpLaunchSource.LDP_CRABWALK;
        }

        // Listing activity starts empty unless the tracking params contain a "listingActivity"
        // key.
        Map<String, String> listingParams = listingDetail.getTrackingParams();
        String listingActivity = "";
        if (listingParams != null && listingParams.containsKey("listingActivity")) {
            listingActivity = listingParams.get("listingActivity");
        }
        // Cashback is appended only inside the flip-the-market branch. For example,
        // "price_reduced" with both flags on becomes
        // "price_reduced,transitioned_market,cashback_available", and an empty start with only
        // flip-the-market on becomes "transitioned_market".
        if (listingDetail.isFlipTheMarketEnabled()) {
            if (!TextUtils.isEmpty(listingActivity)) {
                listingActivity += ",";
            }
            listingActivity += "transitioned_market";
            if (listingDetail.isCashbackEnabled()) {
                listingActivity += ",cashback_available";
            }
        }

        final AnalyticEventBuilder eventBuilder = createEventBuilder()
                .setAction(Action.LDP_LOAD)
                .setTrackingParams(listingParams)
                .setListingActivity(listingActivity)
                .setLdpLaunchSource(launchSource)
                .setPageType("ldp")
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()));

        if (Strings.isNonEmpty(searchId)) {
            eventBuilder.setSearchId(searchId);
        }

        if (openCards != null && openCards.size() > 0) {
            // List.toString gives "[a, b]", and the character class strips every '[', ']' and '.'.
            // For example, ["photos", "tax.history"] becomes "photos, taxhistory".
            String openCardValues = openCards.toString().replaceAll("[\\[.\\]]", "");
            eventBuilder.setOpenCards(openCardValues);
        }

        // Referral data is skipped for crabwalk loads even when it is requested.
        if (applyReferralParams && !isCrabwalk) {
            applyReferralParams(deepLinkUrl, eventBuilder, originalReferrer);
        }

        eventBuilder.send();
    }
}
