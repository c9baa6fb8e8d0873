/*
 * Submits lead events through the gateway and reports them to analytics. submitLead stamps a
 * random parity id onto the payload when the analytics tracking destination is SEGMENT_MAPI, then
 * returns the gateway's Observable for a LeadSubmissionRequest. trackLeadSubmission always sends a
 * SUBMIT_LEAD event. For categories that map to an email, phone or text CTA action, it then sends
 * a second event whose lead-event name is built from rental status, sale status, lead delivery and
 * category, with listing, form, test-mode and tracking details added. The parity id is read back
 * during tracking, so it only shows up there if submitLead has already run on the same event.
 */
package com.belvelix.leadform.util;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent.LeadCategory;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.LeadSubmissionRequest;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.AdType;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.BrandExperience;
import com.belvelix.realtor_core.network.moveanalytictracking.LinkName;
import com.belvelix.realtor_core.network.moveanalytictracking.TrackingDestination;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Map;
import java.util.UUID;

import rx.Observable;

public class LeadManager {

    /**
     * Gateway used only by submitLead.
     */
    private final IAwsMapiGateway mGateway;
    /**
     * These constants are compared with the leadDelivery value in extraAttributes. Both the
     * "cobroke" and "co_broke" spellings are accepted.
     */
    private final static String LEAD_DELIVERY_COBROKE = "cobroke";
    private final static String LEAD_DELIVERY_CO_BROKE = "co_broke";
    private final static String LEAD_DELIVERY_KEY_NAME = "leadDelivery";
    private final static String LEAD_DELIVERY_ADVANTAGE_PRO = "advantage_pro";
    private final static String LEAD_DELIVERY_BASIC = "basic";
    private final static String LEAD_DELIVERY_SHOWCASE = "showcase";

    public LeadManager(IAwsMapiGateway gateway) {
        mGateway = gateway;
    }

    /**
     * Showcase wins over cobroke, and BASIC is the default when neither flag is set.
     */
    private AdType getAdType(ListingDetail listingDetail) {
        AdType adType = AdType.BASIC;

        if (listingDetail.isShowcase()) {
            adType = AdType.SHOWCASE;
        } else if (listingDetail.isCobrokered()) {
            adType = AdType.COBROKE;
        }

        return adType;
    }

    private void includeParityId(LeadEvent leadEvent) {
        // A parity id is generated only for the SEGMENT_MAPI destination. Otherwise
        // payload.parityId keeps whatever value it already had.
        if (TrackingDestination.SEGMENT_MAPI.getDestination().equals(Hammerlytics.get().getTrackingDestination())) {
            leadEvent.payload.parityId = UUID.randomUUID().toString();
        }
    }

    /**
     * This mutates the caller's leadEvent before the request is built from it.
     */
    public Observable<LeadSubmissionResponse> submitLead(final LeadEvent leadEvent) {
        includeParityId(leadEvent);

        return mGateway.submitLead(new LeadSubmissionRequest(leadEvent));
    }

    /**
     * extraAttributes is changed here ("mprId" may be added) and then sent as tracking params. It
     * must hold a "leadDelivery" value whenever the listing is a rental or the payload category is
     * for_sale, because that value is compared with equals directly.
     */
    public void trackLeadSubmission(ListingDetail listingDetail, LeadEvent leadEvent, RealtyEntity realtyEntity,
                                    Map<String, String> extraAttributes, boolean isNHPlan) {

        // This first event goes out for every category and is labelled with the event's name,
        // before any category check.
        final AnalyticEventBuilder leadFormEventBuilder = new AnalyticEventBuilder().setAction(Action.SUBMIT_LEAD)
                .put(Action.Extras.LABEL, leadEvent.event_name);
        leadFormEventBuilder.send();

        // The lead-event name is built by inserting prefixes at position 0 and finally appending
        // "Lead", so the category text ends up last, just before "Lead".
        StringBuilder leadEventCategoryName = new StringBuilder();

        Action leadFormCtaAction = null;
        LeadCategory leadCategory = leadEvent.lead_category;
        // EMAIL and COSTAR_LEAD add no category text, PHONE adds "Phone", and the three text and
        // tour categories add none. Any other category leaves the action null, so no second event
        // is sent.
        if (leadCategory == LeadCategory.EMAIL || leadCategory == LeadCategory.COSTAR_LEAD) {
            leadFormCtaAction = Action.LEAD_EMAIL;
        } else if (leadCategory == LeadCategory.PHONE) {
            leadFormCtaAction = Action.LEAD_PHONE;
            leadEventCategoryName.append("Phone");
        } else if (leadCategory == LeadCategory.TEXT_LEAD || leadCategory == LeadCategory.SCHEDULE_TOUR_TEXT || leadCategory == LeadCategory
                .SCHEDULE_TOUR_CALL) {
            leadFormCtaAction = Action.LEAD_TEXT;
        }

        // isValidLead becomes true only for a might-also-like form that has a position. It gates
        // the link name set near the end.
        boolean isValidLead = false;

        if (leadFormCtaAction != null) {
            final AnalyticEventBuilder hammerlyticsEventBuilder = new AnalyticEventBuilder().setAction(leadFormCtaAction);
            String leadDelivery = extraAttributes.get(LEAD_DELIVERY_KEY_NAME);
            boolean isFromRental = false;

            if (listingDetail != null) {
                if (listingDetail.isRental()) {
                    isFromRental = true;
                    if (listingDetail.isCommunityRental()) {
                        hammerlyticsEventBuilder.setSource(Source.COMMUNITY);
                    } else if (listingDetail.isUnitRental()) {
                        hammerlyticsEventBuilder.setSource(Source.UNIT_RENTAL);
                    } else if (listingDetail.isMlsRental()) {
                        hammerlyticsEventBuilder.setSource(Source.MLS);
                    }
                    hammerlyticsEventBuilder.setAdType(getAdType(listingDetail));

                    // The advertiser id is attached only when an advertiser exists, its id is
                    // non-zero, and the listing is not showing the Opcity toll-free number.
                    if (listingDetail.getPrimaryAdvertiser() != null &&
                            listingDetail.getPrimaryAdvertiser().advertiserId != 0 &&
                            !listingDetail.isDisplayingOpcityTollFreeNumber() &&
                            !String.valueOf(listingDetail.getPrimaryAdvertiser().advertiserId).isEmpty()) {
                        hammerlyticsEventBuilder.setAdvertiserId(listingDetail.getPrimaryAdvertiser().advertiserId);
                    }

                    // Worked example: a rental PHONE lead with delivery "showcase" starts as
                    // "Phone". The showcase listing type T is inserted in front, its first letter
                    // is upper-cased, and "rental" is prefixed. After the final append this gives
                    // "rental" + T (capitalised) + "PhoneLead".
                    if (leadDelivery.equals(LEAD_DELIVERY_SHOWCASE) || leadDelivery.equals(LEAD_DELIVERY_ADVANTAGE_PRO)) {
                        leadEventCategoryName.insert(0, AdType.SHOWCASE.getListingType());
                    } else {
                        leadEventCategoryName.insert(0, AdType.BASIC.getListingType());
                    }
                    leadEventCategoryName.setCharAt(0, Character.toUpperCase(leadEventCategoryName.charAt(0)));
                    leadEventCategoryName.insert(0, "rental");
                }
                hammerlyticsEventBuilder.setListingDetail(listingDetail);

                // mprId comes from the property id, falling back to the plan id only for new-home
                // plans.
                if (listingDetail.getPropertyId() != null && !listingDetail.getPropertyId().isEmpty()) {
                    extraAttributes.put("mprId", listingDetail.getPropertyId());
                } else {
                    if (isNHPlan && listingDetail.getPlanId() != null && !listingDetail.getPlanId().isEmpty()) {
                        extraAttributes.put("mprId", listingDetail.getPlanId());
                    }
                }
            }
            if (realtyEntity != null) {
                hammerlyticsEventBuilder.setRealtyEntity(realtyEntity);
            }
            // For schedule-tour categories, payload, lead_data and a non-empty contact_preference
            // array must be present, because they are read here before the null check below.
            if (leadEvent.lead_category == LeadCategory.SCHEDULE_TOUR_TEXT || leadEvent.lead_category == LeadCategory.SCHEDULE_TOUR_CALL) {
                hammerlyticsEventBuilder.setLeadContactType(leadEvent.payload.lead_data.contact_preference[0]);
            }

            if (leadEvent.payload != null && leadEvent.payload.lead_data != null) {

                if (Strings.isNonEmpty(leadEvent.payload.lead_data.form_name)) {
                    hammerlyticsEventBuilder.setLeadFormName(leadEvent.payload.lead_data.form_name);

                    // For might-also-like leads, mprId is taken from the payload instead, which
                    // replaces any value set from listingDetail above.
                    if (leadEvent.payload.lead_data.form_name.equals("might_also_like") && leadEvent.payload.lead_data.position != null) {
                        isValidLead = true;

                        hammerlyticsEventBuilder.setLeadFlow(BrandExperience.MAL.getDescription());
                        hammerlyticsEventBuilder.setMalPosition("pos_" +
                                leadEvent.payload.lead_data.position);
                        if (leadEvent.payload.property_id != null && !leadEvent.payload.property_id.isEmpty()) {
                            extraAttributes.put("mprId", leadEvent.payload.property_id);
                        } else {
                            if (isNHPlan && leadEvent.payload.listing_plan_id != null && !leadEvent.payload.listing_plan_id.isEmpty()) {
                                extraAttributes.put("mprId", leadEvent.payload.listing_plan_id);
                            }
                        }
                    }
                }

                // Sale-status naming applies only to non-rental leads. Example: for_sale, delivery
                // "basic", EMAIL inserts the cobroke type T, then capitalises it and prefixes
                // "forSale", giving "forSale" + T + "Lead". Delivery "advantage_pro" with EMAIL
                // gives "advantageLead", since it is neither a PHONE lead nor a basic delivery.
                if (!isFromRental) {
                    if (PropertyStatus.not_for_sale.name().equals(leadEvent.payload.category)) {
                        leadEventCategoryName.insert(0, "notForSale");
                    } else if (PropertyStatus.for_sale.name().equals(leadEvent.payload.category)) {
                        if (leadDelivery.equals(LEAD_DELIVERY_CO_BROKE) || leadDelivery.equals(LEAD_DELIVERY_COBROKE) || leadDelivery.equals(
                                LEAD_DELIVERY_BASIC)) {
                            leadEventCategoryName.insert(0, AdType.COBROKE.getListingType());
                        } else {
                            leadEventCategoryName.insert(0, "advantage");
                        }
                        if (leadFormCtaAction == Action.LEAD_PHONE || leadDelivery.equals(LEAD_DELIVERY_BASIC)) {
                            leadEventCategoryName.setCharAt(0, Character.toUpperCase(leadEventCategoryName.charAt(0)));
                            leadEventCategoryName.insert(0, "forSale");
                        }
                    }
                }

                // Credit range, veteran flag, move-in date, listing type and parity id are each
                // attached only when present.
                String creditRange = leadEvent.payload.lead_data.credit_range;
                if (creditRange != null) {
                    hammerlyticsEventBuilder.setCreditScore(creditRange);
                }
                Boolean isVeteran = leadEvent.payload.lead_data.is_veteran;
                if (isVeteran != null && isVeteran) {
                    hammerlyticsEventBuilder.setVeteransLead("veterans_lead");
                }
                String moveInDate = leadEvent.payload.lead_data.move_in_date;
                if (moveInDate != null) {
                    hammerlyticsEventBuilder.setMoveInDate(moveInDate);
                }
                if (Strings.isNonEmpty(leadEvent.payload.listing_type)) {
                    hammerlyticsEventBuilder.setLeadListingType(leadEvent.payload.listing_type);
                }

                String parityId = leadEvent.payload.parityId;
                if (parityId != null) {
                    hammerlyticsEventBuilder.setParityId(parityId);
                }

                // The source location defaults to origin_id. It may be replaced below with a
                // "_video" suffix.
                hammerlyticsEventBuilder.setSourceLocation(leadEvent.payload.origin_id);
                hammerlyticsEventBuilder.setSiteSection(leadEvent.payload.category);

                String leadFromEmail = leadEvent.payload.lead_data.from_email;
                // An email containing "@test.com" marks the event as test mode.
                if (leadFromEmail != null && !leadFromEmail.isEmpty() && leadEvent.payload.lead_data.from_email.contains("@test.com")) {
                    hammerlyticsEventBuilder.setInTestMode("true");
                }

                String leadFromPhone = leadEvent.payload.lead_data.from_phone;
                // A phone number whose digits are all nines or all zeros (ten digits) also marks
                // test mode.
                if (leadFromPhone != null && !leadFromPhone.isEmpty() && (Strings.digitsOnly(leadEvent.payload.lead_data.from_phone).equals(
                        "9999999999") || Strings.digitsOnly(leadEvent.payload.lead_data.from_phone).equals("0000000000"))) {
                    hammerlyticsEventBuilder.setInTestMode("true");
                }

                // Video tours started from either the open-house email CTA or the bottom
                // schedule-tour CTA get "_video" appended to their source location.
                if (Strings.isNonEmpty(leadEvent.payload.origin_id)) {
                    String tourType = leadEvent.payload.lead_data.tour_type;
                    if (tourType != null && tourType.equals("video")) {
                        if (leadEvent.payload.origin_id.equals("ldp:open-house-info-section:lead-cta-email") || leadEvent.payload.origin_id
                                .equals
                                        (LinkName.LDP_SCHEDULE_TOUR_LEAD_FORM_BOTTOM_CTA.getLinkName())) {
                            hammerlyticsEventBuilder.setSourceLocation(leadEvent.payload.origin_id.concat("_video"));
                        }
                    }
                }
            }

            leadEventCategoryName.append("Lead");
            hammerlyticsEventBuilder.setLeadEvent(leadEventCategoryName.toString());
            // The link name is set only for valid might-also-like leads on new-home plans, and
            // listing_type must be non-null there. Either cobroke spelling is written as
            // "co-broke". The colon-joined parts end with the MAL description and "pos_" plus the
            // position.
            if (isNHPlan && isValidLead) {
                hammerlyticsEventBuilder.setLinkName(BrandExperience.BRAND_EXPERIENCE.getDescription() + ":" + BrandExperience.LEADS
                        .getDescription() + ":" + leadEvent.payload.category + ":" + (!leadEvent.payload.listing_type.equals
                        (LEAD_DELIVERY_COBROKE) &&
                        !leadEvent.payload.listing_type.equals(LEAD_DELIVERY_CO_BROKE) ? leadEvent.payload
                        .listing_type : "co-broke") + ":" +
                        BrandExperience.MAL.getDescription() + ":pos_" + leadEvent.payload.lead_data.position);
            }
            // Sends extraAttributes, including any mprId added above.
            hammerlyticsEventBuilder.setTrackingParams(extraAttributes);
            hammerlyticsEventBuilder.send();
        }
    }
}
