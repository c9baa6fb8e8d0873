/*
 * Models a contact lead sent from a listing and turns it into a JSON tracking event. The abstract
 * base holds the user's contact details, the message and the showcase and email flags, and
 * initPayLoad writes the client fields shared by every lead. Each subclass adds its own listing
 * fields and overrides buildLead, which creates a fresh payload, fills it through initPayLoad,
 * attaches a lead_data object and writes payload and event_name into the object passed in. All
 * setters must therefore be called before buildLead, which reads the field values at that moment.
 */
package com.belvelix.rentals.tracking;

import com.belvelix.core.preferences.IdStore;
import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lead Processing System
 *
 */
public abstract class LpsEvent {


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public boolean isUserMessageModified() {
        return userMessageModified;
    }

    public void setUserMessageModified(boolean userMessageModified) {
        this.userMessageModified = userMessageModified;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourceForm() {
        return sourceForm;
    }

    public void setSourceForm(String sourceForm) {
        this.sourceForm = sourceForm;
    }

    public boolean isShowcase() {
        return isShowcase;
    }

    public void setShowcase(boolean showcase) {
        isShowcase = showcase;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public void setEmail(boolean email) {
        isEmail = email;
    }


    /**
     * Sent as from_name in email leads, and only when non-empty.
     */
    private String userName;
    /**
     * Sent as from_email under the same non-empty rule.
     */
    private String userEmail;
    /**
     * Sent as from_phone under the same rule; phone-call leads never include it.
     */
    private String userPhone;
    /**
     * Sent as message_body in every email lead, without an empty check.
     */
    private String userMessage;
    /**
     * Sent as the string "true" or "false" under message_modified.
     */
    private boolean userMessageModified;
    /**
     * Sent as pageName, and only by Unit leads.
     */
    private String sourcePage;
    private String sourceForm;
    /**
     * Sets listing_type to "showcase" or "basic" in every payload, and also decides which event
     * name Community and Mls emit.
     */
    private boolean isShowcase;
    /**
     * Chooses between an email lead and a phone-call lead in Unit and Mls; Community builds an
     * email lead whatever its value.
     */
    private boolean isEmail;

    /**
     * The base version writes nothing, so jsonLead is left unchanged; each subclass overrides it
     * to write both payload and event_name.
     */
    protected void buildLead(Tracker.JsonObjectValue jsonLead){}

    /**
     * Adds the fields common to all leads: app name and version, build environment, current time,
     * device and session IDs and the category "rentals"; each subclass calls it first on a new
     * payload and then adds its own keys.
     */
    public void initPayLoad(Tracker.JsonObjectValue payload){
        payload.put("client_name", AndroidAppInfo.getAppName());
        payload.put("client_version", AndroidAppInfo.getAppVersionLong());
        // The key is read from resources, and any value other than the one compared below is
        // reported as "dev".
        final String mapKey = RentalsApplication.getInstance().getResources().getString(R.string.map_api_key);
        // the production build is recognised by its map API key
        payload.put("client_env", "YOUR_MAP_API_KEY".equals(mapKey) ? "prod" : "dev");
        // Stamped from the device clock at the moment the payload is built, using DATE_FORMATTER.
        payload.put("client_time", DATE_FORMATTER.format(new Date()));
        payload.put("client_visitor_id", IdStore.getInstance().getDeviceId());
        payload.put("client_session_id", Tracker.getInstance().getCurrentSessionId());
        Session.User user = Session.getUser();
        // The member ID is added only for signed-in users, so a guest's lead is tied only to the
        // device and session IDs.
        if(user.isSignedIn){
            payload.put("client_member_id", user.memberId);
        }
        payload.put("category", "rentals");
    }

    /**
     * One formatter shared by all instances; it writes date and time joined by 'T' and followed by
     * the zone offset, in the default locale and time zone.
     */
    private static final DateFormat DATE_FORMATTER = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZZZZZ" );

    /**
     * Lead for a single rental unit, carrying the advertiser's phone, email and ID alongside the
     * listing and property IDs.
     */
    public static class Unit extends LpsEvent {
        private long listingId;
        private long propertyId;
        private String advertiserPhone;
        private long advertiserId;
        private String advertiserEmail;
        private boolean isOffice;

        public long getListingId() {
            return listingId;
        }

        public void setListingId(long listingId) {
            this.listingId = listingId;
        }

        public void setPropertyId(long propertyId){
            this.propertyId = propertyId;
        }

        public long getPropertyId(){
            return propertyId;
        }

        public long getAdvertiserId() {
            return advertiserId;
        }

        public void setAdvertiserId(long advertiserId) {
            this.advertiserId = advertiserId;
        }

        public String getAdvertiserPhone() {
            return advertiserPhone;
        }

        public void setAdvertiserPhone(String advertiserPhone) {
            this.advertiserPhone = advertiserPhone;
        }

        public void setAdvertiserEmail(String advertiserEmail){
            this.advertiserEmail = advertiserEmail;
        }

        public String getAdvertiserEmail(){
            return advertiserEmail;
        }

        public boolean isOffice() {
            return isOffice;
        }

        public void setOffice(boolean office) {
            isOffice = office;
        }

        /**
         * Email leads copy the user's non-empty contact fields and the advertiser email when set,
         * and emit unit_rental_email_lead; call leads send the advertiser phone, plus
         * advertiser_id when above 0, and emit unit_rental_call_lead. Both branches set form_type
         * "rentalunit" and pageName.
         */
        @Override
        protected void buildLead(Tracker.JsonObjectValue jsonLead) {
            Tracker.JsonObjectValue jsonPayload = new Tracker.JsonObjectValue();
            initPayLoad(jsonPayload);
            // IDs go out as decimal strings, so an ID that was never set is sent as "0".
            jsonPayload.put("listing_id", String.valueOf(getListingId()));
            jsonPayload.put("property_id", String.valueOf(getPropertyId()));
            // listing_type is wrapped in a JsonStringValue, while the other text values are passed
            // in directly.
            Tracker.JsonStringValue strValue = new Tracker.JsonStringValue(isShowcase() ? "showcase" : "basic");
            jsonPayload.put("listing_type", strValue);
            Tracker.JsonObjectValue jsonLeadData = new Tracker.JsonObjectValue();

            if(isEmail()){
                if(Strings.isNonEmpty(getUserEmail())) {
                    jsonLeadData.put("from_email", getUserEmail());
                }
                if(Strings.isNonEmpty(getUserName())) {
                    jsonLeadData.put("from_name", getUserName());
                }
                if(Strings.isNonEmpty(getUserPhone())) {
                    jsonLeadData.put("from_phone", getUserPhone());
                }
                if(Strings.isNonEmpty(getAdvertiserEmail())) {
                    jsonLeadData.put("to_email", getAdvertiserEmail());
                }
                // Message and subject are always set; the subject is fixed text whatever the user
                // typed.
                jsonLeadData.put("message_body", getUserMessage());
                jsonLeadData.put("message_subject", "Tell Me More About This Property");

                jsonLeadData.put("message_modified", String.valueOf(isUserMessageModified()));
                jsonLeadData.put("form_type", "rentalunit");
                jsonPayload.put("lead_data", jsonLeadData);
                jsonPayload.put("pageName", getSourcePage());
                jsonLead.put("payload", jsonPayload);
                jsonLead.put("event_name", "unit_rental_email_lead");
            }else {
                jsonLeadData.put("to_phone", getAdvertiserPhone());
                jsonLeadData.put("form_type", "rentalunit");
                // An advertiser ID of 0 or below is left out of the lead.
                if(getAdvertiserId() > 0) {
                    jsonLeadData.put("advertiser_id", String.valueOf(getAdvertiserId()));
                }
                jsonPayload.put("lead_data", jsonLeadData);
                jsonPayload.put("pageName", getSourcePage());
                jsonLead.put("payload", jsonPayload);
                jsonLead.put("event_name", "unit_rental_call_lead");
            }
        }
    }

    /**
     * Lead for a community listing, which adds a community ID and an optional floor plan name and
     * always builds an email lead.
     */
    public static class Community extends LpsEvent {
        private long listingId;
        private long propertyId;

        public long getListingId() {
            return listingId;
        }

        public void setListingId(long listingId) {
            this.listingId = listingId;
        }

        public void setPropertyId(long propertyId){
            this.propertyId = propertyId;
        }

        public long getPropertyId(){
            return propertyId;
        }

        /**
         * Package-private unlike the other fields, so classes in this package can set them without
         * the setters.
         */
        long communityId;
        String floorplanName;

        public long getCommunityId() {
            return communityId;
        }

        public void setCommunityId(long communityId) {
            this.communityId = communityId;
        }

        public String getFloorplanName() {
            return floorplanName;
        }

        public void setFloorplanName(String floorplanName) {
            this.floorplanName = floorplanName;
        }

        /**
         * Builds email-style lead_data like Unit, plus form_type "community", community_id and
         * floorplan_name when non-empty, but sets no pageName; the event is
         * community_rental_showcase_email_lead or community_rental_basic_email_lead, chosen by
         * isShowcase.
         */
        @Override
        protected void buildLead(Tracker.JsonObjectValue jsonLead) {
            Tracker.JsonObjectValue jsonPayload = new Tracker.JsonObjectValue();
            initPayLoad(jsonPayload);
            jsonPayload.put("listing_id", String.valueOf(getListingId()));
            jsonPayload.put("property_id", String.valueOf(getPropertyId()));
            Tracker.JsonStringValue strValue = new Tracker.JsonStringValue(isShowcase() ? "showcase" : "basic");
            jsonPayload.put("listing_type", strValue);
            Tracker.JsonObjectValue jsonLeadData = new Tracker.JsonObjectValue();

            if(Strings.isNonEmpty(getUserEmail())) {
                jsonLeadData.put("from_email", getUserEmail());
            }
            if(Strings.isNonEmpty(getUserName())) {
                jsonLeadData.put("from_name", getUserName());
            }
            if(Strings.isNonEmpty(getUserPhone())) {
                jsonLeadData.put("from_phone", getUserPhone());
            }
            // to_email is always present in community leads, whereas Unit adds it only when an
            // advertiser email is set.
            jsonLeadData.put("to_email", "");
            jsonLeadData.put("message_body", getUserMessage());
            jsonLeadData.put("message_subject", "Tell Me More About This Property");
            jsonLeadData.put("message_modified", String.valueOf(isUserMessageModified()));

            if(Strings.isNonEmpty(getFloorplanName())){
                jsonLeadData.put("floorplan_name", getFloorplanName());
            }

            jsonLeadData.put("form_type", "community");
            jsonLeadData.put("community_id", String.valueOf(getCommunityId()));
            jsonPayload.put("lead_data", jsonLeadData);
            jsonLead.put("payload",jsonPayload);
            if(isShowcase()) {
                jsonLead.put("event_name", "community_rental_showcase_email_lead");
            }else{
                jsonLead.put("event_name", "community_rental_basic_email_lead");
            }
        }


    }

    /*
Event Names:

1.  Agent Contact:
-- Showcase agent email lead: “showcase_agent_email_lead”
-- Showcase agent to phone: “seller_agent_call_lead”

2. Basic Office:

-- Basic office call: “basic_office_call_lead” 

3. Showcase Office:
-- Showcase office show from_email: “showcase_broker_email_lead”
-- Showcase office call: “seller_office_call_lead” 

4. Unit Agent:
-- Unit Agent email “unit_rental_email_lead”
-- Unit Agent call “unit_rental_call_lead”
     */
    public static class Mls extends LpsEvent {

        /**
         * Listing and property IDs go into every Mls payload as decimal strings; the advertiser
         * fields feed lead_data according to the branch buildLead takes.
         */
        private long listingId;
        private long propertyId;
        private String advertiserPhone;
        private long advertiserId;
        private String advertiserEmail;
        /**
         * Separates broker or office leads from agent leads in buildLead.
         */
        private boolean isOffice;

        public void setListingId(long listingId){
            this.listingId = listingId;
        }

        public long getListingId() {
            return listingId;
        }

        public void setPropertyId(long propertyId){
            this.propertyId = propertyId;
        }

        public long getPropertyId(){
            return propertyId;
        }

        public long getAdvertiserId() {
            return advertiserId;
        }

        public void setAdvertiserId(long advertiserId) {
            this.advertiserId = advertiserId;
        }

        public String getAdvertiserPhone() {
            return advertiserPhone;
        }

        public void setAdvertiserPhone(String advertiserPhone) {
            this.advertiserPhone = advertiserPhone;
        }

        public void setAdvertiserEmail(String advertiserEmail){
            this.advertiserEmail = advertiserEmail;
        }

        public String getAdvertiserEmail(){
            return advertiserEmail;
        }

        public boolean isOffice() {
            return isOffice;
        }

        public void setOffice(boolean office) {
            isOffice = office;
        }

        /**
         * Picks the event from three flags: showcase office email gives
         * showcase_broker_email_lead, showcase office call seller_office_call_lead, showcase agent
         * email showcase_agent_email_lead, showcase agent call seller_agent_call_lead, and a basic
         * office call basic_office_call_lead.
         */
        @Override
        protected void buildLead(Tracker.JsonObjectValue jsonLead) {
            Tracker.JsonObjectValue jsonPayload = new Tracker.JsonObjectValue();
            initPayLoad(jsonPayload);
            jsonPayload.put("listing_id", String.valueOf(getListingId()));
            jsonPayload.put("property_id", String.valueOf(getPropertyId()));
            Tracker.JsonStringValue strValue = new Tracker.JsonStringValue(isShowcase() ? "showcase" : "basic");
            jsonPayload.put("listing_type", strValue);
            Tracker.JsonObjectValue jsonLeadData = new Tracker.JsonObjectValue();

            // Showcase listings branch on office versus agent first, then on email versus call.
            if(isShowcase()){
                if(isOffice()){
                    // The broker email lead sets no form_type, unlike the agent email lead, which
                    // sets "agent".
                    if(isEmail()){
                        if(Strings.isNonEmpty(getUserEmail())) {
                            jsonLeadData.put("from_email", getUserEmail());
                        }
                        if(Strings.isNonEmpty(getUserName())) {
                            jsonLeadData.put("from_name", getUserName());
                        }
                        if(Strings.isNonEmpty(getUserPhone())) {
                            jsonLeadData.put("from_phone", getUserPhone());
                        }
                        if(Strings.isNonEmpty(getAdvertiserEmail())) {
                            jsonLeadData.put("to_email", getAdvertiserEmail());
                        }
                        jsonLeadData.put("message_body", getUserMessage());
                        jsonLeadData.put("message_subject", "Tell Me More About This Property");
                        jsonLeadData.put("message_modified", String.valueOf(isUserMessageModified()));

                        jsonPayload.put("lead_data", jsonLeadData);
                        jsonLead.put("event_name", "showcase_broker_email_lead");
                        jsonLead.put("payload", jsonPayload);
                    }else {
                        // Office calls carry the advertiser phone and, when above 0, the
                        // advertiser ID, with form_type "office".
                        jsonLeadData.put("to_phone", getAdvertiserPhone());
                        if(getAdvertiserId() > 0) {
                            jsonLeadData.put("advertiser_id", String.valueOf(getAdvertiserId()));
                        }
                        jsonLeadData.put("form_type", "office");
                        jsonPayload.put("lead_data", jsonLeadData);
                        jsonLead.put("event_name", "seller_office_call_lead");
                        jsonLead.put("payload", jsonPayload);
                    }
                }else{
                    if(isEmail()){
                        if(Strings.isNonEmpty(getUserEmail())) {
                            jsonLeadData.put("from_email", getUserEmail());
                        }
                        if(Strings.isNonEmpty(getUserName())) {
                            jsonLeadData.put("from_name", getUserName());
                        }
                        if(Strings.isNonEmpty(getUserPhone())) {
                            jsonLeadData.put("from_phone", getUserPhone());
                        }
                        if(Strings.isNonEmpty(getAdvertiserEmail())) {
                            jsonLeadData.put("to_email", getAdvertiserEmail());
                        }
                        jsonLeadData.put("message_body", getUserMessage());
                        jsonLeadData.put("message_subject", "Tell Me More About This Property");
                        jsonLeadData.put("message_modified", String.valueOf(isUserMessageModified()));

                        jsonLeadData.put("form_type", "agent");
                        jsonPayload.put("lead_data", jsonLeadData);
                        jsonLead.put("event_name", "showcase_agent_email_lead");
                        jsonLead.put("payload", jsonPayload);
                    }else {
                        jsonLeadData.put("to_phone", getAdvertiserPhone());
                        if(getAdvertiserId() > 0) {
                            jsonLeadData.put("advertiser_id", String.valueOf(getAdvertiserId()));
                        }
                        jsonLeadData.put("form_type", "agent");
                        jsonPayload.put("lead_data", jsonLeadData);
                        jsonLead.put("event_name", "seller_agent_call_lead");
                        jsonLead.put("payload", jsonPayload);
                    }
                }
            }else{
                // A basic listing yields a lead only for an office phone call, sent with form_type
                // "basic" and without advertiser_id.
                if(!isEmail()){
                    if(isOffice()){
                        jsonLeadData.put("to_phone", getAdvertiserPhone());
                        jsonLeadData.put("form_type", "basic");
                        jsonPayload.put("lead_data", jsonLeadData);
                        jsonLead.put("event_name", "basic_office_call_lead");
                        jsonLead.put("payload", jsonPayload);
                    }
                }
            }
        }
    }





}
