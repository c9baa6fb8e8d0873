/*
 * Builds a lead event, an event name plus a payload, either from a listing detail with its
 * advertiser or from a bare realty entity, for a contact action such as an email, call, text or
 * moving request. Each constructor first fills the user history from a JSON string. It then builds
 * a Payload that copies client data, ids, category and advertiser fields. On the ListingDetail
 * path it finally picks the event name and form type from the lead category and the listing's
 * flags. LeadData holds the contact and form fields inside the payload and is created by the
 * Payload constructors.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.javalib.model.LeadFormsData;
import com.belvelix.javalib.model.ListingDetail;
import com.belvelix.javalib.model.domain.agent.Advertiser;
import com.belvelix.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.TimeZone;

public class LeadEvent implements Serializable {

    /**
     * Event names assigned to event_name: the ListingDetail constructor picks among the called,
     * emailed, texted and moving names, while the RealtyEntity constructor always uses
     * EMAILED_FORM.
     */
    public static final String CALLED_AGENT = "called_agent";
    public static final String CALLED_OFFICE = "called_office";
    public static final String EMAILED_FORM = "emailed_form";
    public static final String TEXTED_FORM = "texted_form";
    public static final String EMAILED_BUILDING_FORM = "emailed_building_form";
    public static final String MIGHT_ALSO_LIKE_FORM_NAME = "might_also_like";
    public static final String MOVING_FORM = "moving_form";

    public String event_name;
    public Payload payload;
    /**
     * Transient, so Java serialization leaves the category out and only event_name and payload
     * travel with the object.
     */
    public transient LeadCategory lead_category;

    public LeadEvent(ListingDetail result, Advertiser trustedAdvertiser, LeadCategory category,
            LeadPayloadClientData clientData, String listingType, String leadFormName,
            String smartLeadDataJsonString, ISmarterLeadUserHistory history) {

        // History is filled before the Payload is built because the Payload keeps this same object
        // as user_data.
        history.populate(smartLeadDataJsonString);

        lead_category = category;

        payload = new Payload(result, trustedAdvertiser, category, clientData, listingType, history);

        // Must run after the Payload exists, since it writes form_type into payload.lead_data and
        // may set payload.page_name.
        populateFormType(result, trustedAdvertiser, category, leadFormName);
    }

    /**
     * Branches are tried in order and the first match wins, so the COSTAR_LEAD, MOVING_LEAD and
     * TEXT_LEAD checks come before any listing flag and set no form_type. Example: a plain rental
     * that is neither a community nor a unit rental, whose advertiser is an agent that is not
     * displayed, with category PHONE, reaches the last branch and gets form_type "rentalmlsunit"
     * and event_name called_agent. If no branch matches, as with a null advertiser and none of the
     * listing flags, event_name is left null and form_type unset.
     */
    private void populateFormType(ListingDetail result, Advertiser trustedAdvert,
            LeadCategory category, String formName) {
        // Lead Form Type
        if (category == LeadCategory.COSTAR_LEAD) {
            event_name = EMAILED_FORM;
        } else if (category == LeadCategory.MOVING_LEAD) {
            event_name = MOVING_FORM;
        } else if (category == LeadCategory.TEXT_LEAD) {
            event_name = TEXTED_FORM;
        } else if (result.isCobrokered() && category == LeadCategory.EMAIL) {
            payload.lead_data.form_type = "cobroke";
            event_name = EMAILED_FORM;
        } else if (result.isNewPlan()) {
            payload.lead_data.form_type = "newhomeplan";
            // Only new plans and the final advertiser branch copy the form name into page_name.
            payload.page_name = formName;
            if (category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                // Any non-email category, PHONE included, is reported as a call: to the agent when
                // the advertiser type is AGENT, and to the office for every other type.
                event_name = trustedAdvert.getAdvertiserType() == AdvertiserType.AGENT ? CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (result.isCommunityRental()) {
            payload.lead_data.form_type = "community";
            if (category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                event_name = trustedAdvert.getAdvertiserType() == AdvertiserType.AGENT ? CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (result.isUnitRental()) {
            payload.lead_data.form_type = "rentalunit";
            if (category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                event_name = trustedAdvert.getAdvertiserType() == AdvertiserType.AGENT ? CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (trustedAdvert != null) {
            payload.page_name = formName;
            // A rental whose advertiser is not displayed is handled as an MLS rental unit, which
            // overrides the advertiser-type form type below.
            boolean is_mls_rental = result.isRental() && !trustedAdvert.isDisplayed();
            if (is_mls_rental && category == LeadCategory.EMAIL) {
                payload.lead_data.form_type = "rentalmlsunit";
                event_name = EMAILED_FORM;
            } else {
                if (is_mls_rental) {
                    payload.lead_data.form_type = "rentalmlsunit";
                } else {
                    // Otherwise the form type is the advertiser type in its string form.
                    payload.lead_data.form_type = trustedAdvert.getAdvertiserType().toString();
                }
                if (category == LeadCategory.EMAIL) {
                    event_name = EMAILED_FORM;
                } else {
                    event_name = trustedAdvert.getAdvertiserType() == AdvertiserType.AGENT ? CALLED_AGENT
                            : CALLED_OFFICE;
                }
            }
        }
    }

    /**
     * This path sets no form type or page name and always reports EMAILED_FORM, whatever the
     * category.
     */
    public LeadEvent(RealtyEntity result, LeadCategory category,
            LeadPayloadClientData clientData, String listingType, String smartLeadDataJsonString,
            ISmarterLeadUserHistory history) {

        history.populate(smartLeadDataJsonString);

        lead_category = category;

        event_name = EMAILED_FORM;
        payload = new Payload(result, clientData, listingType, history);
    }

    public enum LeadCategory {
        EMAIL, PHONE, MOVING_LEAD, COSTAR_LEAD, TEXT_LEAD
    }

    /**
     * Client and device details supplied by the caller; Payload.populateClientData copies them
     * field by field, renaming displayResolution to resolution and trackingVisitorId to
     * sdk_visitor_id.
     */
    public static class LeadPayloadClientData implements Serializable {
        public String clientName;
        public String appVersion;
        public String appIdentifier;
        public String clientTime;
        public String clientVersion;
        public String clientDeviceModel;
        public String clientDeviceManufacturer;
        public String clientEnv;
        public String clientSessionId;
        public String clientVisitorId;
        public String clientMemberId;
        public String osVersion;
        public String remoteConfig;
        public String[] tracking;
        public String displayResolution;
        public String trackingVisitorId;

        public LeadPayloadClientData() {
        }
    }

    /**
     * Body of the lead event, filled from either a ListingDetail or a RealtyEntity; fields that do
     * not apply to the source stay null.
     */
    public static class Payload implements Serializable {
        public String origin_id;
        public LeadData lead_data;
        public String listing_id;
        public String property_id;
        public String community_id;
        public String listing_plan_id;
        public String client_name;
        public String client_time;
        public String client_timezone;
        public String app_version;
        public String app_identifier;
        public String client_version;
        public String client_device_model;
        public String client_device_manufacturer;
        public String client_env;
        public String client_session_id;
        public String sdk_visitor_id;
        public String client_visitor_id;
        public String client_member_id;
        public String os_version;
        public String remote_config;
        public String[] tracking;
        public String category;
        public String parityId;
        public String floor_plan;
        public String listing_type;
        public String resolution;
        public String page_name;
        public String building_href;
        public ISmarterLeadUserHistory user_data;
        public LeadFormsData[] lead_forms;

        public Payload(ListingDetail result, Advertiser trustedAdvertiser, LeadCategory category,
                LeadPayloadClientData clientData, String listingType,
                ISmarterLeadUserHistory history) {

            // Client data, ids and category are set for every category; the rest depends on
            // whether this is a moving lead.
            populateClientData(clientData);
            populateIds(result);
            populateCategory(result);
            // For MOVING_LEAD, listing_type, user_data and the advertiser contact fields all stay
            // null.
            if (category == LeadCategory.MOVING_LEAD) {
                // moving leads get empty lead data without advertiser details
                lead_data = new LeadData();
            } else {
                this.listing_type = listingType;
                populateSmartLeadHistory(history);
                populateAdvertiserData(trustedAdvertiser);
            }
        }

        private void populateAdvertiserData(Advertiser trustedAdvertiser) {
            // A fresh LeadData replaces any earlier one; with a null advertiser its recipient
            // fields stay null, but populateFormType can still write form_type into it.
            lead_data = new LeadData();
            if (trustedAdvertiser != null) {
                lead_data.to_email = trustedAdvertiser.email;
                lead_data.to_phone = trustedAdvertiser.getPhone(false);
                lead_data.advertiser_id = trustedAdvertiser.getAdvertiserIdAsString();
            }
        }

        /**
         * New plans are checked first, so a new plan also flagged as a rental still gets for_sale;
         * when no flag matches, category stays null.
         */
        private void populateCategory(ListingDetail result) {
            if (result.isNewPlan()) {
                this.category = "for_sale"; // new plans are always for_sale
            } else if (result.isRental()) {
                this.category = "for_rent";
            } else if (result.isForSale()) {
                this.category = "for_sale";
            }
        }

        private void populateClientData(LeadPayloadClientData clientData) {
            this.app_version = clientData.appVersion;
            this.app_identifier = clientData.appIdentifier;
            this.client_time = clientData.clientTime;
            // The time zone comes from the running JVM's default, not from the client data.
            this.client_timezone = TimeZone.getDefault().getID();
            client_version = clientData.clientVersion;
            client_device_model = clientData.clientDeviceModel;
            client_device_manufacturer = clientData.clientDeviceManufacturer;
            client_env = clientData.clientEnv;
            client_name = clientData.clientName;
            client_session_id = clientData.clientSessionId;
            client_visitor_id = clientData.clientVisitorId;
            client_member_id = clientData.clientMemberId;
            os_version = clientData.osVersion;
            remote_config = clientData.remoteConfig;
            os_version = clientData.osVersion;
            remote_config = clientData.remoteConfig;
            resolution = clientData.displayResolution;
            sdk_visitor_id = clientData.trackingVisitorId;
            tracking = clientData.tracking;
        }

        /**
         * The plan check reads the client display flags rather than isNewPlan, and a null flags
         * object sends the listing down the property and listing id path. Ids are turned into
         * strings by concatenating them with an empty string.
         */
        private void populateIds(ListingDetail result) {
            if (result.getClientDisplayFlags() != null && result
                    .getClientDisplayFlags().isNewHomePlan()) {
                listing_plan_id = "" + result.getPlanId();
            } else {
                property_id = "" + result.getPropertyId();
                listing_id = "" + result.getListingId();
                // community_id is set only for community rentals that carry a community object.
                if (result.isCommunityRental() && result.getCommunity() != null) {
                    community_id = "" + result.getCommunity().id;
                }
            }
        }

        /**
         * A null history leaves user_data null.
         */
        private void populateSmartLeadHistory(ISmarterLeadUserHistory history) {
            if (history != null) {
                user_data = history;
            }
        }

        public Payload(RealtyEntity realtyEntity,
                LeadPayloadClientData clientData, String listingType,
                ISmarterLeadUserHistory history) {

            populateClientData(clientData);
            populateSmartLeadHistory(history);

            String plan_id;

            // plan_id is assigned inside the condition; a new plan with a null plan_id falls
            // through to the property and listing ids instead.
            if (realtyEntity.isNewPlan() && (plan_id = realtyEntity.plan_id) != null) {
                listing_plan_id = String.valueOf(plan_id);
            } else {
                // Empty or null ids are skipped, leaving the payload field null.
                if (Strings.isNonEmpty(realtyEntity.property_id)) {
                    property_id = realtyEntity.property_id;
                }
                if (Strings.isNonEmpty(realtyEntity.listing_id)) {
                    listing_id = realtyEntity.listing_id;
                }
                SourceTypeRent sourceType = realtyEntity.source;
                //set primary community id if the rental is a community
                if (sourceType != null && sourceType.name()
                        .equalsIgnoreCase(SourceTypeRent.community.name())) {
                    Long community_id = realtyEntity.community_id;
                    if (community_id != null) {
                        this.community_id = String.valueOf(community_id);
                    }
                }
            }
            // Any non-null source marks the entity as a rental; without one it is treated as for
            // sale.
            if (realtyEntity.source != null) {
                this.category = "for_rent";
            } else {
                this.category = "for_sale";
            }

            // advertiser information
            lead_data = new LeadData();
            // Only the advertiser id is known here, so the email and phone recipients stay null.
            Long advertiser_id = realtyEntity.advertiser_id;
            if (advertiser_id != null) {
                lead_data.advertiser_id = String.valueOf(advertiser_id);
            }
            this.listing_type = listingType;
        }
    }

    /**
     * Contact and form fields of a lead; page_section starts as "bottom" and every other field
     * starts null.
     */
    public static class LeadData implements Serializable {

        public String advertiser_id;
        public String to_email;
        public String to_phone;
        public Boolean is_veteran;
        public String credit_range;
        public Boolean contact_lender;
        public String message_body;
        public String message_subject;
        public String message_modified;
        public String form_name;
        public String first_name;
        public String last_name;
        public String from_name;
        public String from_email;
        public String from_phone;
        public String from_section;
        public String form_type;
        public String from_zip;
        public String to_zip;
        public String position;
        public Integer move_size;
        public String move_in_date;
        public String move_date;
        public String page_section = "bottom";

        /**
         * Prefers from_name when it is set; otherwise it joins the first and last names, adding a
         * space only when both exist. Example: first "First" with last null gives "First", both
         * set gives "First Last", and neither gives an empty string, never null.
         */
        public String getFromName() {
            if (from_name != null) {
                return from_name;
            } else {
                StringBuilder sb = new StringBuilder();

                if (first_name != null) {
                    sb.append(first_name);
                }
                if (first_name != null && last_name != null) {
                    sb.append(' ');
                }
                if (last_name != null) {
                    sb.append(last_name);
                }

                return sb.toString();
            }
        }
    }
}
