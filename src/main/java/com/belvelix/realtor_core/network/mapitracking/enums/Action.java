/*
 * Declares the catalogue of tracked events as constants of one enum, each paired at construction
 * with a free-text description that getDescription returns. A caller picks a constant to name what
 * happened. Where it needs extra detail, it uses names from the nested Extras enum; actionExtras
 * hands out every one of those names as a fresh set. The nested Globals enum lists a second,
 * separate set of names. Four small nested enums (OpenSections, FeedResourceType, FeedUpdateType,
 * FeedCardType) override toString so that printing a constant yields a short lower-case code
 * instead of its Java name. Nothing here keeps mutable state: every value is fixed when the enum
 * class loads.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Declaration order fixes each constant's ordinal() and its place in values(), and compareTo
 * follows that order. Appending a new constant after the last one leaves every existing ordinal
 * unchanged. Inserting one in the middle shifts the ordinal of every constant below it. Renaming a
 * constant changes its name() and what valueOf accepts, while its description stays the same.
 */
public enum Action implements TrackingEnum {
    // This is the default, do not use this value in tracking calls. A
    // call with Action.NONE
    // will cause the mapi tracking to not consume the URL.
    NONE("Do nothing, is not consumed"),
    MESSAGE_READ("MessagesRead"),
    /**
     * Plain launch, the callback-triggered launch, install, first launch and update are separate
     * constants, and APP_LAUNCH_DELAY further down adds a timer-triggered launch. The way a launch
     * happened is therefore carried by which constant is chosen, with no separate flag.
     */
    APP_LAUNCH("App launch"),
    AF_APP_LAUNCH("App launch triggered via AppsFlyer callback in SplashActivity"),
    APP_INSTALL("App install"),
    APP_FIRST_LAUNCH("App first launch - no previous install"),
    APP_UPDATED("App updated"),
    MENU_SELECTED("Menu selected"),
    /**
     * SRP_LOAD, LDP_LOAD and BDP_LOAD are three separate page-load constants, so the page is told
     * apart by the constant itself. None of the three has a getAlternativeLabel case, so each
     * returns null there.
     */
    SRP_LOAD("SRP Page Load"),
    LDP_LOAD("LDP Page Load"),
    BDP_LOAD("NY Building Page Load"),
    /**
     * One of the nine constants with a getAlternativeLabel case.
     * Action.SRP_IMPRESSION.getAlternativeLabel() returns "srp_impression", while the neighbouring
     * SRP_CARD_CLICK returns null.
     */
    SRP_IMPRESSION("An impression on the SRP page"),
    SRP_CARD_CLICK("SRP Card Click"),
    SRP_MAP_PIN_CLICK("SRP Map Pin Click"),
    SRP_MINI_CARD_IMPRESSION("SRP Map Mini Card Impression"),
    /**
     * This constant and the next are the only two whose alternative labels are camelCase:
     * "selectedSrpShowcaseListing" and "selectedSrpBasicListing". The other seven labels use
     * lower-case words with underscores, so code comparing labels has to match case exactly.
     */
    SELECTED_SRP_SHOWCASE_LISTING("Loaded a LDP for a Showcase Listing"),
    SELECTED_SRP_BASIC_LISTING("Loaded a LDP for a Basic Listing"),
    /**
     * Only LDP_SAVE_LISTING among these four save constants has an alternative label
     * ("saved_listing"). The click variant and both SRP variants return null from
     * getAlternativeLabel.
     */
    LDP_SAVE_LISTING("Save a Listing"),
    LDP_SAVE_LISTING_CLICK("Save a listing icon on LDP clicked"),
    SRP_SAVE_LISTING("Save a Listing on the SRP"),
    SRP_SAVE_LISTING_CLICK("Save a listing icon on SRP clicked"),
    SHARE_LISTING_VIA_EMAIL("Share a listing via EMail"),
    /**
     * SHARE_LISTING and SHARE_LISTING_IMPRESSION pass identical description text, so descriptions
     * cannot be used as unique keys; only the constant tells the two apart. Their labels also
     * differ: SHARE_LISTING maps to "shared_listing", while the impression constant returns null.
     */
    SHARE_LISTING("User tapped a share button"),
    SHARE_LISTING_IMPRESSION("User tapped a share button"),
    SELECT_SHARE_TARGET("Select the target app to share"),
    SELECT_SHARE_TARGET_CANCEL("Cancel the sharesheet flow"),
    /**
     * APP_OPEN has the alternative label "app_open". ACTIVITY_OPEN and the launch constants above
     * have no case in that switch and return null.
     */
    APP_OPEN("Open the APP"),
    CONTACT_PROPERTY("Contact a Property"),
    /**
     * Inside Action, an unqualified SEARCH names this constant, and SEARCH appears as a case label
     * in getAlternativeLabel ("search"). FeedCardType declares its own SEARCH. The two are
     * different types, so they are never equal and neither can stand in for the other.
     */
    SEARCH("Performed a search"),
    LISTING_IMPRESSION("An impression via the SRP List"),
    PHOTO("Viewed a photo"),
    PHOTO_SWIPE("Swiped a photo"),
    TRANSFER("When clicking the ViewAdvertiserProfile button"),
    GET_DIRECTIONS("Get direction to an address"),
    /**
     * PAGE_IMPRESSION is a single constant with no page identity of its own. Any page name would
     * have to travel beside it, for example under an Extras name such as PAGE_NAME or PAGE_ID.
     */
    PAGE_IMPRESSION("When a 'Page' is loaded, E.g. when the SRP loads a new result set"),
    VIEW_OPEN_HOUSE_DETAILS("Viewing the details of a open house"),
    TEXT_FRIEND("Text a friend"),
    EMAIL_FRIEND("Email a friend"),
    EMAIL_AGENT("Email an agent"),
    EMAIL_OPT_IN("User opt-ins to emails"),
    /**
     * The eight FLOOD_DETAILS_ constants split one screen into one impression and seven distinct
     * taps. Each tap target gets its own constant, so adding a link on that screen means adding a
     * constant here.
     */
    FLOOD_DETAILS_IMPRESSION("An impression when Flood Details screen is Launched"),
    FLOOD_DETAILS_INSURANCE_CLICK("User taps on any insurance quote present on flood details screen"),
    FLOOD_DETAILS_FIRST_STREET_LINK_CLICK("User taps on first street url link on flood details screen"),
    FLOOD_DETAILS_COVERAGE_DROPDOWN_CLICK("User changes dropdown coverage option on flood details screen"),
    FLOOD_DETAILS_LEARN_MORE_FEMA_LINK_CLICK("User taps on learn more fema link on flood details screen"),
    FLOOD_DETAILS_LEARN_DIFFERENCE_AND_HOW_TO_PROTECT_PROPERTY_LINK_CLICK("User taps learn difference and how to protect on flood details screen"),
    FLOOD_DETAILS_QUESTION_CONCERNS_LINK_CLICK("User taps questions or concerns on flood details screen"),
    FLOOD_DETAILS_SUBMIT_FEEDBACK_LINK_CLICK("User taps submit your question or feedback on flood details screen"),
    /**
     * Lead channels are split into three constants: email, phone and text. LEAD_TYPE and
     * LEAD_DELIVERY also appear in Extras as names, but nothing in this enum links them to these
     * constants.
     */
    LEAD_EMAIL("Lead via Email"),
    LEAD_PHONE("Lead via Phone"),
    LEAD_TEXT("Lead via Text"),
    TABLET_TOP_SECTION_CONTACT_AGENT_BUTTON("Click on tablet top section call-to-action button"),
    SHARE_SOCIAL_MEDIA("Share a listing on social media"),
    SAVE_SEARCH("User saved a search"),
    SAVED_SEARCHES("User tapped the Saved Searches button in menu"),
    REGISTRATION("Registered a new user"),
    SOCIAL_REGISTRATION("User signed in or signed out using social media"),
    SIGN_IN("User signed in"),
    SIGN_OUT("User signed out"),
    FORGOT_PASSWORD("User has pressed the forgot password button"),
    AUTH_SCREEN_VIEWED("User viewed auth screen"),
    AUTH_CANCEL("User closed auth screen without logging in or signing up"),
    /**
     * The MENU_TAP_ constants give each menu entry its own constant. The generic MENU_TAP further
     * down names no entry; the Extras name MENU_ITEM exists for that kind of detail.
     */
    CONTACTED_LISTINGS_VIEW_LISTING("User tapped a contacted listing in Contacted Listings"),
    MENU_TAP_RECENT_LISTINGS("User tapped recent listings option in the menu"),
    MENU_TAP_ASSIGNED_AGENT("User tapped your assigned agent option in the menu"),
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
    NOTIFICATION_SETTINGS_PAGE_LOAD("User loaded the notification settings screen"),
    SAVED_LISTINGS_SCREEN_IMPRESSION("Load SRP for saved listings"),
    MENU_TAP("User tapped a menu"),
    RECENT_SEARCHES_CLICK("User tapped a recent search in their Recent Searches"),
    SRP_SELECT_DRAW_SEARCH("User wants to draw a search polygon"),
    SRP_TAP_SORT("User is selecting a Sort option"),
    SRP_TAP_INCREASE_RADIUS_BUTTON("Increase the search radius on the SRP"),
    LDP_EDIT_MORTGAGE_RATES_ONCE("User has edited the Mortgage rates"),
    LDP_TAP_MORTGAGE_RATES("User wanted to get Mortgage rates"),
    LDP_CONTACT_PROPERTY("User contacted a property from the LDP"),
    LDP_WEBLINK_CLICK("User clicks on a weblink in the LDP"),
    AGENT_PROFILE_OR_BROKER_WEBLINK_CLICK("User clicks on the agent profile or broker weblink in the LDP"),
    LDP_ADDITIONAL_INFO_DISPLAYED("Additonal Info Displayed"),
    LDP_LEAD_FORM_VIEWED("Lead Form Viewed"),
    /**
     * The constant's argument is wrapped onto its own line for length only. The description is the
     * same single string literal as on one line, and the same holds for the other wrapped
     * constants below.
     */
    FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_RESULTS(
            "User changed filters and got results"
    ),
    FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_NO_RESULTS(
            "User changed the filters and got no results"
    ),
    LISTING_NOTIFICATION_DISPLAYED("A push notification has been sent"),
    TAP_FILTER("User tapped on Filter in SRP"),
    TAP_QUICK_FILTER("User tapped on quick filter in SRP"),
    TAP_NAVIGATION("User tapped on navigation item in SRP"),
    FILTER_SEARCH_BAR_CLICK(
            "User tapped on the search bar at the top of the filters page"
    ),
    VIEW_MAP_SRP_RESULTS(
            "User tapped View Results from Filter and search results are on map"
    ),
    VIEW_LIST_SRP_RESULTS(
            "User tapped View Results from Filter and search results are on list"
    ),
    VIEW_HYBRID_SRP_RESULTS(
            "User tapped View Results from Filter and search results are on hybrid view"
    ),
    CHROMECAST_VIEW_IMAGE("Viewed a image via ChromeCast"),
    CAROUSEL_AD_CLICK("Clicked on the Ad in the Photo Carousel"),
    TIER1_AD_CLICK("Clicked on the tier1 Ad in the LDP"),
    /**
     * Crab-walk events come in tap and scroll forms, and each scroll direction and the bottom-bar
     * button also have a matching _MODAL_IMPRESSION constant. That makes eight constants in all,
     * with direction encoded in the constant rather than in an extra.
     */
    CRAB_WALK_RIGHT("Crab walked left in LDP"),
    CRAB_WALK_LEFT("Crab walked right in LDP"),
    CRAB_WALK_SCROLL_LEFT("Crab walked (scroll) left in LDP"),
    CRAB_WALK_SCROLL_RIGHT("Crab walked (scroll) right in LDP"),
    CRAB_WALK_SCROLL_LEFT_MODAL_IMPRESSION("Crab walk scroll view is displayed on crab walked (scroll) left in LDP"),
    CRAB_WALK_SCROLL_RIGHT_MODAL_IMPRESSION("Crab walk scroll view is displayed on crab walked (scroll) right in LDP"),
    CRAB_WALK_SCROLL_BUTTON("Crab walk button clicked on bottom bar"),
    CRAB_WALK_SCROLL_BUTTON_MODAL_IMPRESSION("Crab walk scroll view is displayed on crab walk button clicked on bottom bar"),
    LAUNCH_STREETVIEW("Launch Streetview"),
    PIN_CLICK("Clicked on a map pin"),
    CLICKED_FOR_RENT("Clicked the for rent button"),
    CLICKED_RECENTLY_SOLD("Clicked the Recently Sold"),
    NOTIFICATION_RECEIVED("Notification received"),
    NOTIFICATION_DISPLAYED("Notification displayed"),
    /**
     * Notification receipt, display and tap are separate constants. Stages of one notification are
     * therefore reported as a sequence of different constants, not as one constant with a stage
     * value.
     */
    NOTIFICATION_CARD_SELECTED("User tapped on the notification from notifications drawer/locked screen"),
    SMART_NOTIFICATION_SEARCH_ITEM_CLICK("User tapped on recommended notification search item in notification history screen"),
    NOTIF_GCM_PING_RECEIVED("Notification FCM ping received"),
    NOTIF_SCREEN_IMPRESSION("Screen impression notification"),
    NOTIF_SCREEN_SETTINGS_CLICK("Notifications screen settings click"),
    DELETE_RECOMMENDED_SEARCH("User deletes/unsaves recommended search"),
    DELETE_SAVED_SEARCH("User deletes/unsaves saved search"),
    RECOMMENDED_SEARCH_CLICK("User clicked recommended search from recommended searches screen"),
    SAVED_SEARCH_CLICK("User clicked saved search from saved searches screen"),
    HYBRID_VIEW_CLICK("The hybrid view has been chosen"),
    SLIDE_PANEL_CLOSE("The slide panel has been closed"),
    SEARCH_EDITOR_VIEW_RESULTS("View Results has been clicked from the Search Editor"),
    QUICK_FILTER_VIEW_RESULTS("View Results has been clicked from the Quick Filter"),
    SEARCH_EXPAND_RADIUS("Expand Search Radius has been clicked"),
    /**
     * The argument is wrapped for length only. It is one ordinary string literal, the same as on a
     * single line.
     */
    SEARCH_EDITOR_OPENED(
            "Search Editor (filter dialog) has been opened"
    ),
    /**
     * BUTTON_NEARBY_SEARCH through PERFORM_SEARCH_BY_TYPE are plain description carriers. None of
     * them is a case in getAlternativeLabel, so each returns null there even though SEARCH itself
     * does not.
     */
    BUTTON_NEARBY_SEARCH("Search Nearby"),
    SRP_CLEAR_POLYGON("Clear the search polygon"),
    SEARCH_NO_RESULTS("No results found from search"),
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
    AREA_HOMES_CLICKED("LDP Area Homes Clicked"),
    SIMILAR_HOMES_CLICKED("LDP Similar Homes Clicked"),
    UNSAVE_LISTING("Unfavorite a listing"),
    CLICKED_ACCESSIBILITY("User clicked the accessibility menu"),
    CLICKED_LIST_A_RENTAL("User clicked the list a renal in the menu"),
    CLICKED_SUBMIT_FEEDBACK("User requested to submit feedback"),
    CLICKED_RATE_APP("User went to rate application"),
    CLICKED_SETTINGS("User clicked the settings menu"),
    SEARCH_REDUCE_RADIUS("User reduced search radius"),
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
     * ACTIVITY_OPEN covers any activity launch with one constant, so which screen opened is not
     * encoded in it. Extras lists ACTIVITY and INTENT_EXTRAS as names that can sit beside it.
     */
    ACTIVITY_OPEN("A RealtorActivity has been launched"),
    /**
     * The SIGN_SNAP_ constants from here to SIGN_SNAP_SRP_VIEW run through survey, taps, screens,
     * capture, match outcome and the screen opened afterwards. Each step has its own constant, so
     * the order of steps is only visible in the sequence of constants a caller emits.
     */
    SIGN_SNAP_SURVEY_REPLY("user responses to the sign snap feature experience"),
    SIGN_SNAP_CAMERA_ICON_TAP("Sign Snap camera icon tapped"),
    STREET_PEEK_CAMERA_ICON_TAP("Street Peek camera icon tapped"),
    STREET_PEEK_FEATURE_ASSIGNED("Street Peek feature has been assigned to the given user."),
    STREET_PEEK_SETTINGS_TAP("Street Peek Settings Tap"),
    STREET_PEEK_TAP_ON_CLOSE_BUTTON("Street Peek Tap On Close Button"),
    STREET_PEEK_FILTER_OK("Street Peek Filter OK"),
    STREET_PEEK_TAB_TAP("Street Peek Tab Tap"),
    STREET_PEEK_CALIBRATION_VIEW("Street Peek calibration page opened"),
    STREET_PEEK_BUBBLE_TAP("Street Peek listing bubble tapped"),
    STREET_PEEK_VIEW("Street Peek feature opened"),
    SIGN_SNAP_SEARCH_PERFORMED("Sign Snap search is performed after user captures an image"),
    SIGN_SNAP_HELP_SCREEN_VIEW("Sign Snap Help page opened"),
    SIGN_SNAP_TAB_TAP("Tap on the sign snap tab"),
    SIGN_SNAP_BACK_BUTTON_TAP("Back button tapped to exit Sign Snap"),
    SIGN_SNAP_HELP_ICON_TAP("Sign Snap help icon tapped"),
    SIGN_SNAP_CAPTURE_SCREEN_VIEW("Sign Snap capture screen opened"),
    SIGN_SNAP_CAPTURE_BUTTON_TAP("Sign Snap capture button clicked to take a photo"),
    /**
     * A search outcome is spread over seven constants: single or multi match at high or low
     * confidence makes four, plus three no-match forms (generic, unreadable sign, no location).
     * Adding a new outcome kind means adding a constant here.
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
    /**
     * SEARCH_PERFORMED, REFINED_SEARCH_PERFORMED and REFINED_SEARCH_PERFORMED_NOT_SAVED are three
     * separate constants. Whether a search was refined, and whether it was saved, is therefore
     * fixed by the constant chosen.
     */
    SEARCH_PERFORMED("Search Performed"),
    REFINED_SEARCH_PERFORMED("Refined Search Performed"),
    REFINED_SEARCH_PERFORMED_NOT_SAVED("Refined Search not yet saved Performed"),

    /**
     * The blank lines around this group only separate it visually and have no effect on ordinals.
     * There are ten PERFORMANCE_ constants, six of them for Sign Snap stages. They carry only a
     * description and no measured time, so a duration has to travel elsewhere; Extras has a
     * TIME_SECONDS name.
     */
    PERFORMANCE_INITIAL_LAUNCH("Time from launch to first search being populated"),
    PERFORMANCE_SEARCH("Time from starting a search to search being populated"),
    PERFORMANCE_LISTING_DETAIL_LAUNCH("Time from tapping a listing in SRP until loaded in LDP"),
    PERFORMANCE_LISTING_DETAIL_CRABWALK("Time from tapping the LDP crabwalk button until loaded in the LDP"),
    PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT("Time for Sign Snap bitmap conversion"),
    PERFORMANCE_SIGN_SNAP_BITMAP_SCALE("Time for Sign Snap bitmap scaling"),
    PERFORMANCE_SIGN_SNAP_CLOUD_VISION("Time for Sign Snap Cloud Vision API call"),
    PERFORMANCE_SIGN_SNAP_LOCATION_WAIT("Time Sign Snap was delayed due to waiting for location"),
    PERFORMANCE_SIGN_SNAP_MAPI("Time for Sign Snap mAPI call"),
    PERFORMANCE_SIGN_SNAP_TOTAL("Total time for entire Sign Snap processing"),

    /**
     * Location-service availability is a pair of constants rather than one constant with a
     * boolean, so exactly one of the two describes a given state.
     */
    USER_WITHOUT_LOCATION_SERVICES("User has no location services"),
    USER_WITH_LOCATION_SERVICES("User has location services enabled"),

    MAY_ALSO_LIKE_IMPRESSION("An impression of May also like screen"),
    /**
     * The two literals joined with + form a compile-time constant expression. The enum therefore
     * receives one string, exactly as if it had been written on one line.
     */
    YMAL_NEW_HOME_PLAN_IMPRESSION("An impression of May also like screen shown " +
            "after new home plan lead submission"),
    INSTALL_PROMPT_FROM_FAVORITE_ICON("Install Prompt is shown after user tapped the favorite icon"),
    /**
     * Heat-map toggles are split across 18 constants: two screens (SRP, LDP) times three maps
     * (crime, noise, flood) times three actions (on, off, off from legend). Turning a map off has
     * two sources, but turning it on has only one.
     */
    TURN_ON_SRP_CRIME_HEAT_MAP("Turn on srp crimes heat map"),
    TURN_OFF_SRP_CRIME_HEAT_MAP("Turn off srp crimes heat map"),
    TURN_OFF_SRP_CRIME_HEAT_MAP_FROM_LEGEND("Turn off srp crimes heat map from legend"),
    TURN_ON_LDP_CRIME_HEAT_MAP("Turn on ldp crime heat map"),
    TURN_OFF_LDP_CRIME_HEAT_MAP("Turn off ldp crime heat map"),
    TURN_OFF_LDP_CRIME_HEAT_MAP_FROM_LEGEND("Turn off ldp crime heat map from legend"),
    TURN_ON_SRP_NOISE_HEAT_MAP("Turn on srp noise heat map"),
    TURN_OFF_SRP_NOISE_HEAT_MAP("Turn off srp noise heat map"),
    TURN_OFF_SRP_NOISE_HEAT_MAP_FROM_LEGEND("Turn off srp noise heat map from legend"),
    TURN_ON_SRP_FLOOD_HEAT_MAP("Turn on srp flood heat map"),
    TURN_OFF_SRP_FLOOD_HEAT_MAP("Turn off srp flood heat map"),
    TURN_OFF_SRP_FLOOD_HEAT_MAP_FROM_LEGEND("Turn off srp flood heat map from legend"),
    TURN_ON_LDP_NOISE_HEAT_MAP("Turn on ldp noise heat map"),
    TURN_OFF_LDP_NOISE_HEAT_MAP("Turn off ldp noise heat map"),
    TURN_OFF_LDP_NOISE_HEAT_MAP_FROM_LEGEND("Turn off ldp noise heat map from legend"),
    TURN_ON_LDP_FLOOD_HEAT_MAP("Turn on ldp flood heat map"),
    TURN_OFF_LDP_FLOOD_HEAT_MAP("Turn off ldp flood heat map"),
    TURN_OFF_LDP_FLOOD_HEAT_MAP_FROM_LEGEND("Turn off ldp flood heat map from legend"),
    /**
     * Map layers follow a smaller grid of eight constants: two layers (schools, satellite) times
     * two screens times on/off. There is no from-legend variant here.
     */
    TURN_ON_SRP_SCHOOLS_MAP_LAYER("Turn on srp schools map layer"),
    TURN_OFF_SRP_SCHOOLS_MAP_LAYER("Turn off srp schools map layer"),
    TURN_ON_LDP_SCHOOLS_MAP_LAYER("Turn on ldp schools map layer"),
    TURN_OFF_LDP_SCHOOLS_MAP_LAYER("Turn off ldp schools map layer"),
    TURN_ON_SRP_SATELLITE_MAP_LAYER("Turn on srp satellite map layer"),
    TURN_OFF_SRP_SATELLITE_MAP_LAYER("Turn off srp satellite map layer"),
    TURN_ON_LDP_SATELLITE_MAP_LAYER("Turn on ldp satellite map layer"),
    TURN_OFF_LDP_SATELLITE_MAP_LAYER("Turn off ldp satellite map layer"),
    /**
     * Frequency choices are one constant per option. Notifications have three (immediate, once a
     * day, disabled) and email has four (realtime, daily, weekly, disabled), so the chosen option
     * is read from the constant rather than from a value.
     */
    NOTIF_SETTINGS_FREQ_IMMEDIATE("Select notification settings frequency immediate"),
    NOTIF_SETTINGS_FREQ_ONCE_A_DAY("Select notification settings frequency once a day"),
    NOTIF_SETTINGS_FREQ_DISABLED("Select notification settings frequency disabled"),
    EMAIL_SETTINGS_FREQ_REALTIME("Select email alert settings frequency as realtime"),
    EMAIL_SETTINGS_FREQ_DAILY("Select email alert settings frequency daily"),
    EMAIL_SETTINGS_FREQ_WEEKLY("Select email alert settings frequency weekly"),
    EMAIL_SETTINGS_FREQ_DISABLED("Select email alert settings frequency disabled"),
    /**
     * Opt-in and opt-out for email and push are four separate constants. A toggle therefore
     * reports its new state by which constant it uses.
     */
    EMAIL_NOTIFICATION_OPT_IN("Email notification opt in setting in the settings screen"),
    EMAIL_NOTIFICATION_OPT_OUT("Email notification opt out setting in the settings screen"),
    PUSH_NOTIFICATION_OPT_IN("Push notification opt in setting in the settings screen"),
    PUSH_NOTIFICATION_OPT_OUT("Push notification opt out setting in the settings screen"),
    /**
     * Each on/off setting below is a pair of constants, one per state. EMAIL_SETTINGS_TOGGLE is
     * the exception: it is a single constant and does not record the direction of the change.
     */
    SETTINGS_UPDATES_POPUP_TOGGLE_ON("Settings 'Show popup of Latest when the app launches' toggle ON"),
    SETTINGS_UPDATES_POPUP_TOGGLE_OFF("Settings 'Show popup of Latest when the app launches' toggle OFF"),
    EMAIL_SETTINGS_TOGGLE("Toggle email settings"),
    SETTINGS_PRIVACY_DATA_OPT_OUT_ON("Toggle opt out to true"),
    SETTINGS_PRIVACY_DATA_OPT_OUT_OFF("Toggle opt out to false"),
    /**
     * Two constants cover the confirm and cancel outcomes of the confirmation screen, and
     * SETTINGS_DO_NOT_SELL_MODAL_IMPRESSION covers reaching it. Together these three trace one
     * pass through that screen.
     */
    SETTINGS_DO_NOT_SELL_OPT_OUT_ON("Confirm opt out in confirmation activity"),
    SETTINGS_DO_NOT_SELL_OPT_OUT_OFF("Cancel opt out in confirmation activity"),
    SETTINGS_DO_NOT_SELL_MODAL_IMPRESSION("When the user navigates to the opt out confirmation screen"),
    /**
     * COMMUTE_BUTTON_TAP opens the commute group. The dialog outcomes (calculate, apply, cancel)
     * each get their own constant, so a full dialog session shows up as several different
     * constants.
     */
    COMMUTE_BUTTON_TAP("Tapped Commute link"),
    COMMUTE_USE_CURR_LOCATION_TAP("Tapped Use My Current Location in the commute time dialog"),
    COMMUTE_CALCULATE("Auto Calculate triggered in the commute time dialog when user selected address"),
    COMMUTE_CALCULATE_APPLY("Tapped Apply in the commute time dialog"),
    COMMUTE_CALCULATE_CANCEL("Tapped Cancel in the commute time dialog"),
    /**
     * Commute results form a grid of 16 constants: four modes (driving, transit, walking,
     * bicycling), with or without traffic, from a chosen address or the current location. For
     * example, transit with traffic from the current location is
     * COMMUTE_CALC_TRANSIT_WITH_TRAFFIC_CURR_LOCATION. Adding a fifth mode means adding four
     * constants.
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
    /**
     * Commute-search panel actions are separate constants. The chosen travel time and traffic
     * switch value are not encoded in them, and Extras has COMMUTE_SEARCH_TRAVEL_TIME_VALUE and
     * COMMUTE_SEARCH_TRAFFIC_SWITCH_VALUE names for those.
     */
    COMMUTE_SEARCH_SEARCH_BY_COMMUTE_TIME("Tapped Search By Commute Time on Search Panel"),
    COMMUTE_SEARCH_TRAVEL_TIME("Tapped travel time option between 10-60 on Commute Search Panel"),
    COMMUTE_SEARCH_TRAFFIC_SWITCH("Switched With Traffic on Commute Search Panel"),
    COMMUTE_SEARCH_CANCEL("Tapped Cancel/Up/Back on Commute Search Panel"),
    COMMUTE_SEARCH_GO("Tapped Go on Commute Search Panel"),
    /**
     * The install-prompt constants record which interaction led to the prompt: the button,
     * favorite, hide, search bar or save search. Each source is its own constant, on both LDP and
     * SRP list.
     */
    LDP_INSTALL_BUTTON_CLICK("User has clicked on the Install button in Instant App"),
    LDP_INSTALL_FROM_FAVORITE("User tried to favorite listing in Instant App"),
    LDP_INSTALL_FROM_HIDDEN_LISTING("User tried to hide listing in Instant App"),
    LDP_MY_HOME("User has clicked on Track My Home Value button on the LDP"),
    SRP_LIST_EXPLICIT_INSTALL_BUTTON_CLICK("User has clicked on explicit Install button on SRP List"),
    SRP_LIST_INSTALL_FROM_FAVORITE("User tried to favorite listing in SRP List and clicked on Install btn"),
    SRP_LIST_INSTALL_FROM_SEARCH_BAR("User tried to search location on SRP List and clicked on Install btn"),
    SRP_LIST_INSTALL_FROM_SAVE_SEARCH("User tried to save search on SRP List and clicked on Install btn"),
    SRP_LIST_SEARCH_BAR_CLICK("User tried to search location(click on top toolbar) on SRP List"),
    SRP_LEAD_FORM_CLOSE_BUTTON_CLICK("User has clicked on SRP lead form close button"),
    SRP_LIST_CARD_LEAD_BUTTON_CLICK("User has clicked on SRP list card lead button"),
    SRP_MAP_CARD_LEAD_BUTTON_CLICK("User has clicked on SRP map card lead button"),
    FIREBASE_INIT_ERROR("An error initializing FireBase (Expected on IA 7.X releases)"),
    /**
     * These two share their names with the Extras constants SEARCH_RECOGNIZED_PATH_SEGMENTS and
     * SEARCH_UNRECOGNIZED_PATH_SEGMENTS. They are still distinct enum types, so
     * Action.SEARCH_RECOGNIZED_PATH_SEGMENTS never equals
     * Action.Extras.SEARCH_RECOGNIZED_PATH_SEGMENTS.
     */
    SEARCH_RECOGNIZED_PATH_SEGMENTS("SRP search deep links recognized path segments"),
    SEARCH_UNRECOGNIZED_PATH_SEGMENTS("SRP search deep links unrecognized path segments"),
    LDP_SIMILAR_HOMES_CARD_CLICK("User has clicked on LDP similar homes module card"),
    DEFAULT_URL_LAUNCHED("Srp is launched via 'default url' method, so probably resort to last search"),
    YMAL_REQ_MORE_DETAILS_BTN_CLICK(
            "User has clicked on LDP you might also like request more details button"
    ),
    LDP_PHOTO_GALLERY_LEAD_BUTTON_CLICK("User has clicked on LDP photo gallery lead button"),
    MONTHLY_COST_EDIT_BUTTON_CLICK("User has clicked the Edit button in Monthly Cost card"),
    GET_PREAPPROVED_BUTTON_CLICK("User has clicked the Get Pre-Approved button in Monthly Cost card"),
    CHECK_RATES_BUTTON_CLICK("User has clicked the Check Rates button in Monthly Cost card"),
    MONTHLY_COST_RECALCULATED("Whenever a field is modified, a recalculation will happen"),
    IA_LANDING_PAGE_LOAD("Instant App landing page opened"),
    IA_LDP_SEE_MORE_HOMES_BUTTON_CLICK("User clicked See More Homes button on IA LDP"),
    IA_LDP_UP_TO_SRP_BUTTON_CLICK("User clicked Up Navigation button on IA LDP after directly landing on LDP"),
    SIMILAR_HOMES_SHOWN("Similar homes shown for a listing"),
    /**
     * The _LEAD_CTA_ constants name the screen section where a lead button was pressed, with
     * channel (email, phone, text) as a suffix. Each section-and-channel combination that exists
     * needs its own constant.
     */
    LDP_LEAD_CTA_EMAIL("Clicked on LDP Email"),
    FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on Floorplan Contact or Check availability button"),
    FEATURE_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on key facts details Ask a question button"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL("Clicked on photo carousel email cta button"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE("Clicked on photo carousel phone cta button"),
    LDP_ADDITIONAL_INFO_SECTION_LEAD_CTA_PHONE("Clicked on Addition info phone number"),
    LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL("Clicked on Neighborhood card contact a local agent button"),
    LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL("Clicked on schedule a private showing button"),
    LDP_OFFICE_HOURS_LEAD_CTA_EMAIL("Clicked on CTA from Office Hours LDP card"),
    SCHOOL_DETAILS_VIEW_LEAD_CTA_EMAIL("Clicked on school details ask a question button"),
    LDP_INLINE_LEAD_FORM_SEND_REQ("Clicked on LDP inline email button"),
    LDP_INLINE_LEAD_FORM_CALL("Clicked on LDP inline call button"),
    MAL_LEAD_FORM_VIEW_SEND_REQ("Clicked on mal lead form request more details button"),
    /**
     * Device-token events are split into refresh, push success and push failure. A refresh
     * followed by a push therefore yields two constants, one of which depends on the push outcome.
     */
    DEVICE_TOKEN_REFRESHED("FCM token is refreshed/initially generated"),
    DEVICE_TOKEN_PUSH_TO_SERVER_SUCCESSFUL("FCM token is pushed to app server successfully"),
    DEVICE_TOKEN_PUSH_TO_SERVER_FAILED("FCM token push attempt to server failed"),
    /**
     * Each of these ping and job constants names one branch an incoming ping or scheduling attempt
     * can take: empty, invalid, nothing to fetch, deleted-messages callback, scheduled daily or as
     * they come, failed, or not scheduled. Each branch reports with its own constant.
     */
    EMPTY_NOTIF_PING_RECEIVED("Empty notification ping(without any data) received"),
    BRAZE_NOTIF_PING_RECEIVED("Braze notification ping received"),
    INVALID_NOTIF_PING_RECEIVED("Invalid notification ping received"),
    INVALID_BRAZE_NOTIFICATION("Braze notification payload contains either empty property id or empty property type"),
    NOTIF_PING_RECEIVED_CONTENT_UNAVAILABLE("Notification ping received saying there is nothing to fetch(no new notifications)"),
    NOTIF_PING_RECEIVED_VIA_ON_DELETED_MESSAGE("Notification ping received in onDeletedMessages() method callback"),
    NOTIF_FETCH_JOB_SCHEDULED_ONCE_A_DAY("Notification fetch job scheduled to fetch notifications once a day"),
    NOTIF_FETCH_JOB_SCHEDULED_AS_THEY_COME("Notification fetch job scheduled to fetch notifications as they come"),
    NOTIF_FETCH_JOB_SCHEDULING_FAILED("Notification fetch job scheduling failed"),
    NO_NOTIFICATIONS_FOUND("No notifications found! searchNotifications(/api/v1/users/{member_id}/alerts) returned 0 results"),
    NOTIF_DISABLED_JOB_NOT_SCHEDULED("Notifications are disabled(either in the app or system level), so notifications fetch job is not scheduled"),
    /**
     * Card visibility changes come in COLLAPSED/EXPANDED pairs, one pair per card. The pairs are
     * not always listed in the same order (for example, FLOOR_PLAN has EXPANDED first), so code
     * must not infer one constant from its neighbour's ordinal.
     */
    TAX_HISTORY_CARD_COLLAPSED("User has collapsed Tax History card"),
    TAX_HISTORY_CARD_EXPANDED("User has expanded Tax History card"),
    MONTHLY_COST_CARD_COLLAPSED("User has collapsed Monthly Cost card"),
    MONTHLY_COST_CARD_EXPANDED("User has expanded Monthly Cost card"),
    MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_ON("User has toggled on Apply veteran benefits in the Monthly Cost Calculator"),
    MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_OFF("User has toggled off Apply veteran benefits in the Monthly Cost Calculator"),
    MONTHLY_COST_CALCULATOR_VETERANS_LEARN_MORE("User has clicked learn more in the Monthly Cost Calculator"),
    COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON("User has toggled on Apply veteran benefits in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF("User has toggled off Apply veteran benefits in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_LEARN_MORE("User has clicked learn more in the Cost of Ownership card"),
    COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE("User has clicked veterans get a quote in the Cost of Ownership card"),
    TOP_MORTGAGE_ESTIMATE_TAPPED("User has tapped on Mortgage Estimate in Top Section card"),
    DESCRIPTION_CARD_COLLAPSED("User has collapsed Description card"),
    DESCRIPTION_CARD_EXPANDED("User has expanded Description card"),
    FLOOR_PLAN_CARD_EXPANDED("User has expanded Floor Plan card"),
    FLOOR_PLAN_CARD_COLLAPSED("User has collapsed Floor Plan card"),
    NEIGHBOURHOOD_CARD_COLLAPSED("User has collapsed Neighbourhood card"),
    NEIGHBOURHOOD_CARD_EXPANDED("User has expanded Neighbourhood card"),
    OPEN_HOUSE_CARD_COLLAPSED("User has collapsed Open house card"),
    OPEN_HOUSE_CARD_EXPANDED("User has expanded Open House card"),
    REQUEST_TOUR_CARD_COLLAPSED("User has collapsed Request a Private Tour card"),
    REQUEST_TOUR_CARD_EXPANDED("User has expanded Request a Private Tour card"),
    /**
     * Property history has three levels of toggles: the whole card, the price and tax lists (SEE
     * MORE / SEE LESS) and the tax info panel. Each level is a separate pair of constants.
     */
    PROPERTY_HISTORY_CARD_COLLAPSED("User has collapsed Property History card (Price + Tax History)"),
    PROPERTY_HISTORY_CARD_EXPANDED("User has expanded Property History card (Price + Tax History)"),
    PROPERTY_HISTORY_PRICE_COLLAPSED("User has clicked on SEE LESS to collapse Price History"),
    PROPERTY_HISTORY_PRICE_EXPANDED("User has clicked on SEE MORE to expand Price History"),
    PROPERTY_HISTORY_TAX_COLLAPSED("User has clicked on SEE LESS to collapse Tax History"),
    PROPERTY_HISTORY_TAX_EXPANDED("User has clicked on SEE MORE to expand Tax History"),
    PROPERTY_HISTORY_TAX_INFO_COLLAPSED("User has opened Tax History Info"),
    PROPERTY_HISTORY_TAX_INFO_EXPANDED("User has closed Tax History Info"),
    PRICE_HISTORY_CARD_COLLAPSED("User has collapsed Price History card"),
    PRICE_HISTORY_CARD_EXPANDED("User has expanded Price History card"),
    SCHOOLS_CARD_COLLAPSED("User has collapsed Schools card"),
    SCHOOLS_CARD_EXPANDED("User has expanded Schools card"),
    SIMILAR_HOMES_COLLAPSED("User has collapsed Similar Homes card"),
    SIMILAR_HOMES_EXPANDED("User has expanded Similar Homes card"),
    OFFICE_HOURS_CARD_COLLAPSED("User has collapsed Office Hours card"),
    OFFICE_HOURS_CARD_EXPANDED("User has expanded Office Hours card"),
    COMMUNITY_OVERVIEW_CARD_COLLAPSED("User has collapsed Community Overview card"),
    COMMUNITY_OVERVIEW_CARD_EXPANDED("User has expanded Community Overview card"),
    /**
     * Building-page browse modules form a grid of eight constants: four unit groups (for sale, for
     * rent, recently sold, off market) times two targets. A card click launches an LDP, and a
     * label click launches an SRP.
     */
    BDP_FOR_SALE_UNITS_LDP_CLICKED("Clicked on units for sale browse module card on building page, launches LDP"),
    BDP_FOR_SALE_UNITS_SRP_CLICKED(
            "Clicked on units for sale browse module label on building page, launches SRP"),
    BDP_FOR_RENT_UNITS_LDP_CLICKED("Clicked on units for rent browse module card on building page, launches LDP"),
    BDP_FOR_RENT_UNITS_SRP_CLICKED("Clicked on units for rent browse module label on building page, launches SRP"),
    BDP_RECENTLY_SOLD_UNITS_LDP_CLICKED("Clicked on recently sold browse module card on building page, launches LDP"),
    BDP_RECENTLY_SOLD_UNITS_SRP_CLICKED(
            "Clicked on recently sold browse module label on building page, launches SRP"),
    BDP_OFF_MARKET_UNITS_LDP_CLICKED("Clicked on off market browse module card on building page, launches LDP"),
    BDP_OFF_MARKET_UNITS_SRP_CLICKED(
            "Clicked on off market browse module label on building page, launches SRP"),
    BDP_CONTACT_AGENT_CTA_CLICKED("Clicked on NY building page contact agent button click"),
    BDP_INLINE_LEAD_FORM_SEND_REQ("Clicked on BDP inline email button"),
    BDP_INLINE_LEAD_FORM_CALL("Clicked on BDP inline call button"),
    DATABASE_MIGRATION_FALLBACK_TRIGGERED("A catastrophic failure occurred on a device during database migration; triggering fallback resetting the database"),
    SRP_LIST("User is on the SRP List"),
    SRP_MAP("User is on the SRP Map"),
    LEAD_ABANDONMENT("Lead submission abandoned/cancelled on pop up lead dialog"),
    /**
     * Hiding and unhiding are separate constants per screen. LDP has both hide and unhide, while
     * SRP appears here only with unhide.
     */
    HIDDEN_LISTINGS_MAXIMUM_COUNT_REACHED("The maximum number of hidden listings has been reached"),
    LDP_HIDE_LISTING("Hide a listing in LDP"),
    LDP_UNHIDE_LISTING("Unhide a listing in LDP"),
    SRP_UNHIDE_LISTING("UnHide a listing in SRP"),
    /**
     * These four constants trace the scheduled notification fetch: ping received, job triggered,
     * fetch failed, or fetch skipped for a signed-out user. The outcome of one run is the constant
     * chosen after FETCH_NOTIFICATION_JOB_TRIGGERED.
     */
    IPA_NOTIFICATION_PING_RECEIVED("IPA notification ping received by the client"),
    FETCH_NOTIFICATION_JOB_TRIGGERED("Scheduled fetch notification job triggered"),
    FAILED_TO_FETCH_NOTIFICATION_FROM_SERVER("Couldn't fetch notifications from server - threw error while trying to fetch"),
    DONOT_FETCH_NOTIFICATION_USER_SIGNED_OUT("Don't fetch notifications if user is neither guest nor active user"),
    LDP_LEAD_CTA_TEXT("User has clicked on LDP TEXT lead CTA"),
    TEXT_LEAD_FORM_TEXT_ME("User has clicked on TEXT lead form TEXT ME button"),
    MODULAR_LEAD_FORM_CTA("User has used a cta that opens the modular lead form"),
    TEXT_LEAD_MODAL_IMPRESSION("Submit text lead modal impression on TEXT ME button click"),
    EMAIL_LEAD_MODAL_IMPRESSION("Submit email lead modal impression on EMAIL AGENT/CHECK AVAILABILITY"),
    HIDDEN_LISTINGS_SCREEN_IMPRESSION("Load SRP for hidden listings"),
    HIDDEN_LISTINGS_CARD_CLICK("User has clicked a listing from the hidden listing menu"),
    RECENT_LISTINGS_CARD_CLICK("User has clicked on a card in the Recently Viewed Listings"),
    SAVED_LISTINGS_CARD_CLICK("User has clicked on a card in the Saved Listings"),
    LDP_CLOSE_BUTTON("Use has clicked on the top to close LDP screen"),
    /**
     * The FEED_ constants from here to FEED_SRP_LISTVIEW_IMPRESSION cover card, section, scroll
     * and click events. The nested FeedResourceType, FeedUpdateType and FeedCardType enums supply
     * short string codes, and Extras has FEED_RESOURCE_TYPE, FEED_UPDATE_TYPE and FEED_CARD_TYPE
     * names.
     */
    FEED_CARD_CLICK("User has clicked feed card on SRP"),
    FEED_CARD_DISMISSED("User has dismissed feed card on SRP"),
    FEED_ITEM_CLICK(""),
    FEED_CARD_VIEW_ALL_CLICK("User has clicked VIEW ALL on the feed SRP card"),
    FEED_CARD_SIDE_NAV_CLICK("User has clicked Updated on the slide menu"),
    FEED_CARD_IMPRESSION("Feed card is shown on SRP"),
    FEED_IMPRESSION("Feed is shown"),
    /**
     * Scroll and view events get one constant per feed section. A new section therefore needs its
     * own _SCROLLED and _VIEWED constants rather than a section parameter.
     */
    FEED_OPEN_HOUSE_SECTION_SCROLLED("Feed open house section scrolled horizontally"),
    FEED_STATUS_CHANGE_SECTION_SCROLLED("Feed status change section scrolled horizontally"),
    FEED_PRICE_DROPPED_SECTION_SCROLLED("Feed price dropped section scrolled horizontally"),
    FEED_SEARCHES_SECTION_SCROLLED("Feed searches section scrolled horizontally"),
    FEED_RECOMMENDED_SECTION_SCROLLED("Feed recommended section scrolled horizontally"),
    FEED_HOMES_AROUND_YOU_SCROLLED("Feed homes around you section scrolled horizontally"),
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
    FEED_SRP_IMPRESSION("An impression is shown on the updates SRP card page"),
    FEED_SRP_MAPVIEW_IMPRESSION("An impression is shown on the updates SRP mapView"),
    FEED_SRP_LISTVIEW_IMPRESSION("An impression is shown on the updates SPR listView"),
    NETWORK_REQUEST_FAILURE("Network request failed to respond as expected"),
    /**
     * Repeat views are counted by constant: separate constants exist for two, three and four
     * views, and none exists for five or more. Any caller counting views must stop emitting at
     * four or pick one of these.
     */
    HOT_NOT_SAVED_LDP_LOAD("When hot ldp that is not saved is loaded, this event will be fired"),
    HOT_LDP_TWO_VIEWS("When hot ldp that is viewed twice directly without crabwalking, this event will be fired"),
    HOT_LDP_THREE_VIEWS("When hot ldp that is viewed thrice directly without crabwalking, this event will be fired"),
    HOT_LDP_FOUR_VIEWS("When hot ldp that is viewed four times directly without crabwalking, this event will be fired"),
    LDP_SCHOOL_DETAILS_VIEW_SEE_HOMES("See homes in attendance zone clicked"),
    LDP_FULL_SCREEN_MAP_IMPRESSION("LDP full screen map viewed"),
    MONTHLY_COST_CALC_GET_PRE_APPROVED("Get pre approved link is clicked on monthly cost calc"),
    MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE("Veterans get a quote is clicked on monthly cost calc"),
    SLIDE_MENU_MORTGAGE_LINKS_TOGGLE("Mortgage option is selected from slide menu"),
    SLIDE_MENU_MONTHLY_COST_CALCULATOR("Monthly cost calculator is selected from slide menu"),
    SLIDE_MENU_AFFORDABILITY_CALCULATOR("Affordability calculator is selected from slide menu"),
    SLIDE_MENU_GET_PRE_APPROVED("Mortgage get pre-approved is selected from slide menu"),
    SLIDE_MENU_VIEW_RATES("Check mortgage rates is selected from slide menu"),
    SLIDE_MENU_VETERAN_BENEFITS("Check veteran benefits is selected from slide menu"),
    SLIDE_MENU_HOME_EQUITY_RATES("Check home equity rates is selected from slide menu"),
    /**
     * These three constants mark consecutive stages of one guest-account creation: request fired,
     * server success, and client acceptance. Seeing the first without the third shows where a
     * given attempt stopped.
     */
    AMAU_USER_CREATION_REQUESTED("AMAU/Guest user account creation request fired from client"),
    AMAU_USER_CREATION_SUCCESSFUL("AMAU/Guest user account created successfully"),
    AMAU_USER_CREATION_ACCEPTED_ON_CLIENT("AMAU/Guest user account creation response is accepted by client and preference store is updated with guest member id"),
    FLUTTER_UNSUPPORTED("Fired if flutter is unsupported under this architecture"),
    FLUTTER_MORTGAGE_CALC_OPENED("Fired if flutter mortgage calculator is opened"),
    PHOTO_GALLERY_LAUNCH("Photo gallery launched from tapping LDP photo carousel"),
    PHOTO_GALLERY_IMAGE_CLICK("Photo gallery image tapped to open full-screen photo carousel"),
    CAROUSEL_RETURN_TO_PHOTO_GALLERY("Exit from full-screen photo carousel to return to photo gallery"),
    /**
     * Additional-info links form a grid of six constants: seller or buyer times agent name, office
     * name or phone number. Each clickable field has its own constant.
     */
    PDP_ADDITIONAL_INFO_SELLER_AGENT("Seller agent name on PDP additional info card is clicked"),
    PDP_ADDITIONAL_INFO_SELLER_OFFICE("Seller office name on PDP additional info card is clicked"),
    PDP_ADDITIONAL_INFO_SELLER_PHONE_NUMBER("Seller phone number on PDP additional info card is clicked"),
    PDP_ADDITIONAL_INFO_BUYER_AGENT("Buyer agent name on PDP additional info card is clicked"),
    PDP_ADDITIONAL_INFO_BUYER_OFFICE("Buyer office name on PDP additional info card is clicked"),
    PDP_ADDITIONAL_INFO_BUYER_PHONE_NUMBER("Buyer phone number on PDP additional info card is clicked"),
    PHOTO_GALLERY_GRID_TAPPED("Photo Gallery Grid icon tapped"),
    PHOTO_GALLERY_LIST_TAPPED("Photo Gallery List icon tapped"),
    IDENTIFY("Fire this event when the app is launched, before firing any other events to Segment."),
    /**
     * The PCX constants below come in per-surface copies (SRP list, LDP, menu) of the same button,
     * impression, conversion and abandonment events. Several pairs share description text, for
     * example PCX_ABANDONMENT, SRP_LIST_PCX_ABANDONMENT, LDP_PCX_ABANDONMENT and
     * POST_CONNECTION_ABANDONMENT, so only the constant names distinguish them.
     */
    SRP_LIST_PCX_BUTTON_CLICK("Contact My Agent button clicked on SRP list for post connection experience"),
    LDP_PCX_BUTTON_CLICK("Contact My Agent button clicked on LDP for post connection experience"),
    SRP_LIST_PCX_MODAL_IMPRESSION("Show post connection experience bottom sheet on SRP List"),
    LDP_PCX_MODAL_IMPRESSION("Show post connection experience bottom sheet on LDP"),
    MENU_PCX_MODAL_IMPRESSION("Show post connection experience from menu"),
    PCX_FOR_SALE_CONVERSION_EVENT("Click on Text/Call/Meet buttons in the bottom sheet for post connection experience"),
    CONNECTED_AGENT_FLAG_EVENT("When user is connected to an Agent through the H2 post connection or when connected user is disconnected from an agent and is assigned none"),
    PCX_SCHEDULE_TOUR("When user taps on 'schedule tour' on the modal, since there is one additional step in agent conversion"),
    PCX_FOR_SALE_REQUEST_TOUR("Click on 'Request Tour' on Schedule a Tour screen as part of the post connection experience phase 2"),
    PCX_SRP_LIST_FOR_SALE_REQUEST_TOUR("Click on 'Request Tour' from flutter after user has passed through the SRP list"),
    PCX_LDP_FOR_SALE_REQUEST_TOUR("Click on 'Request tour' from flutter after the user has passed through the LDP list"),
    PCX_ABANDONMENT("When the user opens bottom sheet but exit bottom sheet without clicking on any CTA"),
    PCX_POST_CONNECTED_ABANDONMENT("When the user closes the post connection schedule tour screen without submitting anything (Flutter)"),
    PCX_CHAT_ON_DISMISS_PATT("Dismiss Property Address Treatment Tag from chat"),
    PCX_CHAT_ON_MESSAGE_CLICK("Click on message from the Agent Profile"),
    PCX_CHAT_ON_SEND_CLICK("Click on send message button in chat"),
    PCX_CHAT_ON_SHARE_PROPERTY_BUTTON_CLICK("When user click on home plus button to share properties with agent in PCX chat"),
    PCX_CHAT_ON_SAVED_PROPERTIES_CLICK("When user first clicks on share properties button and then select saved properties in PCX chat"),
    PCX_CHAT_ON_RECENT_PROPERTIES_CLICK("When user first clicks on share properties button and then select recently viewed properties in PCX chat"),
    PCX_CHAT_ON_ABANDONMENT("Clicks on the exit button from chat without sending a message"),
    PCX_CHAT_ON_SCREEN_IMPRESSION("Chat screen is displayed"),
    PCX_CHAT_ON_SHARED_PROPERTY_IMPRESSION("Shared properties bottom screen is displayed on Chat screen"),
    PCX_SHARE_CLICK("Share with agent clicked from share screen"),
    PCX_CHAT_ON_SEND_SHARE("Click on send message button in chat from share"),
    PCX_CHAT_DOWNLOAD_FILE("Click on download file on PCX chat"),
    PCX_CHAT_VIEW_PHOTO("Click on view photo on PCX chat"),
    SRP_LIST_TEXT_PCX_BUTTON_CLICK("Click on Text button in the bottom sheet(SRP LIST) for PCX to send message to agent"),
    SRP_LIST_CALL_PCX_BUTTON_CLICK("Click on Call button in the bottom sheet(SRP LIST) for PCX to send message to agent"),
    SRP_LIST_MEET_PCX_BUTTON_CLICK("Click on Meet button in the bottom sheet(SRP LIST) for PCX to send message to agent"),
    SRP_LIST_SCHEDULED_TOUR_CLICK("Click on Schedule tour button in the bottom sheet(SRP LIST) for PCX"),
    PCX_SCHEDULE_TOUR_OR_MEET_CLICK("Click on Schedule tour button OR meet in the bottom sheet for PCX"),
    SRP_LIST_PCX_FOR_SALE_CONVERSION_EVENT("Click on Text/Call/Meet buttons in the bottom sheet(SRP LIST) for PCX"),
    SRP_LIST_PCX_ABANDONMENT("When the user opens bottom sheet but exit bottom sheet without clicking on any CTA"),
    /**
     * LDP_TEXT_PCX_BUTTON_CLICK and MENU_TEXT_PCX_BUTTON_CLICK pass identical descriptions.
     * getDescription alone therefore cannot tell which surface raised the event.
     */
    LDP_TEXT_PCX_BUTTON_CLICK("Click on Text button in the bottom sheet(LDP) for PCX to send message to agent"),
    MENU_TEXT_PCX_BUTTON_CLICK("Click on Text button in the bottom sheet(LDP) for PCX to send message to agent"),
    LDP_CALL_PCX_BUTTON_CLICK("Click on Call button in the bottom sheet(LDP) for PCX to send message to agent"),
    MENU_CALL_PCX_BUTTON_CLICK("When user opens up full screen agent profile from drawer menu and then click on Call button "),
    LDP_MEET_PCX_BUTTON_CLICK("Click on Meet button in the bottom sheet(LDP) for PCX to send message to agent"),
    PCX_COMPLAIN_BUTTON_CLICK("Click on contact realtor.com because the user has complaints"),
    LDP_SCHEDULED_TOUR_CLICK("Click on Schedule tour button in the bottom sheet(LDP) for PCX"),
    LDP_PCX_FOR_SALE_CONVERSION_EVENT("Click on Text/Call/Meet buttons in the bottom sheet for post connection experience"),
    MENU_PCX_FOR_SALE_CONVERSION_EVENT("Click on Text/Call/Meet buttons in the full screen agenr profile for post connection experience from drawer menu"),
    LDP_PCX_ABANDONMENT("When the user opens bottom sheet but exit bottom sheet without clicking on any CTA"),
    MENU_PCX_ABANDONMENT("When the user opens full screen agent profile from drawer menu but exit bottom sheet without clicking on any CTA"),
    PCX_FOR_SALE_SCHEDULE_TOUR_EVENT("Click on 'Request Tour' on Schedule a Tour screen as part of the post connection experience phase 2"),
    PCX_LDP_PRE_REQUEST_TOUR("User taps on 'Schedule Tour' on bottom of LDP for the preconnected experience, OR in tour and: select date OR select Time OR schedule tour selected"),
    PCX_LDP_PRE_MODAL_IMPRESSION("User sees the 'Request Tour screen"),
    PCX_CHAT_NETWORK_GENERAL_ERROR("User is not able to connect to our services because of an error outside of the user's control"),
    PCX_CHAT_NETWORK_NOT_CONNECTED("User is not connected to the internet and tried to send a chat message"),
    PCX_CHAT_PROPERTY_CARD_CLICKED("User taps onto a property card within the PCX chat"),
    /**
     * The BX_MY_LISTINGS_ constants combine a list (saved, contacted, recently viewed, hidden)
     * with an action (contact agent, share, view listing, unsave, map impression, go to searches).
     * Not every list has every action, so check this list before assuming a combination exists.
     */
    MY_LISTINGS_OPEN("User opens BX My Listings from the side drawer menu"),
    BX_MY_LISTINGS_SAVED_LISTINGS_CONTACT_AGENT("User taps contact my agent in saved listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_MAP_CONTACT_AGENT("User taps contact my agent in saved listings in my listings map as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_SHARE("User taps share in saved listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SHARE("User taps share in saved listings in my listings map page as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING("User taps and launches the LDP from favorite listings as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING_MAP("User taps and launches the LDP from favorite listings map as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SCREEN_IMPRESSION("User taps on the my listings saved listings page and ends up viewing the map"),
    BX_MY_LISTINGS_SAVED_LISTINGS_UNSAVE("User unsaves listing from the my listings saved listings screen as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_LISTINGS_GO_TO_SEARCHES("User taps on the 'Search Homes' button in my listings saved listings when they have no results as part of the BX experience"),
    SAVED_LISTINGS_GO_TO_PROPERTY_NOTES("User taps on the 'Property Notes' button"),
    SAVED_LISTINGS_GO_TO_PROPERTY_NOTES_IMPRESSION("User taps on the 'Property Notes' button"),
    /**
     * Filter and tooltip constants exist per list (saved, contacted).
     * BX_MY_LISTINGS_SAVED_FILTER_CLEAR and BX_MY_LISTINGS_CONTACTED_FILTER_CLEAR pass the same
     * description, so again the constant name is the only distinction.
     */
    BX_MY_LISTINGS_SAVED_FILTER_CLICK("User taps on the filter spinner in favorite listings as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_FILTER_PENDING_TOOLTIP_SELECTED("User taps on a tooltip in saved listings as part of the BX experience"),
    BX_MY_LISTINGS_SAVED_FILTER_CLEAR("User taps on clear all filters button as a result of adding too many filters"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_CONTACT_AGENT("User taps contact my agent in contacted listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_CONTACT_AGENT("User taps contact my agent in contacted listings in my listings map as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_SHARE("User taps share in contacted listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SHARE("User taps share in contacted listings in my listings map page as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING("User taps and launches the LDP from contacted listings as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING_MAP("User taps and launches the LDP from contacted listings map as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SCREEN_IMPRESSION("User taps on the my listings contacted listings page and ends up viewing the map"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_GO_TO_SEARCHES("User taps on the 'Search Homes' button in my listings contacted listings when they have no results as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_LISTINGS_UNSAVE("User unsaves listing from the my listings contacted listings screen as part of the BX experience"),
    CONTACTED_LISTINGS_GO_TO_PROPERTY_NOTES("User taps on the 'Property Notes' button in my listings contacted listings"),
    BX_MY_LISTINGS_CONTACTED_FILTER_CLICK("User taps on the filter spinner in contacted listings as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_FILTER_PENDING_TOOLTIP_SELECTED("User taps on a tooltip in contacted listings as part of the BX experience"),
    BX_MY_LISTINGS_CONTACTED_FILTER_CLEAR("User taps on clear all filters button as a result of adding too many filters"),
    BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_CONTACT_AGENT("User taps contact my agent in recently viewed listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_SHARE("User taps share in recently viewed listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_MAP_SHARE("User taps share in recently viewed listings in my listings map page as part of the BX experience"),
    BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_MAP_SCREEN_IMPRESSION("User taps on the my listings recent listings page and ends up viewing the map"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_CONTACT_AGENT("User taps contact my agent in hidden listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_CONTACT_AGENT("User taps contact my agent in hidden listings in my listings map as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_SHARE("User taps share in hidden listings in my listings page as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SHARE("User taps share in hidden listings in my listings map page as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING("User taps and launches the LDP from recently viewed listings as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING_MAP("User taps and launches the LDP from recently viewed listings map as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SCREEN_IMPRESSION("User taps on the my listings hidden listings page and ends up viewing the map"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_UNSAVE("User unsaves listing from the my listings contacted listings screen as part of the BX experience"),
    BX_MY_LISTINGS_HIDDEN_LISTINGS_GO_TO_SEARCHES("User taps on the 'Search Homes' button in my listings hidden listings when they have no results as part of the BX experience"),
    HIDDEN_LISTINGS_GO_TO_PROPERTY_NOTES("User taps on the 'Property Notes' button in my listings hidden listings"),
    BX_MY_LISTINGS_SAVED_SEARCHES_GO_TO_SEARCHES("User taps on the 'Search Homes' button in my listings saved searches when they have no searches as part of the BX experience"),
    BX_MY_LISTINGS_FILTER_SORT_SELECTED("User taps on a filter sort in my listings as part of the BX experience"),
    BX_MY_LISTINGS_FILTER_FILTER_SELECTED("User taps on a filter filter in my listings as part of the BX experience"),
    /**
     * The property-notes actions (tooltip, save, discard, edit, delete) are one constant each, and
     * none carries the note content. Extras has MESSAGE and related names that a caller may
     * attach.
     */
    BX_MY_LISTINGS_NOTE_TOOLTIP_CLICKED("User taps on tooltip in property notes"),
    BX_MY_LISTINGS_NOTE_SAVED_CLICKED("User taps on save in property notes"),
    BX_MY_LISTINGS_NOTE_DISCARD_CLICKED("User taps on discard in property notes"),
    BX_MY_LISTINGS_NOTE_EDIT_CLICKED("User taps on edit in property notes"),
    BX_MY_LISTINGS_NOTE_DELETE_CLICKED("User taps on delete in property notes"),
    /**
     * These four constants record failure conditions as events rather than as exceptions: timeout,
     * missing auth token, missing member id, and unknown failure. Each is a separate constant, so
     * a counter per failure kind can key on the constant.
     */
    HESTIA_SOCKET_TIMEOUT("Alternative to Crashlytics logging, we log the count of # of Hestia induced timeouts"),
    AUTH_TOKEN_UNAVAILABLE("Alternative to Crashlytics logging, we log if auth token is unavailable"),
    MEMBER_ID_UNAVAILABLE("Alternative to Crashlytics logging, we log if memberId is unavailable"),
    UNKNOWN_HESTIA_EXCEPTION("Alternative to Crashlytics logging, we log if we don't know why it failed"),
    SRP_MAP_SEARCH_HERE_BUTTON_CLICK("Click on the search this area buttoon in srp map"),
    /**
     * SCHEDULED_TOUR_CLICK and PCX_SCHEDULE_TOUR pass identical descriptions. Code that must tell
     * them apart has to compare the constants themselves.
     */
    SCHEDULED_TOUR_CLICK("When user taps on 'schedule tour' on the modal, since there is one additional step in agent conversion"),
    PHOTO_GALLERY_HERO_IMAGE("Click on hero image on LDP"),
    PHOTO_GALLERY_CAT_TAB("Click on category tab"),
    PHOTO_GALLERY_CAT_TAB_INFO_OPEN("Click on info inside category tab to expand"),
    PHOTO_GALLERY_CAT_TAB_INFO_CLOSE("Click on close on info inside category tab to collapse"),
    LDP_ADDITIONAL_INFO_CAT_VIEW_MORE(
            "Click on view more image a category on additional info screen"
    ),
    /**
     * The cashback events split into three card buttons and six modal events (impression, see
     * more, see less, close, and two conversion sources). Each conversion source is its own
     * constant, so where a call-us tap came from is in the constant.
     */
    LDP_CASHBACK_CALL_US_BUTTON_CLICK("Call Us button clicked on LDP Cashback Card"),
    LDP_CASHBACK_LEARN_MORE_BUTTON_CLICK("Learn More button clicked on LDP Cashback Card"),
    LDP_CASHBACK_TERMS_APPLY_BUTTON_CLICK("Terms Apply button clicked on LDP Cashback Card"),
    CASHBACK_MODAL_IMPRESSION("When the user taps learn more on the LDP cash back card"),
    CASHBACK_MODAL_SEE_MORE("When the user taps on see more to show more entries on the cash back table"),
    CASHBACK_MODAL_SEE_LESS("When the user taps on see less to show less entries on the cash back table"),
    CASHBACK_MODAL_CLOSE("When the user taps on back to close the cashback modal"),
    CASHBACK_MODAL_CONVERSION_BOTTOM_BAR("When the user taps call us now from the cash back modal bottom bar"),
    CASHBACK_MODAL_CONVERSION_HOW_IT_WORKS("When the user taps call us now from the cash back how it works section"),
    /**
     * Onboarding-page taps are one constant per control: two tabs and two floating buttons, plus
     * the page load.
     */
    ON_BOARDING_PAGE_LOAD("Fresh installation on-boarding Page Load"),
    ON_BOARDING_PAGE_FOR_SALE_TAB_CLICK("Click for sale tab in on-boarding page"),
    ON_BOARDING_PAGE_FOR_RENT_TAB_CLICK("Click for rent tab in on-boarding page"),
    ON_BOARDING_PAGE_CURRENT_LOCATION_FAB_CLICK("Click the current location button in on-boarding page"),
    ON_BOARDING_PAGE_COMMUTE_FAB_CLICK("Click the commute button in on-boarding page"),
    ASK_ABOUT_THIS_PROPERTY_CLICK("Tap on 'Ask about this property' phone number on LDP"),
    SIMILAR_HOMES_FAVORITE_CLICK("User taps the favorite icon on a similar home card on LDP"),
    POST_CONNECTION_ABANDONMENT("When the user opens bottom sheet but exit bottom sheet without clicking on any CTA"),
    AFFORDABILITY_FILTER_TOGGLED("Affordability filter toggled"),
    /**
     * Auth outcomes are split by grant type (email password, device, Google, Facebook) and by
     * stage (login, migration, logout after migration failure), each with FAILED and SUCCESSFUL
     * forms. Adding a provider means adding the matching set of constants.
     */
    AUTH_JWT_DECODE_EXCEPTION("When jwt(json web token)/access token can't be decoded on client"),
    AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED("When password grant type request fails for email sign in"),
    AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL("When password grant type request succeeds with email sign in"),
    AUTH_EMAIL_PWD_MIGRATION_FAILED("Migration of existing user to new auth system fails for email sign in"),
    AUTH_EMAIL_PWD_MIGRATION_SUCCESSFUL("Migration of existing user to new auth system succeeds for email sign in"),
    AUTH_EMAIL_PWD_MIGRATION_LOGOUT_USER("Logout user when email migration fails"),
    AUTH_TOKEN_EXPIRED_LOGOUT_USER("Refresh token is expired, logout the user and take to login screen"),
    AUTH_GET_PREFERENCE_EMPTY_RESPONSE("Fetching of user preferences/settings using access token returned empty response"),
    AUTH_GET_PREFERENCE_FAILED("Fetching of user preferences/settings using access token failed"),
    AUTH_GET_PREFERENCE_SUCCESSFUL("Fetching of user preferences/settings using access token succeeded"),
    AUTH_DEVICE_GRANT_LOGIN_FAILED("When device grant type request fails for device identifier authentication"),
    AUTH_DEVICE_GRANT_LOGIN_SUCCESSFUL("When device grant type request succeeds for device identifier authentication"),
    AUTH_DEVICE_GRANT_MIGRATION_FAILED("Migration of existing guest user to new auth system fails for device identifier authentication"),
    AUTH_DEVICE_GRANT_MIGRATION_SUCCESSFUL("Migration of existing guest user to new auth system succeeds for device identifier authentication"),
    AUTH_GOOGLE_GRANT_LOGIN_FAILED("When provider Google id token grant type request fails for Google sign in/sign up"),
    AUTH_GOOGLE_GRANT_LOGIN_SUCCESSFUL("When provider Google id token grant type request succeeds for Google sign in/sign up"),
    AUTH_GOOGLE_MIGRATION_FAILED("Migration of existing Google signed in user to new auth system fails"),
    AUTH_GOOGLE_MIGRATION_SUCCESSFUL("Migration of existing Google signed in user to new auth system succeeds"),
    AUTH_GOOGLE_SILENT_SIGN_IN_SUCCESSFUL("Silently sign in Google logged in user before migrating to new auth system to get the fresh/latest id token"),
    AUTH_GOOGLE_SILENT_SIGN_IN_FAILED("Silent sign in Google logged in user failed"),
    AUTH_GOOGLE_MIGRATION_LOGOUT_USER("Logout user when Google migration fails"),
    AUTH_FACEBOOK_GRANT_LOGIN_FAILED("When provider Facebook id token grant type request fails for Facebook sign in/sign up"),
    AUTH_FACEBOOK_GRANT_LOGIN_SUCCESSFUL("When provider Facebook id token grant type request succeeds for Facebook sign in/sign up"),
    AUTH_FACEBOOK_MIGRATION_FAILED("Migration of existing Facebook signed in user to new auth system fails"),
    AUTH_FACEBOOK_MIGRATION_SUCCESSFUL("Migration of existing Facebook signed in user to new auth system succeeds"),
    AUTH_FACEBOOK_MIGRATION_LOGOUT_USER("Logout user when Facebook migration fails"),
    AUTH_UNIDENTIFIABLE_SIGNED_IN_OLD_USER("Previously signed/registered in user(via mostly social login), token is expired or not active any more"),
    AUTH_INVALID_SIGN_IN_RESPONSE("Sign in or Sign up response doesn't contain member id"),
    AUTH_DATA_REFRESH_ON_LAUNCH("Data refresh on launch of app with authentication tokens"),
    LDP_COMMUNITY_VIDEO_TOUR_CLICK("User clicked on Community Details card video tour button on a New Home Plan LDP"),
    REORDER_FILTER("Reorder Filter in the Filter Screen"),
    DEEP_LINK_REDIRECTION_FAILED("Failed to redirect marketing emails"),
    /**
     * Sheet impressions are one constant per state (peek, half, full). A state change is therefore
     * reported as a different constant, not as a value on one constant.
     */
    PCX_V2_PEEK_MODAL_IMPRESSION("Show post connection experience on PCX v2 bottom sheet peek"),
    PCX_V2_HALF_MODAL_IMPRESSION("Show post connection experience on PCX v2 bottom sheet half"),
    PCX_V2_FULL_MODAL_IMPRESSION("Show post connection experience on PCX v2 bottom sheet full"),
    PCX_BUTTON_CLICK("Button clicked on for post connection experience"),
    LDP_PHOTO_FIRST_3D_TOUR("Click on hero image 3d tour button on LDP Photo First"),
    LDP_PHOTO_FIRST_VIRTUAL_TOUR("Click on hero image virtual tour button on LDP Photo First"),
    /**
     * MINIMUM_SCHOOL_RATING shares its name with Extras.MINIMUM_SCHOOL_RATING. The two belong to
     * different enum types and are never equal.
     */
    MINIMUM_SCHOOL_RATING("set the minimum school rating"),
    TURN_ON_SCHOOL_RATING("Turn on public school rating"),
    TURN_OFF_SCHOOL_RATING("Turn off public school rating"),
    OPEN_PCX_CHAT_VIA_PUSH_NOTIFICATION("Opens PCX Chat via a Push Notification"),
    BRAZE_NOTIF_OPENED("When a push notification is clicked by the user"),
    BRAZE_NOTIF_DISMISSED("When a push notification is dismissed (swiped away) by the user"),
    BRAZE_NOTIF_RECEIVED("when a push notification arrives"),
    FLOOD_FACTOR_LEARN_MORE("Click on Learn More on the listing flood card"),
    /**
     * Every account-menu entry has its own ACCOUNT_MENU_ constant, and SELL_MY_HOME and
     * ESTIMATE_MY_HOME_VALUE follow without that prefix. Adding a menu entry means adding a
     * constant here.
     */
    ACCOUNT_MENU_SIGN_SNAP("Sign Snap selected from account menu"),
    ACCOUNT_MENU_NOTIFICATIONS("Notifications selected from account menu"),
    ACCOUNT_MENU_GIVE_US_FEEDBACK("Send Us Feedback selected from account menu"),
    ACCOUNT_MENU_MONTHLY_COST_CALCULATOR("Monthly cost calculator selected from account menu"),
    ACCOUNT_MENU_HOW_MUCH_CAN_I_AFFORD("Affordability calculator selected from account menu"),
    ACCOUNT_MENU_GET_PRE_APPROVED("Get Pre-Approved selected from account menu"),
    ACCOUNT_MENU_CHECK_MORTGAGE_RATES("Check Mortgage Rates selected from account menu"),
    ACCOUNT_MENU_CHECK_VETERANS_BENEFITS("Check Veterans Benefits selected from account menu"),
    ACCOUNT_MENU_CHECK_HOME_EQUITY_RATES("Check Home Equity Rates selected from account menu"),
    ACCOUNT_MENU_LIST_A_RENTAL("List a Rental selected from account menu"),
    ACCOUNT_MENU_MANAGE_RENTALS("Manage Rentals selected from account menu"),
    ACCOUNT_MENU_PRIVACY_AND_DATA("Privacy & Data selected from account menu"),
    ACCOUNT_MENU_TERMS_OF_USE("Terms of Use selected from account menu"),
    ACCOUNT_MENU_PHOTO_RESOLUTION("Photo Resolution selected from account menu"),
    ACCOUNT_MENU_UPDATES("Updates selected from account menu"),
    ACCOUNT_MENU_RATE_THIS_APP("Rate This App selected from account menu"),
    ACCOUNT_MENU_ABOUT("About realtor.com selected from account menu"),
    ACCOUNT_MENU_ACCESSIBILITY("Accessibility selected from account menu"),
    ACCOUNT_MENU_THIRD_PARTY_LICENSES("Third Party Licenses selected from account menu"),
    SELL_MY_HOME("Sell My Home clicked from account menu"),
    ESTIMATE_MY_HOME_VALUE("Estimate My Home Value clicked from account menu"),
    BOTTOM_NAVIGATION_TAP("User tapped a bottom navigation item"),
    APP_LAUNCH_DELAY("App launch delayed and triggered based on timer"),
    /**
     * The co-buyer constants cover two add-collaborator entry points and four connection outcomes
     * (accept, decline, withdraw, disconnect), plus dismissing the card.
     */
    CO_BUYER_ADD_COLLABORATOR_SAVED_HOMES("Add Collaborator CTA click in Saved Homes tab"),
    CO_BUYER_ADD_COLLABORATOR_ACCOUNT("Add Collaborator CTA click in Account screen"),
    CO_BUYER_ACCEPT_CONNECTION("Cobuyer accept connection"),
    CO_BUYER_DECLINE_CONNECTION("Cobuyer decline connection"),
    CO_BUYER_WITHDRAW_CONNECTION("Cobuyer withdraw connection"),
    CO_BUYER_DISCONNECT_CONNECTION("Cobuyer disconnect connection"),
    /**
     * The semicolon after this constant ends the constant list and must stay after the last one. A
     * new constant goes before it, with a comma added after this one.
     */
    CO_BUYER_DISMISS_CARD("Dismiss cobuyer card/panel from saved homes tab");


    /**
     * Package-private and final, so code in this package can read it directly without
     * getDescription. It is assigned once per constant by the constructor. Every constant shown
     * passes a string literal here, so none of them holds null.
     */
    final String description;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above call this.
     * It stores its argument without any check.
     */
    Action(String description) {
        this.description = description;
    }

    /**
     * Each call builds a new mutable HashSet from Extras.values(), holding all 142 Extras
     * constants. Callers may add or remove entries without affecting one another or later calls.
     * HashSet gives no iteration order, so code needing declaration order should iterate
     * Extras.values() instead.
     */
    public static HashSet<Action.Extras> actionExtras() {
        return new HashSet<>(Arrays.asList(Action.Extras.values()));
    }

    @Deprecated
    public String getAlternativeLabel() {
        switch (this) {
            // Each case returns directly, so there is no fall-through between labels. Adding a
            // label for a new constant only needs a new case and return pair.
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
            // Any constant without its own case lands here, including ones added later. Forgetting
            // a case therefore produces null rather than a compile error.
            default:
                return null;
        }
    }

    /**
     * Returns the text stored by the constructor. For every constant declared above this is the
     * literal from its declaration line.
     */
    public String getDescription() {
        return description;
    }

    /**
     * toString is overridden to return the hyphenated code, so string concatenation and
     * String.valueOf produce "open-house" for OPEN_HOUSE. name() still returns "OPEN_HOUSE", and
     * valueOf("open-house") throws IllegalArgumentException, because valueOf matches names and not
     * these codes.
     */
    public enum OpenSections {
        DESCRIPTION("description"),
        OPEN_HOUSE("open-house"),
        MONTHLY_COST("monthly-cost"),
        SCHOOLS("schools"),
        /**
         * The code does not mirror the constant name: PRICE_AND_TAX_HISTORY prints as
         * "value-and-tax-history". Code that builds or parses these strings must use the text
         * field, not a transformed name().
         */
        PRICE_AND_TAX_HISTORY("value-and-tax-history"),
        VALUE_HISTORY("value-history"),
        TAX_HISTORY("tax-history"),
        NEIGHBOURHOOD("neighbourhood"),
        SIMILAR_HOMES("similar-homes"),
        OFFICE_HOURS("office-hours"),
        FLOOR_PLAN("floor-plan");

        private final String text;

        OpenSections(String text) {
            this.text = text;
        }

        /**
         * Printing any OpenSections constant goes through here and yields its code.
         */
        @Override
        public String toString() {
            return text;
        }

    }

    /**
     * Same pattern as OpenSections: toString yields the lower-case code, while name() and valueOf
     * keep the Java identifier.
     */
    public enum FeedResourceType {
        FAVOURITES("favourites"),
        /**
         * The printed code is "recently_view", which is not a lower-cased form of RECENTLY_VIEWED.
         * Compare against this literal rather than deriving it from the name.
         */
        RECENTLY_VIEWED("recently_view");

        private final String text;

        FeedResourceType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Four update kinds, each printing its underscore code through toString. Here the codes are
     * the lower-cased names, for example PRICE_REDUCED prints as "price_reduced".
     */
    public enum FeedUpdateType {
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
     * Two card kinds printing "listing" and "search". Inside this enum, SEARCH means
     * FeedCardType.SEARCH; outside it, Action.SEARCH must be qualified to avoid the wrong
     * constant.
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
     * Holds bare names with no fields and no toString override, so each prints as its Java name.
     * The class contains 142 constants, all of which actionExtras returns.
     */
    public enum Extras {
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
        IS_SAVED,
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
        LINK_NAME,
        LDP_LAUNCH_SOURCE,
        CURRENT_VIEW,
        INTENT_STRING,
        SIGN_SNAP_RESULTS_TRACKING,
        GEO_TYPE,
        SRP_SEARCH_SOURCE,
        SRP_MAP_OVERLAY,
        SWIPE_DIRECTION,
        SWIPE_SOURCE,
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
        SEARCH_RECOGNIZED_PATH_SEGMENTS,
        SEARCH_UNRECOGNIZED_PATH_SEGMENTS,
        APP_LAUNCH_URL,
        SHARE_TYPE,
        SHARE_TARGET,
        SHARE_METHOD,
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
        /**
         * Unlike the other Extras constants, these two names are lower case, so name() and
         * toString() give "hoa_filter" and "hoa_not_known". valueOf needs exactly that case.
         */
        hoa_filter,
        hoa_not_known,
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
        MPR_ID,
        LISTING_ID,
        SEARCH_FILTER,
        FEED_RESOURCE_TYPE,
        FEED_UPDATE_TYPE,
        FEED_CARD_TYPE,
        MENU_ITEM,
        FAILED_NETWORK_REQUEST_IDENTIFIER,
        NETWORK_REQUEST_FAILURE_CODE,
        NETWORK_REQUEST_FAILURE_MESSAGE,
        PARITY_ID,
        CONVERSION_TYPE,
        BRAND_EXPERIENCE,
        AGENT_ASSIGNMENT_FULFILLMENT_ID,
        CONNECTED_AGENT_FLAG,
        COMMUTE_SEARCH_TRAVEL_TIME_VALUE,
        COMMUTE_SEARCH_TRAFFIC_SWITCH_VALUE,
        PCX_BOOKING_DATE_CURRENT_DATE,
        LISTING_ACTIVITY,
        MODAL_NAME,
        CONTACT_TYPE,
        AGENT_PROFILE_DETAILS,
        /**
         * ASSIGNMENT_ID also appears in Globals. Extras.ASSIGNMENT_ID and Globals.ASSIGNMENT_ID
         * have different types, and a set returned by actionExtras can only hold the Extras one.
         */
        ASSIGNMENT_ID,
        CHAT_ENABLED,
        FLUTTER,
        MESSAGE_COUNT,
        MESSAGE_READ_TIME_UNIX,
        COMMUNICATION_DIRECTION,
        MINIMUM_SCHOOL_RATING,
        OPCITY_RENTAL,
        ADDRESS,
        IMAGE_URL,
        IN_TEXT_MODE,
        /**
         * Last Extras constant; the list needs no terminating semicolon because the enum has no
         * other members. New constants go after it, with a comma added here.
         */
        PAGE_STATE


    }

    /**
     * A separate name set from Extras, with 18 constants. actionExtras does not include these, so
     * they have to be gathered separately, for example with Globals.values().
     */
    public enum Globals {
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
        ASSIGNMENT_ID
    }

}
