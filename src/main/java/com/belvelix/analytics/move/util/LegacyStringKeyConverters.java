/*
 * Converts the string keys used by older tracking calls into the values defined by the tracking
 * enums (page types, launch sources, link names, notification sources, site sections, search types
 * and settings links) and reformats dates. Every method is a static, stateless lookup, so any call
 * order works. Most converters return null for null input and return unknown keys unchanged.
 * `getSavedSearchLinkName` instead returns null for any unknown key, and `normalizeLinkName` also
 * needs a page type, which it uses to prefix most of its results.
 */
package com.belvelix.analytics.move.util;

import com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource;
import com.belvelix.realtor_core.network.moveanalytictracking.LinkName;
import com.belvelix.realtor_core.network.moveanalytictracking.NotificationSourceType;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.moveanalytictracking.SearchType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LegacyStringKeyConverters {
    /**
     * Maps the legacy view names to `PageType` strings, so "ListView" becomes
     * `PageType.SRP_LIST`'s value. Null stays null. An empty string or any other unknown name
     * passes through unchanged, so callers may get either a mapped or a raw value.
     */
    public static String mapPageType(String pageType) {
        if (pageType == null) {
            return null;
        }

        switch (pageType) {
            case "MapView":
                return PageType.SRP_MAP.getPageType();
            case "ListView":
                return PageType.SRP_LIST.getPageType();
            case "MapListView":
                return PageType.SRP_LIST_MAP.getPageType();
            case "LDP":
                return PageType.LDP.getPageType();
            default:
                return pageType;
        }
    }

    /**
     * Expects an already mapped page type (the output of `mapPageType`), not a legacy name: it
     * compares only against `PageType` values. It returns "top:listing" for LDP and "card:listing"
     * for the three SRP views. Null or any other input gives an empty string, never null, because
     * `equals(null)` is false.
     */
    public static String toCardListing(String pageType) {
        if (PageType.LDP.getPageType().equals(pageType)) {
            return "top:listing";
        }
        if (PageType.SRP_LIST.getPageType().equals(pageType)
                || PageType.SRP_MAP.getPageType().equals(pageType)
                || PageType.SRP_LIST_MAP.getPageType().equals(pageType)) {
            return "card:listing";
        }
        return "";
    }

    /**
     * Each mapped source accepts up to two spellings, an enum-style constant name and a camel-case
     * or colon-separated form. For example, "MAPVIEW" and "MapView" both give `MAP_VIEW`'s source.
     * Matching is exact and case-sensitive, so "Mapview" falls to the default and comes back
     * unchanged.
     */
    public static String normalizeLaunchSource(String launchSource) {
        if (launchSource == null) {
            return null;
        }

        switch (launchSource) {
            case "LDP_SIMILAR_HOMES":
                return LdpLaunchSource.LDP_SIMILAR_HOMES.getSource();
            case "BDP_FOR_SALE_LDP":
            case "bdp:for-sale:units-ldp":
                return LdpLaunchSource.BDP_FOR_SALE_UNITS_LDP.getSource();
            case "BDP_RECENTLY_SOLD_LDP":
            case "bdp:recently-sold:units-ldp":
                return LdpLaunchSource.BDP_RECENTLY_SOLD_UNITS_LDP.getSource();
            case "BDP_OFF_MARKET_LDP":
            case "bdp:off-market:units-ldp":
                return LdpLaunchSource.BDP_OFF_MARKET_UNITS_LDP.getSource();
            case "BDP_FOR_RENT_LDP":
            case "bdp:for-rent:units-ldp":
                return LdpLaunchSource.BDP_FOR_RENT_UNITS_LDP.getSource();
            case "MapView":
            case "MAPVIEW":
                return LdpLaunchSource.MAP_VIEW.getSource();
            case "ListView":
            case "LISTVIEW":
                return LdpLaunchSource.LIST_VIEW.getSource();
            case "StreetPeek":
            case "STREETPEEK":
                return LdpLaunchSource.STREET_PEEK.getSource();
            case "SimilarHomes:NFS":
            case "SIMILARHOMES_NFS":
                return LdpLaunchSource.SIMILAR_HOMES_NOT_FOR_SALE.getSource();
            case "SignSnap":
            case "SIGNSNAP":
                return LdpLaunchSource.SIGN_SNAP.getSource();
            case "LDP_CRABWALK":
            case "LdpCrabWalk":
                return LdpLaunchSource.LDP_CRAB_WALK.getSource();
            case "SimilarHomes:FS":
            case "SIMILARHOMES_FS":
                return LdpLaunchSource.SIMILAR_HOMES_FOR_SALE.getSource();
            case "MapListView":
            case "MAPLISTVIEW":
                return LdpLaunchSource.MAP_LIST_VIEW.getSource();
            case "NOTIFICATIONS":
                return LdpLaunchSource.NOTIFICATIONS.getSource();
            case "DEEPLINK":
                return LdpLaunchSource.DEEPLINK.getSource();
            default:
                return launchSource;
        }
    }

    /**
     * Builds a "pageType:linkName" key from a legacy link name. With `pageType` "p", the input
     * "ldp:lead-cta-phone" becomes "p:" plus `LDP_PERSISTENT_FOOTER_LEAD_CTA_PHONE`'s link name.
     * The caller passes the page type already in the form it wants in the key; this method does
     * not map it.
     */
    public static String normalizeLinkName(String linkName, String pageType) {
        if (linkName == null) {
            return null;
        }

        // This key is checked before the page type, so it still converts when `pageType` is null.
        // Its prefix is the for-sale site section, and the `pageType` argument plays no part in
        // it.
        if (linkName.equals("bdp:lead-cta-email")) {
            return SiteSection.FOR_SALE.getSiteSection() + ":" + LinkName.BDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL.getLinkName();
        }

        // Every other key, known or not, yields null when no page type is given, even though the
        // default branch further down would not use the prefix.
        if (pageType == null) {
            return null;
        }

        final String keyPrefix = pageType + ":";

        switch (linkName) {
            case "photo-carousel-fullscreen-view:lead-cta-email":
                return keyPrefix + LinkName.LDP_LARGE_PHOTO_GALLERY_CONTACT_AGENT.getLinkName();
            case "feature-details-view:lead-cta-phone":
                return keyPrefix + LinkName.LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_PHONE.getLinkName();
            case "ldp:neighborhood-section:lead-cta-email":
                return keyPrefix + LinkName.LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL.getLinkName();
            case "ldp:ask-about-this-property-section:lead-cta-phone":
                return keyPrefix + LinkName.LDP_ASK_ABOUT_THIS_PROPERTY_LEAD_CTA_PHONE.getLinkName();
            case "ldp:open-house-info-section:lead-cta-email":
                return keyPrefix + LinkName.LDP_OPEN_HOUSE_INFO_LEAD_CTA_EMAIL.getLinkName();
            case "ldp:additional-info-section:lead-cta-phone":
                return keyPrefix + LinkName.LDP_ADDITIONAL_INFO_LEAD_CTA_PHONE.getLinkName();
            case "ldp:open-house-info-section:lead-cta-email_video":
                return keyPrefix + LinkName.LDP_OPEN_HOUSE_INFO_LEAD_CTA_EMAIL_VIDEO.getLinkName();
            case "ldp:photo-carousel:lead-cta-phone":
                return keyPrefix + LinkName.LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE.getLinkName();
            case "ldp:lead-cta-email":
                return keyPrefix + LinkName.LDP_PERSISTENT_FOOTER_LEAD_CTA_EMAIL.getLinkName();
            case "ldp:lead-cta-text":
                return keyPrefix + LinkName.LDP_PERSISTENT_FOOTER_LEAD_CTA_TEXT.getLinkName();
            case "ldp:lead-cta-phone":
                return keyPrefix + LinkName.LDP_PERSISTENT_FOOTER_LEAD_CTA_PHONE.getLinkName();
            case "text-lead-form:text-me":
                return keyPrefix + LinkName.LDP_TEXT_LEAD_FORM_TEXT_ME.getLinkName();
            case "feature-details-view:lead-cta-email":
                return keyPrefix + LinkName.LDP_FEATURE_DETAILS_SCREEN_LEAD_CTA_EMAIL.getLinkName();
            case "ldp:inline-lead-form:send-request":
                return keyPrefix + LinkName.LDP_INLINE_LEAD_FORM_SEND_REQUEST.getLinkName();
            case "ldp:inline-lead-form:call":
                return keyPrefix + LinkName.LDP_INLINE_LEAD_FORM_CALL.getLinkName();
            // This whole group of cases reaches the same return, which keeps the incoming link
            // name as it is and only adds the page-type prefix.
            case "ldp:btm:crabwalk_next":
                //fall through
            case "ldp:btm:crabwalk_prev":
                //fall through
            case "ldp:btm:crabwalk_button":
                //fall through
            case "ldp:photo_gallery_listview_persistent:lead_cta_text":
                //fall through
            case "ldp:photo_gallery_listview_inline:lead_cta_email":
                //fall through
            case "ldp:photo_gallery_listview_persistent:lead_cta_email":
                //fall through
            case "ldp:full_screen_photo_carousel_persistent:lead_cta_email":
            case "ldp:full_screen_photo_carousel_end:lead_cta_email":
                //fall through
            case "ldp:fullscreen_carousel_end:lead_cta_email":
                return keyPrefix + linkName;
            case "ldp:top-section-style:lead-cta-email":
                return keyPrefix + LinkName.LDP_LISTING_SUMMARY_STYLE_ASK_AGENT.getLinkName();
            case "ldp:top-section-cta:lead-cta-email":
                return keyPrefix + LinkName.LDP_LISTING_SUMMARY_CONTACT_AGENT.getLinkName();
            case "ldp:photo-carousel-fullscreen-view:lead-cta-email":
                return keyPrefix + LinkName.LDP_FULLSCREEN_PHOTO_CAROUSEL_LEAD_CTA_EMAIL.getLinkName();
            case "srp:list-view:card:contact-agent":
                return keyPrefix + LinkName.SRP_LIST_CARD_LEAD_CTA_EMAIL.getLinkName();
            case "srp:map-view:card:contact-agent":
                return keyPrefix + LinkName.SRP_MAP_CARD_LEAD_CTA_EMAIL.getLinkName();
            case "school-details-view:lead-cta-email":
                return keyPrefix + LinkName.LDP_SCHOOL_DETAILS_SCREEN_LEAD_CTA_EMAIL.getLinkName();
            case "floorplan-details-view:lead-cta-email":
                return keyPrefix + LinkName.LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_EMAIL.getLinkName();
            case "ldp:photo-carousel:lead-cta-email":
                return keyPrefix + LinkName.LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL.getLinkName();
            case "floorplan-details-view:lead-cta-phone":
                return keyPrefix + LinkName.LDP_FLOOR_PLAN_DETAILS_SCREEN_LEAD_CTA_PHONE.getLinkName();
            // Unlike the other mapped cases, this one returns the enum's link name with no
            // page-type prefix.
            case "updated_feed:neighborhoods:lead_cta_email":
                return LinkName.MY_ACCOUNT_UPDATED_FEED_NEIGHBORHOODS_LEAD_CTA_EMAIL.getLinkName();
            // Unknown link names come back without the prefix, so the output may or may not
            // contain the page type.
            default:
                return linkName;
        }
    }

    /**
     * Folds the underscore and no-separator spellings into "co-broke". Any other value, including
     * "co-broke" itself, is returned as is.
     */
    public static String normalizeCoBroke(String coBroke) {
        if (coBroke == null) {
            return null;
        }
        switch (coBroke) {
            case "co_broke":
            case "cobroke":
                return "co-broke";
            default:
                return coBroke;
        }
    }

    /**
     * Reorders a year-month-day string into month/day/year with slashes. Null comes back as null.
     * The result keeps the input's digits but not its zero padding or field order.
     */
    public static String formatDate(String localDate) {
        String formattedDate = localDate;
        if (localDate != null) {
            // New formatter instances are created on each call because `SimpleDateFormat` is not
            // thread-safe, so instances shared between concurrent callers could corrupt results.
            // `Locale.US` keeps the parsing and output independent of the device locale.
            final SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                // `DateFormat.parse(String)` is lenient by default and may stop before the end of
                // the string. As a result, out-of-range fields roll over into the next month or
                // year, and trailing text after the date is ignored instead of causing a
                // `ParseException`.
                Date date = inFormat.parse(localDate);
                formattedDate = outFormat.format(date);
            } catch (ParseException e) {
                // keep the input unchanged when it cannot be parsed
            }
        }
        return formattedDate;
    }

    /**
     * An empty string is treated like null here, so callers that build on the result receive null
     * for both. The legacy "appboy" key maps to the `BRAZE` source type.
     */
    public static String normalizeNotificationSource(String notificationSource) {
        if (notificationSource == null || notificationSource.isEmpty()) {
            return null;
        }
        switch (notificationSource) {
            case "priceReduced":
                return NotificationSourceType.PRICE_REDUCED.getSourceType();
            case "listingAlert":
                return NotificationSourceType.LISTING_ALERT.getSourceType();
            case "savedSearch":
                return NotificationSourceType.SAVED_SEARCH.getSourceType();
            case "newListing":
                return NotificationSourceType.NEW_LISTING.getSourceType();
            case "appboy":
                return NotificationSourceType.BRAZE.getSourceType();
            default:
                return notificationSource;
        }
    }

    /**
     * Four non-listing statuses ("just_taken_off_market", "unknown", "off_market",
     * "recently_sold") collapse into the single `NOT_FOR_SALE` site section. Other sections, such
     * as for-sale values, pass through unchanged, and empty input becomes null.
     */
    public static String normalizeSiteSection(String siteSection) {
        if (siteSection == null || siteSection.isEmpty()) {
            return null;
        }
        switch (siteSection) {
            case "just_taken_off_market":
            case "unknown":
            case "off_market":
            case "recently_sold":
                return SiteSection.NOT_FOR_SALE.getSiteSection();
            default:
                return siteSection;
        }
    }

    /**
     * Only the second part goes through `mapPageType`. For example, ("a", "MapView", "c", "d")
     * gives "a:" plus `SRP_MAP`'s value plus ":c:d". String concatenation writes any null part,
     * including a null result from `mapPageType`, as the text "null".
     */
    public static String joinTrackingKey(String a, String b, String c, String d) {
        return a + ":" + mapPageType(b) + ":" + c + ":" + d;
    }

    /**
     * Unlike the other converters, unknown keys give null here instead of being passed through. So
     * a non-null result always means one of the four saved-search link names.
     */
    public static String getSavedSearchLinkName(String linkName) {
        if (linkName == null || linkName.isEmpty()) {
            return null;
        }
        switch (linkName) {
            case "saved-searches:saved-search":
                return LinkName.MY_ACCT_SAVED_SEARCHES_SAVE_SEARCH.getLinkName();
            case "saved-searches:recommended-search":
                return LinkName.MY_ACCT_SAVED_SEARCHES_RECOMMENDED_SEARCH.getLinkName();
            case "saved-searches:delete-saved-search":
                return LinkName.MY_ACCT_SAVED_SEARCHES_DELETE_SEARCH.getLinkName();
            case "saved-searches:delete-recommended-search":
                return LinkName.MY_ACCT_SAVED_SEARCHES_DELETE_RECOMMENDED_SEARCH.getLinkName();
            default:
                return null;
        }
    }

    /**
     * Several legacy search types share one tracking value. "USER_DRAWN" and "SAVED_DRAWN" both
     * give `DRAW`, "CURRENT_LOCATION" and "VIEWPORT" both give `GPS`, and the three school
     * variants give `SCHOOL`. Unlisted types are returned unchanged.
     */
    public static String normalizeSearchType(String searchType) {
        if (searchType == null) {
            return null;
        }
        switch (searchType) {
            case "MLSID":
                return SearchType.MLS.getSearchType();
            case "USER_DRAWN":
            case "SAVED_DRAWN":
                return SearchType.DRAW.getSearchType();
            case "ZIPCODE":
                return SearchType.ZIP.getSearchType();
            case "CURRENT_LOCATION":
            case "VIEWPORT":
                return SearchType.GPS.getSearchType();
            case "COMMUNITY":
                return SearchType.NEIGHBORHOOD.getSearchType();
            case "SCHOOL":
            case "SCHOOL_LEGACY":
            case "SCHOOL_DISTRICT":
                return SearchType.SCHOOL.getSearchType();
            case "ADDRESS":
                return SearchType.ADDRESS.getSearchType();
            case "CITY":
                return SearchType.CITY.getSearchType();
            case "COUNTY":
                return SearchType.COUNTY.getSearchType();
            case "TOWNSHIP":
                return SearchType.TOWNSHIP.getSearchType();
            case "RADIUS":
                return SearchType.RADIUS.getSearchType();
            default:
                return searchType;
        }
    }

    /**
     * "NOTIF_SETTINGS_FREQ_DISABLED" maps to the overall notification toggle rather than to a
     * frequency value. Empty input returns null, and any other unknown key is passed through
     * unchanged.
     */
    public static String normalizeSettingsLinkName(String linkName) {
        if (linkName == null || linkName.isEmpty()) {
            return null;
        }
        switch (linkName) {
            case "NOTIF_SETTINGS_FREQ_IMMEDIATE":
                return LinkName.SETTINGS_LANDING_NOTIFICATION_IMMEDIATE.getLinkName();
            case "NOTIF_SETTINGS_FREQ_ONCE_A_DAY":
                return LinkName.SETTINGS_LANDING_NOTIFICATION_ONCE_A_DAY.getLinkName();
            case "NOTIF_SETTINGS_FREQ_DISABLED":
                return LinkName.SETTINGS_LANDING_NOTIFICATION_OVERALL_TOGGLE.getLinkName();
            case "EMAIL_SETTINGS_TOGGLE":
                return LinkName.SETTINGS_LANDING_EMAIL_TOGGLE.getLinkName();
            case "SETTINGS_PRIVACY_DATA_OPT_OUT_OFF":
                return LinkName.SETTINGS_PRIVACY_DATA_OPT_OUT_OFF.getLinkName();
            case "SETTINGS_PRIVACY_DATA_OPT_OUT_ON":
                return LinkName.SETTINGS_PRIVACY_DATA_OPT_OUT_ON.getLinkName();
            case "SETTINGS_DO_NOT_SELL_OPT_OUT_ON":
                return LinkName.SETTINGS_DO_NOT_SELL_OPT_OUT_ON.getLinkName();
            case "SETTINGS_DO_NOT_SELL_OPT_OUT_OFF":
                return LinkName.SETTINGS_DO_NOT_SELL_OPT_OUT_OFF.getLinkName();
            default:
                return linkName;
        }
    }
}
