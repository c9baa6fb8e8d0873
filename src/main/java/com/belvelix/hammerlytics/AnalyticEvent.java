/*
 * Wraps one tracked action with two read-only maps, one keyed by Action.Globals and one by
 * Action.Extras. Typed getters look values up by key and cast them. Most getters cast the stored
 * value directly, so an absent key gives null and a value of another type throws
 * ClassCastException. Consumers record their simple class names in a mutable set through
 * registerConsumer, so the event notes where it was delivered. The maps can't be changed through
 * the event once it is built, but the consumer set can.
 */
package com.belvelix.hammerlytics;

import com.google.gson.annotations.Expose;
import com.belvelix.network.mapitracking.enums.SwipeDirection;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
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

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This stores the data necessary to track analytic events.
 */
public class AnalyticEvent implements Serializable {

    /**
     * This is the tracking consumer HashSet, which records the simple class names
     * of the consumers that have received the event. It starts empty and
     * gets populated as the AnalyticsConsumers register themselves.
     */
    @Expose
    public final Set<String> consumers = new HashSet<>();

    /**
     * This is an action that ideally identifies the event.
     */
    @Expose
    public final Action mAction;
    /**
     * Read-only view keyed by Action.Globals; getters such as getDeviceId, getAppName,
     * getOsVersion, getMemberId, getEdwSessionId and getGoogleAdvertisingId read here, while the
     * other value getters read mExtras.
     */
    @Expose
    public final Map<Action.Globals, Object> mGlobals;
    /**
     * Read-only view keyed by Action.Extras, where any key may be absent; because the class is
     * Serializable, Java serialization of an event succeeds only when every value in both maps is
     * itself serializable.
     */
    @Expose
    public final Map<Action.Extras, Object> mExtras;

    /**
     * Both maps must be non-null, because Collections.unmodifiableMap throws NullPointerException
     * on null; action is not checked and may be null, which toString reports as Unknown.
     */
    public AnalyticEvent(Action action, Map<Action.Globals, Object> globals, Map<Action.Extras, Object> extras) {
        // unmodifiableMap wraps rather than copies, so later changes the caller makes to its own
        // globals or extras map stay visible through this event; only writes made through the
        // event are rejected with UnsupportedOperationException.
        mGlobals = Collections.unmodifiableMap(globals);
        mExtras = Collections.unmodifiableMap(extras);
        mAction = action;
    }

    /**
     * Returns the information tracked in {@link Action}
     *
     * @return the action
     */
    public Action getAction() {
        // May return null, since the constructor accepts a null action.
        return mAction;
    }

    public AdType getAdType() {
        // A plain cast of the stored Object: an absent key returns null, and a value stored in
        // another form, such as an AdType name held as a String, throws ClassCastException here.
        return (AdType) mExtras.get(Action.Extras.AD_TYPE);
    }

    public String getAddress() {
        return (String) mExtras.get(Action.Extras.ADDRESS);
    }

    public String getAdobeVisitorId() {
        // Reads the globals map, not the extras, under the TRACKING_VISITOR_ID key.
        return (String) mGlobals.get(Action.Globals.TRACKING_VISITOR_ID);
    }

    public Long getAgentAdvertiserId() {
        // Boxed Long, so a value stored as an Integer, such as 42 rather than 42L, fails this
        // cast.
        return (Long) mExtras.get(Action.Extras.ADVERTISER_ID);
    }

    public String getAgentAssignmentFulFillmentId() {
        return (String) mExtras.get(Action.Extras.AGENT_ASSIGNMENT_FULFILLMENT_ID);
    }

    public String getAgentAssignmentId() {
        return (String) mExtras.get(Action.Extras.ASSIGNMENT_ID);
    }

    public String getAgentProfileDetails() {
        return (String) mExtras.get(Action.Extras.AGENT_PROFILE_DETAILS);
    }

    public String getAppLaunchUrl() {
        return (String) mExtras.get(Action.Extras.APP_LAUNCH_URL);
    }

    public String getAppName() {
        return (String) mGlobals.get(Action.Globals.APP_NAME);
    }

    public Integer getAppVersionCode() {
        // Boxed Integer that is null when absent; unboxing the result into an int without a check
        // would throw NullPointerException.
        return (Integer) mGlobals.get(Action.Globals.APP_VERSION_CODE);
    }

    public String getAppVersionName() {
        return (String) mGlobals.get(Action.Globals.APP_VERSION_NAME);
    }

    /**
     * Package-private, unlike the other getters, so only classes in com.belvelix.hammerlytics can
     * read PCX_BOOKING_DATE_CURRENT_DATE.
     */
    String getBookingDateCurrentDate() {
        return (String) mExtras.get(Action.Extras.PCX_BOOKING_DATE_CURRENT_DATE);
    }

    public String getBounds() {
        return (String) mExtras.get(Action.Extras.BOUNDS);
    }

    public String getBrandExperience() {
        return (String) mExtras.get(Action.Extras.BRAND_EXPERIENCE);
    }

    public ButtonType getButtonType() {
        return (ButtonType) mExtras.get(Action.Extras.BUTTON_TYPE);
    }

    public String getCardType() {
        // Reads FEED_CARD_TYPE; getResourceType and getUpdateType read the FEED_RESOURCE_TYPE and
        // FEED_UPDATE_TYPE keys in the same way.
        return (String) mExtras.get(Action.Extras.FEED_CARD_TYPE);
    }

    public String getChatEnabled() {
        return (String) mExtras.get(Action.Extras.CHAT_ENABLED);
    }

    public String getClickAction() {
        return (String) mExtras.get(Action.Extras.CLICK_ACTION);
    }

    public String getCommunicationDirection() {
        return (String) mExtras.get(Action.Extras.COMMUNICATION_DIRECTION);
    }

    public String getConnectedAgentFlag() {
        return (String) mExtras.get(Action.Extras.CONNECTED_AGENT_FLAG);
    }

    public Set<String> getConsumers() {
        // Returns the live mutable set rather than a copy, so callers can add or remove names
        // directly, alongside the entries added by registerConsumer.
        return consumers;
    }

    public String getContactType() {
        return (String) mExtras.get(Action.Extras.CONTACT_TYPE);
    }

    public String getConversionType() {
        return (String) mExtras.get(Action.Extras.CONVERSION_TYPE);
    }

    public Integer getCount() {
        return (Integer) mExtras.get(Action.Extras.COUNT);
    }

    public String getCreditScore() {
        return (String) mExtras.get(Action.Extras.CREDIT_SCORE);
    }

    public CurrentView getCurrentView() {
        // Accepts either form: a String goes through CurrentView.valueOf, which needs the exact,
        // case-sensitive constant name and throws IllegalArgumentException otherwise, while an
        // enum or null passes through the cast, so an absent key yields null.
        if (mExtras.get(Action.Extras.CURRENT_VIEW) instanceof String) {
            return CurrentView.valueOf((String) mExtras.get(Action.Extras.CURRENT_VIEW));
        } else {
            return (CurrentView) mExtras.get(Action.Extras.CURRENT_VIEW);
        }

    }

    public String getDeviceId() {
        return (String) mGlobals.get(Action.Globals.DEVICE_ID);
    }

    public String getDeviceManufacturer() {
        return (String) mGlobals.get(Action.Globals.DEVICE_MANUFACTURER);
    }

    public String getDeviceModel() {
        return (String) mGlobals.get(Action.Globals.DEVICE_MODEL);
    }

    public String getDisplayResolution() {
        return (String) mGlobals.get(Action.Globals.DISPLAY_RESOLUTION);
    }

    public String getEdwSessionId() {
        return (String) mGlobals.get(Action.Globals.EDW_SESSION_ID);
    }

    public Element getElement() {
        return (Element) mExtras.get(Action.Extras.ELEMENT);
    }

    public String getEmailBody() {
        return (String) mExtras.get(Action.Extras.EMAIL_BODY);
    }

    public String getEmailPreference() {
        return (String) mExtras.get(Action.Extras.EMAIL_PREFERENCE);
    }

    public String getEmailRecipient() {
        return (String) mExtras.get(Action.Extras.EMAIL_RECIPIENT);
    }

    public String getEmailSender() {
        return (String) mExtras.get(Action.Extras.EMAIL_SENDER);
    }

    public Env getEnv() {
        // Reads the Env enum from extras; getEnvironment below reads a String from globals, a
        // separate key in a separate map.
        return (Env) mExtras.get(Action.Extras.ENV);
    }

    public String getEnvironment() {
        return (String) mGlobals.get(Action.Globals.ENVIRONMENT);
    }

    /**
     * Returns the Extra information passed into the listeners
     *
     * @return the extras
     */
    public Map<Action.Extras, Object> getExtras() {
        // Returns the read-only view itself, so callers see every extra, including ones without a
        // typed getter, but any put on it throws UnsupportedOperationException.
        return mExtras;
    }

    public String getFlutterExperience() {
        // Returns null for an absent or null FLUTTER entry; any other value must be a String.
        if (mExtras.get(Action.Extras.FLUTTER) == null) return null;
        return (String) mExtras.get(Action.Extras.FLUTTER);
    }

    public String getGclId() {
        return (String) mExtras.get(Action.Extras.GCL_ID);
    }

    public GeoType getGeoType() {
        return (GeoType) mExtras.get(Action.Extras.GEO_TYPE);
    }

    /**
     * Get the globals parameters that all consumers should log
     *
     * @return the globals
     */
    public Map<Action.Globals, Object> getGlobals() {
        return mGlobals;
    }

    public String getGoogleAdvertisingId() {
        return (String) mGlobals.get(Action.Globals.GOOGLE_ADVERTISING_ID);
    }

    public String getHoaFilter() {
        return (String) mExtras.get(Action.Extras.hoa_filter);
    }

    public String getHoaNotKnown() {
        return (String) mExtras.get(Action.Extras.hoa_not_known);
    }

    public String getImageUrl() {
        return (String) mExtras.get(Action.Extras.IMAGE_URL);
    }

    public String getInTestMode() {
        // Reads the IN_TEXT_MODE key and expects a String, not a Boolean.
        return (String) mExtras.get(Action.Extras.IN_TEXT_MODE);
    }

    public String getIsSaved() {
        return (String) mExtras.get(Action.Extras.IS_SAVED);
    }

    public LdpLaunchSource getLdpLaunchSource() {
        // An LdpLaunchSource enum is returned as is; anything else is cast to String and passed to
        // LdpLaunchSource.fromString, so an absent key sends null to fromString and a value of a
        // third type throws ClassCastException.
        if (mExtras.get(Action.Extras.LDP_LAUNCH_SOURCE) instanceof LdpLaunchSource) {
            return (LdpLaunchSource) mExtras.get(Action.Extras.LDP_LAUNCH_SOURCE);
        } else {
            return LdpLaunchSource.fromString((String) mExtras.get(Action.Extras.LDP_LAUNCH_SOURCE));
        }
    }

    public String getLdpOpenSections() {
        // Reads TEMP_LDP_OPEN_SECTIONS as a single String.
        return (String) mExtras.get(Action.Extras.TEMP_LDP_OPEN_SECTIONS);
    }

    public String getLeadDelivery() {
        return (String) mExtras.get(Action.Extras.LEAD_DELIVERY);
    }

    public String getLeadEvent() {
        return (String) mExtras.get(Action.Extras.LEAD_EVENT);
    }

    public String getLeadFlow() {
        return (String) mExtras.get(Action.Extras.LEAD_FLOW);
    }

    public String getLeadFormName() {
        return (String) mExtras.get(Action.Extras.LEAD_FORM_NAME);
    }

    public String getLeadListingType() {
        return (String) mExtras.get(Action.Extras.LEAD_LISTING_TYPE);
    }

    public LeadType getLeadType() {
        // Expects the LeadType enum itself; unlike getCurrentView and getLdpLaunchSource, a String
        // stored under LEAD_TYPE is not converted and fails the cast.
        return (LeadType) mExtras.get(Action.Extras.LEAD_TYPE);
    }

    public String getLinkName() {
        return (String) mExtras.get(Action.Extras.LINK_NAME);
    }

    public String getLinkType() {
        return (String) mExtras.get(Action.Extras.LINK_TYPE);
    }

    public String getListingActivity() {
        return (String) mExtras.get(Action.Extras.LISTING_ACTIVITY);
    }

    public ListingDetail getListingDetail() {
        return (ListingDetail) mExtras.get(Action.Extras.LISTING_DETAIL);
    }

    public String getListingID() {
        return (String) mExtras.get(Action.Extras.LISTING_ID);
    }

    public String getMalPostion() {
        return (String) mExtras.get(Action.Extras.MAL_POSITION);
    }

    public List<String> getMapiTracking() {
        // Unchecked cast: because generics are erased, only the List itself is checked here, so a
        // list holding non-String elements returns without error and fails later, where an element
        // is read as a String.
        return (List<String>) mExtras.get(Action.Extras.MAPI_TRACKING);
    }

    public String getMatchMessage() {
        return (String) mExtras.get(Action.Extras.MATCH_MESSAGE);
    }

    public String getMatchResult() {
        return (String) mExtras.get(Action.Extras.MATCH_RESULT);
    }

    public String getMemberId() {
        return (String) mGlobals.get(Action.Globals.MEMBER_ID);
    }

    public String getMenuItem() {
        return (String) mExtras.get(Action.Extras.MENU_ITEM);
    }

    public MenuSelection getMenuSelection() {
        return (MenuSelection) mExtras.get(Action.Extras.MENU_SELECTION);
    }

    public String getMessageReadCount() {
        // Unlike the other getters, this one never returns null: an absent or null MESSAGE_COUNT
        // gives "0", while a stored "5" comes back as "5".
        String messageCount = (String) mExtras.get(Action.Extras.MESSAGE_COUNT);
        return (messageCount == null) ? "0" : messageCount;
    }

    public String getMessageReadTimeUnix() {
        return (String) mExtras.get(Action.Extras.MESSAGE_READ_TIME_UNIX);
    }

    public String getModalName() {
        return (String) mExtras.get(Action.Extras.MODAL_NAME);
    }

    public String getModalTrigger() {
        return (String) mExtras.get(Action.Extras.MODAL_TRIGGER);
    }

    public String getMoveInDate() {
        return (String) mExtras.get(Action.Extras.MOVE_IN_DATE);
    }

    public String getMprId() {
        return (String) mExtras.get(Action.Extras.MPR_ID);
    }

    public String getNetworkName() {
        return (String) mGlobals.get(Action.Globals.NETWORK_NAME);
    }

    public String getNotificationOptInDetail() {
        return (String) mExtras.get(Action.Extras.NOTIFICATION_OPT_IN_DETAIL);
    }

    public String getNotificationOptInFrequency() {
        return (String) mExtras.get(Action.Extras.NOTIFICATION_OPT_IN_FREQUENCY);
    }

    public String getNotificationOptInStatus() {
        return (String) mExtras.get(Action.Extras.NOTIFICATION_OPT_IN_STATUS);
    }

    public String getOpcityRental() {
        if (mExtras.get(Action.Extras.OPCITY_RENTAL) == null) return null;
        return (String) mExtras.get(Action.Extras.OPCITY_RENTAL);
    }

    public String getOriginalReferrer() {
        return (String) mExtras.get(Action.Extras.ORIGINAL_REFERRER);
    }

    public String getOsVersion() {
        return (String) mGlobals.get(Action.Globals.OS_VERSION);
    }

    public String getPackageName() {
        return (String) mGlobals.get(Action.Globals.PACKAGE_NAME);
    }

    public String getPageId() {
        return (String) mExtras.get(Action.Extras.PAGE_ID);
    }

    public PageName getPageName() {
        return (PageName) mExtras.get(Action.Extras.PAGE_NAME);
    }

    public Integer getPageNumber() {
        return (Integer) mExtras.get(Action.Extras.PAGE_NUMBER);
    }

    public String getPageState() {
        return (String) mExtras.get(Action.Extras.PAGE_STATE);
    }

    public String getPageType() {
        return (String) mExtras.get(Action.Extras.PAGE_TYPE);
    }

    public String getParityId() {
        return (String) mExtras.get(Action.Extras.PARITY_ID);
    }

    public String getPosition() {
        return (String) mExtras.get(Action.Extras.POSITION);
    }

    public PropertyIndex getPropertyIndex() {
        // Reads the ID_ITEM key and casts it to PropertyIndex.
        return (PropertyIndex) mExtras.get(Action.Extras.ID_ITEM);
    }

    public Integer getRank() {
        return (Integer) mExtras.get(Action.Extras.RANK);
    }

    public RealtyEntity getRealtyEntity() {
        return (RealtyEntity) mExtras.get(Action.Extras.REALTY_ENTITY);
    }

    public List<RealtyEntity> getRealtyEntityList() {
        // Unchecked cast like getMapiTracking; getSearchResults reads a separate SEARCH_RESULTS
        // list with the same element type.
        return (List<RealtyEntity>) mExtras.get(Action.Extras.REALTY_ENTITY_LIST);
    }

    public String getReferrerId() {
        return (String) mExtras.get(Action.Extras.REFERRER_ID);
    }

    public String getRemoteConfig() {
        return (String) mGlobals.get(Action.Globals.REMOTE_CONFIG);
    }

    public String getResourceType() {
        return (String) mExtras.get(Action.Extras.FEED_RESOURCE_TYPE);
    }

    public Integer getResultCount() {
        return (Integer) mExtras.get(Action.Extras.RESULT_COUNT);
    }

    public String getSaveItem() {
        return (String) mExtras.get(Action.Extras.SAVE_ITEM);
    }

    public String getSearchBaths() {
        return (String) mExtras.get(Action.Extras.SEARCH_BATHS);
    }

    public String getSearchBeds() {
        return (String) mExtras.get(Action.Extras.SEARCH_BEDS);
    }

    public String getSearchCity() {
        return (String) mExtras.get(Action.Extras.SEARCH_CITY);
    }

    public String getSearchFilter() {
        return (String) mExtras.get(Action.Extras.SEARCH_FILTER);
    }

    public String getSearchId() {
        return (String) mExtras.get(Action.Extras.SEARCH_ID);
    }

    public String getSearchMethod() {
        return (String) mExtras.get(Action.Extras.SEARCH_METHOD);
    }

    public String getSearchName() {
        return (String) mExtras.get(Action.Extras.SEARCH_NAME);
    }

    public PropertyStatus getSearchPropertyStatus() {
        // Expects the PropertyStatus enum itself under SEARCH_PROPERTY_STATUS; a String stored
        // there fails the cast.
        return (PropertyStatus) mExtras.get(Action.Extras.SEARCH_PROPERTY_STATUS);
    }

    public List<RealtyEntity> getSearchResults() {
        return (List<RealtyEntity>) mExtras.get(Action.Extras.SEARCH_RESULTS);
    }

    public String getSearchState() {
        return (String) mExtras.get(Action.Extras.SEARCH_STATE);
    }

    public String getSearchString() {
        return (String) mExtras.get(Action.Extras.SEARCH_STRING);
    }

    public String getSearchZipCode() {
        return (String) mExtras.get(Action.Extras.SEARCH_ZIP_CODE);
    }

    public Section getSection() {
        return (Section) mExtras.get(Action.Extras.SECTION);
    }

    public String getShareMethod() {
        return (String) mExtras.get(Action.Extras.SHARE_METHOD);
    }

    public String getShareType() {
        return (String) mExtras.get(Action.Extras.SHARE_TYPE);
    }

    public SignSnapResultsTracking getSignSnapResultsTracking() {
        return (SignSnapResultsTracking) mExtras.get(Action.Extras.SIGN_SNAP_RESULTS_TRACKING);
    }

    public Integer getSimilarHomesModuleSize() {
        // Reads LDP_SIMILAR_HOMES_MODULE_SIZE as a boxed Integer, so a Long stored there fails the
        // cast.
        return (Integer) mExtras.get(Action.Extras.LDP_SIMILAR_HOMES_MODULE_SIZE);
    }

    public String getSiteSection() {
        return (String) mExtras.get(Action.Extras.SITE_SECTION);
    }

    public String getSortOrder() {
        return (String) mExtras.get(Action.Extras.SORT_ORDER);
    }

    public Source getSource() {
        return (Source) mExtras.get(Action.Extras.SOURCE);
    }

    public String getSourceId() {
        return (String) mExtras.get(Action.Extras.SOURCE_ID);
    }

    public String getSourceLocation() {
        return (String) mExtras.get(Action.Extras.SOURCE_LOCATION);
    }

    public String getSourceType() {
        return (String) mExtras.get(Action.Extras.SOURCE_TYPE);
    }

    public String getSrpMapOverlay() {
        return (String) mExtras.get(Action.Extras.SRP_MAP_OVERLAY);
    }

    public String getSrpRecognizedPathSegments() {
        return (String) mExtras.get(Action.Extras.SEARCH_RECOGNIZED_PATH_SEGMENTS);
    }

    public SrpSearchSource getSrpSearchSource() {
        return (SrpSearchSource) mExtras.get(Action.Extras.SRP_SEARCH_SOURCE);
    }

    public String getSrpUnRecognizedPathSegments() {
        return (String) mExtras.get(Action.Extras.SEARCH_UNRECOGNIZED_PATH_SEGMENTS);
    }

    public String getSubSourceType() {
        return (String) mExtras.get(Action.Extras.SUB_SOURCE_TYPE);
    }

    public SwipeDirection getSwipeDirection() {
        return (SwipeDirection) mExtras.get(Action.Extras.SWIPE_DIRECTION);
    }

    public Float getTimeSeconds() {
        // Boxed Float: a Double such as 1.5 fails this cast, while 1.5f is read back; an absent
        // key returns null.
        return (Float) mExtras.get(Action.Extras.TIME_SECONDS);
    }

    public Map<String, String> getTrackingParams() {
        // Unchecked cast of the TRACKING_PARAMS map; key and value types are not verified until
        // entries are used.
        return (Map<String, String>) mExtras.get(Action.Extras.TRACKING_PARAMS);
    }

    public String getUpdateType() {
        return (String) mExtras.get(Action.Extras.FEED_UPDATE_TYPE);
    }

    public String getVeteransLead() {
        return (String) mExtras.get(Action.Extras.VETERANS_LEAD);
    }

    public void registerConsumer(AnalyticsConsumer consumer) {
        // Stores only the simple class name, so two consumer instances of one class leave a single
        // entry, and a null consumer throws NullPointerException at getClass.
        consumers.add(consumer.getClass().getSimpleName());
    }

    @Override
    public String toString() {
        // A null action gives "Analytic Event: Unknown"; otherwise the enum constant's name
        // follows the prefix, so name() is never called on null.
        if (getAction() == null) {
            return "Analytic Event: Unknown";
        }

        return "Analytic Event: " + getAction().name();
    }
}
