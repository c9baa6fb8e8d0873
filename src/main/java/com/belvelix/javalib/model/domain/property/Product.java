package com.belvelix.javalib.model.domain.property;

/**
 * Products that may grant access to property/properties.
 */
public class Product {

    /**
     * Product name: "basic_opt_in".
     */
    public static final String basic_opt_in = "basic_opt_in";
    /**
     * Product name: "basic_opt_out".
     */
    public static final String basic_opt_out = "basic_opt_out";
    /**
     * Product name: "co_broke".
     */
    public static final String co_broke = "co_broke";
    /**
     * Product name: "core.agent".
     */
    public static final String core_agent = "core.agent";
    /**
     * Product name: "core.broker".
     */
    public static final String core_broker = "core.broker";
    /**
     * Product name: "core.office".
     */
    public static final String core_office = "core.office";
    /**
     * Product name: agent_business_card.
     */
    public static final String agent_business_card = "agent_business_card";
    /**
     * Product name: enhanced.
     */
    public static final String enhanced = "enhanced";
    /**
     * Product name: "lead.agent".
     */
    public static final String lead_agent = "lead.agent";
    /**
     * Product name: listing_owner_brand.agent.
     */
    public static final String listing_owner_brand_agent = "listing_owner_brand.agent";
    /**
     * Product name: listing_owner_brand.broker.
     */
    public static final String listing_owner_brand_broker = "listing_owner_brand.broker";
    /**
     * Product name: listing_owner_lead.agent.
     */
    public static final String listing_owner_lead_agent = "listing_owner_lead.agent";
    /**
     * Product name: listing_owner_lead.broker.
     */
    public static final String listing_owner_lead_broker = "listing_owner_lead.broker";
    /**
     * Product name: management_company_logo.
     */
    public static final String management_company_logo = "management_company_logo";
    /**
     * The product names are matched as exact strings. Names with a dot, such as "core.agent", are
     * not spelled the same as their constant names.
     */
    public static final String management_company_name = "management_company_name";
    public static final String management_company_website = "management_company_website";
    public static final String management_other_listings = "management_other_listings";
    public static final String office_business_card = "office_business_card";
    public static final String private_showing = "private_showing";
    public static final String sign_rider = "sign_rider";
    public static final String sign_rider_search = "sign_rider_search";
    /**
     * Product name: "specials".
     */
    public static final String specials = "specials";
    /**
     * The two suppress_ names hide parts of a property's location.
     */
    public static final String suppress_address = "suppress_address";
    public static final String suppress_map_pin = "suppress_map_pin";
}
