/*
 * Maps lead forms, settings toggles and saved-search actions to colon-separated link names
 * returned by getLinkName. Each name reads as page, then section, then action, for example
 * "ldp:persistent_footer:lead_cta_email". Several values do not follow their constant names, and
 * two constants share one value, so a value cannot always be mapped back to a single constant.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum LinkName implements TrackingEnum{
    /**
     * The list and map cards use the same action and differ only in the first segment.
     */
    SRP_LIST_CARD_LEAD_CTA_EMAIL("srp_list:card:lead_cta_email"),
    SRP_MAP_CARD_LEAD_CTA_EMAIL("srp_map:card:lead_cta_email"),
    LDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL("ldp:persistent_footer:lead_cta_email"),
    LDP_PERSISTENT_FOOTER_LEAD_CTA_PHONE("ldp:persistent_footer:lead_cta_phone"),
    // floor plan detail screen has unique values for lead cta email and phone
    LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:floorplan_details_screen:lead_cta_email"),
    LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_PHONE("ldp:floorplan_details_screen:lead_cta_phone"),
    // amenities detail screen has different lead cta email and phone prefixes from standard LDP screen
    LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:feature_details_screen:lead_cta_email"),
    LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_PHONE("ldp:feature_details_screen:lead_cta_phone"),
    // additional info features has its own lead CTA phone
    LDP_ADDITIONAL_INFO_LEAD_CTA_PHONE("ldp:additional_info:lead_cta_phone"),
    // additional info features, "Ask About This Property" has its own lead CTA phone
    LDP_ASK_ABOUT_THIS_PROPERTY_LEAD_CTA_PHONE("ldp:ask_about_this_property:lead_cta_phone"),

    LDP_LISTING_SUMMARY_CONTACT_AGENT("ldp:listing_summary:contact_agent"),

    LDP_LISTING_SUMMARY_STYLE_ASK_AGENT("ldp:listing_summary:style_ask_agent"),

    BDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL("bdp:persistent_footer:lead_cta_email"),
    LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL("ldp:neighborhood_section:lead_cta_email"),
    LDP_OPEN_HOUSE_INFO_LEAD_CTA_EMAIL("ldp:open_house_info:lead_cta_email"),
    LDP_OPEN_HOUSE_INFO_LEAD_CTA_EMAIL_VIDEO("ldp:open_house_info:lead_cta_email_video"),
    LDP_SCHOOL_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:school_details_screen:lead_cta_email"),
    /**
     * Same string as LDP_TEXT_LEAD_FORM_TEXT_ME below, so getLinkName returns identical text for
     * both.
     */
    LDP_PERSISTENT_FOOTER_LEAD_CTA_TEXT("ldp:persistent_footer:lead_cta_text"),

    LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL("ldp:photo_carousel_end:lead_cta_email"),

    LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE("ldp:photo_carousel_end:lead_cta_phone"),

    /**
     * "fullscreen_carousel" here and "full_screen_photo_carousel_persistent" in
     * LDP_LARGE_PHOTO_GALLERY_CONTACT_AGENT are distinct values.
     */
    LDP_FULLSCREEN_PHOTO_CAROUSEL_LEAD_CTA_EMAIL("ldp:fullscreen_carousel:lead_cta_email"),

    /**
     * Inline form values end in plain actions, without the lead_cta_ prefix.
     */
    LDP_INLINE_LEAD_FORM_SEND_REQUEST("ldp:inline_lead_form:send_request"),
    LDP_INLINE_LEAD_FORM_CALL("ldp:inline_lead_form:call"),

    LDP_TEXT_LEAD_FORM_TEXT_ME("ldp:persistent_footer:lead_cta_text"),
    /**
     * Schedule-tour values use the sections "persistent", "open_houses" and
     * "photo_gallery_listview_persistent", not "persistent_footer".
     */
    LDP_SCHEDULE_TOUR_LEAD_FORM_BOTTOM_CTA("ldp:persistent:lead_cta_schedule_tour"),
    LDP_SCHEDULE_TOUR_LEAD_FORM_OPEN_HOUSE("ldp:open_houses:lead_cta_schedule_tour"),
    LDP_SCHEDULE_TOUR_LEAD_FORM_GALLERY("ldp:photo_gallery_listview_persistent:lead_cta_schedule_tour"),
    MY_ACCOUNT_UPDATED_FEED_NEIGHBORHOODS_LEAD_CTA_EMAIL("my_acct:updated_feed:neighborhoods:lead_cta_email"),

    SETTINGS_LANDING_NOTIFICATION_OVERALL_TOGGLE("settings:landing:notification:overall_toggle"),
    SETTINGS_LANDING_NOTIFICATION_IMMEDIATE("settings:landing:notification:immediate"),
    SETTINGS_LANDING_NOTIFICATION_ONCE_A_DAY("settings:landing:notification:once_a_day"),
    SETTINGS_LANDING_EMAIL_TOGGLE("settings:landing:email:toggle"),
    /**
     * There are two opt-out pairs. The privacy_data pair ends in do_not_sell_on and
     * do_not_sell_off, while the do_not_sell pair ends in opt_out and no_opt_out.
     */
    SETTINGS_PRIVACY_DATA_OPT_OUT_ON("settings:landing:privacy_data:do_not_sell_on"),
    SETTINGS_PRIVACY_DATA_OPT_OUT_OFF("settings:landing:privacy_data:do_not_sell_off"),
    SETTINGS_DO_NOT_SELL_OPT_OUT_ON("settings:landing:do_not_sell:opt_out"),
    SETTINGS_DO_NOT_SELL_OPT_OUT_OFF("settings:landing:do_not_sell:no_opt_out"),
    /**
     * The value ends in "saved_search", not a form of "save_search".
     */
    MY_ACCT_SAVED_SEARCHES_SAVE_SEARCH("my_acct:saved_searches:saved_search"),
    MY_ACCT_SAVED_SEARCHES_RECOMMENDED_SEARCH("my_acct:saved_searches:recommended_search"),
    MY_ACCT_SAVED_SEARCHES_DELETE_SEARCH("my_acct:saved_searches:delete_saved_search"),
    LDP_LARGE_PHOTO_GALLERY_CONTACT_AGENT("ldp:full_screen_photo_carousel_persistent:lead_cta_email"),
    MY_ACCT_SAVED_SEARCHES_DELETE_RECOMMENDED_SEARCH("my_acct:saved_searches:delete_recommended_search");

    private final String mLinkName;

    LinkName(String linkName) {
        mLinkName=linkName;
    }

    public String getLinkName(){
        return mLinkName;
    }
}
