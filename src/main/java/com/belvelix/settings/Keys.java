/*
 * Collects string constants used as lookup keys, so callers share a single spelling for each one.
 * The value of each constant is the key text, not its Java name, and several names differ from
 * their text. Public constants are usable anywhere. Protected ones reach only the
 * com.belvelix.settings package, because the private constructor rules out subclasses elsewhere.
 */
package com.belvelix.settings;

public class Keys {

    /**
     * The text is camel-case "versionCode", unlike the snake_case of most keys here. String
     * lookups are case-sensitive, so the text must be matched exactly.
     */
    public static final String KEY_VERSION_CODE = "versionCode";
    public static final String KEY_USER_COMMUTE_WITH_TRAFFIC = "user_commute_traffic_enabled";
    public static final String KEY_USER_LAST_TRAVEL_MODE = "user_last_travel_mode";
    public static final String KEY_USER_WORK_LOCATION = "user_work_location";
    public static final String KEY_AMAZON_AD = "amazon_ad";
    public static final String KEY_FLUID_AD = "fluid_ad";
    public static final String KEY_LDP_TIER1_AD_EXPERIMENT_VALUE = "ldp_tier1_ad";
    /**
     * The KEY_ prefix is only part of the Java name. Constants with or without it behave the same,
     * because only the string value identifies the entry.
     */
    public static final String AWS_MIGRATION_FOR_SALE_V2 = "aws_migration_for_sale_v2";

    // SRP Experiments
    public static final String KEY_SRP_CARD_HEIGHT_EXPERIMENT_VALUE = "srp_card_height";
    /**
     * This text differs from "similar_homes_pdp" further down, so the two constants address
     * separate entries.
     */
    public static final String KEY_SIMILAR_HOMES_EXPERIMENT_VALUE = "similar_homes_experiment_value";

    public static final String KEY_REMOTE_CONFIG = "remote_config";

    /**
     * "last_sign_in_email" and "user_sign_in_email" in the next line are distinct keys, so writing
     * one leaves the other unchanged.
     */
    public static final String KEY_LAST_SIGN_IN_EMAIL = "last_sign_in_email";
    public static final String KEY_SIGN_IN_EMAIL = "user_sign_in_email";
    public static final String KEY_UPR_USER_EMAIL = "upr_user_email";
    public static final String KEY_DEVICE_ID = "device_id";
    /**
     * Like the version key, this text is camel-case ("installInfo") and must be matched exactly.
     */
    public static final String KEY_INSTALL_INFORMATION = "installInfo";

    //View More Functionality
    public static final String KEY_NAME_FROM_LEAD_FORM = "name_from_lead_form";
    public static final String KEY_PHONE_NUMBER_FROM_LEAD_FORM = "phone_number_from_lead_form";
    public static final String KEY_MOVING_DATE = "moving_date";
    public static final String KEY_EMAIL_FROM_LEAD_FORM = "email_from_lead_form";
    /**
     * This text differs from the lead form phone key above only by "text_", so each form has its
     * own entry.
     */
    public static final String KEY_PHONE_NUMBER_FROM_TEXT_LEAD_FORM = "phone_number_from_text_lead_form";

    // Tracking
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_TRACKING_VISITOR_ID = "tracking_visitor_id";
    public static final String KEY_TRACKING_DESTINATION = "tracking_destination";

    // Updates
    public static final String KEY_UPDATES_BUDGET_PAYMENT = "key_budget_payment";
    /**
     * Several Updates keys carry "key_" inside their text. That prefix is part of the key and
     * cannot be dropped without addressing a different entry.
     */
    public static final String KEY_UPDATES_CACHING_ENABLED = "key_updates_caching_enabled";
    public static final String KEY_UPDATES_SERVER_ENABLED = "key_updates_server_enabled";
    public static final String KEY_UPDATES_USER_ENABLED = "key_updates_user_enabled";
    public static final String KEY_UPDATES_SHOW_ALL_ENABLED = "key_updates_show_all_enabled";
    public static final String KEY_UPDATES_SHOULD_CHECK_A_WHILE_AGO = "key_updates_last_checked_a_while_ago";
    /**
     * Listings and searches each have a last-session key and a current-session key, four distinct
     * entries in all.
     */
    public static final String UPDATES_LISTINGS_LAST_SESSION_TIME = "updates_listings_last_session_time";
    public static final String UPDATES_SEARCHES_LAST_SESSION_TIME = "updates_searches_last_session_time";
    public static final String UPDATES_LAST_OPENED = "updates_last_opened";
    public static final String UPDATES_LISTINGS_CURRENT_SESSION_TIME = "updates_listings_current_session_time";
    public static final String UPDATES_SEARCHES_CURRENT_SESSION_TIME = "updates_searches_current_session_time";
    public static final String KEY_UPDATES_CLOSE_BUTTON = "key_updates_close_button";

    // Lot Boundary
    public static final String LOT_BOUNDARY_CANDY = "lot_boundary_candy";
    public static final String LOT_BOUNDARY_KEY = "lot_boundary_key";
    /**
     * This is a separate key from LOT_BOUNDARY_KEY, so the key and its expiration time are stored
     * and removed independently.
     */
    public static final String LOT_BOUNDARY_KEY_EXPIRATION_TIME = "lot_boundary_key_expiration_time";

    /**
     * Because the only constructor is private, classes outside this one cannot extend Keys, which
     * limits the protected constants to this package.
     */
    private Keys() {
        // Prevent instantiation
    }

    public static final String APPBOY_PUSH_NOTIFICATION_ENABLED = "appboy_push_notification_enabled";

    /**
     * The constant is named for FCM, but its text is "gcm_token", and only the text is the key.
     */
    public static final String KEY_FCM_TOKEN = "gcm_token";

    /**
     * The same text "environment" appears as a literal key in EnvironmentStore, which does not
     * reference this constant. Changing one does not change the other.
     */
    public static final String KEY_ENVIRONMENT = "environment";

    public static final String KEY_LEADFORM_SUBJECT_ENABLED = "key_leadform_subject_enabled";

    public static final String KEY_EXPANDABLE_CARDS_ACTIVATED = "key_expandable_cards_v3_activation_status";

    public static final String KEY_DOWN_PAYMENT_PERCENT = "down_payment_percent";
    /**
     * "downpayment" is spelled without the underscore used in "down_payment_percent", and
     * "downpayment_changed" below follows this spelling.
     */
    public static final String KEY_DOWN_PAYMENT = "downpayment";
    public static final String KEY_TERM_LENGTH = "term_length";
    public static final String KEY_INTEREST_RATE = "interest_rate";
    public static final String HIDE_ICON_CONFIG = "hide_icon_config";
    public static final String KEY_VETERAN_BENEFITS = "veteran_benefits";
    public static final String KEY_TERM_STRING = "term_string";
    public static final String KEY_SERVER_CONFIG_RCM_DISCLOSURE = "key_server_config_rcm_disclaimer";
    public static final String KEY_SERVER_CONFIG_RCM_TCPA = "key_server_config_rcm_tcpa";


    public static final String KEY_LEAD_FORM_HEADER = "lead_form_header";
    public static final String KEY_LEAD_FORM_LARGE_GALLERY = "lead_form_large_gallery";
    public static final String KEY_LEAD_INFO_NOTICE = "lead_info_notice";
    public static final String KEY_LATEST_OR_UPDATES = "key_latest_or_updates";

    public static final String KEY_LCM_CONSENT = "lcm_consent";
    public static final String KEY_LCM_DISCLOSURE = "lcm_disclosure";
    public static final String KEY_LCM_MORE = "lcm_more";
    public static final String KEY_LCM_OTHERS = "lcm_others";
    public static final String KEY_GUEST_USER_MEMBER_ID = "guest_user_member_id";
    public static final String KEY_MEMBER_ID = "member_id";

    public static final String KEY_LDP_GOOGLE_MAPS_LINK_VISIBILITY = "ldp_google_maps_link";
    public static final String KEY_LDP_BUTTONS_ROUNDED = "ldp_buttons_rounded";
    public static final String KEY_MAP_SATELLITE_MODE_ENABLED = "map_satellite_mode_enabled";
    public static final String KEY_GALLERY_SQUARE_PHOTO = "ldp_square_photo";
    public static final String KEY_LDP_MWEB_STYLE_PHOTO_GALLERY = "ldp_mweb_photo_galley";
    /**
     * These two lead-button keys use camel-case text, so they must be matched exactly.
     */
    public static final String KEY_LEAD_BUTTON_TEXT_VAR_SEND_MESSAGE = "leadButtonTextVar1";
    public static final String KEY_LEAD_BUTTON_TEXT_VAR_CONTROL = "leadButtonTextVarControl";
    public static final String KEY_LDP_MAP_ANIMATION_ENABLED = "ldp_map_animation_enabled";
    public static final String HTTP_CACHING_ENABLED = "http_caching_enabled";
    public static final String DEBUG_LOGS_ENABLED = "debug_logs_enabled";

    public static final String KEY_SRP_LIST_LEAD_BUTTON_EXPERIMENT_VALUE = "srp_list_lead_button_pref_exp_value";
    public static final String KEY_SRP_MAP_LEAD_BUTTON_EXPERIMENT_VALUE = "srp_map_lead_button_pref_exp_value";
    public static final String KEY_TEXT_LEAD_EXPERIMENT_VALUE = "text_lead_pref_exp_value";
    public static final String KEY_REDESIGNED_LEAD_FORM = "redesigned_lead_form";
    public static final String REDESIGNED_EMAIL_LEAD = "redesigned_email_lead";
    public static final String KEY_REVERSE_BOTTOM_BAR = "reverse_bottom_bar";
    public static final String KEY_SRP_SHARE_FEATURE_EXPERIMENT = "key_srp_share_feature_experiment";
    public static final String KEY_ALWAYS_SHOW_UPDATES_POPUP = "key_always_show_updates_popup";
    public static final String KEY_LEAD_BUTTONS_ALWAYS_SHOWN = "lead_button_shown";
    public static final String KEY_TEXT_LEAD_KEYBOARD_VISIBILITY = "text_lead_keyboard";
    public static final String KEY_SEARCH_RANKING_MAPI_BUCKET = "key_search_ranking_mapi_bucket";
    /**
     * The text begins with a digit ("3d_anim_count"), which is valid for a string key even though
     * it could not be a Java identifier.
     */
    public static final String KEY_THREE_D_TOUR_ANIMATION_COUNT = "3d_anim_count";

    /**
     * Protected here means visible only within com.belvelix.settings, as with the street peek and
     * sign snap keys below.
     */
    protected static final String KEY_SHOW_APARTMENT_LIST_LOGO = "show_apartment_list_logo";

    // StreetPeek listing type selections
    protected static final String KEY_STREET_PEEK_FOR_SALE_LISTING_TYPE_SELECTED = "street_peek_for_sale_listing_type_selected";
    /**
     * The text reads "for_recently_sold" although the constant name has no FOR, so search by the
     * text.
     */
    protected static final String KEY_STREET_PEEK_RECENTLY_SOLD_LISTING_TYPE_SELECTED = "street_peek_for_recently_sold_listing_type_selected";
    protected static final String KEY_STREET_PEEK_NOT_FOR_SALE_LISTING_TYPE_SELECTED = "street_peek_not_for_sale_listing_type_selected";
    protected static final String KEY_STREET_PEEK_RENTAL_LISTING_TYPE_SELECTED = "street_peek_rental_listing_type_selected";

    // Number of times the street peek snack bar was shown
    protected static final String KEY_STREET_PEEK_SNACK_BAR_SHOW_COUNT = "street_peek_snack_bar_show_count";
    // Time of the street peek feedback dialog prompt
    protected static final String KEY_STREET_PEEK_FEEDBACK_DIALOG_PROMPT_TIME = "street_peek_feedback_dialog_prompt_time";
    // Which type of street peek feedback mechanism the user is given
    protected static final String KEY_STREET_PEEK_FEEDBACK_SWITCH = "street_peek_feedback_switch";

    /**
     * This key and the two map snack bar and feedback keys after it are protected, so only this
     * package can use them.
     */
    protected static final String KEY_STREET_PEEK_DEV_FEATURE_ENABLED = "street_peek_dev_feature_enabled";
    protected static final String KEY_SHOW_STREET_PEEK_MAP_SNACK_BAR = "street_peek_map_snack_bar";
    protected static final String KEY_SHOW_STREET_PEEK_FEEDBACK = "street_peek_show_feedback";

    // Keep track of the last selected tab in sign snap activity
    protected static final String KEY_LAST_SELECTED_SIGN_SNAP_ACTIVITY_TAB = "sign_snap_tab";
    // help overlay display state for SignSnapActitiy
    protected static final String KEY_SIGN_SNAP_HELP_OVERLAY_DISPLAYED = "sign_snap_overlay";

    /**
     * Public again, like every constant from here to the end of the class.
     */
    public static final String LDP_SHARE_LINK_TYPE = "ldp_share_link_type";

    public static final String SRP_LARGE_PHOTO = "srp_large_photo";
    public static final String SIMILAR_HOMES_PDP = "similar_homes_pdp";
    public static final String OFF_MARKET_SEARCH_ENABLED = "map_off_market_search_enabled";
    /**
     * The name says RECENTLY_SOLD, but the text is "map_sold_search_enabled".
     */
    public static final String RECENTLY_SOLD_SEARCH_ENABLED = "map_sold_search_enabled";
    public static final String MAP_PRIVATE_SCHOOL_ENABLED = "map_private_school_enabled";
    public static final String MAP_PUBLIC_HIGH_SCHOOL_ENABLED = "map_public_high_school_enabled";
    public static final String MAP_PUBLIC_MIDDLE_SCHOOL_ENABLED = "map_public_middle_school_enabled";
    public static final String MAP_PUBLIC_ELEMENTARY_SCHOOL_ENABLED = "map_public_elementary_school_enabled";
    public static final String MAP_SCHOOL_DISTRICT_ENABLED = "map_school_district_enabled";
    public static final String SHOW_HYBRID_VIEW_ON_FIRST_LAUNCH = "show_hybrid_view";
    public static final String HIGH_RESOLUTION_PHOTO_ON_WIFI_ENABLED = "load_high_resolution_photo_on_wifi";
    public static final String HIGH_RESOLUTION_PHOTO_ON_CELLULAR_ENABLED = "load_high_resolution_photo_on_cellular";
    public static final String DOWN_PAYMENT_VALUES_CHANGED = "downpayment_changed";
    /**
     * These six migration keys come in LDP and SRP pairs for not-for-sale, recently-sold and
     * for-rent. Each pair member is a separate entry.
     */
    public static final String AWS_MIGRATION_NOT_FOR_SALE_LDP_V2 = "aws_migration_not_for_sale_ldp_v2";
    public static final String AWS_MIGRATION_NOT_FOR_SALE_SRP_V2 = "aws_migration_not_for_sale_srp_v2";
    public static final String AWS_MIGRATION_RECENTLY_SOLD_SRP_V2 = "aws_migration_recently_sold_srp_v2";
    public static final String AWS_MIGRATION_FOR_RENT_LDP_V2 = "aws_migration_for_rent_ldp_v2";
    public static final String AWS_MIGRATION_FOR_RENT_SRP_V2 = "aws_migration_for_rent_srp_v2";
    public static final String AWS_MIGRATION_RECENTLY_SOLD_LDP_V2 = "aws_migration_recently_sold_ldp_v2";
    public static final String SEARCH_BY_IDS_ENABLED = "search_by_ids_enabled";


    /**
     * MAP CARD EXPERIMENT KEYS
     **/
    public static final String KEY_MAP_CARD_CRIME = "ldp_map_card_crime";
    public static final String KEY_MAP_CARD_SCHOOLS = "ldp_map_card_schools";
    /**
     * This differs from the preceding schools key only by the "srp_" prefix in place of "ldp_", so
     * each screen has its own entry.
     */
    public static final String KEY_MAP_CARD_SCHOOLS_SRP = "srp_map_card_schools";
    public static final String KEY_MAP_CARD_SATELLITE = "ldp_map_card_satellite";

    public static final String KEY_MORTGAGE_ESTIMATE = "key_mortgage_estimate";

    public static final String KEY_ENCRYPTED_VALUE = "password";
    public static final String KEY_GOOGLE_ADVERTISING_ID = "google_advertiser_id";

    public static final String KEY_YMAL = "ymal_config";

    /**
     * This is the last constant. Any new key needs text distinct from every other value here, or
     * two constants would address the same entry.
     */
    public static final String KEY_ENABLE_CRIME_HEATMAP = "enable_crime_heatmap";
}
