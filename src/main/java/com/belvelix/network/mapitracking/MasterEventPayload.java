/*
 * Extends the base tracking payload with a wide set of optional public event fields that callers
 * fill after construction. The constructor only forwards the twelve common values to
 * EventBasePayload, so every added field starts as null and stays null unless set. Counts and
 * accuracy use Integer and Float wrappers rather than primitives, so an unset value stays null
 * instead of zero.
 */
package com.belvelix.network.mapitracking;

import com.belvelix.realtor_core.network.mapitracking.EventBasePayload;

import java.io.Serializable;
import java.util.List;

public class MasterEventPayload extends EventBasePayload implements Serializable {

    public String source_type;
    public String source;
    public String current_view;
    public String element;
    public String type;
    public String target_view;
    public Integer srp_page;
    public Integer srp_rank;
    public Integer ldp_browse_module;
    /**
     * Float rather than Integer, so fractional miles such as 0.25 fit.
     */
    public Float location_accuracy_miles;
    public String bdp_source;
    public Integer result_count;
    public Integer listing_count;
    public String modal_trigger;
    public String sub_source_type;
    public String page_name;
    public String ldp_source;
    public String srp_source;
    public String card_type;
    public Integer page_no;
    public String name;
    public String image_url;
    public String section;
    public String parity_id;
    public String text_annotations;
    public String app_launch_url;
    public String swipe_direction;
    public String share_type;
    public String original_referrer;
    public Integer threshold;
    public String source_id;
    public String geo_type;
    public String referrer_id;
    public String gcl_id;
    public String cta_source;
    public String fail_type;

    public String temp_ldp_open_sections;
    public String resource_type;
    public String properties;
    public String link_type;
    public String update_type;
    /**
     * tracking is the only list-valued field; it stays null until a caller assigns a list.
     */
    public List<String> tracking;
    public String selected_tab;
    public String selected_menu;
    public String search_id;
    public String search_name;
    public String lead_type;
    public String source_location;

    public String notification_opt_in_status;
    public String notification_opt_in_frequency;
    public String notification_opt_in_detail;

    public String location;

    /**
     * Arguments pass through in the base constructor's order, so environment lands in client_env.
     */
    public MasterEventPayload(String sessionId, String visitorId,
                              String sdkVisitorId, String deviceModel, String environment,
                              String appVersion, String appIdentifier, String osVersion, String clientMemberId,
                              String remoteConfig, String resolution, String googleAdvertisingId) {

        super(sessionId, visitorId, sdkVisitorId,deviceModel,environment, appVersion,appIdentifier, osVersion, clientMemberId, remoteConfig, resolution, googleAdvertisingId);
    }
}
