/*
 * Turns analytics events into tracking posts for the MAPI endpoint. The constructor fills a table
 * that maps each supported Action to an event type and key. doesConsume admits an event only when
 * the global tracking destination selects MAPI and the event's action is in that table. Once
 * initializeObserving subscribes, each emitted event goes through buildPostBody, which starts from
 * a master payload, patches fields per action and per type, and wraps the result in a one-event
 * PostBody that the gateway sends asynchronously. setEnableLogging controls a list that keeps each
 * body sent, and stopObserving ends the subscription.
 */
package com.belvelix.hammerlytics.consumers.mapi;

import android.app.Activity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.Event;
import com.belvelix.realtor_core.network.mapitracking.EventBasePayload;
import com.belvelix.network.mapitracking.MasterEventPayload;
import com.belvelix.realtor_core.network.mapitracking.PostBody;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.moveanalytictracking.TrackingDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the consumer contract with its lifecycle hooks left empty; all the sending happens
 * inside the subscription made by initializeObserving.
 */
public class MapiTrackingConsumer implements AnalyticsConsumer {
    /**
     * Log tag used when a queued tracking call fails.
     */
    static final String TAG = "MapiTrackingConsumer";

    /**
     * Gateway whose mapiTracking call creates the request for each body; it is supplied once in
     * the constructor and never replaced.
     */
    private IAwsMapiGateway mAwsMapiGateway;
    /**
     * Lookup from Action to its type and key, filled only in the constructor. Its key set decides
     * both whether doesConsume accepts an event and whether buildPostBody produces a body.
     */
    private Map<Action, MapiEvent> mMapiEvents;
    /**
     * When true, each body that is sent is also added to mLogs; it is only changed through
     * setEnableLogging, which creates or drops the list at the same time.
     */
    private boolean mEnableLogging = false;
    /**
     * Stays null until logging is enabled, so getLogs returns null before the first
     * setEnableLogging(true) and again after logging is turned off.
     */
    private List<PostBody> mLogs;
    /**
     * Handle for the active event-stream subscription; null before initializeObserving and after
     * stopObserving.
     */
    private Subscription subscription;

    /**
     * Registers every supported action. The table is a HashMap keyed by Action, so registering the
     * same action twice would keep only the later entry. Distinct actions may share a key:
     * SRP_SAVE_LISTING and LDP_SAVE_LISTING both map to Favorite.
     */
    public MapiTrackingConsumer(IAwsMapiGateway awsMapiGateway) {
        mAwsMapiGateway = awsMapiGateway;

        mMapiEvents = new HashMap<>();
        // STANDARD entries: buildPostBody sets neither name nor source_id for this type, so the
        // key string reaches the body only when the type's string form is null and the key becomes
        // the event name.
        addMapiEvent(Action.APP_LAUNCH, MapiEventType.STANDARD, "app_launch");
        addMapiEvent(Action.APP_FIRST_LAUNCH, MapiEventType.STANDARD, "app_first_launch");
        addMapiEvent(Action.APP_UPDATED, MapiEventType.STANDARD, "app_updated");
        addMapiEvent(Action.SRP_IMPRESSION, MapiEventType.STANDARD, "srp_impression");
        addMapiEvent(Action.REGISTRATION, MapiEventType.STANDARD, "successful_registration");
        addMapiEvent(Action.SIGN_IN, MapiEventType.STANDARD, "successful_user_authentication");
        addMapiEvent(Action.SRP_LOAD, MapiEventType.STANDARD, "srp_load");
        addMapiEvent(Action.MAY_ALSO_LIKE_IMPRESSION, MapiEventType.STANDARD, "mal_impression");
        addMapiEvent(Action.LDP_LOAD, MapiEventType.STANDARD, "ldp_load");
        addMapiEvent(Action.BDP_LOAD, MapiEventType.STANDARD, "bdp_load");
        addMapiEvent(Action.LDP_ADDITIONAL_INFO_DISPLAYED, MapiEventType.STANDARD, "additional_info_displayed");
        addMapiEvent(Action.LDP_LEAD_FORM_VIEWED, MapiEventType.STANDARD, "leadform_displayed");
        addMapiEvent(Action.LDP_WEBLINK_CLICK, MapiEventType.STANDARD, "ldp_weblink_clicked");
        addMapiEvent(Action.SIGN_SNAP_SURVEY_REPLY, MapiEventType.STANDARD, "sign_snap_survey_replied");
        addMapiEvent(Action.SEARCH_PERFORMED, MapiEventType.STANDARD, "search_performed");
        addMapiEvent(Action.REFINED_SEARCH_PERFORMED, MapiEventType.STANDARD, "refined_search_performed");
        addMapiEvent(Action.REFINED_SEARCH_PERFORMED_NOT_SAVED, MapiEventType.STANDARD, "refined_search_not_yet_saved_performed");
        addMapiEvent(Action.NOTIFICATION_RECEIVED, MapiEventType.STANDARD, "notification_received");
        addMapiEvent(Action.NOTIFICATION_DISPLAYED, MapiEventType.STANDARD, "notification_displayed");
        addMapiEvent(Action.NOTIFICATION_CARD_SELECTED, MapiEventType.STANDARD, "notification_card_selected");
        addMapiEvent(Action.IPA_NOTIFICATION_PING_RECEIVED, MapiEventType.STANDARD, "ipa_notification_ping_received");

        // Click events
        addMapiEvent(Action.LDP_MY_HOME, MapiEventType.CLICK, "ldp:own-trackval");
        // For CLICK entries the key, such as streetPeek:main:settings, becomes the payload's
        // source_id in buildPostBody.
        addMapiEvent(Action.STREET_PEEK_SETTINGS_TAP, MapiEventType.CLICK, "streetPeek:main:settings");
        addMapiEvent(Action.STREET_PEEK_FILTER_OK, MapiEventType.CLICK, "streetPeek:settings:ok");
        addMapiEvent(Action.STREET_PEEK_CAMERA_ICON_TAP, MapiEventType.CLICK, "search:bar:streetPeekIcon");
        addMapiEvent(Action.STREET_PEEK_TAB_TAP, MapiEventType.CLICK, "streetPeek:tab:streetPeek");
        addMapiEvent(Action.STREET_PEEK_TAP_ON_CLOSE_BUTTON, MapiEventType.CLICK, "streetPeek:main:close");
        addMapiEvent(Action.SIGN_SNAP_CAMERA_ICON_TAP, MapiEventType.CLICK, "srpMapView:search:signSnapIcon");
        addMapiEvent(Action.SIGN_SNAP_TAB_TAP, MapiEventType.CLICK, "streetPeek:tab:signSnap");
        addMapiEvent(Action.SIGN_SNAP_HELP_ICON_TAP, MapiEventType.CLICK, "signSnap:help:questionMark");
        addMapiEvent(Action.SIGN_SNAP_BACK_BUTTON_TAP, MapiEventType.CLICK, "signSnap:capture:back");
        addMapiEvent(Action.SIGN_SNAP_CAPTURE_BUTTON_TAP, MapiEventType.CLICK, "signSnap:capture:captureButton");
        addMapiEvent(Action.TURN_ON_SRP_CRIME_HEAT_MAP, MapiEventType.CLICK, "search:overflow:crimesOn");
        addMapiEvent(Action.TURN_OFF_SRP_CRIME_HEAT_MAP, MapiEventType.CLICK, "search:overflow:crimesOff");
        addMapiEvent(Action.COMMUTE_CALC_DRIVING, MapiEventType.CLICK, "ldp:commuteTime:car");
        addMapiEvent(Action.COMMUTE_CALC_TRANSIT, MapiEventType.CLICK, "ldp:commuteTime:publicTransport");
        addMapiEvent(Action.COMMUTE_CALC_WALKING, MapiEventType.CLICK, "ldp:commuteTime:walk");
        addMapiEvent(Action.COMMUTE_CALC_BICYCLING, MapiEventType.CLICK, "ldp:commuteTime:bike");
        addMapiEvent(Action.COMMUTE_CALC_DRIVING_WITH_TRAFFIC, MapiEventType.CLICK, "ldp:commuteTime:carWithTraffic");
        addMapiEvent(Action.COMMUTE_CALC_TRANSIT_WITH_TRAFFIC, MapiEventType.CLICK, "ldp:commuteTime:publicTransportWithTraffic");
        addMapiEvent(Action.COMMUTE_CALC_WALKING_WITH_TRAFFIC, MapiEventType.CLICK, "ldp:commuteTime:walkWithTraffic");
        addMapiEvent(Action.COMMUTE_CALC_BICYCLING_WITH_TRAFFIC, MapiEventType.CLICK, "ldp:commuteTime:bikeWithTraffic");
        addMapiEvent(Action.LDP_INSTALL_BUTTON_CLICK, MapiEventType.CLICK, "ldp:top:install-core-app");
        addMapiEvent(Action.LDP_INSTALL_FROM_FAVORITE, MapiEventType.CLICK, "ldp:favorite:install-core-app");
        addMapiEvent(Action.SRP_LIST_EXPLICIT_INSTALL_BUTTON_CLICK, MapiEventType.CLICK, "srp:list-view:top:install-core-app");
        addMapiEvent(Action.SRP_LIST_INSTALL_FROM_FAVORITE, MapiEventType.CLICK, "srp:list-view:favorite:install-core-app");
        addMapiEvent(Action.SRP_LIST_INSTALL_FROM_SEARCH_BAR, MapiEventType.CLICK, "srp:list-view:top:search-bar:install-core-app");
        addMapiEvent(Action.SRP_LIST_INSTALL_FROM_SAVE_SEARCH, MapiEventType.CLICK, "srp:list-view:top:save-search:install-core-app");
        addMapiEvent(Action.SRP_LIST_SEARCH_BAR_CLICK, MapiEventType.CLICK, "srp:list-view:top:search-bar");
        addMapiEvent(Action.TAP_FILTER, MapiEventType.CLICK, "srp:list-view:top:filter");
        addMapiEvent(Action.SRP_TAP_SORT, MapiEventType.CLICK, "srp:list-view:top:sort-selection");
        addMapiEvent(Action.SMART_NOTIFICATION_SEARCH_ITEM_CLICK, MapiEventType.CLICK, "notification:recommended-search");
        addMapiEvent(Action.DELETE_RECOMMENDED_SEARCH, MapiEventType.CLICK, "saved-searches:delete-recommended-search");
        addMapiEvent(Action.DELETE_SAVED_SEARCH, MapiEventType.CLICK, "saved-searches:delete-saved-search");
        addMapiEvent(Action.RECOMMENDED_SEARCH_CLICK, MapiEventType.CLICK, "saved-searches:recommended-search");
        addMapiEvent(Action.SAVED_SEARCH_CLICK, MapiEventType.CLICK, "saved-searches:saved-search");

        // Page Impression events
        addMapiEvent(Action.STREET_PEEK_CALIBRATION_VIEW, MapiEventType.PAGE_IMPRESSION, "streetPeek:calibration");
        // Page impressions are handled like clicks in buildPostBody: the key, here streetPeek, is
        // written to source_id.
        addMapiEvent(Action.STREET_PEEK_VIEW, MapiEventType.PAGE_IMPRESSION, "streetPeek");
        addMapiEvent(Action.SIGN_SNAP_HELP_SCREEN_VIEW, MapiEventType.PAGE_IMPRESSION, "signSnap:help");
        addMapiEvent(Action.IA_LANDING_PAGE_LOAD, MapiEventType.PAGE_IMPRESSION, "instant-app:welcome-screen");

        // From here the types are mixed. ACTION entries such as this one put their key in
        // payload.name rather than source_id, so srp:lead-form:close arrives as the name.
        addMapiEvent(Action.SRP_LEAD_FORM_CLOSE_BUTTON_CLICK, MapiEventType.ACTION, "srp:lead-form:close");
        addMapiEvent(Action.SRP_LIST_CARD_LEAD_BUTTON_CLICK, MapiEventType.CLICK, "srp:list-view:card:contact-agent");
        addMapiEvent(Action.SRP_MAP_CARD_LEAD_BUTTON_CLICK, MapiEventType.CLICK, "srp:map-view:card:contact-agent");
        addMapiEvent(Action.LDP_SIMILAR_HOMES_CARD_CLICK, MapiEventType.CLICK, "ldp:similar-home:view-details");
        // TEMP_IMPRESSION has no case in the type switch of buildPostBody, so, as with STANDARD,
        // its key is not written into the payload.
        addMapiEvent(Action.SIMILAR_HOMES_SHOWN, MapiEventType.TEMP_IMPRESSION, "temp_impression_event");
        addMapiEvent(Action.MENU_TAP, MapiEventType.ACTION, "MenuSelected");
        addMapiEvent(Action.SAVE_SEARCH, MapiEventType.ACTION, "SavedSearch");
        addMapiEvent(Action.SHARE_LISTING, MapiEventType.ACTION, "Share");
        addMapiEvent(Action.SELECT_SHARE_TARGET, MapiEventType.ACTION, "ShareSuccessfully");
        addMapiEvent(Action.SRP_CARD_CLICK, MapiEventType.ACTION, "SelectedSrpCard");
        addMapiEvent(Action.SRP_MAP_PIN_CLICK, MapiEventType.ACTION, "SelectedMapPin");
        addMapiEvent(Action.SRP_SAVE_LISTING, MapiEventType.ACTION, "Favorite");
        addMapiEvent(Action.GET_DIRECTIONS, MapiEventType.ACTION, "MapDirections");
        addMapiEvent(Action.PHOTO_SWIPE, MapiEventType.ACTION, "PhotoSwipe");
        // Shares the Favorite key with SRP_SAVE_LISTING. buildPostBody tells the two apart only by
        // the view fields: it forces current_view and source to the LDP view here, while the SRP
        // variant copies the existing current_view into source.
        addMapiEvent(Action.LDP_SAVE_LISTING, MapiEventType.ACTION, "Favorite");
        addMapiEvent(Action.MONTHLY_COST_EDIT_BUTTON_CLICK, MapiEventType.CLICK, "ldp:monthly-cost-calculator:edit");
        addMapiEvent(Action.CHECK_RATES_BUTTON_CLICK, MapiEventType.CLICK, "ldp:monthly-cost-calculator:check-rates");
        addMapiEvent(Action.GET_PREAPPROVED_BUTTON_CLICK, MapiEventType.CLICK, "ldp:monthly-cost-calculator:get-pre-approved");
        // LOG is treated like a click, so this key lands in source_id.
        addMapiEvent(Action.MONTHLY_COST_RECALCULATED, MapiEventType.LOG, "monthly-cost-calculator:calculate");
        addMapiEvent(Action.TOP_MORTGAGE_ESTIMATE_TAPPED, MapiEventType.CLICK, "ldp:top:monthly_cost_estimate");
        addMapiEvent(Action.LDP_LEAD_CTA_EMAIL, MapiEventType.CLICK, "ldp:lead-cta-email");
        addMapiEvent(Action.FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL, MapiEventType.CLICK, "floorplan-details-view:lead-cta-email");
        addMapiEvent(Action.FEATURE_DETAILS_VIEW_LEAD_CTA_EMAIL, MapiEventType.CLICK, "feature-details-view:lead-cta-email");
        addMapiEvent(Action.LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL, MapiEventType.CLICK,  "ldp:photo-carousel:lead-cta-email");
        addMapiEvent(Action.LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE, MapiEventType.CLICK,  "ldp:photo-carousel:lead-cta-phone");
        addMapiEvent(Action.LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE, MapiEventType.CLICK, "ldp:additional-info-section:lead-cta-phone");
        addMapiEvent(Action.LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL, MapiEventType.CLICK, "ldp:neighborhood-section:lead-cta-email");
        addMapiEvent(Action.LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL, MapiEventType.CLICK, "ldp:open-house-info-section:lead-cta-email");
        addMapiEvent(Action.SCHOOL_DETAILS_VIEW_LEAD_CTA_EMAIL, MapiEventType.CLICK, "school-details-view:lead-cta-email");
        addMapiEvent(Action.LDP_INLINE_LEAD_FORM_SEND_REQ, MapiEventType.CLICK, "ldp:inline-lead-form:send-request");
        addMapiEvent(Action.LDP_INLINE_LEAD_FORM_CALL, MapiEventType.CLICK, "ldp:inline-lead-form:call");
        addMapiEvent(Action.YMAL_REQ_MORE_DETAILS_BTN_CLICK, MapiEventType.CLICK, "mal-lead-form-view:send-request");
        addMapiEvent(Action.TAX_HISTORY_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:tax-history:card-close");
        addMapiEvent(Action.TAX_HISTORY_CARD_EXPANDED, MapiEventType.CLICK, "ldp:tax-history:card-open");
        addMapiEvent(Action.MONTHLY_COST_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:monthly-cost:card-close");
        addMapiEvent(Action.MONTHLY_COST_CARD_EXPANDED, MapiEventType.CLICK, "ldp:monthly-cost:card-open");
        addMapiEvent(Action.DESCRIPTION_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:description:card-close");
        addMapiEvent(Action.DESCRIPTION_CARD_EXPANDED, MapiEventType.CLICK, "ldp:description:card-open");
        addMapiEvent(Action.FLOOR_PLAN_CARD_EXPANDED, MapiEventType.CLICK, "ldp:floor-plan:card-open");
        addMapiEvent(Action.FLOOR_PLAN_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:floor-plan:card-close");
        addMapiEvent(Action.NEIGHBOURHOOD_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:neighborhood:card-close");
        addMapiEvent(Action.NEIGHBOURHOOD_CARD_EXPANDED, MapiEventType.CLICK, "ldp:neighborhood:card-open");
        addMapiEvent(Action.OPEN_HOUSE_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:open-house:card-close");
        addMapiEvent(Action.OPEN_HOUSE_CARD_EXPANDED, MapiEventType.CLICK, "ldp:open-house:card-open");
        addMapiEvent(Action.PRICE_HISTORY_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:value-history:card-close");
        addMapiEvent(Action.PRICE_HISTORY_CARD_EXPANDED, MapiEventType.CLICK, "ldp:value-history:card-open");
        addMapiEvent(Action.SCHOOLS_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:schools:card-close");
        addMapiEvent(Action.SCHOOLS_CARD_EXPANDED, MapiEventType.CLICK, "ldp:schools:card-open");
        addMapiEvent(Action.SIMILAR_HOMES_COLLAPSED, MapiEventType.CLICK, "ldp:similar-homes:card-close");
        addMapiEvent(Action.SIMILAR_HOMES_EXPANDED, MapiEventType.CLICK, "ldp:similar-homes:card-open");
        addMapiEvent(Action.COMMUNITY_OVERVIEW_CARD_COLLAPSED, MapiEventType.CLICK, "ldp:community-overview:card-close");
        addMapiEvent(Action.COMMUNITY_OVERVIEW_CARD_EXPANDED, MapiEventType.CLICK, "ldp:community-overview:card-open");
        addMapiEvent(Action.BDP_FOR_SALE_UNITS_LDP_CLICKED, MapiEventType.CLICK, "bdp:for-sale:units-ldp");
        addMapiEvent(Action.BDP_FOR_RENT_UNITS_LDP_CLICKED, MapiEventType.CLICK, "bdp:for-rent:units-ldp");
        addMapiEvent(Action.BDP_RECENTLY_SOLD_UNITS_LDP_CLICKED, MapiEventType.CLICK, "bdp:recently-sold:units-ldp");
        addMapiEvent(Action.BDP_OFF_MARKET_UNITS_LDP_CLICKED, MapiEventType.CLICK, "bdp:off-market:units-ldp");
        addMapiEvent(Action.BDP_FOR_SALE_UNITS_SRP_CLICKED, MapiEventType.CLICK, "bdp:for-sale:units-srp");
        addMapiEvent(Action.BDP_FOR_RENT_UNITS_SRP_CLICKED, MapiEventType.CLICK, "bdp:for-rent:units-srp");
        addMapiEvent(Action.BDP_RECENTLY_SOLD_UNITS_SRP_CLICKED, MapiEventType.CLICK, "bdp:recently-sold:units-srp");
        addMapiEvent(Action.BDP_OFF_MARKET_UNITS_SRP_CLICKED, MapiEventType.CLICK, "bdp:off-market:units-srp");
        addMapiEvent(Action.BDP_CONTACT_AGENT_CTA_CLICKED, MapiEventType.CLICK, "bdp:lead-cta-email");
        addMapiEvent(Action.BDP_INLINE_LEAD_FORM_SEND_REQ, MapiEventType.CLICK, "bdp:inline-lead-form:send-request");
        addMapiEvent(Action.BDP_INLINE_LEAD_FORM_CALL, MapiEventType.CLICK, "bdp:inline-lead-form:call");
        addMapiEvent(Action.CRAB_WALK_LEFT, MapiEventType.CLICK, "ldp:crabwalk-prev");
        addMapiEvent(Action.CRAB_WALK_RIGHT, MapiEventType.CLICK, "ldp:crabwalk-next");
        addMapiEvent(Action.LDP_HIDE_LISTING, MapiEventType.CLICK, "listing:hide:ldp");
        addMapiEvent(Action.LDP_UNHIDE_LISTING, MapiEventType.CLICK, "listing:unhide:ldp");
        addMapiEvent(Action.SRP_UNHIDE_LISTING, MapiEventType.CLICK, "listing:unhide:hidden_listings");
        addMapiEvent(Action.NOTIF_SETTINGS_FREQ_IMMEDIATE, MapiEventType.CLICK, "notifications:settings:immediate");
        addMapiEvent(Action.NOTIF_SETTINGS_FREQ_ONCE_A_DAY, MapiEventType.CLICK, "notifications:settings:once_a_day");
        addMapiEvent(Action.NOTIF_SETTINGS_FREQ_DISABLED, MapiEventType.CLICK, "notifications:settings:disabled");
        addMapiEvent(Action.LDP_LEAD_CTA_TEXT, MapiEventType.CLICK, "ldp:lead-cta-text");
        addMapiEvent(Action.TEXT_LEAD_FORM_TEXT_ME, MapiEventType.CLICK, "text-lead-form:text-me");
        // MODAL_IMPRESSION entries also put their key in source_id.
        addMapiEvent(Action.TEXT_LEAD_MODAL_IMPRESSION, MapiEventType.MODAL_IMPRESSION, "text_lead:connect_with_agent");
        addMapiEvent(Action.FEED_CARD_CLICK, MapiEventType.CLICK, "srp:feed_card:click");
        addMapiEvent(Action.FEED_CARD_SIDE_NAV_CLICK, MapiEventType.CLICK, "sliding_menu:updated_feed");
        addMapiEvent(Action.FEED_CARD_VIEW_ALL_CLICK, MapiEventType.CLICK, "srp:feed_card:view_all");
        addMapiEvent(Action.FEED_CARD_IMPRESSION, MapiEventType.MODAL_IMPRESSION, "my_acct:updated_feed");
        addMapiEvent(Action.FEED_NOW_SOLD_CLICK, MapiEventType.CLICK, "updated_feed:now_sold:listing");
        addMapiEvent(Action.FEED_NOW_PENDING_CONTINGENT, MapiEventType.CLICK, "updated_feed:now_pending_contingent:listing");
        addMapiEvent(Action.FEED_PRICE_REDUCED_LISTING_CLICK, MapiEventType.CLICK, "updated_feed:price_reduced:listing");
        addMapiEvent(Action.FEED_HOME_AROUND_YOU_LISTING_CLICK, MapiEventType.CLICK, "updated_feed:home_around_you:listing");
        addMapiEvent(Action.FEED_SEARCH_CARD_CLICK, MapiEventType.CLICK, "updated_feed:neighborhoods:view_all");
        addMapiEvent(Action.FEED_BUDGET_SEARCH_CLICK, MapiEventType.CLICK, "updated_feed:nearby_budget");
        addMapiEvent(Action.FEED_MINI_SRP_MAP_PIN_CLICK, MapiEventType.CLICK, "updated_feed:srp_map_pin_click");
        addMapiEvent(Action.FEED_SRP_IMPRESSION, MapiEventType.PAGE_IMPRESSION, "updated_feed:srp_impression");
        addMapiEvent(Action.FEED_SRP_MAPVIEW_IMPRESSION, MapiEventType.PAGE_IMPRESSION, "updated_feed:srp_mapview_impression");
        addMapiEvent(Action.FEED_SRP_LISTVIEW_IMPRESSION, MapiEventType.PAGE_IMPRESSION, "updated_feed:srp_listview_impression");
        addMapiEvent(Action.LDP_SCHOOL_DETAILS_VIEW_SEE_HOMES, MapiEventType.CLICK, "ldp:school-details-view:see_homes");
        addMapiEvent(Action.MONTHLY_COST_CALCULATOR_VETERANS_LEARN_MORE, MapiEventType.CLICK, "monthly-cost-calculator:learn-more-vu");
        addMapiEvent(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_ON, MapiEventType.CLICK, "ldp:monthly_cost_calculator:veterans_toggle_on");
        addMapiEvent(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_OFF, MapiEventType.CLICK, "ldp:monthly_cost_calculator:veterans_toggle_off");
        addMapiEvent(Action.MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE, MapiEventType.CLICK, "ldp:monthly_cost_calculator:footer_veterans_quote");
        addMapiEvent(Action.MONTHLY_COST_CALC_GET_PRE_APPROVED, MapiEventType.CLICK, "ldp:monthly_cost_calculator:footer_get_pre_app");
        addMapiEvent(Action.SLIDE_MENU_MORTGAGE_LINKS_TOGGLE, MapiEventType.CLICK, "sliding_menu:mortgage_links_toggle");
        addMapiEvent(Action.SLIDE_MENU_MONTHLY_COST_CALCULATOR, MapiEventType.CLICK, "sliding_menu:monthly_cost_calculator");
        addMapiEvent(Action.SLIDE_MENU_AFFORDABILITY_CALCULATOR, MapiEventType.CLICK, "sliding_menu:affordability_calculator");
        addMapiEvent(Action.SLIDE_MENU_GET_PRE_APPROVED, MapiEventType.CLICK, "sliding_menu:get_pre_approved");
        addMapiEvent(Action.SLIDE_MENU_VIEW_RATES, MapiEventType.CLICK, "sliding_menu:view_rates");
        addMapiEvent(Action.SLIDE_MENU_VETERAN_BENEFITS, MapiEventType.CLICK, "sliding_menu:view_vu_benefits");
        addMapiEvent(Action.SLIDE_MENU_HOME_EQUITY_RATES, MapiEventType.CLICK, "sliding_menu:heloc_rates");
        addMapiEvent(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON, MapiEventType.CLICK, "ldp:monthly_cost:veterans_toggle_on");
        addMapiEvent(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF, MapiEventType.CLICK, "ldp:monthly_cost:veterans_toggle_off");
        addMapiEvent(Action.COST_OF_OWNERSHIP_VETERANS_LEARN_MORE, MapiEventType.CLICK, "ldp:monthly_cost:learn-more-vu");
        addMapiEvent(Action.COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE, MapiEventType.CLICK, "ldp:monthly_cost:footer_veterans_quote");
    }

    /**
     * Wraps the type and key in a MapiEvent and stores it under the action, replacing any earlier
     * entry for that action.
     */
    private void addMapiEvent(Action action, MapiEventType type, String eventKey) {
        mMapiEvents.put(action, new MapiEvent(type, eventKey));
    }

    /**
     * Builds the request body for one event, or returns null when the event's action has no table
     * entry. The steps run in a fixed order: master payload, then action-specific fixes, then the
     * type-driven name or source_id, then the parity id. Each later step can overwrite what the
     * master payload already held.
     */
    private PostBody buildPostBody(AnalyticEvent analyticEvent) {
        PostBody postBody = null;
        MapiEvent mapiEvent = mMapiEvents.get(analyticEvent.getAction());
        if (mapiEvent != null) {
            // The event name sent is the type's string form, not the per-action key; the key is
            // used instead only when that string is null.
            String eventName = mapiEvent.type.toString();
            if (eventName == null) {
                eventName = mapiEvent.eventKey;
            }

            // Base payload built from the event by EventPayload; the switches below only adjust
            // view, source and extra fields on it.
            MasterEventPayload payload = EventPayload.createMasterEvent(analyticEvent);

            // Adjusts fields per action; actions without a case keep the master payload unchanged
            // at this step.
            switch (analyticEvent.getAction()) {
                case PHOTO_SWIPE:
                case LDP_SAVE_LISTING:
                case GET_DIRECTIONS:
                case MAY_ALSO_LIKE_IMPRESSION:
                    // These listing-detail actions report the LDP view as both current view and
                    // source, whatever the master payload held.
                    payload.current_view = CurrentView.LDP.toString();
                    payload.source = payload.current_view;
                    break;

                case SRP_CARD_CLICK:
                case SRP_MAP_PIN_CLICK:
                case SRP_SAVE_LISTING:
                    // Source copies the current view from the master payload, so a null current
                    // view gives a null source.
                    payload.source = payload.current_view;
                    break;

                case BDP_LOAD:
                    // Only bdp_source is set here; current_view stays as the master payload built
                    // it.
                    payload.bdp_source = CurrentView.LDP.toString();
                    break;

                case LDP_WEBLINK_CLICK:
                case LDP_ADDITIONAL_INFO_DISPLAYED:
                case LDP_LEAD_FORM_VIEWED:
                case LDP_LOAD:
                    payload.current_view = CurrentView.LDP.toString();
                    break;

                case SEARCH_PERFORMED:
                case REFINED_SEARCH_PERFORMED:
                case REFINED_SEARCH_PERFORMED_NOT_SAVED:
                    // Search events move the view. If the master payload has current_view X, the
                    // result has target_view X and current_view null.
                    payload.target_view = payload.current_view;
                    payload.current_view = null;
                    break;

                case SRP_LOAD:
                    // Moves the page number from srp_page to page_no. For example, srp_page 3
                    // becomes page_no 3 with srp_page null.
                    payload.page_no = payload.srp_page;
                    payload.srp_page = null;
                    break;

                case APP_LAUNCH:
                case IPA_NOTIFICATION_PING_RECEIVED:
                    // Launch and notification-ping events carry the notification opt-in status,
                    // detail and frequency, taken directly from the event.
                    payload.notification_opt_in_status = analyticEvent.getNotificationOptInStatus();
                    payload.notification_opt_in_detail = analyticEvent.getNotificationOptInDetail();
                    payload.notification_opt_in_frequency = analyticEvent.getNotificationOptInFrequency();
                    break;

                case SIGN_SNAP_SURVEY_REPLY:
                    // The results object is read without a null check, so events with this action
                    // are expected to carry sign-snap results; seven of its fields are copied onto
                    // the payload.
                    SignSnapResultsTracking signSnapResultsTracking = analyticEvent.getSignSnapResultsTracking();

                    payload.location = signSnapResultsTracking.location;
                    payload.location_accuracy_miles = signSnapResultsTracking.location_accuracy_miles;
                    payload.text_annotations = signSnapResultsTracking.text_annotations;
                    payload.properties = signSnapResultsTracking.properties;
                    payload.page_name = signSnapResultsTracking.page_name;
                    payload.image_url = signSnapResultsTracking.image_url;
                    payload.fail_type = signSnapResultsTracking.fail_type;

                    break;

                case SHARE_LISTING:
                case SELECT_SHARE_TARGET:
                    // Sharing uses the event's own current view. From LDP, the source equals that
                    // view; from any other view, the event's getSource value is used.
                    // getCurrentView must therefore be non-null, and so must getSource when the
                    // view is not LDP.
                    payload.current_view = analyticEvent.getCurrentView().toString();
                    if (analyticEvent.getCurrentView() == CurrentView.LDP) {
                        payload.source = payload.current_view;
                    } else {
                        payload.source = analyticEvent.getSource().toString();
                    }
                    break;

                case FEED_CARD_CLICK:
                case FEED_CARD_SIDE_NAV_CLICK:
                case FEED_CARD_VIEW_ALL_CLICK:
                    // Feed-card clicks pass the event's resource, card and update types through to
                    // the payload.
                    payload.resource_type = analyticEvent.getResourceType();
                    payload.card_type = analyticEvent.getCardType();
                    payload.update_type = analyticEvent.getUpdateType();
                    break;
            }

            // Action events carry their key as the name, the other typed events as the source id
            switch (mapiEvent.type) {
                case ACTION:
                    payload.name = mapiEvent.eventKey;
                    break;
                case CLICK:
                case PAGE_IMPRESSION:
                case MODAL_IMPRESSION:
                case LOG:
                    // Example: LDP_MY_HOME is a CLICK, so source_id becomes ldp:own-trackval,
                    // while MENU_TAP is an ACTION and gets name MenuSelected. STANDARD and
                    // TEMP_IMPRESSION match no case and set neither field.
                    payload.source_id = mapiEvent.eventKey;
                    break;
            }

            // The event's parity id replaces the payload's only when present, so a null id leaves
            // whatever the master payload held.
            if (analyticEvent.getParityId() != null) {
                payload.parity_id = analyticEvent.getParityId();
            }

            // eventName is non-null here unless both the type's string and the key are null; in
            // that case createPostBody returns null and nothing is sent.
            postBody = createPostBody(payload, eventName);
        }
        return postBody;
    }

    /**
     * Wraps the payload in a single-event list. Returns null if either argument is null, which the
     * subscriber treats as nothing to send.
     */
    private PostBody createPostBody(EventBasePayload payload, String eventName) {
        PostBody postBody = null;
        if (eventName != null && payload != null) {
            List<Event> eventList = new ArrayList<>();
            eventList.add(new Event(eventName, payload));
            postBody = new PostBody(eventList);
        }
        return postBody;
    }

    private boolean isConsumerEnabled() {
        // The destination is read from the global Hammerlytics instance on every call, so a change
        // takes effect for the next event without resubscribing.
        String trackingDestination = Hammerlytics.get().getTrackingDestination();
        // Enabled for both the MAPI-only and the combined Segment-and-MAPI destinations. The
        // current value is passed as the argument to equals, so a null destination yields false.
        return TrackingDestination.MAPI.getDestination().equals(trackingDestination)
                || TrackingDestination.SEGMENT_MAPI.getDestination().equals(trackingDestination);
    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        // Consumes an event only when this consumer is enabled and the action has a table entry; a
        // null action is rejected before the lookup.
        if (isConsumerEnabled()) {
            Action action = analyticEvent.getAction();
            return (action != null && mMapiEvents.containsKey(action));
        }
        return false;
    }

    /**
     * No setup is needed: the table is built in the constructor and sending starts in
     * initializeObserving.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void terminate() {

    }

    /**
     * Activity lifecycle is not used; sending does not depend on any activity being started or
     * stopped.
     */
    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    /**
     * Returns the live list field itself, or null when logging is off; callers see bodies appended
     * as later events arrive.
     */
    public List<PostBody> getLogs() {
        return mLogs;
    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> analyticEventObservable) {
        // Each emitted event is turned into a body and sent; events whose action has no entry
        // produce null and are skipped. Errors signalled by the stream go to the Firebase
        // non-fatal handler, and the stored subscription is what stopObserving cancels.
        subscription = analyticEventObservable.subscribe(new Action1<AnalyticEvent>() {
            @Override
            public void call(AnalyticEvent analyticEvent) {
                PostBody postBody = buildPostBody(analyticEvent);

                if (postBody != null) {
                    // The body is logged before it is sent, so it appears in mLogs even if the
                    // network call later fails.
                    if (mEnableLogging) {
                        mLogs.add(postBody);
                    }

                    // enqueue runs the call asynchronously, so this subscriber does not wait for
                    // the network; a response of any status is ignored.
                    mAwsMapiGateway.mapiTracking(postBody).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable throwable) {
                            // Failures are only logged by message; the body is not retried or
                            // queued again.
                            RealtorLog.logError(TAG, throwable.getMessage());
                        }
                    });
                }
            }
        }, FirebaseNonFatalErrorHandler.onError);
    }

    @Override
    public void stopObserving() {
        // Guarded and cleared so that calling stop twice, or before observing started, does
        // nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Turning logging on always starts a fresh empty list, dropping earlier entries; turning it
     * off discards the list, so getLogs returns null.
     */
    public void setEnableLogging(boolean enableLogging) {
        mEnableLogging = enableLogging;
        if (!mEnableLogging) {
            mLogs = null;
        } else {
            mLogs = new ArrayList<>();
        }
    }
}
