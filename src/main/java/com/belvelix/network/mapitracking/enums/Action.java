/*
 * Defines the fixed set of tracked user and app actions, where each Action constant carries a
 * readable description returned by getDescription. Nine constants also map to an older alternative
 * label through the deprecated getAlternativeLabel, and every other constant yields null there.
 * Nested enums hold related vocabularies. Extras and Globals carry nothing beyond their constant
 * names. OpenSections, FeedUpdateType, FeedCardType and FeedResourceType override toString to
 * return fixed lowercase text. All values are set when the enum class initializes and never change
 * afterwards, so no call order or shared mutable state is involved.
 */
package com.belvelix.network.mapitracking.enums;

/**
 * Each constant is a singleton, so callers can compare with == and switch on it. name() returns
 * the identifier, such as "APP_LAUNCH", while getDescription returns the sentence passed to the
 * constructor.
 */
public enum Action implements TrackingEnum {

    /**
     * These four lifecycle constants are separate values, so an app-start handler has to choose
     * which one applies. The enum itself does not decide between launch, install, first launch and
     * update.
     */
    APP_LAUNCH("App launch"),
    APP_INSTALL("App install"),
    APP_FIRST_LAUNCH("App first launch - no previous install"),
    APP_UPDATED("App updated"),
    /**
     * MENU_SELECTED is a general menu action, distinct from the more specific MENU_TAP_* constants
     * declared further down.
     */
    MENU_SELECTED("Menu selected"),
    /**
     * The page-load constants differ only by which screen loaded. Impressions, clicks and saves
     * for the same screens are separate constants.
     */
    SRP_LOAD("SRP Page Load"),
    LDP_LOAD("LDP Page Load"),
    BDP_LOAD("NY Building Page Load"),
    /**
     * SRP_IMPRESSION is one of the nine constants that getAlternativeLabel maps to a legacy label,
     * here "srp_impression".
     */
    SRP_IMPRESSION("An impression on the SRP page"),
    SRP_CARD_CLICK("SRP Card Click"),
    SRP_MAP_PIN_CLICK("SRP Map Pin Click"),
    /**
     * Both SELECTED_SRP_* constants have alternative labels in camelCase
     * ("selectedSrpShowcaseListing", "selectedSrpBasicListing"), unlike the snake_case labels of
     * the other mapped constants.
     */
    SELECTED_SRP_SHOWCASE_LISTING("Loaded a LDP for a Showcase Listing"),
    SELECTED_SRP_BASIC_LISTING("Loaded a LDP for a Basic Listing"),
    /**
     * LDP_SAVE_LISTING maps to the alternative label "saved_listing", but SRP_SAVE_LISTING has no
     * case in that switch and so returns null there.
     */
    LDP_SAVE_LISTING("Save a Listing"),
    SRP_SAVE_LISTING("Save a Listing on the SRP"),
    /**
     * SHARE_LISTING_VIA_EMAIL and SHARE_LISTING both have alternative labels. SELECT_SHARE_TARGET
     * on the next lines has none, so it falls to the default null.
     */
    SHARE_LISTING_VIA_EMAIL("Share a listing via EMail"),
    SHARE_LISTING("User tapped a share button"),
    SELECT_SHARE_TARGET("Select the target app to share"),
    /**
     * APP_OPEN and CONTACT_PROPERTY each return a legacy label from getAlternativeLabel
     * ("app_open", "contacted_property"), while APP_LAUNCH above returns null.
     */
    APP_OPEN("Open the APP"),
    CONTACT_PROPERTY("Contact a Property"),
    /**
     * SEARCH is the last mapped constant in getAlternativeLabel and returns "search". It is a
     * different value from FeedCardType.SEARCH, because the two belong to different enum types.
     */
    SEARCH("Performed a search"),
    LISTING_IMPRESSION("An impression via the SRP List"),
    PHOTO("Viewed a photo"),
    PHOTO_SWIPE("Swiped a photo"),
    TRANSFER("When clicking the ViewAdvertiserProfile button"),
    GET_DIRECTIONS("Get direction to an address"),
    /**
     * The embedded single quotes inside this description are ordinary characters in a Java string
     * literal and need no escaping.
     */
    PAGE_IMPRESSION("When a 'Page' is loaded, E.g. when the SRP loads a new result set"),
    VIEW_OPEN_HOUSE_DETAILS("Viewing the details of a open house"),
    TEXT_FRIEND("Text a friend"),
    EMAIL_FRIEND("Email a friend"),
    EMAIL_AGENT("Email an agent"),
    EMAIL_OPT_IN("User opt-ins to emails"),
    /**
     * The three LEAD_* constants differ only by contact channel. A caller recording a lead must
     * pick the matching one, since nothing maps a channel value to a constant here.
     */
    LEAD_EMAIL("Lead via Email"),
    LEAD_PHONE("Lead via Phone"),
    LEAD_TEXT("Lead via Text"),
    TABLET_TOP_SECTION_CONTACT_AGENT_BUTTON("Click on tablet top section call-to-action button"),
    SHARE_SOCIAL_MEDIA("Share a listing on social media"),
    SAVE_SEARCH("User saved a search"),
    SAVED_SEARCHES("User tapped the Saved Searches button in menu"),
    /**
     * REGISTRATION, SIGN_IN and SIGN_OUT are separate from CLICKED_LOGOUT further down. Nothing in
     * this enum links the two logout-related constants.
     */
    REGISTRATION("Registered a new user"),
    SIGN_IN("User signed in"),
    SIGN_OUT("User signed out"),
    FORGOT_PASSWORD("User has pressed the forgot password button"),
    /**
     * The menu-tap constants name one menu entry each. MENU_TAP on a later line stands for a tap
     * without naming which entry.
     */
    CONTACTED_LISTINGS_VIEW_LISTING("User tapped a contacted listing in Contacted Listings"),
    MENU_TAP_RECENT_LISTINGS("User tapped recent listings option in the menu"),
    MENU_TAP_HIDDEN_LISTINGS("User tapped hidden listings option in the menu"),
    MENU_TAP_SAVED_LISTINGS("User tapped saved listings option in the menu"),
    MENU_TAP_SAVED_SEARCHES("User tapped saved searches option in the menu"),
    MENU_TAP_NOTIFICATION("User tapped notification option in the menu"),
    MENU_TAP_STREET_PEEK_SIGN_SNAP("User tapped street peek and sign snap option in the menu"),
    MENU_TAP_CONTACTED_LISTINGS("User tapped contacted listings option in the menu"),
    CONTACTED_LISTINGS_SCREEN_IMPRESSION("Load SRP for contacted listings"),
    MENU_TAP_START_NEW_SEARCH("User tapped the start new search button in menu"),
    MENU_TAP_FOR_RENT("User tapped the for-rent button in menu"),
    MENU_TAP_FOR_SALE("User tapped the for-sale button in menu"),
    MENU_TAP_RECENTLY_SOLD("User tapped the recently sold button in menu"),
    RECENT_LISTINGS_SCREEN_IMPRESSION("Load SRP for recent listings"),
    RECENT_SEARCHES_PAGE_LOAD("User loaded the recent searches page in menu"),
    SETTINGS_PAGE_LOAD("User loaded the settings menu page in menu"),
    SAVED_LISTINGS_SCREEN_IMPRESSION("Load SRP for saved listings"),
    MENU_TAP("User tapped a menu"),
    /**
     * RECENT_SEARCHES_CLICK refers to an item in the recent-searches list, unlike
     * RECENT_SEARCHES_PAGE_LOAD above, which refers to the page itself.
     */
    RECENT_SEARCHES_CLICK("User tapped a recent search in their Recent Searches"),
    SRP_SELECT_DRAW_SEARCH("User wants to draw a search polygon"),
    SRP_TAP_SORT("User is selecting a Sort option"),
    SRP_TAP_INCREASE_RADIUS_BUTTON("Increase the search radius on the SRP"),
    /**
     * The LDP_* constants in this run cover interactions inside the listing page and are not tied
     * to the earlier LDP_LOAD constant.
     */
    LDP_EDIT_MORTGAGE_RATES_ONCE("User has edited the Mortgage rates"),
    LDP_TAP_MORTGAGE_RATES("User wanted to get Mortgage rates"),
    LDP_CONTACT_PROPERTY("User contacted a property from the LDP"),
    LDP_WEBLINK_CLICK("User clicks on a weblink in the LDP"),
    LDP_ADDITIONAL_INFO_DISPLAYED("Additonal Info Displayed"),
    LDP_LEAD_FORM_VIEWED("Lead Form Viewed"), // LDP lead form is in view

    //Search filter criteria
    FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_RESULTS("User changed filters and got results"),
    FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_NO_RESULTS("User changed the filters and got no results"),

    //Notification display
    LISTING_NOTIFICATION_DISPLAYED("A push notification has been sent"),

    //Filter tracking
    TAP_FILTER("User tapped on Filter in SRP"),
    VIEW_MAP_SRP_RESULTS("User tapped View Results from Filter and search results are on map"),
    VIEW_LIST_SRP_RESULTS("User tapped View Results from Filter and search results are on list"),
    VIEW_HYBRID_SRP_RESULTS("User tapped View Results from Filter and search results are on hybrid view"),

    /**
     * The ad-click and swipe constants in this run are plain identifiers. Any ad type or swipe
     * direction must be supplied separately, since Action has no field for it.
     */
    CHROMECAST_VIEW_IMAGE("Viewed a image via ChromeCast"),
    CAROUSEL_AD_CLICK("Clicked on the Ad in the Photo Carousel"),
    TIER1_AD_CLICK("Clicked on the tier1 Ad in the LDP"),
    CRAB_WALK_RIGHT("Crab walked left in LDP"),
    CRAB_WALK_LEFT("Crab walked right in LDP"),
    LAUNCH_STREETVIEW("Launch Streetview"),
    /**
     * PIN_CLICK, TAP_ON_MAP_PIN and SRP_MAP_PIN_CLICK are three distinct constants, so reports
     * that group by name() see them as separate actions.
     */
    PIN_CLICK("Clicked on a map pin"),
    CLICKED_FOR_RENT("Clicked the for rent button"),
    CLICKED_RECENTLY_SOLD("Clicked the Recently Sold"),
    /**
     * The notification constants here track received, displayed and selected states separately, so
     * one notification can be recorded under several of them.
     */
    NOTIFICATION_RECEIVED("Notification received"),
    NOTIFICATION_DISPLAYED("Notification displayed"),
    NOTIFICATION_CARD_SELECTED("User tapped on the notification from notifications drawer/locked screen"),
    SMART_NOTIFICATION_SEARCH_ITEM_CLICK("User tapped on recommended notification search item in notification history screen"),
    NOTIF_GCM_PING_RECEIVED("Notification FCM ping received"),
    NOTIF_SCREEN_IMPRESSION("Screen impression notification"),
    /**
     * Deleting and clicking are tracked separately for recommended and saved searches, which gives
     * four constants for the two search kinds.
     */
    DELETE_RECOMMENDED_SEARCH("User deletes/unsaves recommended search"),
    DELETE_SAVED_SEARCH("User deletes/unsaves saved search"),
    RECOMMENDED_SEARCH_CLICK("User clicked recommended search from recommended searches screen"),
    SAVED_SEARCH_CLICK("User clicked saved search from saved searches screen"),
    HYBRID_VIEW_CLICK("The hybrid view has been chosen"),
    SLIDE_PANEL_CLOSE("The slide panel has been closed"),
    SEARCH_EDITOR_VIEW_RESULTS("View Results has been clicked from the Search Editor"),
    SEARCH_EXPAND_RADIUS("Expand Search Radius has been clicked"),
    SEARCH_EDITOR_OPENED("Search Editor (filter dialog) has been opened"),
    /**
     * Search-editor and radius constants are separate from the SRP_TAP_INCREASE_RADIUS_BUTTON
     * declared earlier. SEARCH_EXPAND_RADIUS and SEARCH_REDUCE_RADIUS are the pair for this flow.
     */
    BUTTON_NEARBY_SEARCH("Search Nearby"),
    SRP_CLEAR_POLYGON("Clear the search polygon"),
    SEARCH_NO_RESULTS("No results found from search"),
    /**
     * The rental and for-sale search constants split by search type in the constant itself.
     * PERFORM_SEARCH_BY_TYPE further down takes no such split.
     */
    PERFORM_RENTAL_SEARCH("A rental search has been performed"),
    PERFORM_FOR_SALE_SEARCH("A for sale search has been performed"),
    SHARE_EMAIL("Share via Email"),
    SUBMIT_LEAD("Submit a Lead"),
    CHROMECAST_CONNECT("Connect to a Chromecast device"),
    MAP_ZOOM("Zoom the map"),
    CLICKED_LOGOUT("User logged out"),
    TAP_ON_MAP_PIN("Tapped on a map pin"),
    SLIDE_PANEL_OPEN("Open the slip panel"),
    PERFORM_SEARCH_BY_TYPE("Perform a search by type"),
    EMAIL_LEAD("An email lead"),
    /**
     * These two constants distinguish which listing-page module the click came from (area or
     * similar homes).
     */
    AREA_HOMES_CLICKED("LDP Area Homes Clicked"),
    SIMILAR_HOMES_CLICKED("LDP Similar Homes Clicked"),
    UNSAVE_LISTING("Unfavorite a listing"),
    /**
     * The CLICKED_* menu constants from here to CLICKED_SETTINGS each correspond to one menu entry
     * and carry only their description.
     */
    CLICKED_ACCESSIBILITY("User clicked the accessibility menu"),
    CLICKED_LIST_A_RENTAL("User clicked the list a renal in the menu"),
    CLICKED_SUBMIT_FEEDBACK("User requested to submit feedback"),
    CLICKED_RATE_APP("User went to rate application"),
    CLICKED_SETTINGS("User clicked the settings menu"),
    SEARCH_REDUCE_RADIUS("User reduced search radius"),
    /**
     * The onboarding constants run from here to LOADED_PETS_PAGE. Each one marks a screen or
     * choice in that flow, and ONBOARDING_SKIP marks leaving it.
     */
    LOADED_ONBOARDING_SIGNIN("Started the Onboarding Signin screen"),
    CLICKED_SEARCH_RESULTS("Clicked the Search Results button"),
    ONBOARDING_SKIP("Skip the Onboarding Section"),
    LOADED_BEDS_PAGE("Loaded the Beds Page (Onboarding)"),
    ONBOARDING_STARTED("Rentals Onboarding Started"),
    LOADED_CREATE_ACCOUNT("Loaded the Create Account section (Rentals Onboarding)"),
    LOADED_FORGOT_PASSWORD("Loaded the Forgot Password section (Rentals Onboarding)"),
    LOADED_SELECT_LOCATION("Loaded the Select Location section (Rentals Onboarding)"),
    LOADED_LOCATION("Loaded the Location section (Rentals Onboarding)"),
    LOADED_PRICE_RANGE("Loaded Price Range section (Rentals Onboarding)"),
    LOADED_CONFIRM_NONE("User confirmed no notifications (Rentals Onboarding)"),
    LOADED_NOTIFICATION_PAGE("Notification Selection (Rentals Onboarding)"),
    LOADED_SELECT_NONE("Selected no notifications (Rentals Onboarding)"),
    LOADED_SELECT_BOTH("Full notifications (Rentals Onboarding)"),
    LOADED_PETS_PAGE("Loaded the pets selection (Rentals Onboarding)"),
    /**
     * ACTIVITY_OPEN is a single constant for any activity launch, so the activity itself must be
     * identified elsewhere. Extras.ACTIVITY exists as a key name for that purpose.
     */
    ACTIVITY_OPEN("A RealtorActivity has been launched"),


    // Sign Snap Survey
    SIGN_SNAP_SURVEY_REPLY("user responses to the sign snap feature experience"),
    SIGN_SNAP_CAMERA_ICON_TAP("Sign Snap camera icon tapped"),

    // Street Peek
    STREET_PEEK_CAMERA_ICON_TAP("Street Peek camera icon tapped"),
    STREET_PEEK_FEATURE_AVAILABLE("Street Peek feature has been available to the given user."),
    STREET_PEEK_FEATURE_ASSIGNED("Street Peek feature has been assigned to the given user."),
    STREET_PEEK_SETTINGS_TAP("Street Peek Settings Tap"),
    STREET_PEEK_TAP_ON_CLOSE_BUTTON("Street Peek Tap On Close Button"),
    STREET_PEEK_FILTER_OK("Street Peek Filter OK"),
    STREET_PEEK_TAB_TAP("Street Peek Tab Tap"),
    STREET_PEEK_CALIBRATION_VIEW("Street Peek calibration page opened"),
    STREET_PEEK_BUBBLE_TAP("Street Peek listing bubble tapped"),
    STREET_PEEK_VIEW("Street Peek feature opened"),


    // Sign Snap
    SIGN_SNAP_SEARCH_PERFORMED("Sign Snap search is performed after user captures an image"),
    SIGN_SNAP_HELP_SCREEN_VIEW("Sign Snap Help page opened"),
    SIGN_SNAP_TAB_TAP("Tap on the sign snap tab"),
    SIGN_SNAP_BACK_BUTTON_TAP("Back button tapped to exit Sign Snap"),
    SIGN_SNAP_HELP_ICON_TAP("Sign Snap help icon tapped"),
    SIGN_SNAP_CAPTURE_SCREEN_VIEW("Sign Snap capture screen opened"),
    SIGN_SNAP_CAPTURE_BUTTON_TAP("Sign Snap capture button clicked to take a photo"),
    /**
     * The match outcomes combine two dimensions, single or multi match and high or low confidence,
     * giving four constants. For example, one match with low confidence is
     * SIGN_SNAP_SINGLE_MATCH_LOW_CONFIDENCE. The three NO_MATCH variants then cover failure in
     * general, an unreadable sign and a missing location.
     */
    SIGN_SNAP_SINGLE_MATCH_HIGH_CONFIDENCE("Sign Snap search returned a single high confidence match"),
    SIGN_SNAP_SINGLE_MATCH_LOW_CONFIDENCE("Sign Snap search returned a single low confidence match"),
    SIGN_SNAP_MULTI_MATCH_HIGH_CONFIDENCE("Sign Snap search returned a multi high confidence match"),
    SIGN_SNAP_MULTI_MATCH_LOW_CONFIDENCE("Sign Snap search returned a single low confidence match"),
    SIGN_SNAP_NO_MATCH("Sign Snap search did not succeed"),
    SIGN_SNAP_NO_MATCH_CANNOT_READ_SIGN("Sign Snap search did not succeed cannot read sign"),
    SIGN_SNAP_NO_MATCH_CANNOT_GET_LOCATION("Sign Snap search did not succeed cannot get location"),
    SIGN_SNAP_LDP_VIEW("LDP opened from Sign Snap"),
    SIGN_SNAP_SRP_VIEW("SRP opened from Sign Snap"),

    // Search Performed
    SEARCH_PERFORMED("Search Performed"),
    REFINED_SEARCH_PERFORMED("Refined Search Performed"),
    REFINED_SEARCH_PERFORMED_NOT_SAVED("Refined Search not yet saved Performed"),

    // Speeds Page Loads
    PERFORMANCE_INITIAL_LAUNCH("Time from launch to first search being populated"),
    PERFORMANCE_SEARCH("Time from starting a search to search being populated"),
    PERFORMANCE_LISTING_DETAIL_LAUNCH("Time from tapping a listing in SRP until loaded in LDP"),
    PERFORMANCE_LISTING_DETAIL_CRABWALK("Time from tapping the LDP crabwalk button until loaded in the LDP"),

    // Speeds Sign Snap
    PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT("Time for Sign Snap bitmap conversion"),
    PERFORMANCE_SIGN_SNAP_BITMAP_SCALE("Time for Sign Snap bitmap scaling"),
    PERFORMANCE_SIGN_SNAP_CLOUD_VISION("Time for Sign Snap Cloud Vision API call"),
    PERFORMANCE_SIGN_SNAP_LOCATION_WAIT("Time Sign Snap was delayed due to waiting for location"),
    PERFORMANCE_SIGN_SNAP_MAPI("Time for Sign Snap mAPI call"),
    PERFORMANCE_SIGN_SNAP_TOTAL("Total time for entire Sign Snap processing"),

    // Wear App
    WEAR_APP_OPEN("Open the Wear App"),
    WEAR_OPEN_ON_PHONE("Open on phone from Wear App"),

    /**
     * Location-service state is recorded as two opposite constants rather than one constant with a
     * flag, so exactly one of them fits a given check.
     */
    USER_WITHOUT_LOCATION_SERVICES("User has no location services"),
    USER_WITH_LOCATION_SERVICES("User has location services enabled"),
    MAY_ALSO_LIKE_IMPRESSION("An impression of May also like screen"),
    INSTALL_PROMPT_FROM_FAVORITE_ICON("Install Prompt is shown after user tapped the favorite icon"),

    // Crime Heatmap
    TURN_ON_SRP_CRIME_HEAT_MAP("Turn on srp crimes heat map"),
    TURN_OFF_SRP_CRIME_HEAT_MAP("Turn off srp crimes heat map"),
    TURN_OFF_SRP_CRIME_HEAT_MAP_FROM_LEGEND("Turn off srp crimes heat map from legend"),

    // Notification Settings Tracking
    NOTIF_SETTINGS_FREQ_IMMEDIATE("Select notification settings frequency immediate"),
    NOTIF_SETTINGS_FREQ_ONCE_A_DAY("Select notification settings frequency once a day"),
    NOTIF_SETTINGS_FREQ_DISABLED("Select notification settings frequency disabled"),

    // Email Settings Tracking
    EMAIL_SETTINGS_FREQ_REALTIME("Select email alert settings frequency as realtime"),
    EMAIL_SETTINGS_FREQ_DAILY("Select email alert settings frequency daily"),
    EMAIL_SETTINGS_FREQ_WEEKLY("Select email alert settings frequency weekly"),
    EMAIL_SETTINGS_FREQ_DISABLED("Select email alert settings frequency disabled"),

    /**
     * These toggle constants name the toggle only. The new on or off state is not stored in
     * Action.
     */
    SETTINGS_NEW_FEATURE_TOGGLE("Settings new feature toggle"),
    EMAIL_SETTINGS_TOGGLE("Toggle email settings"),

    // Commute Tracking
    COMMUTE_BUTTON_TAP("Tapped Commute link"),
    COMMUTE_USE_CURR_LOCATION_TAP("Tapped Use My Current Location in the commute time dialog"),
    COMMUTE_CALCULATE_TAP("Tapped Calculate in the commute time dialog"),
    /**
     * Calculation names follow MODE, then an optional _WITH_TRAFFIC, then an optional
     * _CURR_LOCATION. That covers four modes by two traffic options by two location options,
     * giving 16 constants. For example, bicycling with traffic from the current location is
     * COMMUTE_CALC_BICYCLING_WITH_TRAFFIC_CURR_LOCATION. WITH_TRAFFIC always comes before
     * CURR_LOCATION in these names.
     */
    COMMUTE_CALC_DRIVING("Calculated commute time in driving mode"),
    COMMUTE_CALC_TRANSIT("Calculated commute time in transit mode"),
    COMMUTE_CALC_WALKING("Calculated commute time in walking mode"),
    COMMUTE_CALC_BICYCLING("Calculated commute time in bicycling mode"),
    COMMUTE_CALC_DRIVING_WITH_TRAFFIC("Calculated commute time with traffic in driving mode"),
    COMMUTE_CALC_TRANSIT_WITH_TRAFFIC("Calculated commute time with traffic in transit mode"),
    COMMUTE_CALC_WALKING_WITH_TRAFFIC("Calculated commute time with traffic in walking mode"),
    COMMUTE_CALC_BICYCLING_WITH_TRAFFIC("Calculated commute time with traffic in bicycling mode"),
    COMMUTE_CALC_DRIVING_CURR_LOCATION("Calculated commute time in driving mode using current location"),
    COMMUTE_CALC_TRANSIT_CURR_LOCATION("Calculated commute time in transit mode using current location"),
    COMMUTE_CALC_WALKING_CURR_LOCATION("Calculated commute time in walking mode using current location"),
    COMMUTE_CALC_BICYCLING_CURR_LOCATION("Calculated commute time in bicycling mode using current location"),
    COMMUTE_CALC_DRIVING_WITH_TRAFFIC_CURR_LOCATION("Calculated commute time with traffic in driving mode using current location"),
    COMMUTE_CALC_TRANSIT_WITH_TRAFFIC_CURR_LOCATION("Calculated commute time with traffic in transit mode using current location"),
    COMMUTE_CALC_WALKING_WITH_TRAFFIC_CURR_LOCATION("Calculated commute time with traffic in walking mode using current location"),
    COMMUTE_CALC_BICYCLING_WITH_TRAFFIC_CURR_LOCATION("Calculated commute time with traffic in bicycling mode using current location"),

    // Install prompts on LDP (Instant App)
    LDP_INSTALL_BUTTON_CLICK("User has clicked on the Install button in Instant App"),
    LDP_INSTALL_FROM_FAVORITE("User tried to favorite listing in Instant App"),
    LDP_INSTALL_FROM_HIDDEN_LISTING("User tried to hide listing in Instant App"),

    /**
     * LDP_MY_HOME stands alone between the two install-prompt groups.
     */
    LDP_MY_HOME("User has clicked on Track My Home Value button on the LDP"),

    // Install prompts on SRP List
    SRP_LIST_EXPLICIT_INSTALL_BUTTON_CLICK("User has clicked on explicit Install button on SRP List"),
    SRP_LIST_INSTALL_FROM_FAVORITE("User tried to favorite listing in SRP List and clicked on Install btn"),
    SRP_LIST_INSTALL_FROM_SEARCH_BAR("User tried to search location on SRP List and clicked on Install btn"),
    SRP_LIST_INSTALL_FROM_SAVE_SEARCH("User tried to save search on SRP List and clicked on Install btn"),
    SRP_LIST_SEARCH_BAR_CLICK("User tried to search location(click on top toolbar) on SRP List"),

    //SRP Lead Form close button click
    SRP_LEAD_FORM_CLOSE_BUTTON_CLICK("User has clicked on SRP lead form close button"),

    /**
     * The list card and map card lead buttons are separate constants, so the view type is part of
     * the action name.
     */
    SRP_LIST_CARD_LEAD_BUTTON_CLICK("User has clicked on SRP list card lead button"),
    SRP_MAP_CARD_LEAD_BUTTON_CLICK("User has clicked on SRP map card lead button"),

    /**
     * FIREBASE_INIT_ERROR is one of the few constants that records a failure rather than a user
     * action.
     */
    FIREBASE_INIT_ERROR("An error initializing FireBase (Expected on IA 7.X releases)"),

    /**
     * These two constants share their names with Extras constants. Code must qualify them, as
     * Action.SEARCH_RECOGNIZED_PATH_SEGMENTS versus Action.Extras.SEARCH_RECOGNIZED_PATH_SEGMENTS.
     */
    SEARCH_RECOGNIZED_PATH_SEGMENTS("SRP search deep links recognized path segments"),
    SEARCH_UNRECOGNIZED_PATH_SEGMENTS("SRP search deep links unrecognized path segments"),
    LDP_SIMILAR_HOMES_CARD_CLICK("User has clicked on LDP similar homes module card"),
    DEFAULT_URL_LAUNCHED("Srp is launched via 'default url' method, so probably resort to last search"),
    YMAL_REQ_MORE_DETAILS_BTN_CLICK("User has clicked on LDP you might also like request more details button"),
    LDP_PHOTO_GALLERY_LEAD_BUTTON_CLICK("User has clicked on LDP photo gallery lead button"),

    /**
     * The monthly cost card has three button constants plus MONTHLY_COST_RECALCULATED, which marks
     * any recalculation after a field change.
     */
    MONTHLY_COST_EDIT_BUTTON_CLICK("User has clicked the Edit button in Monthly Cost card"),
    GET_PREAPPROVED_BUTTON_CLICK("User has clicked the Get Pre-Approved button in Monthly Cost card"),
    CHECK_RATES_BUTTON_CLICK("User has clicked the Check Rates button in Monthly Cost card"),
    MONTHLY_COST_RECALCULATED("Whenever a field is modified, a recalculation will happen"),

    /**
     * The IA_* constants form a small group for the landing page and listing-page navigation
     * buttons.
     */
    IA_LANDING_PAGE_LOAD("Instant App landing page opened"),

    IA_LDP_SEE_MORE_HOMES_BUTTON_CLICK("User clicked See More Homes button on IA LDP"),
    IA_LDP_UP_TO_SRP_BUTTON_CLICK("User clicked Up Navigation button on IA LDP after directly landing on LDP"),

    SIMILAR_HOMES_SHOWN("Similar homes shown for a listing"),
    LDP_LEAD_CTA_EMAIL("Clicked on LDP Email"),

    /**
     * The *_LEAD_CTA_* constants name both the section clicked and the channel, so an email and a
     * phone CTA in the same section, such as the photo carousel, are two constants.
     */
    FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on Floorplan Contact or Check availability button"),
    FEATURE_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on key facts details Ask a question button"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL("Clicked on photo carousel email cta button"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE("Clicked on photo carousel phone cta button"),
    LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE("Clicked on Addition info phone number"),
    LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL("Clicked on Neighborhood card contact a local agent button"),
    LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL("Clicked on schedule a private showing button"),
    SCHOOL_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on school details ask a question button"),

    /**
     * The inline form has separate send-request and call constants. The mal form on the next line
     * has only a send-request one.
     */
    LDP_INLINE_LEAD_FORM_SEND_REQ("Clicked on LDP inline email button"),
    LDP_INLINE_LEAD_FORM_CALL("Clicked on LDP inline call button"),
    MAL_LEAD_FORM_VIEW_SEND_REQ("Clicked on mal lead form request more details button"),

    /**
     * The device-token constants trace a token through refresh, push success and push failure.
     * Each outcome is a separate constant.
     */
    DEVICE_TOKEN_REFRESHED("FCM token is refreshed/initially generated"),
    DEVICE_TOKEN_PUSH_TO_SERVER_SUCCESSFUL("FCM token is pushed to app server successfully"),
    DEVICE_TOKEN_PUSH_TO_SERVER_FAILED("FCM token push attempt to server failed"),
    /**
     * The notification-ping constants distinguish empty, invalid, content-unavailable,
     * deleted-message and one provider-specific ping, so one incoming ping matches at most one of
     * these by its description.
     */
    EMPTY_NOTIF_PING_RECEIVED("Empty notification ping(without any data) received"),
    BRAZE_NOTIF_PING_RECEIVED("Braze notification ping received"),
    INVALID_NOTIF_PING_RECEIVED("Invalid notification ping received"),
    NOTIF_PING_RECEIVED_CONTENT_UNAVAILABLE("Notification ping received saying there is nothing to fetch(no new notifications)"),
    NOTIF_PING_RECEIVED_VIA_ON_DELETED_MESSAGE("Notification ping received in onDeletedMessages() method callback"),
    /**
     * The two scheduling constants differ by fetch frequency. Failure to schedule and the
     * notifications-disabled case each have their own constant.
     */
    NOTIF_FETCH_JOB_SCHEDULED_ONCE_A_DAY("Notification fetch job scheduled to fetch notifications once a day"),
    NOTIF_FETCH_JOB_SCHEDULED_AS_THEY_COME("Notification fetch job scheduled to fetch notifications as they come"),
    NOTIF_FETCH_JOB_SCHEDULING_FAILED("Notification fetch job scheduling failed"),
    /**
     * The braces and slashes in this description are literal text. Nothing in Action substitutes a
     * value into the placeholder.
     */
    NO_NOTIFICATIONS_FOUND("No notifications found! searchNotifications(/api/v1/users/{member_id}/alerts) returned 0 results"),
    NOTIF_DISABLED_JOB_NOT_SCHEDULED("Notifications are disabled(either in the app or system level), so notifications fetch job is not scheduled"),

    // Expand/Collapse LDP section tracking
    TAX_HISTORY_CARD_COLLAPSED("User has collapsed Tax History card"),
    TAX_HISTORY_CARD_EXPANDED("User has expanded Tax History card"),
    MONTHLY_COST_CARD_COLLAPSED("User has collapsed Monthly Cost card"),
    MONTHLY_COST_CARD_EXPANDED("User has expanded Monthly Cost card"),

    /**
     * The veteran-benefit constants repeat the same three or four actions for two places, the
     * calculator and the cost of ownership card. Only the card has a get-a-quote constant in this
     * run.
     */
    MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_ON("User has toggled on Apply veteran benefits in the Monthly Cost Calculator"),
    MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_OFF("User has toggled off Apply veteran benefits in the Monthly Cost Calculator"),
    MONTHLY_COST_CALCULATOR_VETERANS_LEARN_MORE("User has clicked learn more in the Monthly Cost Calculator"),
    COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON("User has toggled on Apply veteran benefits in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF("User has toggled off Apply veteran benefits in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_LEARN_MORE("User has clicked learn more in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE("User has clicked veterans get a quote in the Cost of Ownership card"),

    /**
     * TOP_MORTGAGE_ESTIMATE_TAPPED is a single tap action, not an expand or collapse pair like the
     * cards that follow.
     */
    TOP_MORTGAGE_ESTIMATE_TAPPED("User has tapped on Mortgage Estimate in Top Section card"),
    DESCRIPTION_CARD_COLLAPSED("User has collapsed Description card"),
    DESCRIPTION_CARD_EXPANDED("User has expanded Description card"),
    FLOOR_PLAN_CARD_EXPANDED("User has expanded Floor Plan card"),
    FLOOR_PLAN_CARD_COLLAPSED("User has collapsed Floor Plan card"),
    NEIGHBOURHOOD_CARD_COLLAPSED("User has collapsed Neighbourhood card"),
    NEIGHBOURHOOD_CARD_EXPANDED("User has expanded Neighbourhood card"),
    OPEN_HOUSE_CARD_COLLAPSED("User has collapsed Open house card"),
    OPEN_HOUSE_CARD_EXPANDED("User has expanded Open House card"),
    PRICE_HISTORY_CARD_COLLAPSED("User has collapsed Price History card"),
    PRICE_HISTORY_CARD_EXPANDED("User has expanded Price History card"),
    SCHOOLS_CARD_COLLAPSED("User has collapsed Schools card"),
    SCHOOLS_CARD_EXPANDED("User has expanded Schools card"),
    SIMILAR_HOMES_COLLAPSED("User has collapsed Similar Homes card"),
    SIMILAR_HOMES_EXPANDED("User has expanded Similar Homes card"),
    COMMUNITY_OVERVIEW_CARD_COLLAPSED("User has collapsed Community Overview card"),
    COMMUNITY_OVERVIEW_CARD_EXPANDED("User has expanded Community Overview card"),

    // BDP Info Cards
    BDP_FOR_SALE_UNITS_LDP_CLICKED("Clicked on units for sale browse module card on building page, launches LDP"),
    BDP_FOR_SALE_UNITS_SRP_CLICKED("Clicked on units for sale browse module label on building page, launches SRP"),
    BDP_FOR_RENT_UNITS_LDP_CLICKED("Clicked on units for rent browse module card on building page, launches LDP"),
    BDP_FOR_RENT_UNITS_SRP_CLICKED("Clicked on units for rent browse module label on building page, launches SRP"),
    BDP_RECENTLY_SOLD_UNITS_LDP_CLICKED("Clicked on recently sold browse module card on building page, launches LDP"),
    BDP_RECENTLY_SOLD_UNITS_SRP_CLICKED("Clicked on recently sold browse module label on building page, launches SRP"),
    BDP_OFF_MARKET_UNITS_LDP_CLICKED("Clicked on off market browse module card on building page, launches LDP"),
    BDP_OFF_MARKET_UNITS_SRP_CLICKED("Clicked on off market browse module label on building page, launches SRP"),
    BDP_CONTACT_AGENT_CTA_CLICKED("Clicked on NY building page contact agent button click"),
    BDP_INLINE_LEAD_FORM_SEND_REQ("Clicked on BDP inline email button"),
    BDP_INLINE_LEAD_FORM_CALL("Clicked on BDP inline call button"),

    /**
     * DATABASE_MIGRATION_FALLBACK_TRIGGERED records a reset of the database after a failed
     * migration.
     */
    DATABASE_MIGRATION_FALLBACK_TRIGGERED("A catastrophic failure occurred on a device during database migration; triggering fallback resetting the database"),

    /**
     * SRP_LIST and SRP_MAP describe which view the user is on, not a click.
     */
    SRP_LIST("User is on the SRP List"),
    SRP_MAP("User is on the SRP Map"),

    LEAD_ABANDONMENT("Lead submission abandoned/cancelled on pop up lead dialog"),

    /**
     * The hide and unhide constants distinguish the screen, LDP or SRP. The maximum-count constant
     * records reaching the limit, but Action does not store the limit itself.
     */
    HIDDEN_LISTINGS_MAXIMUM_COUNT_REACHED("The maximum number of hidden listings has been reached"),
    LDP_HIDE_LISTING("Hide a listing in LDP"),
    LDP_UNHIDE_LISTING("Unhide a listing in LDP"),
    SRP_UNHIDE_LISTING("UnHide a listing in SRP"),

    // IPA logs
    IPA_NOTIFICATION_PING_RECEIVED("IPA notification ping received by the client"),
    FETCH_NOTIFICATION_JOB_TRIGGERED("Scheduled fetch notification job triggered"),
    FAILED_TO_FETCH_NOTIFICATION_FROM_SERVER("Couldn't fetch notifications from server - threw error while trying to fetch"),
    DONOT_FETCH_NOTIFICATION_USER_SIGNED_OUT("Don't fetch notifications if user is neither guest nor active user"),
    SCHEDULED_FETCH_NOTIFICATION_JOB_CANCELLED("Notification fetch job is cancelled"),

    /**
     * The text and email lead constants separate the CTA click, the form button and the modal
     * impression, so one lead flow can emit several of them in sequence.
     */
    LDP_LEAD_CTA_TEXT("User has clicked on LDP TEXT lead CTA"),
    TEXT_LEAD_FORM_TEXT_ME("User has clicked on TEXT lead form TEXT ME button"),
    MODULAR_LEAD_FORM_CTA("User has used a cta that opens the modular lead form"),
    TEXT_LEAD_MODAL_IMPRESSION("Submit text lead modal impression on TEXT ME button click"),
    EMAIL_LEAD_MODAL_IMPRESSION("Submit email lead modal impression on EMAIL AGENT/CHECK AVAILABILITY"),

    /**
     * Impressions and card clicks are paired for hidden, recent and saved listings across the next
     * lines.
     */
    HIDDEN_LISTINGS_SCREEN_IMPRESSION("Load SRP for hidden listings"),
    HIDDEN_LISTINGS_CARD_CLICK("User has clicked a listing from the hidden listing menu"),

    RECENT_LISTINGS_CARD_CLICK("User has clicked on a card in the Recently Viewed Listings"),
    SAVED_LISTINGS_CARD_CLICK("User has clicked on a card in the Saved Listings"),
    LDP_CLOSE_BUTTON("Use has clicked on the top to close LDP screen"),

    // Updates Feed
    FEED_CARD_CLICK("User has clicked feed card on SRP"),
    FEED_CARD_DISMISSED("User has dismissed feed card on SRP"),
    FEED_ITEM_CLICK(""),
    FEED_CARD_VIEW_ALL_CLICK("User has clicked VIEW ALL on the feed SRP card"),
    FEED_CARD_SIDE_NAV_CLICK("User has clicked Updated on the slide menu"),
    FEED_CARD_IMPRESSION("Feed card is shown on SRP"),
    FEED_IMPRESSION("Feed is shown"),
    FEED_OPEN_HOUSE_SECTION_SCROLLED("Feed open house section scrolled horizontally"),
    FEED_STATUS_CHANGE_SECTION_SCROLLED("Feed status change section scrolled horizontally"),
    FEED_PRICE_DROPPED_SECTION_SCROLLED("Feed price dropped section scrolled horizontally"),
    FEED_SEARCHES_SECTION_SCROLLED("Feed searches section scrolled horizontally"),
    FEED_RECOMMENDED_SECTION_SCROLLED("Feed recommended section scrolled horizontally"),
    FEED_HOMES_AROUND_YOU_SCROLLED("Feed homes around you section scrolled horizontally"),
    /**
     * The *_SECTION_VIEWED constants are per section, so a new feed section needs its own constant
     * to be tracked this way.
     */
    FEED_OPEN_HOUSE_SECTION_VIEWED("Feed open house section viewed"),
    FEED_NOW_SOLD_VIEWED("Feed now sold section viewed"),
    FEED_NOW_PENDING_CONTINGENT_SECTION_VIEWED("Feed now pending or contingent section viewed"),
    FEED_PRICE_DROPPED_SECTION_VIEWED("Feed price dropped section viewed"),
    FEED_SEARCHES_SECTION_VIEWED("Feed searches section viewed"),
    FEED_RECOMMENDED_SECTION_VIEWED("Feed recommended section viewed"),
    FEED_PRICE_FILTER_SECTION_VIEWED("Feed price filter section viewed"),
    FEED_NEIGHBORHOOD_SECTION_VIEWED("Feed neighborhood section viewed"),
    FEED_HOMES_AROUND_YOU_SECTION_VIEWED("Feed homes around you section viewed"),
    FEED_HOMES_IN_CITIES_SECTION_VIEWED("Feed homes in cities section viewed"),
    FEED_HOMES_IN_BUDGET_SECTION_VIEWED("Feed homes in budget section viewed"),
    /**
     * The feed listing-click constants encode which section the clicked card came from.
     */
    FEED_NOW_SOLD_CLICK("Feed now sold listing card clicked"),
    FEED_PRICE_REDUCED_LISTING_CLICK("Feed price reduced listing card clicked"),
    FEED_HOME_AROUND_YOU_LISTING_CLICK("Feed homes around you listing card clicked"),
    FEED_NOW_PENDING_CONTINGENT("Feed now pending or contingent listing card clicked"),
    FEED_OPEN_HOUSE_LISTING_CLICK("Feed open house listing card clicked"),
    FEED_RECOMMENDED_HOMES_LISTING_CLICK("Feed recommended homes listing card clicked"),
    FEED_NEIGHBORHOODS_LISTING_CLICK("Feed neighborhoods listing card clicked"),
    FEED_LAST_SEARCH_LISTING_CLICK("Feed last saved or recent search listing card clicked"),
    FEED_SEARCH_CARD_CLICK("Feed search card clicked"),
    FEED_SEARCH_LISTING_CARD_CLICK("Feed search listing card clicked"),
    FEED_RED_DOT_SHOWN("A red dot has been shown to the user that there has been a new update in the sliding panel"),
    FEED_SEARCH_BAR_CLICK("Feed search bar clicked"),
    FEED_SEARCH_BAR_FILTER_CLICK("Feed search bar filter button clicked"),
    FEED_BUDGET_SEARCH_CLICK("Feed budget search button clicked"),
    FEED_MINI_SRP_MAP_PIN_CLICK("Feed Mini SRP Map Pin Click"),
    /**
     * The three FEED_SRP impressions differ by view: card page, map view and list view.
     */
    FEED_SRP_IMPRESSION("An impression is shown on the updates SRP card page"),
    FEED_SRP_MAPVIEW_IMPRESSION("An impression is shown on the updates SRP mapView"),
    FEED_SRP_LISTVIEW_IMPRESSION("An impression is shown on the updates SPR listView"),

    /**
     * NETWORK_REQUEST_FAILURE carries only a description. The Extras keys
     * FAILED_NETWORK_REQUEST_IDENTIFIER, NETWORK_REQUEST_FAILURE_CODE and
     * NETWORK_REQUEST_FAILURE_MESSAGE exist as names alongside it.
     */
    NETWORK_REQUEST_FAILURE("Network request failed to respond as expected"),

    /**
     * The HOT_LDP view counts are fixed constants for two, three and four views. There is no
     * constant for a fifth view, so higher counts cannot be recorded through this group.
     */
    HOT_NOT_SAVED_LDP_LOAD("When hot ldp that is not saved is loaded, this event will be fired"),
    HOT_LDP_TWO_VIEWS("When hot ldp that is viewed twice directly without crabwalking, this event will be fired"),
    HOT_LDP_THREE_VIEWS("When hot ldp that is viewed thrice directly without crabwalking, this event will be fired"),
    HOT_LDP_FOUR_VIEWS("When hot ldp that is viewed four times directly without crabwalking, this event will be fired"),
    LDP_SCHOOL_DETAILS_VIEW_SEE_HOMES("See homes in attendance zone clicked"),

    /**
     * The monthly cost calculator link constants here are separate from
     * GET_PREAPPROVED_BUTTON_CLICK and the veterans constants declared earlier for the card.
     */
    LDP_FULL_SCREEN_MAP_IMPRESSION("LDP full screen map viewed"),
    MONTHLY_COST_CALC_GET_PRE_APPROVED("Get pre approved link is clicked on monthly cost calc"),
    MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE("Veterans get a quote is clicked on monthly cost calc"),

    /**
     * The SLIDE_MENU_* constants each name one mortgage-related menu entry.
     * SLIDE_MENU_MORTGAGE_LINKS_TOGGLE covers opening that option group.
     */
    SLIDE_MENU_MORTGAGE_LINKS_TOGGLE("Mortgage option is selected from slide menu"),
    SLIDE_MENU_MONTHLY_COST_CALCULATOR("Monthly cost calculator is selected from slide menu"),
    SLIDE_MENU_AFFORDABILITY_CALCULATOR("Affordability calculator is selected from slide menu"),
    SLIDE_MENU_GET_PRE_APPROVED("Mortgage get pre-approved is selected from slide menu"),
    SLIDE_MENU_VIEW_RATES("Check mortgage rates is selected from slide menu"),
    SLIDE_MENU_VETERAN_BENEFITS("Check veteran benefits is selected from slide menu"),
    SLIDE_MENU_HOME_EQUITY_RATES("Check home equity rates is selected from slide menu"),

    /**
     * The three AMAU constants follow the guest-account creation steps in order: the request, the
     * server success and acceptance by the client.
     */
    AMAU_USER_CREATION_REQUESTED("AMAU/Guest user account creation request fired from client"),
    AMAU_USER_CREATION_SUCCESSFUL("AMAU/Guest user account created successfully"),
    /**
     * The semicolon ends the constant list. Fields, the constructor and methods may only follow
     * it.
     */
    AMAU_USER_CREATION_ACCEPTED_ON_CLIENT("AMAU/Guest user account creation response is accepted by client and preference store is updated with guest member id");

    /**
     * Package-private and final, set once per constant. Nothing enforces distinct descriptions,
     * and at least two sign snap constants share identical text, so map back to a constant with
     * name() or valueOf, never by description.
     */
    final String description;

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances. A
     * null description would be stored as given, since no check is made.
     */
    Action(String description) {
        this.description = description;
    }

    /**
     * Returns the alternative label for the actions listed below, null for all others
     */
    @Deprecated
    public String getAlternativeLabel() {
        // Switching on this is safe from null, because an instance method always has a non-null
        // receiver. Only the nine listed constants return a string, and each returns the same
        // literal every time.
        switch (this) {
            case SRP_IMPRESSION:
                return "srp_impression";
            case SELECTED_SRP_SHOWCASE_LISTING:
                return "selectedSrpShowcaseListing";
            case SELECTED_SRP_BASIC_LISTING:
                return "selectedSrpBasicListing";
            case LDP_SAVE_LISTING:
                return "saved_listing";
            case SHARE_LISTING_VIA_EMAIL:
                return "shared_listing_via_email";
            case SHARE_LISTING:
                return "shared_listing";
            case APP_OPEN:
                return "app_open";
            case CONTACT_PROPERTY:
                return "contacted_property";
            case SEARCH:
                return "search";
            // Every constant not listed, for example LDP_LOAD or SRP_SAVE_LISTING, lands here, so
            // callers must handle null.
            default:
                return null;
        }
    }

    /**
     * Returns a brief description of what the action is
     */
    public String getDescription() {
        // Returns the constructor argument unchanged for each constant, for example "SRP Card
        // Click" for SRP_CARD_CLICK.
        return description;
    }

    //Action extras
    public enum Extras {
        /**
         * The constants carry no fields, so their only text is name(), for example "SOURCE_ID".
         * ordinal() follows declaration order, so inserting a constant in the middle shifts the
         * ordinal of every later one.
         */
        SOURCE,
        SOURCE_ID,
        ZOOM_LEVEL,
        TYPE,
        LABEL,
        RADIUS,
        SEARCH_CRITERIA,
        SEARCH_METHOD,
        SHOWCASE,
        FOR_SALE,
        LISTING_DETAIL,
        ENV,
        AD_TYPE,
        LEAD_TYPE,
        PAGE_NAME,
        RESULT_COUNT,
        EMAIL_SENDER,
        EMAIL_RECIPIENT,
        EMAIL_BODY,
        AGENT_ID,
        ADVERTISERS,
        MOBILE_TRACKER_EVENT_ID,
        ID_ITEM,
        PROPERTY_STATUS,
        SEARCH_NAME,
        SORT_ORDER,
        BOUNDS,
        SEARCH_PROPERTY_STATUS,
        ADVERTISER_ID,
        VALUE,
        ORIENTATION,
        ACTIVITY,
        FRESH_LAUNCH,
        INTENT_EXTRAS,
        MAPI_TRACKING,
        SEARCH_ID,
        PAGE_NUMBER,
        RANK,
        LINK_TYPE,
        LDP_LAUNCH_SOURCE,
        CURRENT_VIEW,
        INTENT_STRING,
        SIGN_SNAP_RESULTS_TRACKING,
        GEO_TYPE,
        SRP_SEARCH_SOURCE,
        SRP_MAP_OVERLAY,
        SWIPE_DIRECTION,
        PPAGE,
        TIME_SECONDS,
        BUTTON_TYPE,
        SECTION,
        REFERRER_ID,
        ORIGINAL_REFERRER,
        SOURCE_TYPE,
        SUB_SOURCE_TYPE,
        SOURCE_LOCATION,
        MENU_SELECTION,
        ELEMENT,
        MESSAGE,
        EXCEPTION,
        COUNT,
        GCL_ID,
        /**
         * These two share their names with Action constants, so an unqualified reference inside
         * Action resolves to the outer constant. Write Extras.SEARCH_RECOGNIZED_PATH_SEGMENTS to
         * mean this one.
         */
        SEARCH_RECOGNIZED_PATH_SEGMENTS,
        SEARCH_UNRECOGNIZED_PATH_SEGMENTS,
        APP_LAUNCH_URL,
        SHARE_TYPE,
        SHARE_TARGET,
        TEMP_LDP_OPEN_SECTIONS,
        LDP_SIMILAR_HOMES_MODULE_SIZE,
        REALTY_ENTITY,
        SEARCH_RESULTS,
        LEAD_FORM_NAME,
        LEAD_LISTING_TYPE,
        LEAD_EVENT,
        SEARCH_CITY,
        SEARCH_STATE,
        SEARCH_ZIP_CODE,
        SEARCH_STRING,
        SEARCH_BEDS,
        SEARCH_BATHS,
        NOTIFICATION_OPT_IN_STATUS,
        NOTIFICATION_OPT_IN_DETAIL,
        NOTIFICATION_OPT_IN_FREQUENCY,
        MODAL_TRIGGER,
        TRACKING_PARAMS,
        LEAD_DATA,
        LEAD_FLOW,
        CREDIT_SCORE,
        VETERANS_LEAD,
        MOVE_IN_DATE,
        MAL_POSITION,
        LEAD_DELIVERY,
        SITE_SECTION,
        PAGE_ID,
        POSITION,
        SAVE_ITEM,
        PAGE_TYPE,
        CLICK_ACTION,
        EMAIL_PREFERENCE,
        MATCH_RESULT,
        MATCH_MESSAGE,
        REALTY_ENTITY_LIST,
        SEARCH_FILTER,
        FEED_RESOURCE_TYPE,
        FEED_UPDATE_TYPE,
        FEED_CARD_TYPE,
        MENU_ITEM,
        FAILED_NETWORK_REQUEST_IDENTIFIER,
        NETWORK_REQUEST_FAILURE_CODE,
        NETWORK_REQUEST_FAILURE_MESSAGE,
        /**
         * The trailing comma after the last constant is legal Java and needs no semicolon, because
         * this enum declares no body.
         */
        PARITY_ID,
    }

    /**
     * toString returns the lowercase hyphenated text, so string concatenation of OPEN_HOUSE gives
     * "open-house" while name() still gives "OPEN_HOUSE". valueOf matches only name(), so
     * OpenSections.valueOf("open-house") throws IllegalArgumentException.
     */
    public enum OpenSections {
        DESCRIPTION("description"),
        OPEN_HOUSE("open-house"),
        MONTHLY_COST("monthly-cost"),
        SCHOOLS("schools"),
        VALUE_HISTORY("value-history"),
        TAX_HISTORY("tax-history"),
        NEIGHBOURHOOD("neighbourhood"),
        SIMILAR_HOMES("similar-homes"),
        FLOOR_PLAN("floor-plan");

        /**
         * Fixed per constant by the constructor and never reassigned.
         */
        private final String text;

        OpenSections(String text) {
            this.text = text;
        }

        /**
         * Overriding toString changes what String.valueOf and concatenation produce, but it leaves
         * name() and valueOf lookups unchanged.
         */
        @Override
        public String toString() {
            return text;
        }

    }

    //Globals
    public enum Globals {
        /**
         * These constants, like Extras, carry no data, so their name() string is the only text
         * they supply.
         */
        OS_VERSION,
        ENVIRONMENT,
        TRACKING_VISITOR_ID,
        APP_NAME,
        APP_VERSION_NAME,
        APP_VERSION_CODE,
        DEVICE_ID,
        DEVICE_MANUFACTURER,
        DEVICE_MODEL,
        REMOTE_CONFIG,
        MEMBER_ID,
        NETWORK_NAME,
        EDW_SESSION_ID,
        PACKAGE_NAME,
        DISPLAY_RESOLUTION,
        GOOGLE_ADVERTISING_ID,
        LOGGED_IN,
    }

    /**
     * Each text value equals the lowercased constant name, for example PRICE_REDUCED gives
     * "price_reduced". OPEN_HOUSE here is a different type from OpenSections.OPEN_HOUSE, whose
     * text is "open-house".
     */
    public enum FeedUpdateType {

        /**
         * The text is stored explicitly rather than computed from name(), so renaming a constant
         * does not change its string.
         */
        STATUS_CHANGE("status_change"),
        PRICE_REDUCED("price_reduced"),
        OPEN_HOUSE("open_house"),
        NEW_HOMES("new_homes");

        private final String text;

        FeedUpdateType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Both text values are the lowercased constant names. FeedCardType.SEARCH and Action.SEARCH
     * are unrelated values of different types.
     */
    public enum FeedCardType {
        LISTING("listing"),
        SEARCH("search");

        private final String text;

        FeedCardType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Unlike the other feed enums, the text here is not always the lowercased name:
     * RECENTLY_VIEWED gives "recently_view", not "recently_viewed". Deriving the text from name()
     * would therefore change the output.
     */
    public enum  FeedResourceType {
        FAVOURITES("favourites"),
        /**
         * The stored text here is shorter than the constant name, so code that matches on the
         * string must use "recently_view".
         */
        RECENTLY_VIEWED("recently_view");

        private final String text;

        FeedResourceType(String text) {
            this.text = text;
        }

        /**
         * Returns the stored text, so FAVOURITES prints as "favourites", while valueOf still
         * requires "FAVOURITES".
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
