/*
 * Builds a serializable lead event for a consumer's contact request about a listing: an event
 * name, a category kept only in memory, and a Payload that carries client metadata, listing ids,
 * ad attribution and a nested LeadData with the contact and message fields. There are two
 * construction paths. The ListingDetail path fills the Payload, then sets event_name and form_type
 * in populateFormType, and only then sets the cashback flag, because that step reads event_name.
 * The RealtyEntity path always records an emailed form. Payload.setMessageBody reads the
 * attribution fields the constructor set.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.TimeZone;

public class LeadEvent implements Serializable {

    /**
     * setMessageBody appends this when both cid and lex_id are set on the Payload; the leading
     * spaces separate it from the user's own text.
     */
    public static final String LEX_BODY_APPEND =
            "  This customer inquiry was generated from your realtor.com Local Expert advertising.";

    /**
     * setMessageBody appends this when cid and ae_id are set and lex_id is not.
     */
    public static final String AE_BODY_APPEND =
            " This customer inquiry was generated from your realtor.com Audience Extension advertising.";

    /**
     * Format pattern whose %s takes the rest of the body; for example, String.format with "Hi"
     * gives "Video tour requested. Hi".
     */
    public static final String VIDEO_TOUR_BODY_PREPEND = "Video tour requested. %s";

    /**
     * Form-name values. Of these, only might_also_like and the three schedule_tour names pass the
     * Payload constructor's form_name check when there is no ad attribution.
     */
    public static final String FORM_NAME_PRIMARY = "primary";

    public static final String FORM_NAME_SECONDARY = "secondary";

    public static final String FORM_NAME_GALLERY = "gallery";

    public static final String FORM_NAME_MIGHT_ALSO_LIKE = "might_also_like";

    public static final String FORM_NAME_SCHEDULE_TOUR = "schedule_tour";

    public static final String FORM_NAME_SCHEDULE_TOUR_OPEN_HOUSE = "schedule_tour_open_house";

    public static final String FORM_NAME_SCHEDULE_TOUR_PHOTO_GALLERY = "schedule_tour_photo_gallery";

    public static final String FORM_NAME_OPEN_HOUSE = "open_house";

    public static final String VIDEO_TOUR = "video";

    /**
     * Values for event_name. populateFormType picks among emailed_form, texted_form, called_agent,
     * called_office and moving_form, and populateCashbackReward acts only on emailed_form and
     * texted_form.
     */
    public static final String EMAILED_FORM = "emailed_form";

    public static final String TEXTED_FORM = "texted_form";

    public static final String EMAILED_BUILDING_FORM = "emailed_building_form";

    public static final String BUSINESS_CARD = "business_card";

    public static final String IN_PERSON = "in_person";

    public static final String CALLED_OFFICE = "called_office";

    public static final String CALLED_AGENT = "called_agent";

    public static final String MOVING_FORM = "moving_form";

    /**
     * form_type for new home plans and spec homes; both construction paths can set it.
     */
    public static final String FORM_TYPE_NEW_HOME_PLAN = "newhomeplan";

    /**
     * Set by populateFormType or by the RealtyEntity constructor. It stays null when no
     * populateFormType branch matches, for example an EMAIL lead on a plain listing with no
     * advertiser.
     */
    public String event_name;

    /**
     * transient, so Java serialization skips it; it is used only while the event is being built.
     */
    public transient LeadCategory lead_category;

    public Payload payload;

    /**
     * Selects the populateFormType branch. MOVING_LEAD also makes the ListingDetail Payload skip
     * listing type, user history and advertiser data.
     */
    public enum LeadCategory {
        EMAIL, PHONE, MOVING_LEAD, COSTAR_LEAD, TEXT_LEAD, SCHEDULE_TOUR_TEXT, SCHEDULE_TOUR_CALL
    }

    public static class Payload implements Serializable {

        /*
         * required fields
         */
        public String                       property_id;

        public String                       listing_id;

        public String                       listing_plan_id;

        public String                       category;

        public  String                      client_name;

        public  String                      client_visitor_id;

        public String                       client_member_id;

        public  String                      client_time;

        public  String                      client_timezone;

        public  String                      client_version;

        public  String                      app_version;

        public  String                      app_identifier;

        public String                       client_device_model;

        public String                       client_device_manufacturer;

        public String                       sdk_visitor_id;

        public String                       client_env;

        public String                       page_name;

        public String                       client_session_id;

        public String                       os_version;

        public String                       remote_config;

        public String                       resolution;

        /*
        * payload data
        */
        public String                       cid;

        public Integer                      lex_advertiserId;

        public String                       lex_id;

        public String                       lex_assetId;

        public String                       ae_id;

        public String                       ad_src;

        public LeadData                     lead_data;

        public String[]                     tracking;

        public String                       origin_id;

        public String                       spec_id;

        public String                       building_href;

        public ISmarterLeadUserHistory      user_data;

        public String                      listing_type;

        public String                      community_id;

        public String                       parityId;

        public String                       floor_plan;

        public LeadFormsData[]              lead_forms;

        /**
         * Builds the payload from a listing. clientData and listingDetail must be non-null because
         * both are read without checks.
         */
        public Payload(ListingDetail listingDetail, Advertiser advertiser, LeadCategory leadCategory, LeadPayloadClientData clientData,
                String listingType, ISmarterLeadUserHistory userHistoryData, String form_name, LexParams lexParams, AeParams aeParams) {
            populateClientData(clientData);
            populateIds(listingDetail);
            populateCategory(listingDetail);
            // LeadData must exist before populateAdvertiserData and the form_name and spec steps
            // below, since they all write into it.
            lead_data = new LeadData();

            // For moving leads, listing_type, user_data and the advertiser's email, phone and id
            // all stay unset.
            if (leadCategory != LeadCategory.MOVING_LEAD) {
                if (listingDetail.isNewPlanOrSpecHome()) {
                    listing_type = "showcase";
                } else {
                    listing_type = listingType;
                }
                populateSmartLeadHistory(userHistoryData);
                populateAdvertiserData(advertiser, listingDetail.isDisplayingOpcityTollFreeNumber());
            }

            // These locals shadow the fields of the same names. Empty strings and -1 mean "no
            // attribution" until params replace them.
            String cid = "";
            String lex_id = "";
            Integer lex_advertiserId = -1;
            String lex_assetId = "";
            String ae_id = "";
            String ad_src = "";

            // LEX params take precedence; AE params are read only when lexParams is null.
            if (lexParams != null) {
                cid = lexParams.getCid();
                lex_advertiserId = lexParams.getLexAdvertiserId();
                lex_assetId = lexParams.getLexAssetId();
                lex_id = lexParams.getLexId();
            } else if (aeParams != null) {
                cid = aeParams.getCid();
                ae_id = aeParams.getAeId();
                ad_src = aeParams.getAdSrc();
            }

            // LEX attribution is copied only when lex_id and cid are both non-empty. AE needs
            // ae_id, cid and ad_src all non-empty. Otherwise the fields stay null, which keeps
            // setMessageBody from appending a note; for example, LEX params with an empty cid copy
            // nothing.
            if (lex_id != null && lex_id.length() > 0 && cid != null && cid.length() > 0) {
                this.cid = cid;
                this.lex_advertiserId = lex_advertiserId;
                this.lex_assetId = lex_assetId;
                this.lex_id = lex_id;
            } else if (ae_id != null && ae_id.length() > 0 && cid != null && cid.length() > 0 && ad_src
                        != null && ad_src.length() > 0) {
                this.cid = cid;
                this.ae_id = ae_id;
                this.ad_src = ad_src;
            }

            // This test reads the locals, not the fields. A non-empty cid from params therefore
            // keeps form_name even when the block above copied nothing, for example AE params with
            // cid and ae_id set but an empty ad_src.
            if (form_name != null && form_name.length() > 0 &&
                    ((cid != null && cid.length() > 0) || (ae_id != null && ae_id.length() > 0) ||
                     form_name.equals(FORM_NAME_MIGHT_ALSO_LIKE) ||
                     form_name.equals(FORM_NAME_SCHEDULE_TOUR) ||
                     form_name.equals(FORM_NAME_SCHEDULE_TOUR_OPEN_HOUSE) ||
                     form_name.equals(FORM_NAME_SCHEDULE_TOUR_PHOTO_GALLERY))) {
                this.lead_data.form_name = form_name;
            }

            // For a spec home, the MLS id becomes spec_id and the MLS type is recorded on the lead
            // data.
            if (listingDetail.isNewPlanSpecHome()) {
                this.spec_id = listingDetail.getMls().getId();
                this.lead_data.mls_type = listingDetail.getMls().getType();
            }

        }

        /**
         * Builds the payload from a RealtyEntity. Here user history is stored for every category,
         * and no advertiser email or phone is filled.
         */
        public Payload(RealtyEntity realtyEntity, LeadPayloadClientData clientData, String listingType,
                       ISmarterLeadUserHistory userHistoryData) {
            populateClientData(clientData);
            populateSmartLeadHistory(userHistoryData);
            lead_data = new LeadData();

            // A new plan with a plan_id records only listing_plan_id; the property, listing and
            // community ids stay null.
            if (realtyEntity.isNewPlan() && realtyEntity.plan_id != null) {
                this.listing_plan_id = realtyEntity.plan_id;
            } else {
                if (realtyEntity.isNewPlanSpecHome()) {
                    this.spec_id = realtyEntity.getNewPlanSpecId();
                    this.lead_data.mls_type = realtyEntity.mls.getType();
                    this.lead_data.form_type = FORM_TYPE_NEW_HOME_PLAN;
                    this.property_id = String.valueOf(realtyEntity.mls.getPlan_id()); // plan ID is stored in the mls
                    this.listing_plan_id = realtyEntity.property_id; // this home's ID
                } else if (Strings.isNonEmpty(realtyEntity.property_id)) {
                    this.property_id = realtyEntity.property_id;
                }

                if (Strings.isNonEmpty(realtyEntity.listing_id)) {
                    this.listing_id = realtyEntity.listing_id;
                }

                // community_id is set only when the source's name equals "community" ignoring case
                // and a community id is present.
                if (realtyEntity.source != null &&
                        realtyEntity.source.name().equalsIgnoreCase(SourceTypeRent.community.name()) &&
                        realtyEntity.community_id != null) {
                    this.community_id = String.valueOf(realtyEntity.community_id);
                }
            }

            // Unlike the ListingDetail path, category depends only on whether source is non-null:
            // any source gives for_rent.
            this.category = (realtyEntity.source != null) ? "for_rent" : "for_sale";

            // An advertiser id is recorded only when its string form is neither empty nor "0"; a
            // null id records nothing.
            if (realtyEntity.advertiser_id != null && !String.valueOf(realtyEntity.advertiser_id).isEmpty() &&
                    !String.valueOf(realtyEntity.advertiser_id).equals("0")) {
                this.lead_data.advertiser_id = String.valueOf(realtyEntity.advertiser_id);
            }

            if (realtyEntity.isNewPlanOrSpecHome()) {
                this.listing_type = "showcase";
            } else {
                this.listing_type = listingType;
            }
        }

        /**
         * A spec home stores the MLS plan id as property_id and its own id as listing_plan_id,
         * matching the RealtyEntity path; other listings store their own property id.
         */
        private void populateIds(ListingDetail listingDetail) {
            // A new plan with an empty plan id falls through to the else branch and gets listing
            // and property ids like any other listing.
            if (listingDetail.isNewPlan() && Strings.isNonEmpty(listingDetail.getPlanId())) { // brand new plan need set listing plan id only
                    listing_plan_id = listingDetail.getPlanId() + "";
            } else {
                if (listingDetail.isNewPlanSpecHome()) {
                    property_id = listingDetail.getMls().getPlan_id() + "";
                    listing_plan_id = listingDetail.getPropertyId() + "";
                } else {
                    property_id = listingDetail.getPropertyId() + "";
                }
                listing_id = listingDetail.getListingId() + "";

                // community_id is filled only for community rentals whose community object is
                // present.
                if (listingDetail.isCommunityRental() && listingDetail.getCommunity() != null) {
                    community_id = listingDetail.getCommunity().id + "";
                }
            }
        }

        /**
         * The new-plan checks come first, so plans and spec homes are for_sale even if flagged as
         * rentals. If no check matches, category stays null.
         */
        private void populateCategory(ListingDetail listingDetail) {
            if (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome()) {
                category =  "for_sale";
             } else if (listingDetail.isRental()) {
                category =  "for_rent";
             } else if (listingDetail.isForSale()) {
                category =  "for_sale";
             }
         }

        /**
         * Copies the client fields one for one. displayResolution lands in resolution,
         * trackingVisitorId in sdk_visitor_id, and the tracking array reference is shared, not
         * copied.
         */
        private void populateClientData(LeadPayloadClientData clientData) {
            app_version = clientData.appVersion;
            app_identifier = clientData.appIdentifier;
            client_time = clientData.clientTime;
            // The timezone is the JVM default zone id, not a value from clientData.
            client_timezone = TimeZone.getDefault().getID();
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
         * to_email is copied even when it is null. getPhone(false) must return non-null, because
         * isEmpty is called on it.
         */
        private void populateAdvertiserData(Advertiser advertiser, boolean isDisplayingOpcityTollFreeNumber) {
            if(advertiser != null) {
                lead_data.to_email = advertiser.email;
                if(!advertiser.getPhone(false).isEmpty()) {
                    lead_data.to_phone = advertiser.getPhone(false);
                }
                // While a toll-free number is displayed, advertiser_id is withheld. It is also
                // withheld when it is null, empty or "0".
                if(!isDisplayingOpcityTollFreeNumber) {
                    if (advertiser.getAdvertiserIdAsString() != null && !advertiser.getAdvertiserIdAsString().isEmpty()
                            && !advertiser.getAdvertiserIdAsString().equals("0")) {
                        lead_data.advertiser_id = advertiser.getAdvertiserIdAsString();
                    }
                }
            }
        }

        /**
         * With no history, user_data keeps its null default.
         */
        private void populateSmartLeadHistory(ISmarterLeadUserHistory userHistoryData) {
            if (userHistoryData != null) {
                this.user_data = userHistoryData;
            }
        }

        // Set message body.  If user had been served an ad, append this string to provide context to the lead.
        public void setMessageBody(String messageBody) {
            // Each call replaces the previous body and then appends at most one note. For example,
            // with cid "c1", lex_id "L9" and body "Hi", the result is "Hi" followed by
            // LEX_BODY_APPEND.
            lead_data.message_body = messageBody;

            if (cid != null) {
                if (lex_id != null) {
                    lead_data.message_body = lead_data.message_body + LEX_BODY_APPEND;
                } else if (ae_id != null) {
                    lead_data.message_body = lead_data.message_body + AE_BODY_APPEND;
                }
            }
        }

        /**
         * The outer constructor calls this after event_name is set. In every other case
         * cash_reward_enabled stays null.
         */
        private void populateCashbackReward(String eventName, ListingDetail listingDetail) {
            // only supported for FOR SALE, EMAILED_FORM and TEXTED_FORM events
            if (listingDetail.getPropertyStatus() == PropertyStatus.for_sale &&
                    eventName != null && (eventName.equals(EMAILED_FORM) || eventName.equals(TEXTED_FORM))) {
                lead_data.cash_reward_enabled = listingDetail.isCashbackEnabled();
            }
        }

    }

    /**
     * Contact and message fields of a lead. message_body is private and is written by
     * Payload.setMessageBody, which adds the ad note.
     */
    public static class LeadData implements Serializable {
        public String  from_section;

        /**
         * Defaults to "bottom" unless a caller overwrites it.
         */
        public String  page_section = "bottom";

        public String  position;

        public String  first_name;

        public String  last_name;

        public String  from_name;

        public String  from_email;

        public String  from_phone;

        public String  to_phone;

        public String  to_email;

        public String  from_zip;

        public String  to_zip;

        public String  move_date;

        public Boolean contact_lender;

        public Integer move_size;

        public String  message_subject;

        private String message_body;

        public String  message_modified;

        public String[] contact_preference;

        public String  tour_type;

        public String  form_type;

        public Boolean cash_reward_enabled;

        public String  form_name;

        public String  credit_range;

        public Boolean is_veteran;

        public String  move_in_date;

        public String mls_type;

        public String advertiser_id;

        /**
         * from_name wins when it is non-null. Otherwise first and last names are joined, with a
         * space only when both are present: "Ann" with no last name gives "Ann", and two nulls
         * give "".
         */
        public String getFromName() {
            if (this.from_name != null) {
                return this.from_name;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                if (this.first_name != null) {
                    stringBuilder.append(this.first_name);
                }
                if (this.first_name != null && this.last_name != null) {
                    stringBuilder.append(' ');
                }
                if (this.last_name != null) {
                    stringBuilder.append(this.last_name);
                }
                return stringBuilder.toString();
            }
        }

        public String getMessageBody() {
            return message_body;
        }

    }

    /**
     * Client-side values that populateClientData copies into the Payload.
     */
    public static class LeadPayloadClientData implements Serializable {

        public String clientTime;

        public String clientVersion;

        public String appIdentifier;

        public String appVersion;

        public String clientDeviceModel;

        public String clientDeviceManufacturer;

        public String clientEnv;

        public String clientName;

        public String clientSessionId;

        public String clientVisitorId;

        public String clientMemberId;

        public String trackingVisitorId;

        public String osVersion;

        public String remoteConfig;

        public String displayResolution;

        public String[] tracking;

    }


    /*
     * constructor for listingdetail
     */
    public LeadEvent(ListingDetail listingDetail,
                     Advertiser advertiser,
                     LeadCategory leadCategory,
                     LeadPayloadClientData clientData,
                     String listingType,
                     String pageName,
                     String userHistory,
                     ISmarterLeadUserHistory userHistoryData,
                     String formName,
                     LexParams lexParams,
                     AeParams aeParams) {

        // userHistoryData must be non-null here. It receives the raw userHistory string before
        // Payload stores the object.
        userHistoryData.populate(userHistory);
        lead_category = leadCategory;

        // The Payload must exist before populateFormType, which writes payload.lead_data and
        // payload.page_name.
        payload = new Payload(listingDetail, advertiser, leadCategory, clientData, listingType, userHistoryData,
                formName, lexParams, aeParams);

        populateFormType(listingDetail, advertiser, leadCategory, pageName);

        // Must follow populateFormType, because the cashback check reads the event_name that step
        // sets.
        payload.populateCashbackReward(event_name, listingDetail);
    }

    /*
     * constructor for realtyentity
     */
    public LeadEvent(RealtyEntity realtyEntity,
                     LeadCategory leadCategory,
                     LeadPayloadClientData clientData,
                     String listingType,
                     String pageName,
                     String userHistory,
                     ISmarterLeadUserHistory userHistoryData,
                     boolean isNewHomePlan) {
        userHistoryData.populate(userHistory);
        lead_category = leadCategory;
        // This path always records an emailed form, whatever the category.
        event_name = EMAILED_FORM;
        payload = new Payload(realtyEntity, clientData, listingType, userHistoryData);
        payload.page_name = pageName;
        // The flag forces the new-home-plan form type even when Payload did not set it.
        if (isNewHomePlan) {
            payload.lead_data.form_type = FORM_TYPE_NEW_HOME_PLAN;
        }
    }


    /**
     * Branches are tested in order and the first match wins: CoStar, moving, new plan or spec
     * home, text and tour categories, cobroke email, community rental, unit rental, any listing
     * with an advertiser, then PHONE without one. For example, SCHEDULE_TOUR_CALL on a resale
     * listing gives texted_form. page_name is set only in the moving, new-plan, cobroke,
     * advertiser and PHONE branches.
     */
    private void populateFormType(ListingDetail entity, Advertiser advertiser, LeadCategory lead_category, String pageName) {
        if (lead_category == LeadCategory.COSTAR_LEAD) {
            event_name = EMAILED_FORM;
        } else if (lead_category == LeadCategory.MOVING_LEAD) {
            event_name = MOVING_FORM;
            payload.page_name = pageName;
        } else if (entity.isNewPlan() || entity.isNewPlanSpecHome()) {
            payload.lead_data.form_type = FORM_TYPE_NEW_HOME_PLAN;
            payload.page_name = pageName;

            if (lead_category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                // Non-email leads on plans count as called_agent only for an AGENT advertiser; a
                // null advertiser gives called_office.
                event_name =  advertiser != null && advertiser.getAdvertiserType() == AdvertiserType.AGENT ?
                              CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (lead_category == LeadCategory.TEXT_LEAD || lead_category == LeadCategory.SCHEDULE_TOUR_TEXT
                || lead_category == LeadCategory.SCHEDULE_TOUR_CALL) {
            event_name = TEXTED_FORM;
        } else if (entity.isCobrokered() && lead_category == LeadCategory.EMAIL) {
            payload.lead_data.form_type = "cobroke";
            event_name = EMAILED_FORM;
            payload.page_name = pageName;
        } else if (entity.isCommunityRental()) {
            payload.lead_data.form_type = "community";

            if (lead_category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                // Non-email community leads go to called_agent for AGENT advertisers and
                // called_office otherwise.
                event_name =  advertiser.getAdvertiserType() == AdvertiserType.AGENT ?
                        CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (entity.isUnitRental()) {
            payload.lead_data.form_type = "rentalunit";

            if (lead_category == LeadCategory.EMAIL) {
                event_name = EMAILED_FORM;
            } else {
                event_name =  advertiser.getAdvertiserType() == AdvertiserType.AGENT ?
                        CALLED_AGENT : CALLED_OFFICE;
            }
        } else if (advertiser != null) {
            payload.page_name = pageName;

            // A rental whose advertiser is not displayed counts as an MLS rental and gets
            // form_type rentalmlsunit. Other listings use the advertiser type's string form.
            boolean isMlsRental = entity.isRental() && !advertiser.isDisplayed();

            if (isMlsRental && lead_category == LeadCategory.EMAIL) {
                payload.lead_data.form_type = "rentalmlsunit";
                event_name = EMAILED_FORM;
            } else {
                payload.lead_data.form_type = isMlsRental ?
                        "rentalmlsunit" : advertiser.getAdvertiserType().toString();

                if (lead_category == LeadCategory.EMAIL) {
                    event_name = EMAILED_FORM;
                } else {
                    event_name =  advertiser.getAdvertiserType() == AdvertiserType.AGENT ? CALLED_AGENT : CALLED_OFFICE;
                }
            }
        } else if (lead_category == LeadCategory.PHONE) {
            // With no advertiser, only PHONE leads get an event name; other categories leave
            // event_name null and form_type unset.
            payload.page_name = pageName;
            event_name = CALLED_OFFICE;
        }
    }
}
