/*
 * Collects the pieces of one analytics event through chained setters and passes it to the
 * Hammerlytics singleton, either as a plain AnalyticEvent from build() or asynchronously through
 * send(). An event is an Action plus a map of extras keyed by Action.Extras, and a separate list
 * of tracking strings that joins the extras only at send time. Many string setters drop a value
 * that Strings.isNonEmpty rejects, and some object setters drop null, so the key stays absent; the
 * other setters store whatever they receive. Every setter returns this, and a later call for the
 * same key replaces the earlier value. Only the send path fills in a default environment and a
 * random parity id; build() uses the extras as they stand.
 */
package com.belvelix.hammerlytics;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.MapiTrackingGlobals;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Action.Globals;
import com.belvelix.realtor_core.network.mapitracking.enums.AdType;
import com.belvelix.realtor_core.network.mapitracking.enums.ButtonType;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Element;
import com.belvelix.realtor_core.network.mapitracking.enums.Env;
import com.belvelix.realtor_core.network.mapitracking.enums.GeoType;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.LeadType;
import com.belvelix.realtor_core.network.mapitracking.enums.MenuSelection;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.mapitracking.enums.Section;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.realtor_core.network.moveanalytictracking.OpcityRental;
import com.belvelix.realtor_core.network.moveanalytictracking.TrackingDestination;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.schedulers.Schedulers;

import static com.belvelix.realtor_core.network.mapitracking.enums.Action.Extras.*;

/**
 * Instances hold mutable state with no locking, and one builder is meant to describe one event;
 * start another with newBuilder().
 */
public class AnalyticEventBuilder implements IAnalyticEventBuilder {
    /**
     * Stays null until setAction is called, and both build() and sendBuiltEvent pass it through as
     * it is.
     */
    private Action mAction;
    /**
     * A HashMap, so a repeated key keeps only the last value, and setters without a guard can
     * store null under a key.
     */
    private Map<Action.Extras, Object> mExtras = new HashMap<>();
    /**
     * Tracking strings gathered by addMapiTrackingListItem, setMapiTrackingList and
     * setTrackingGlobals; they reach the extras under MAPI_TRACKING only in sendBuiltEvent, and
     * only when the list is non-empty.
     */
    private List<String> mMapiTrackingList = new ArrayList<>();
    /**
     * Becomes true when send() schedules the event, which happens before the event is actually
     * dispatched on the io thread.
     */
    private boolean queued = false;

    /**
     * Returns a fresh builder with empty state; nothing set on this instance carries over.
     */
    @Override
    public AnalyticEventBuilder newBuilder() {
        return new AnalyticEventBuilder();
    }

    /**
     * Runs as the io task scheduled by send(); the integer emitted by Observable.just(1) is
     * ignored. The steps run in order, tracking list, default env, parity id, then globals and
     * dispatch, so each default sees what the caller set.
     */
    private void sendBuiltEvent(Integer integer) {
        // An empty list leaves MAPI_TRACKING unset, or keeps whatever put() stored there. The list
        // object itself goes into the extras.
        if(!mMapiTrackingList.isEmpty()) {
            mExtras.put(MAPI_TRACKING, mMapiTrackingList);
        }

        // Only fills the environment when the caller set none; because containsKey is true even
        // for a stored null, an explicit setEnv(null) also stops the default.
        if(!mExtras.containsKey(ENV)){
            setEnv(Hammerlytics.get().getDefaultEnv());
        }

        // A parity id is generated only when the configured destination equals SEGMENT_MAPI's;
        // get() returning null covers both an absent key and one set with setParityId(null), so
        // either gets a random UUID string, while any non-null id is kept.
        if(TrackingDestination.SEGMENT_MAPI.getDestination().equals(Hammerlytics.get().getTrackingDestination()) && mExtras.get(PARITY_ID) == null){
            mExtras.put(Action.Extras.PARITY_ID, UUID.randomUUID().toString());
        }

        // Globals are read when the io task runs, not when the builder was created, so they
        // reflect Hammerlytics' state at dispatch.
        Map<Globals, Object> globals = Hammerlytics.get().getGlobals();
        Hammerlytics.get().sendEvent(new AnalyticEvent(mAction, globals, mExtras));
    }
    
    /**
     * Null items are skipped; duplicates are kept, and the list keeps the order of the calls.
     */
    public AnalyticEventBuilder addMapiTrackingListItem(String string) {
        if(string != null) {
            mMapiTrackingList.add(string);
        }
        return this;
    }

    /**
     * Builds without the send-time steps: the tracking list is not added, no default env or parity
     * id is filled in, and queued stays unchanged.
     */
    public AnalyticEvent build() {
        Map<Globals, Object> globals = Hammerlytics.get().getGlobals();
        return new AnalyticEvent(mAction, globals, mExtras);
    }

    public Action getAction() {
        return mAction;
    }

    /**
     * Each of these getters reads straight from the extras map and returns null when the key was
     * never set or its setter dropped the value.
     */
    public Object getLinkName() {
        return mExtras.get(LINK_NAME);
    }

    public Object getPageType() {
        return mExtras.get(PAGE_TYPE);
    }

    public Object getPosition() {
        return mExtras.get(POSITION);
    }

    public Object getSiteSection() {
        return mExtras.get(SITE_SECTION);
    }

    public boolean isQueued() {
        return queued;
    }

    /**
     * Stores any key and value with no empty or null check, replacing what a typed setter stored
     * under the same key.
     */
    public AnalyticEventBuilder put(Action.Extras key, Object value) {
        mExtras.put(key, value);
        return this;
    }

    /**
     * Returns before the event is dispatched, and sendBuiltEvent reads the builder only when the
     * io task runs, so every setter should be called before this.
     */
    public void send() {
        // The event is built and sent on the io scheduler, off the calling thread
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe((i) -> sendBuiltEvent(i));

        // Set right after scheduling, so isQueued reports that a send was requested, not that it
        // completed.
        queued = true;
    }

    /**
     * Null is accepted and reaches the event unchanged.
     */
    public AnalyticEventBuilder setAction(Action action) {
        mAction = action;
        return this;
    }

    public AnalyticEventBuilder setAdType(AdType adType) {
        mExtras.put(AD_TYPE, adType);
        return this;
    }

    public AnalyticEventBuilder setAddress(String address) {
        mExtras.put(ADDRESS, address);
        return this;
    }

    /**
     * The long is autoboxed and stored as a Long; no range check is made.
     */
    public AnalyticEventBuilder setAdvertiserId(long advertiserId) {
        mExtras.put(ADVERTISER_ID, advertiserId);
        return this;
    }

    /**
     * Dropped unless Strings.isNonEmpty accepts it, which also leaves any earlier value for this
     * key in place; the same rule applies to every setter below that calls Strings.isNonEmpty.
     */
    public AnalyticEventBuilder setAgentAssignmentFulfillmentId(String agentAssignmentFulfillmentId) {
        if(Strings.isNonEmpty(agentAssignmentFulfillmentId)) {
            mExtras.put(AGENT_ASSIGNMENT_FULFILLMENT_ID, agentAssignmentFulfillmentId);
        }
        return this;
    }

    public AnalyticEventBuilder setAgentAssignmentId(String assignmentId) {
        if(Strings.isNonEmpty(assignmentId)) {
            mExtras.put(ASSIGNMENT_ID, assignmentId);
        }
        return this;
    }

    public AnalyticEventBuilder setAgentId(long agentId) {
        mExtras.put(AGENT_ID, agentId);
        return this;
    }

    public AnalyticEventBuilder setAgentProfileDetails(boolean hasName, boolean hasPhoto,
                                                       boolean hasInfo, boolean hasBio,
                                                       boolean hasAreasServed) {
        // Five flags joined by colons in a fixed order; for example hasName true and the rest
        // false give agent_name_yes:agent_photo_no:broker_info_no:bio_no:areas_served_no.
        String agentProfileDetails = "agent_name_" + (hasName ? "yes" : "no") +
                ":agent_photo_" + (hasPhoto ? "yes" : "no") +
                ":broker_info_" + (hasInfo ? "yes" : "no") +
                ":bio_" + (hasBio ? "yes" : "no") +
                ":areas_served_" + (hasAreasServed ? "yes" : "no");
        mExtras.put(AGENT_PROFILE_DETAILS, agentProfileDetails);
        return this;
    }

    public AnalyticEventBuilder setAppLaunchUrl(String appLaunchUrl) {
        mExtras.put(APP_LAUNCH_URL, appLaunchUrl);
        return this;
    }

    public AnalyticEventBuilder setBookingDateCurrentDate(String modalTitle){
        if(Strings.isNonEmpty(modalTitle)) {
            mExtras.put(PCX_BOOKING_DATE_CURRENT_DATE, modalTitle);
        }
        return this;
    }

    /**
     * Stored as given, with no check, so null is kept as a value.
     */
    public AnalyticEventBuilder setBounds(String bounds) {
        mExtras.put(BOUNDS, bounds);
        return this;
    }

    public AnalyticEventBuilder setBrandExperience(String brandExperience) {
        if (Strings.isNonEmpty(brandExperience)) {
            mExtras.put(BRAND_EXPERIENCE, brandExperience);
        }
        return this;
    }

    public AnalyticEventBuilder setButtonType(ButtonType buttonType) {
        mExtras.put(BUTTON_TYPE, buttonType);
        return this;
    }

    public AnalyticEventBuilder setCardType(String cardType) {
        if(Strings.isNonEmpty(cardType)) {
            mExtras.put(FEED_CARD_TYPE, cardType);
        }
        return this;
    }

    /**
     * Stored as the string y or n rather than a Boolean, so true becomes "y".
     */
    public AnalyticEventBuilder setChatEnabled(boolean isChatEnabled) {
        mExtras.put(CHAT_ENABLED, isChatEnabled ? "y" : "n");
        return this;
    }

    public AnalyticEventBuilder setClickAction(String clickAction) {
        if (Strings.isNonEmpty(clickAction)) {
            mExtras.put(CLICK_ACTION, clickAction);
        }
        return this;
    }

    public AnalyticEventBuilder setCommunicationDirection(String communicationDirection) {
        mExtras.put(COMMUNICATION_DIRECTION, communicationDirection);
        return this;
    }

    /**
     * String.valueOf turns true into "true" and false into "false", so the value is text.
     */
    public AnalyticEventBuilder setCommuteSearchTrafficSwitch(boolean isTrafficSwitchOn) {
        mExtras.put(COMMUTE_SEARCH_TRAFFIC_SWITCH_VALUE, String.valueOf(isTrafficSwitchOn));
        return this;
    }

    /**
     * Stored as text with no range check: 30 minutes becomes "30", and 0 or a negative number is
     * stored as well.
     */
    public AnalyticEventBuilder setCommuteSearchTravelTime(int travelTimeInMinutes) {
        mExtras.put(COMMUTE_SEARCH_TRAVEL_TIME_VALUE, String.valueOf(travelTimeInMinutes));
        return this;
    }

    public AnalyticEventBuilder setConnectedAgentFlag(String connectedAgentFlag) {
        if (Strings.isNonEmpty(connectedAgentFlag)) {
            mExtras.put(CONNECTED_AGENT_FLAG, connectedAgentFlag);
        }
        return this;
    }

    public AnalyticEventBuilder setConversionType(String conversionType) {
        if (Strings.isNonEmpty(conversionType)) {
            mExtras.put(CONVERSION_TYPE, conversionType);
        }
        return this;
    }

    /**
     * Autoboxed to Integer; zero and negative counts are stored.
     */
    public AnalyticEventBuilder setCount(int count) {
        mExtras.put(COUNT, count);
        return this;
    }

    public AnalyticEventBuilder setCreditScore(String creditScore) {
        if (Strings.isNonEmpty(creditScore)) {
            mExtras.put(CREDIT_SCORE, creditScore);
        }
        return this;

    }

    /**
     * Null is stored rather than skipped, replacing any earlier view.
     */
    public AnalyticEventBuilder setCurrentView(CurrentView currentView) {
        mExtras.put(CURRENT_VIEW, currentView);
        return this;
    }

    public AnalyticEventBuilder setElement(Element element) {
        mExtras.put(ELEMENT, element);
        return this;
    }

    public AnalyticEventBuilder setEmailBody(String emailBody) {
        mExtras.put(EMAIL_BODY, emailBody);
        return this;
    }

    public AnalyticEventBuilder setEmailPreference(String emailPreference) {
        if (Strings.isNonEmpty(emailPreference)) {
            mExtras.put(EMAIL_PREFERENCE, emailPreference);
        }
        return this;
    }

    public AnalyticEventBuilder setEmailRecipient(String emailRecipient) {
        mExtras.put(EMAIL_RECIPIENT, emailRecipient);
        return this;
    }

    public AnalyticEventBuilder setEmailSender(String emailSender) {
        mExtras.put(EMAIL_SENDER, emailSender);
        return this;
    }

    /**
     * Setting this, even to null, stops sendBuiltEvent from applying the default environment.
     */
    public AnalyticEventBuilder setEnv(Env env) {
        mExtras.put(ENV, env);
        return this;
    }

    /**
     * Keeps only the exception's message text; a null exception is skipped, but one whose
     * getMessage returns null stores null.
     */
    public AnalyticEventBuilder setException(Exception exception) {
        if(exception != null) {
            mExtras.put(EXCEPTION, exception.getMessage());
        }
        return this;
    }

    public AnalyticEventBuilder setFailedNetworkRequestIdentifier(String failedNetworkRequestIdentifier) {
        if (Strings.isNonEmpty(failedNetworkRequestIdentifier)) {
            mExtras.put(FAILED_NETWORK_REQUEST_IDENTIFIER, failedNetworkRequestIdentifier);
        }
        return this;
    }

    public AnalyticEventBuilder setFlutterExperience(String isFlutter){
        mExtras.put(FLUTTER, isFlutter);
        return this;
    }

    public AnalyticEventBuilder setGclId(String gclId) {
        mExtras.put(GCL_ID, gclId);
        return this;
    }

    /**
     * Null is skipped here, so an earlier geo type survives a null argument.
     */
    public AnalyticEventBuilder setGeoType(GeoType geoType) {
        if (geoType != null) {
            mExtras.put(GEO_TYPE, geoType);
        }
        return this;
    }

    public AnalyticEventBuilder setHoaFilter(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(hoa_filter, value);
        }
        return this;
    }

    public AnalyticEventBuilder setHoaNotKnown(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(hoa_not_known, value);
        }
        return this;
    }

    public AnalyticEventBuilder setImage(String image) {
        mExtras.put(IMAGE_URL, image);
        return this;
    }

    public AnalyticEventBuilder setInTestMode(String inTestMode) {
        mExtras.put(IN_TEXT_MODE, inTestMode);
        return this;
    }

    public AnalyticEventBuilder setIsSaved(String isSaved) {
        mExtras.put(IS_SAVED, isSaved);
        return this;
    }

    public AnalyticEventBuilder setLabel(String label) {
        mExtras.put(LABEL, label);
        return this;
    }

    public AnalyticEventBuilder setLdpLaunchSource(LdpLaunchSource ldpLaunchSource) {
        mExtras.put(LDP_LAUNCH_SOURCE, ldpLaunchSource);
        return this;
    }

    public AnalyticEventBuilder setLeadContactType(String contactType) {
        mExtras.put(CONTACT_TYPE, contactType );
        return this;
    }

    public AnalyticEventBuilder setLeadDelivery(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(LEAD_DELIVERY, value);
        }
        return this;
    }

    public AnalyticEventBuilder setLeadEvent(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(LEAD_EVENT, value);
        }
        return this;
    }

    public AnalyticEventBuilder setLeadFlow(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(LEAD_FLOW, value);
        }
        return this;
    }

    public AnalyticEventBuilder setLeadFormName(String formName) {
        mExtras.put(LEAD_FORM_NAME, formName);
        return this;
    }

    public AnalyticEventBuilder setLeadListingType(String listingType) {
        mExtras.put(LEAD_LISTING_TYPE, listingType);
        return this;
    }

    public AnalyticEventBuilder setLeadType(LeadType leadType) {
        mExtras.put(LEAD_TYPE, leadType);
        return this;
    }

    /**
     * Feeds getLinkName; an empty value leaves the earlier link name readable there.
     */
    public AnalyticEventBuilder setLinkName(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(LINK_NAME, value);
        }
        return this;
    }

    public AnalyticEventBuilder setLinkType(String linkType) {
        mExtras.put(LINK_TYPE, linkType);
        return this;
    }

    public AnalyticEventBuilder setListingActivity(String listingActivity) {
        mExtras.put(LISTING_ACTIVITY, listingActivity);
        return this;
    }

    /**
     * The object is stored by reference, so later changes to it show in an event sent afterwards.
     */
    public AnalyticEventBuilder setListingDetail(ListingDetail listingDetail) {
        mExtras.put(LISTING_DETAIL, listingDetail);
        return this;
    }

    public AnalyticEventBuilder setListingId(String listingId) {
        if(Strings.isNonEmpty(listingId)) {
            mExtras.put(LISTING_ID, listingId);
        }
        return this;
    }

    public AnalyticEventBuilder setMalPosition(String malPosition) {
        if(Strings.isNonEmpty(malPosition)) {
            mExtras.put(MAL_POSITION, malPosition);
        }
        return this;
    }

    /**
     * Replaces the whole list: clear runs first, then the given elements are copied in, so later
     * changes to the caller's list don't reach this builder. Null elements are copied too, and a
     * null list makes addAll throw a NullPointerException after the old items are already gone.
     */
    public AnalyticEventBuilder setMapiTrackingList(List<String> mapiTrackingList) {
        mMapiTrackingList.clear();
        mMapiTrackingList.addAll(mapiTrackingList);
        return this;
    }

    public AnalyticEventBuilder setMatchMessage(String matchMessage) {
        if (Strings.isNonEmpty(matchMessage)) {
            mExtras.put(MATCH_MESSAGE, matchMessage);
        }
        return this;
    }

    public AnalyticEventBuilder setMatchResult(String matchResult) {
        if (Strings.isNonEmpty(matchResult)) {
            mExtras.put(MATCH_RESULT, matchResult);
        }
        return this;
    }

    public AnalyticEventBuilder setMenuItem(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(MENU_ITEM, value);
        }
        return this;
    }

    public AnalyticEventBuilder setMenuSelection(MenuSelection menuSelection) {
        mExtras.put(MENU_SELECTION, menuSelection);
        return this;
    }

    public AnalyticEventBuilder setMessage(String message) {
        mExtras.put(MESSAGE, message);
        return this;
    }

    public AnalyticEventBuilder setMessageReadCount(String messageCount) {
        mExtras.put(MESSAGE_COUNT, messageCount);
        return this;
    }

    public AnalyticEventBuilder setMessageReadTime(String messageReadTimeUnix) {
        mExtras.put(MESSAGE_READ_TIME_UNIX, messageReadTimeUnix);
        return this;
    }

    public AnalyticEventBuilder setMobileTrackerEventId(String mobileTrackerEventId) {
        mExtras.put(MOBILE_TRACKER_EVENT_ID, mobileTrackerEventId);
        return this;
    }

    public AnalyticEventBuilder setModalName(String name) {
        mExtras.put(MODAL_NAME, name);
        return this;
    }

    public AnalyticEventBuilder setModalTrigger(String trigger) {
        mExtras.put(MODAL_TRIGGER, trigger);
        return this;
    }

    public AnalyticEventBuilder setMoveInDate(String moveInDate) {
        if (Strings.isNonEmpty(moveInDate)) {
            mExtras.put(MOVE_IN_DATE, moveInDate);
        }
        return this;
    }

    public AnalyticEventBuilder setMprId(String mprId){
        if (Strings.isNonEmpty(mprId)) {
            mExtras.put(MPR_ID, mprId);
        }
        return this;
    }

    /**
     * Autoboxed to Integer; any int, including zero, is stored.
     */
    public AnalyticEventBuilder setNetworkRequestFailureCode(int networkRequestFailureCode){
        mExtras.put(NETWORK_REQUEST_FAILURE_CODE, networkRequestFailureCode);
        return this;
    }

    public AnalyticEventBuilder setNetworkRequestFailureMessage(String networkRequestFailureMessage){
        if (Strings.isNonEmpty(networkRequestFailureMessage)) {
            mExtras.put(NETWORK_REQUEST_FAILURE_MESSAGE, networkRequestFailureMessage);
        }
        return this;
    }

    public AnalyticEventBuilder setNotificationOptInDetail(String notificationOptInDetail){
        if(Strings.isNonEmpty(notificationOptInDetail)){
            mExtras.put(NOTIFICATION_OPT_IN_DETAIL, notificationOptInDetail);
        }
        return this;
    }

    public AnalyticEventBuilder setNotificationOptInFrequency(String frequency){
        if(Strings.isNonEmpty(frequency)) {
            mExtras.put(NOTIFICATION_OPT_IN_FREQUENCY, frequency);
        }
        return this;
    }

    public AnalyticEventBuilder setNotificationOptInStatus(String enabled) {
        if(Strings.isNonEmpty(enabled)) {
            mExtras.put(NOTIFICATION_OPT_IN_STATUS, enabled);
        }
        return this;
    }

    /**
     * Only true writes the key; false leaves any earlier value in place rather than removing it.
     */
    public AnalyticEventBuilder setOpcityRental(boolean isOpcityRental){
        if(isOpcityRental){
            mExtras.put(OPCITY_RENTAL, OpcityRental.OPCITY_RENTAL_LEAD);
        }
        return this;
    }

    public AnalyticEventBuilder setOpenCards(String openCards) {
        mExtras.put(TEMP_LDP_OPEN_SECTIONS, openCards);
        return this;
    }

    public AnalyticEventBuilder setOriginalReferrer(String originalReferrer) {
        mExtras.put(ORIGINAL_REFERRER, originalReferrer);
        return this;
    }

    public AnalyticEventBuilder setPageId(String pageId) {
        if (Strings.isNonEmpty(pageId)) {
            mExtras.put(PAGE_ID, pageId);
        }
        return this;
    }

    /**
     * Null is stored rather than skipped.
     */
    public AnalyticEventBuilder setPageName(PageName pageName) {
        mExtras.put(PAGE_NAME, pageName);
        return this;
    }

    /**
     * Null, zero and negative pages are dropped: 0 and -1 are skipped, 1 is stored. The null test
     * runs first so the comparison never unboxes null.
     */
    public AnalyticEventBuilder setPageNumber(Integer pageNumber) {
        if(pageNumber != null && pageNumber > 0) {
            mExtras.put(PAGE_NUMBER, pageNumber);
        }
        return this;
    }

    public AnalyticEventBuilder setPageState(String pageState) {
        if (Strings.isNonEmpty(pageState)) {
            mExtras.put(PAGE_STATE, pageState);
        }
        return this;
    }

    /**
     * Feeds getPageType, which still returns the earlier value when this one is rejected.
     */
    public AnalyticEventBuilder setPageType(String pageType) {
        if (Strings.isNonEmpty(pageType)) {
            mExtras.put(PAGE_TYPE, pageType);
        }
        return this;
    }

    /**
     * Storing null here still lets send generate a UUID under SEGMENT_MAPI, since that check looks
     * for a null value rather than a missing key.
     */
    public AnalyticEventBuilder setParityId(String parityId) {
        mExtras.put(PARITY_ID, parityId);
        return this;
    }

    /**
     * Feeds getPosition; an empty value is not stored.
     */
    public AnalyticEventBuilder setPosition(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(POSITION, value);
        }
        return this;
    }

    public AnalyticEventBuilder setPropertyIndex(PropertyIndex propertyIndex) {
        mExtras.put(ID_ITEM, propertyIndex);
        return this;
    }

    /**
     * Same rule as setPageNumber: only a positive rank is kept, so 0 and null leave the key
     * untouched.
     */
    public AnalyticEventBuilder setRank(Integer rank) {
        if(rank != null && rank > 0) {
            mExtras.put(RANK, rank);
        }
        return this;
    }

    /**
     * Null or empty lists are skipped; a non-empty list is stored by reference, so later changes
     * to it show in the event.
     */
    public AnalyticEventBuilder setRealityEntityList(List<RealtyEntity> realtyEntityList) {
        if (realtyEntityList != null && !realtyEntityList.isEmpty()) {
            mExtras.put(REALTY_ENTITY_LIST, realtyEntityList);
        }
        return this;
    }

    public AnalyticEventBuilder setRealtyEntity(RealtyEntity realtyEntity) {
        mExtras.put(REALTY_ENTITY, realtyEntity);
        return this;
    }

    public AnalyticEventBuilder setReferrerId(String referrerId) {
        mExtras.put(REFERRER_ID, referrerId);
        return this;
    }

    public AnalyticEventBuilder setResourceType(String resourceType) {
        if(Strings.isNonEmpty(resourceType)) {
            mExtras.put(FEED_RESOURCE_TYPE, resourceType);
        }
        return this;
    }

    public AnalyticEventBuilder setResultCount(int resultCount) {
        mExtras.put(RESULT_COUNT, resultCount);
        return this;
    }

    public AnalyticEventBuilder setSaveItem(String value) {
        if (Strings.isNonEmpty(value)) {
            mExtras.put(SAVE_ITEM, value);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchBaths(String searchBaths) {
        if (Strings.isNonEmpty(searchBaths)) {
            mExtras.put(SEARCH_BATHS, searchBaths);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchBeds(String searchBeds) {
        if (Strings.isNonEmpty(searchBeds)) {
            mExtras.put(SEARCH_BEDS, searchBeds);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchCity(String searchCity) {
        if (Strings.isNonEmpty(searchCity)) {
            mExtras.put(SEARCH_CITY, searchCity);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchFilter(String searchFilter) {
        if(Strings.isNonEmpty(searchFilter)) {
            mExtras.put(SEARCH_FILTER, searchFilter);
        }
        return this;
    }

    /**
     * Only null is rejected; an empty string is stored, unlike the setters that call
     * Strings.isNonEmpty.
     */
    public AnalyticEventBuilder setSearchId(String searchId) {
        if (searchId == null) {
            return this;
        }
        mExtras.put(SEARCH_ID, searchId);
        return this;
    }

    public AnalyticEventBuilder setSearchMethod(String searchMethod) {
        if (Strings.isNonEmpty(searchMethod)) {
            mExtras.put(SEARCH_METHOD, searchMethod);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchName(String searchName) {
        mExtras.put(SEARCH_NAME, searchName);
        return this;
    }

    public AnalyticEventBuilder setSearchPropertyStatus(PropertyStatus searchProperyStatus) {
        mExtras.put(SEARCH_PROPERTY_STATUS, searchProperyStatus);
        return this;
    }

    /**
     * The list is stored as given, including null, with no empty check.
     */
    public AnalyticEventBuilder setSearchRecognizedPathSegments(List<String> searchRecognizedPathSegments) {
        mExtras.put(SEARCH_RECOGNIZED_PATH_SEGMENTS, searchRecognizedPathSegments);
        return this;
    }

    /**
     * Unlike setRealityEntityList, a null or empty list is stored here.
     */
    public AnalyticEventBuilder setSearchResults(List<RealtyEntity> searchResults) {
        mExtras.put(SEARCH_RESULTS, searchResults);
        return this;
    }

    public AnalyticEventBuilder setSearchState(String searchState) {
        if (Strings.isNonEmpty(searchState)) {
            mExtras.put(SEARCH_STATE, searchState);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchString(String searchString) {
        if(Strings.isNonEmpty(searchString)) {
            mExtras.put(SEARCH_STRING, searchString);
        }
        return this;
    }

    public AnalyticEventBuilder setSearchUnRecognizedPathSegments(List<String> searchUnRecognizedPathSegments) {
        mExtras.put(SEARCH_UNRECOGNIZED_PATH_SEGMENTS, searchUnRecognizedPathSegments);
        return this;
    }

    public AnalyticEventBuilder setSearchZipCode(String searchZipCode) {
        if(Strings.isNonEmpty(searchZipCode)) {
            mExtras.put(SEARCH_ZIP_CODE, searchZipCode);
        }
        return this;
    }

    /**
     * Null is skipped, so an earlier section survives a null argument.
     */
    public AnalyticEventBuilder setSection(Section section) {
        if(section != null) {
            mExtras.put(SECTION, section);
        }
        return this;
    }



    public AnalyticEventBuilder setShareMethod(String shareMethod) {
        mExtras.put(SHARE_METHOD, shareMethod);
        return this;
    }

    public AnalyticEventBuilder setShareTarget(String shareTarget) {
        mExtras.put(SHARE_TARGET, shareTarget);
        return this;
    }

    public AnalyticEventBuilder setShareType(String shareType) {
        if(Strings.isNonEmpty(shareType)) {
            mExtras.put(SHARE_TYPE, shareType);
        }
        return this;
    }

    public AnalyticEventBuilder setSignSnapResultsTracking(SignSnapResultsTracking signSnapResultsTracking) {
        mExtras.put(SIGN_SNAP_RESULTS_TRACKING, signSnapResultsTracking);
        return this;
    }

    /**
     * The Integer is stored as given, so null and zero are kept.
     */
    public AnalyticEventBuilder setSimilarHomesModuleSize(Integer numberOfResults) {
        mExtras.put(LDP_SIMILAR_HOMES_MODULE_SIZE, numberOfResults);
        return this;
    }

    /**
     * Feeds getSiteSection; an empty value is not stored.
     */
    public AnalyticEventBuilder setSiteSection(String siteSection) {
        if (Strings.isNonEmpty(siteSection)) {
            mExtras.put(SITE_SECTION, siteSection);
        }
        return this;
    }

    public AnalyticEventBuilder setSortOrder(String sortOrder) {
        mExtras.put(SORT_ORDER, sortOrder);
        return this;
    }

    /**
     * Stores the enum under SOURCE with no null check.
     */
    public AnalyticEventBuilder setSource(Source value) {
        mExtras.put(SOURCE, value);
        return this;
    }

    public AnalyticEventBuilder setSourceId(String value) {
        mExtras.put(SOURCE, value);
        return this;
    }

    public AnalyticEventBuilder setSourceLocation(String sourceLocation) {
        mExtras.put(SOURCE_LOCATION, sourceLocation);
        return this;
    }

    public AnalyticEventBuilder setSourceType(String value) {
        mExtras.put(SOURCE_TYPE, value);
        return this;
    }

    public AnalyticEventBuilder setSrpMapOverlay(String srpMapOverlay) {
        if (Strings.isNonEmpty(srpMapOverlay)) {
            mExtras.put(SRP_MAP_OVERLAY, srpMapOverlay);
        }
        return this;
    }

    /**
     * Null is skipped, so an earlier search source survives a null argument.
     */
    public AnalyticEventBuilder setSrpSearchSource(SrpSearchSource srpSearchSource) {
        if(srpSearchSource != null) {
            mExtras.put(SRP_SEARCH_SOURCE, srpSearchSource);
        }
        return this;
    }

    public AnalyticEventBuilder setSubSourceType(String value) {
        mExtras.put(SUB_SOURCE_TYPE, value);
        return this;
    }

    /**
     * Autoboxed to Float; fractions such as 1.5 seconds are kept as given.
     */
    public AnalyticEventBuilder setTimeSeconds(float timeSeconds) {
        mExtras.put(TIME_SECONDS, timeSeconds);
        return this;
    }

    /**
     * Passes four fields of the globals through the other setters, so their rules apply: null
     * tracking strings are skipped, metaTracking enters the list before tracking, and page and
     * rank are kept only when positive. A null argument throws a NullPointerException on the first
     * field read.
     */
    public AnalyticEventBuilder setTrackingGlobals(MapiTrackingGlobals mapiTrackingGlobals) {
        this.
                addMapiTrackingListItem(mapiTrackingGlobals.metaTracking).
                addMapiTrackingListItem(mapiTrackingGlobals.tracking).
                setPageNumber(mapiTrackingGlobals.page).
                setRank(mapiTrackingGlobals.rank);
        return this;
    }

    /**
     * Stores the map even when null, which replaces an earlier map; setTrackingParamsIfNotNull
     * keeps the earlier one instead.
     */
    public AnalyticEventBuilder setTrackingParams(Map<String, String> trackingParams) {
        mExtras.put(TRACKING_PARAMS, trackingParams);
        return this;
    }

    /**
     * Delegates only for a non-null map; an empty map is still stored.
     */
    public AnalyticEventBuilder setTrackingParamsIfNotNull(Map<String, String> trackingParams) {
        if(trackingParams != null) {
            setTrackingParams(trackingParams);
        }
        return this;
    }

    public AnalyticEventBuilder setUpdateType(String updateType) {
        if(Strings.isNonEmpty(updateType)) {
            mExtras.put(FEED_UPDATE_TYPE, updateType);
        }
        return this;
    }

    /**
     * Stored with no check, so null and empty strings are both kept.
     */
    public AnalyticEventBuilder setValue(String value) {
        mExtras.put(VALUE, value);
        return this;
    }

    /**
     * Stored only when Strings.isNonEmpty accepts it, like the other guarded string setters.
     */
    public AnalyticEventBuilder setVeteransLead(String isVeteransLead) {
        if(Strings.isNonEmpty(isVeteransLead)) {
            mExtras.put(VETERANS_LEAD, isVeteransLead);
        }
        return this;
    }
}
