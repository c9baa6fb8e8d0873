/*
 * Holds the string constants that name tracking events, one public static final field per event,
 * in a class that cannot be instantiated because its only constructor is private. The values
 * follow no single format. Most are colon-separated paths such as "ldp:commuteTime:car", some are
 * snake_case words such as "srp_load", and a few are CamelCase such as "MenuSelected". ACTION
 * holds the same string as the name of MapiEventType.ACTION, and SIMILAR_HOMES_IMPRESSION holds
 * the same string as that of TEMP_IMPRESSION. Every field is a constant expression, so each one
 * can serve as a case label in a switch over a key string.
 */
package com.belvelix.hammerlytics.consumers.mapi;

// These constants are used throughout the app as keys for MAPI tracking events
public class EventKey {

    /**
     * Launch and update keys are single snake_case words with no colon-separated scope;
     * "app_launch" is not a prefix of "app_first_launch", so a prefix check for one never matches
     * the other.
     */
    public static final String APP_FIRST_LAUNCH = "app_first_launch";
    public static final String APP_LAUNCH = "app_launch";
    public static final String APP_UPDATED = "app_updated";
    /**
     * BDP unit keys come in pairs per listing status (for-rent, for-sale, off-market,
     * recently-sold), and each pair differs only in its final segment, units-ldp or units-srp.
     * Keeping the pattern means a new status needs both keys.
     */
    public static final String BDP_FOR_RENT_UNITS_LDP = "bdp:for-rent:units-ldp";
    public static final String BDP_FOR_RENT_UNITS_SRP = "bdp:for-rent:units-srp";
    /**
     * BDP lead keys end in lead-cta-email, call or send-request under the "bdp:" scope, the same
     * endings the LDP lead keys below use under "ldp:".
     */
    public static final String BDP_LEAD_CTA_EMAIL = "bdp:lead-cta-email";
    public static final String BDP_INLINE_LEAD_FORM_CALL = "bdp:inline-lead-form:call";
    public static final String BDP_INLINE_LEAD_FORM_SEND_REQ = "bdp:inline-lead-form:send-request";
    public static final String BDP_FOR_SALE_UNITS_LDP = "bdp:for-sale:units-ldp";
    public static final String BDP_FOR_SALE_UNITS_SRP = "bdp:for-sale:units-srp";
    public static final String BDP_OFF_MARKET_UNITS_LDP = "bdp:off-market:units-ldp";
    public static final String BDP_OFF_MARKET_UNITS_SRP = "bdp:off-market:units-srp";
    public static final String BDP_RECENTLY_SOLD_UNITS_LDP = "bdp:recently-sold:units-ldp";
    public static final String BDP_RECENTLY_SOLD_UNITS_SRP = "bdp:recently-sold:units-srp";
    /**
     * BDP_LOAD uses the underscore form of LDP_LOAD and SRP_LOAD rather than the colon-scoped form
     * of the BDP keys above it.
     */
    public static final String BDP_LOAD = "bdp_load";
    /**
     * The crime map toggle is recorded as two keys under "search:overflow:", one per resulting
     * state, rather than as one key with a flag.
     */
    public static final String CRIME_MAP_ON = "search:overflow:crimesOn";
    public static final String CRIME_MAP_OFF = "search:overflow:crimesOff";
    /**
     * There are eight commute keys under "ldp:commuteTime:": four travel modes, each with a plain
     * and a WithTraffic variant. The transit pair stores "publicTransport" in its values.
     */
    public static final String COMMUTE_BICYCLING = "ldp:commuteTime:bike";
    public static final String COMMUTE_BICYCLING_WITH_TRAFFIC = "ldp:commuteTime:bikeWithTraffic";
    public static final String COMMUTE_DRIVING = "ldp:commuteTime:car";
    public static final String COMMUTE_DRIVING_WITH_TRAFFIC = "ldp:commuteTime:carWithTraffic";
    public static final String COMMUTE_TRANSIT = "ldp:commuteTime:publicTransport";
    public static final String COMMUTE_TRANSIT_WITH_TRAFFIC = "ldp:commuteTime:publicTransportWithTraffic";
    public static final String COMMUTE_WALKING = "ldp:commuteTime:walk";
    public static final String COMMUTE_WALKING_WITH_TRAFFIC = "ldp:commuteTime:walkWithTraffic";
    public static final String FEATURE_DETAILS_VIEW_LEAD_CTA_EMAIL = "feature-details-view:lead-cta-email";
    public static final String FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL = "floorplan-details-view:lead-cta-email";
    /**
     * IA_LANDING_PAGE_LOAD stores "instant-app:welcome-screen", a value whose words share nothing
     * with the constant name, so trace it by the constant rather than by its text.
     */
    public static final String IA_LANDING_PAGE_LOAD = "instant-app:welcome-screen";
    public static final String HIDDEN_LISTINGS_CARD = "my_acct:hidden_listings:listing_card";
    public static final String IPA_NOTIFICATION_PING_RECEIVED = "ipa_notification_ping_received";
    /**
     * LDP_ADDITIONAL_INFO_DISPLAYED and LDP_LEAD_FORM_VIEWED carry no "ldp" text in their values,
     * so a filter on an "ldp" prefix would not catch them.
     */
    public static final String LDP_ADDITIONAL_INFO_DISPLAYED = "additional_info_displayed";
    public static final String LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE = "ldp:additional-info-section:lead-cta-phone";
    public static final String LDP_BRAZE_POPUP_LEAD_CTA_EMAIL = "ldp:braze-popup:lead-cta-email";
    /**
     * The full-screen gallery key uses underscores inside its segments, unlike the hyphenated
     * photo keys around it.
     */
    public static final String LDP_FULL_SCREEN_PHOTO_GALLERY_LEAD = "ldp:fullscreen_carousel_end:lead_cta_email";
    /**
     * Hide and unhide keys are scoped by action first ("listing:hide:", "listing:unhide:") and by
     * screen last. LDP_UNHIDE_LISTING and SRP_UNHIDE_LISTING therefore differ only in their final
     * segment, "ldp" versus "hidden_listings".
     */
    public static final String LDP_HIDE_LISTING = "listing:hide:ldp";
    public static final String LDP_INLINE_LEAD_FORM_CALL = "ldp:inline-lead-form:call";
    public static final String LDP_INLINE_LEAD_FORM_SEND_REQ = "ldp:inline-lead-form:send-request";
    /**
     * Every instant-app install key ends in "install-core-app". The segment before it names the
     * control that was tapped: favorite, top, search-bar or save-search.
     */
    public static final String LDP_INSTANT_APP_FAVORITE_BUTTON_CLICK = "ldp:favorite:install-core-app";
    public static final String LDP_INSTANT_APP_TOP_INSTALL_BUTTON_CLICK = "ldp:top:install-core-app";
    public static final String LDP_LEAD_CTA_EMAIL = "ldp:lead-cta-email";
    public static final String LDP_LEAD_CTA_TEXT = "ldp:lead-cta-text";
    public static final String LDP_LOAD = "ldp_load";
    /**
     * LDP_MY_HOME is stored as "ldp:own-trackval", whose wording differs from the constant name.
     */
    public static final String LDP_MY_HOME = "ldp:own-trackval";
    public static final String LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL = "ldp:neighborhood-section:lead-cta-email";
    public static final String LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL = "ldp:open-house-info-section:lead-cta-email";
    public static final String LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL = "ldp:photo-carousel:lead-cta-email";
    public static final String LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE = "ldp:photo-carousel:lead-cta-phone";
    /**
     * LDP_PHOTO_GALLERY_LEAD maps to the photo-summary-view email key, and LDP_PHOTO_GALLERY_TEXT
     * maps to its phone key, so the TEXT constant carries a lead-cta-phone value.
     */
    public static final String LDP_PHOTO_GALLERY_LEAD = "ldp:photo-summary-view:lead-cta-email";
    public static final String LDP_PHOTO_GALLERY_TEXT = "ldp:photo-summary-view:lead-cta-phone";
    public static final String LDP_SCHOOL_DETAILS_VIEW_SEE_HOMES = "ldp:school-details-view:see_homes";
    public static final String LDP_WEBLINK_CLICK = "ldp_weblink_clicked";
    /**
     * ACTION holds "action_event", the same string MapiEventType.ACTION returns from toString.
     */
    public static final String ACTION = "action_event";
    /**
     * PHOTO_SWIPE, MAP_DIRECTIONS, MENU_TAP, SAVE_LISTING, SAVE_SEARCH, SHARE_LISTING,
     * SHARE_SUCCESSFULLY, SRP_MAP_PIN_TAP and SRP_CARD_TAP use CamelCase values. Java string
     * equality is case-sensitive, so the capitals are part of each key.
     */
    public static final String PHOTO_SWIPE = "PhotoSwipe";
    public static final String LDP_SUMMARY_LEAD_CTA_EMAIL = "ldp:summary:lead-cta-email";
    public static final String LDP_TOP_SECTION_CTA_LEAD_CTA_EMAIL = "ldp:top-section-cta:lead-cta-email";
    public static final String LDP_TOP_SECTION_STYLE_LEAD_CTA_EMAIL = "ldp:top-section-style:lead-cta-email";
    public static final String LDP_TOP_MONTHLY_COST_ESTIMATE = "ldp:top:monthly_cost_estimate";
    public static final String LDP_UNHIDE_LISTING = "listing:unhide:ldp";
    public static final String LDP_SIMILAR_HOMES_CARD_CLICK = "ldp:similar-home:view-details";
    public static final String LDP_LEAD_FORM_VIEWED = "leadform_displayed";
    public static final String MAL_LEAD_FORM_VIEW_SEND_REQ = "mal-lead-form-view:send-request";
    public static final String MAP_DIRECTIONS = "MapDirections";
    public static final String MAY_ALSO_LIKE_IMPRESSION = "mal_impression";
    public static final String MENU_TAP = "MenuSelected";
    /**
     * The three notification keys record the received, displayed and card-selected stages as
     * separate snake_case events.
     */
    public static final String NOTIFICATION_CARD_SELECTED = "notification_card_selected";
    public static final String NOTIFICATION_DISPLAYED = "notification_displayed";
    public static final String NOTIFICATION_RECEIVED = "notification_received";
    /**
     * There is one key per notification frequency setting, and the chosen setting is carried in
     * the last segment rather than as a separate value.
     */
    public static final String NOTIF_SETTINGS_FREQ_DISABLED = "notifications:settings:disabled";
    public static final String NOTIF_SETTINGS_FREQ_IMMEDIATE = "notifications:settings:immediate";
    public static final String NOTIF_SETTINGS_FREQ_ONCE_A_DAY = "notifications:settings:once_a_day";
    /**
     * REFINED_SEARCH_NOT_SAVED_YET_PERFORMED stores "not_yet_saved", with the words in a different
     * order from the constant name.
     */
    public static final String REFINED_SEARCH_PERFORMED = "refined_search_performed";
    public static final String REFINED_SEARCH_NOT_SAVED_YET_PERFORMED = "refined_search_not_yet_saved_performed";
    /**
     * REGISTRATION and SIGN_IN values name the successful outcome ("successful_registration",
     * "successful_user_authentication") rather than the attempt.
     */
    public static final String REGISTRATION = "successful_registration";
    public static final String SAVED_SEARCH_CLICK = "saved-searches:saved-search";
    /**
     * SAVE_LISTING is stored as "Favorite", so the saved-listing event is keyed by that word.
     */
    public static final String SAVE_LISTING = "Favorite";
    public static final String SAVE_SEARCH = "SavedSearch";
    public static final String SCHOOL_DETAILS_VIEW_LEAD_CTA_EMAIL = "school-details-view:lead-cta-email";
    public static final String SEARCH_PERFORMED = "search_performed";
    public static final String SHARE_LISTING = "Share";
    public static final String SHARE_SUCCESSFULLY = "ShareSuccessfully";
    public static final String SIGN_IN = "successful_user_authentication";
    /**
     * Not every sign snap key starts with "signSnap": SIGN_SNAP_TAB_TAP sits under
     * "streetPeek:tab:" beside STREET_PEEK_TAB_TAP, and SIGN_SNAP_CAMERA_ICON_TAP sits under
     * "srpMapView:search:".
     */
    public static final String SIGN_SNAP_TAB_TAP = "streetPeek:tab:signSnap";
    public static final String SIGN_SNAP_SURVEY_REPLY = "sign_snap_survey_replied";
    public static final String SIGN_SNAP_HELP_ICON_TAP = "signSnap:help:questionMark";
    public static final String SIGN_SNAP_CAMERA_ICON_TAP = "srpMapView:search:signSnapIcon";
    public static final String SIGN_SNAP_BACK_BUTTON_TAP = "signSnap:capture:back";
    public static final String SIGN_SNAP_CAPTURE_BUTTON_TAP = "signSnap:capture:captureButton";
    public static final String SIGN_SNAP_HELP_SCREEN_VIEW = "signSnap:help";
    /**
     * The two contact-agent keys differ only in their view segment, map-view versus list-view.
     */
    public static final String SRP_MAP_CONTACT_AGENT_CLICK = "srp:map-view:card:contact-agent";
    public static final String SRP_MAP_PIN_TAP = "SelectedMapPin";
    public static final String SRP_IMPRESSION = "srp_impression";
    public static final String SRP_LEAD_FORM_CLOSE_CLICK = "srp:lead-form:close";
    public static final String SRP_LIST_CONTACT_AGENT_CLICK = "srp:list-view:card:contact-agent";
    public static final String SRP_LIST_INSTANT_APP_EXPLICIT_INSTALL_BUTTON_CLICK = "srp:list-view:top:install-core-app";
    public static final String SRP_LIST_INSTANT_APP_INSTALL_FROM_FAVORITE = "srp:list-view:favorite:install-core-app";
    public static final String SRP_LIST_INSTANT_APP_INSTALL_FROM_SAVE_SEARCH = "srp:list-view:top:save-search:install-core-app";
    public static final String SRP_LIST_INSTANT_APP_INSTALL_FROM_TOP_SEARCH_BAR = "srp:list-view:top:search-bar:install-core-app";
    public static final String SRP_LIST_SEARCH_BAR_CLICK = "srp:list-view:top:search-bar";
    public static final String SRP_LOAD = "srp_load";
    public static final String SRP_CARD_TAP = "SelectedSrpCard";
    /**
     * TAP_FILTER has no SRP in its name, yet its value sits under "srp:list-view:top:" alongside
     * SRP_TAP_SORT.
     */
    public static final String SRP_TAP_SORT = "srp:list-view:top:sort-selection";
    public static final String TAP_FILTER = "srp:list-view:top:filter";
    public static final String SRP_UNHIDE_LISTING = "listing:unhide:hidden_listings";
    /**
     * Street peek keys start with the camelCase segment "streetPeek", except
     * STREET_PEEK_CAMERA_ICON_TAP, which sits under "search:bar:".
     */
    public static final String STREET_PEEK_VIEW = "streetPeek";
    public static final String STREET_PEEK_TAP_CLOSE = "streetPeek:main:close";
    public static final String STREET_PEEK_SETTINGS_TAP = "streetPeek:main:settings";
    public static final String STREET_PEEK_CALIBRATION_VIEW = "streetPeek:calibration";
    public static final String STREET_PEEK_INSTRUCTION_VIEW = "streetPeek:instruction";
    public static final String STREET_PEEK_FILTER_OK = "streetPeek:settings:ok";
    public static final String STREET_PEEK_CAMERA_ICON_TAP = "search:bar:streetPeekIcon";
    public static final String STREET_PEEK_TAB_TAP = "streetPeek:tab:streetPeek";
    public static final String TEXT_LEAD_FORM_TEXT_ME = "text-lead-form:text-me";
    /**
     * Saved and recommended searches each have a click key and a delete key under
     * "saved-searches:". SMART_NOTIFICATION_SEARCH_ITEM_CLICK instead uses
     * "notification:recommended-search".
     */
    public static final String SMART_NOTIFICATION_SEARCH_ITEM_CLICK = "notification:recommended-search";
    public static final String RECOMMENDED_SEARCH_CLICK = "saved-searches:recommended-search";
    public static final String DELETE_SAVED_SEARCH = "saved-searches:delete-saved-search";
    public static final String DELETE_RECOMMENDED_SEARCH = "saved-searches:delete-recommended-search";
    /**
     * Sliding menu values keep snake_case segments. SLIDE_MENU_HOME_EQUITY_RATES stores
     * "heloc_rates", and SLIDE_MENU_VETERAN_BENEFITS stores "view_vu_benefits".
     */
    public static final String SLIDE_MENU_AFFORDABILITY_CALCULATOR = "sliding_menu:affordability_calculator";
    public static final String SLIDE_MENU_GET_PRE_APPROVED = "sliding_menu:get_pre_approved";
    public static final String SLIDE_MENU_HOME_EQUITY_RATES = "sliding_menu:heloc_rates";
    public static final String SLIDE_MENU_MORTGAGE_LINKS_TOGGLE = "sliding_menu:mortgage_links_toggle";
    public static final String SLIDE_MENU_MONTHLY_COST_CALCULATOR = "sliding_menu:monthly_cost_calculator";
    public static final String SLIDE_MENU_VIEW_RATES = "sliding_menu:view_rates";
    public static final String SLIDE_MENU_VETERAN_BENEFITS = "sliding_menu:view_vu_benefits";
    /**
     * There are two parallel veteran sets: MONTHLY_COST_CALC_* under
     * "ldp:monthly_cost_calculator:" and COST_OF_OWNERSHIP_* under "ldp:monthly_cost:".
     * MONTHLY_COST_CALC_LEARN_MORE differs from both, with a hyphenated value and no "ldp:" scope.
     */
    public static final String MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE = "ldp:monthly_cost_calculator:footer_veterans_quote";
    public static final String MONTHLY_COST_CALC_VETERANS_TOGGLE_ON = "ldp:monthly_cost_calculator:veterans_toggle_on";
    public static final String MONTHLY_COST_CALC_VETERANS_TOGGLE_OFF = "ldp:monthly_cost_calculator:veterans_toggle_off";
    public static final String MONTHLY_COST_CALC_LEARN_MORE = "monthly-cost-calculator:learn-more-vu";
    public static final String MONTHLY_COST_CALC_VETERANS_GET_PRE_APPROVED = "ldp:monthly_cost_calculator:footer_get_pre_app";
    public static final String COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE = "ldp:monthly_cost:footer_veterans_quote";
    public static final String COST_OF_OWNERSHIP_VETERANS_LEARN_MORE = "ldp:monthly_cost:learn-more-vu";
    public static final String COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON = "ldp:monthly_cost:veterans_toggle_on";
    public static final String COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF = "ldp:monthly_cost:veterans_toggle_off";
    /**
     * Crab walk left and right are stored as "prev" and "next".
     */
    public static final String CRAB_WALK_LEFT = "ldp:crabwalk-prev";
    public static final String CRAB_WALK_RIGHT = "ldp:crabwalk-next";
    /**
     * Each collapsible card has an expanded key ending in card-open and a collapsed key ending in
     * card-close. PRICE_HISTORY stores "value-history", and NEIGHBOURHOOD stores the spelling
     * "neighborhood".
     */
    public static final String COMMUNITY_OVERVIEW_EXPANDED = "ldp:community-overview:card-open";
    public static final String COMMUNITY_OVERVIEW_COLLAPSED = "ldp:community-overview:card-close";
    public static final String FLOOR_PLAN_CARD_EXPANDED = "ldp:floor-plan:card-open";
    public static final String FLOOR_PLAN_CARD_COLLAPSED = "ldp:floor-plan:card-close";
    public static final String MONTHLY_COST_CARD_EXPANDED = "ldp:monthly-cost:card-open";
    public static final String MONTHLY_COST_CARD_COLLAPSED = "ldp:monthly-cost:card-close";
    public static final String PRICE_HISTORY_CARD_EXPANDED = "ldp:value-history:card-open";
    public static final String PRICE_HISTORY_CARD_COLLAPSED = "ldp:value-history:card-close";
    public static final String OPEN_HOUSE_CARD_EXPANDED = "ldp:open-house:card-open";
    public static final String OPEN_HOUSE_CARD_COLLAPSED = "ldp:open-house:card-close";
    public static final String SIMILAR_HOMES_EXPANDED = "ldp:similar-homes:card-open";
    public static final String SIMILAR_HOMES_COLLAPSED = "ldp:similar-homes:card-close";
    public static final String NEIGHBOURHOOD_CARD_EXPANDED = "ldp:neighborhood:card-open";
    public static final String NEIGHBOURHOOD_CARD_COLLAPSED = "ldp:neighborhood:card-close";
    public static final String SCHOOLS_CARD_EXPANDED = "ldp:schools:card-open";
    public static final String SCHOOLS_CARD_COLLAPSED = "ldp:schools:card-close";
    public static final String DESCRIPTION_CARD_EXPANDED = "ldp:description:card-open";
    public static final String DESCRIPTION_CARD_COLLAPSED = "ldp:description:card-close";
    public static final String TAX_HISTORY_CARD_EXPANDED = "ldp:tax-history:card-open";
    public static final String TAX_HISTORY_CARD_COLLAPSED = "ldp:tax-history:card-close";
    /**
     * These calculator keys use the hyphenated "monthly-cost-calculator", so they share no prefix
     * with the underscored veteran keys above. MONTHLY_COST_RECALCULATED also drops the "ldp:"
     * scope.
     */
    public static final String MONTHLY_COST_EDIT_BUTTON_CLICK = "ldp:monthly-cost-calculator:edit";
    public static final String MONTHLY_COST_CHECK_RATES_BUTTON_CLICK = "ldp:monthly-cost-calculator:check-rates";
    public static final String MONTHLY_COST_RECALCULATED = "monthly-cost-calculator:calculate";
    public static final String MONTHLY_COST_GET_PREAPPROVED_BUTTON_CLICK = "ldp:monthly-cost-calculator:get-pre-approved";

    /**
     * Feed click keys sit under "updated_feed:". FEED_SEARCH_CARD_CLICK stores
     * "neighborhoods:view_all", and FEED_NOW_PENDING_CONTINGENT and FEED_NOW_SOLD end in
     * ":listing" like the listing-click keys.
     */
    public static final String FEED_LAST_SEARCH_LISTING_CLICK = "updated_feed:last_search:listing";
    public static final String FEED_SEARCH_CARD_CLICK = "updated_feed:neighborhoods:view_all";
    public static final String FEED_MINI_SRP_MAP_PIN_CLICK = "updated_feed:srp_map_pin_click";
    public static final String FEED_BUDGET_SEARCH_CLICK = "updated_feed:nearby_budget";
    public static final String FEED_NEIGHBORHOODS_LISTING_CLICK = "updated_feed:neighborhoods:listing";
    public static final String FEED_OPEN_HOUSE_LISTING_CLICK = "updated_feed:open_house:listing";
    public static final String FEED_PRICE_REDUCED_LISTING_CLICK = "updated_feed:price_reduced:listing";
    public static final String FEED_NOW_PENDING_CONTINGENT = "updated_feed:now_pending_contingent:listing";
    public static final String FEED_NOW_SOLD = "updated_feed:now_sold:listing";
    public static final String FEED_RECOMMENDED_HOMES_LISTING_CLICK = "updated_feed:recommended_homes:listing";
    public static final String FEED_HOME_AROUND_YOU_LISTING_CLICK = "updated_feed:home_around_you:listing";

    /**
     * SIMILAR_HOMES_IMPRESSION holds "temp_impression_event", the same string
     * MapiEventType.TEMP_IMPRESSION returns from toString.
     */
    public static final String SIMILAR_HOMES_IMPRESSION = "temp_impression_event";
    public static final String TEXT_LEAD_MODAL_IMPRESSION = "text_lead:connect_with_agent";

    /**
     * Feed impression and navigation keys span four scopes: "my_acct:", "updated_feed:",
     * "srp:feed_card:" and "sliding_menu:". FEED_CARD_VIEW_ALL_CLICK and FEED_CARD_CLICK sit under
     * "srp:" although their names start with FEED.
     */
    public static final String FEED_CARD_IMPRESSION = "my_acct:updated_feed";
    public static final String FEED_SRP_LISTVIEW_IMPRESSION = "updated_feed:srp_listview_impression";
    public static final String FEED_SRP_MAPVIEW_IMPRESSION = "updated_feed:srp_mapview_impression";
    public static final String FEED_CARD_VIEW_ALL_CLICK = "srp:feed_card:view_all";
    public static final String FEED_CARD_CLICK = "srp:feed_card:click";
    public static final String FEED_CARD_SIDE_NAV_CLICK = "sliding_menu:updated_feed";
    public static final String FEED_SRP_IMPRESSION = "updated_feed:srp_impression";

    /**
     * The private constructor blocks instantiation, leaving the class with only its static fields.
     */
    private EventKey() {}
}
