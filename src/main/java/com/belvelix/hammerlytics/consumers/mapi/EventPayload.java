/*
 * Builds a MasterEventPayload from an AnalyticEvent by copying values one field at a time. Twelve
 * session, device and app values go through the constructor in a fixed order, and the rest are
 * assigned to the payload's fields afterward. Values passed through stringValueOf become their
 * toString text, and a null stays null rather than becoming the text "null".
 */
package com.belvelix.hammerlytics.consumers.mapi;

import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.network.mapitracking.MasterEventPayload;

public class EventPayload {

    /**
     * The event must be non-null, since every line dereferences it. The constructor arguments are
     * positional, so their order must match the parameter order of the MasterEventPayload
     * constructor.
     */
    public static MasterEventPayload createMasterEvent(AnalyticEvent event) {
        MasterEventPayload masterEventPayload = new MasterEventPayload(
            event.getEdwSessionId(),
            event.getDeviceId(),
            event.getAdobeVisitorId(),
            event.getDeviceModel(),
            event.getEnvironment(),
            event.getAppVersionName(),
            event.getPackageName(),
            event.getOsVersion(),
            event.getMemberId(),
            event.getRemoteConfig(),
            event.getDisplayResolution(),
            event.getGoogleAdvertisingId()
        );

        // Getters wrapped in stringValueOf are turned into text here; the others are assigned
        // exactly as returned.
        masterEventPayload.element = stringValueOf(event.getElement());
        masterEventPayload.tracking = event.getMapiTracking();
        masterEventPayload.srp_page = event.getPageNumber();
        masterEventPayload.srp_rank = event.getRank();
        masterEventPayload.ldp_source = stringValueOf(event.getLdpLaunchSource());
        masterEventPayload.current_view = stringValueOf(event.getCurrentView());
        masterEventPayload.search_id = event.getSearchId();
        masterEventPayload.search_name = event.getSearchName();
        masterEventPayload.geo_type = stringValueOf(event.getGeoType());
        masterEventPayload.lead_type = stringValueOf(event.getLeadType());

        masterEventPayload.link_type = event.getLinkType();
        masterEventPayload.original_referrer = event.getOriginalReferrer();
        masterEventPayload.temp_ldp_open_sections = event.getLdpOpenSections();
        masterEventPayload.page_name = stringValueOf(event.getPageName());
        masterEventPayload.referrer_id = event.getReferrerId();
        masterEventPayload.app_launch_url = event.getAppLaunchUrl();
        masterEventPayload.gcl_id = event.getGclId();
        masterEventPayload.result_count = event.getResultCount();
        masterEventPayload.section = stringValueOf(event.getSection());
        masterEventPayload.selected_menu = stringValueOf(event.getMenuSelection());
        masterEventPayload.source = stringValueOf(event.getSource());
        masterEventPayload.source_id = event.getSourceId();
        masterEventPayload.source_location = event.getSourceLocation();
        masterEventPayload.source_type = event.getSourceType();
        masterEventPayload.sub_source_type = event.getSubSourceType();
        masterEventPayload.srp_page = event.getPageNumber();
        masterEventPayload.srp_rank = event.getRank();
        masterEventPayload.srp_source = stringValueOf(event.getSrpSearchSource());
        masterEventPayload.swipe_direction = stringValueOf(event.getSwipeDirection());
        // type is filled from getSourceType, the same getter that fills source_type, so both
        // fields carry one value.
        masterEventPayload.type = event.getSourceType();
        masterEventPayload.listing_count = event.getCount();
        masterEventPayload.ldp_browse_module = event.getSimilarHomesModuleSize();
        masterEventPayload.modal_trigger = event.getModalTrigger();
        masterEventPayload.share_type = event.getShareType();

        return masterEventPayload;
    }

    /**
     * Returns null for null and toString otherwise, whereas String.valueOf would return "null".
     * For example, MapiEventType.STANDARD yields null because its toString returns its null name,
     * while CLICK yields "cta_event".
     */
    public static String stringValueOf(Object object){
        return object == null ? null : object.toString();
    }
}
