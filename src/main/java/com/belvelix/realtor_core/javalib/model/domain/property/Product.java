/*
 * Holds string constants that callers compare against. In the first seven, the final underscore of
 * the name is a dot in the value: lead_agent holds "lead.agent" and core_office holds
 * "core.office".
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

public class Product {

    public static final String lead_agent = "lead.agent";
    public static final String listing_owner_lead_agent = "listing_owner_lead.agent";
    public static final String listing_owner_lead_broker = "listing_owner_lead.broker";

    public static final String listing_owner_brand_agent = "listing_owner_brand.agent";
    public static final String listing_owner_brand_broker = "listing_owner_brand.broker";

    public static final String core_agent = "core.agent";
    public static final String core_broker = "core.broker";
    public static final String core_office = "core.office";

    /**
     * From here on each value is spelled exactly like its field name, e.g. co_broke holds
     * "co_broke".
     */
    public static final String co_broke = "co_broke";
    public static final String office_business_card = "office_business_card";
    public static final String agent_business_card = "agent_business_card";
    public static final String sign_rider_search = "sign_rider_search";
    public static final String sign_rider = "sign_rider";
    public static final String private_showing = "private_showing";
    public static final String suppress_address = "suppress_address";
    public static final String suppress_map_pin = "suppress_map_pin";
    public static final String specials = "specials";

    /**
     * Two groups follow: first rental_basic_mls and enhanced, then the basic opt-in and opt-out
     * keys and the management company keys.
     */
    public static final String rental_basic_mls = "rental_basic_mls";
    public static final String enhanced = "enhanced";

    public static final String basic_opt_in = "basic_opt_in";
    public static final String basic_opt_out = "basic_opt_out";
    public static final String management_company_logo = "management_company_logo";
    public static final String management_company_name = "management_company_name";
    public static final String management_company_website = "management_company_website";
    public static final String management_other_listings = "management_other_listings";
}
