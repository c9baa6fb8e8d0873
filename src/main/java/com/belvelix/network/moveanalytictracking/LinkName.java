/*
 * Maps each link constant to a colon-separated string returned by getLinkName. The first segment
 * of every value is either one of the PageType strings (ldp, srp_list, srp_map, bdp) or one of the
 * SiteSection strings (my_acct, settings). Two or three further segments follow it.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum LinkName implements TrackingEnum {

    /**
     * The two SRP entries differ only in their srp_list or srp_map first segment.
     */
    SRP_LIST_CARD_LEAD_CTA_EMAIL("srp_list:card:lead_cta_email"),
    SRP_MAP_CARD_LEAD_CTA_EMAIL("srp_map:card:lead_cta_email"),
    LDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL("ldp:persistent_footer:lead_cta_email"),
    /**
     * Email, phone and text variants for the same place share every segment except the last, such
     * as lead_cta_email versus lead_cta_phone.
     */
    LDP_PERSISTENT_FOOTER_LEAD_CTA_PHONE("ldp:persistent_footer:lead_cta_phone"),
    LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:floorplan_details_screen:lead_cta_email"),
    LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_PHONE("ldp:floorplan_details_screen:lead_cta_phone"),
    LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:feature_details_screen:lead_cta_email"),
    LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_PHONE("ldp:feature_details_screen:lead_cta_phone"),
    LDP_ADDITIONAL_INFO_LEAD_CTA_PHONE("ldp:additional_info:lead_cta_phone"),
    LDP_LISTING_SUMMARY_CONTACT_AGENT("ldp:listing_summary:contact_agent"),
    LDP_LISTING_SUMMARY_STYLE_ASK_AGENT("ldp:listing_summary:style_ask_agent"),
    BDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL("bdp:persistent_footer:lead_cta_email"),
    LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL("ldp:neighborhood_section:lead_cta_email"),
    LDP_OPEN_HOUSE_INFO_LEAD_CTA_EMAIL("ldp:open_house_info:lead_cta_email"),
    LDP_SCHOOL_DETAILS_SCREEN_LEAD_CTA_EMAIL("ldp:school_details_screen:lead_cta_email"),
    LDP_PERSISTENT_FOOTER_LEAD_CTA_TEXT("ldp:persistent_footer:lead_cta_text"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL("ldp:photo_carousel:lead_cta_email"),
    LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE("ldp:photo_carousel:lead_cta_phone"),
    LDP_INLINE_LEAD_FORM_SEND_REQUEST("ldp:inline_lead_form:send_request"),
    LDP_INLINE_LEAD_FORM_CALL("ldp:inline_lead_form:call"),
    LDP_TEXT_LEAD_FORM_TEXT_ME("ldp:text_lead_form:text_me"),
    MY_ACCOUNT_UPDATED_FEED_NEIGHBORHOODS_LEAD_CTA_EMAIL("my_acct:updated_feed:neighborhoods:lead_cta_email"),
    /**
     * The settings entries all share the "settings:landing" prefix and add a notification or email
     * segment before the final one.
     */
    SETTINGS_LANDING_NOTIFICATION_OVERALL_TOGGLE("settings:landing:notification:overall_toggle"),
    SETTINGS_LANDING_NOTIFICATION_IMMEDIATE("settings:landing:notification:immediate"),
    SETTINGS_LANDING_NOTIFICATION_ONCE_A_DAY("settings:landing:notification:once_a_day"),
    SETTINGS_LANDING_EMAIL_TOGGLE("settings:landing:email:toggle"),
    SETTINGS_LANDING_NOTIFICATION_NEW_FEATURE_TOGGLE("settings:landing:notification:new_feature_toggle"),
    /**
     * These four entries share the "my_acct:saved_searches" prefix.
     */
    MY_ACCT_SAVED_SEARCHES_SAVE_SEARCH("my_acct:saved_searches:saved_search"),
    MY_ACCT_SAVED_SEARCHES_RECOMMENDED_SEARCH("my_acct:saved_searches:recommended_search"),
    MY_ACCT_SAVED_SEARCHES_DELETE_SEARCH("my_acct:saved_searches:delete_saved_search"),
    MY_ACCT_SAVED_SEARCHES_DELETE_RECOMMENDED_SEARCH("my_acct:saved_searches:delete_recommended_search");

    /**
     * Assigned once in the constructor and final, so each constant's string cannot change at
     * runtime.
     */
    private final String mLinkName;

    LinkName(String linkName) {
        mLinkName = linkName;
    }

    public String getLinkName() {
        return mLinkName;
    }

}
