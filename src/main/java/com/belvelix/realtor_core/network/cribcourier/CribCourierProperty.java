/*
 * Lists the property names the Crib Courier service accepts and tags each with the PropertyStatus
 * it falls under. Each constant's name is what ICribCourierGateway sends as the property_name
 * query value, so a constant must be spelled exactly as the service expects, and renaming one
 * changes the request. The status is fixed at construction and read through the public prop_status
 * field.
 */
package com.belvelix.realtor_core.network.cribcourier;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

/**
 * Mapping of Crib Courier property names to their corresponding PropertyStatus.
 */

public enum CribCourierProperty {
    
    /**
     * The 26 constants from here through property_for_rent_with_cashback all map to for_rent.
     */
    property_for_rent_specials(PropertyStatus.for_rent),
    property_for_rent_new_listing(PropertyStatus.for_rent),
    property_for_rent(PropertyStatus.for_rent),
    property_for_rent_basic_opt_in(PropertyStatus.for_rent),
    property_for_rent_basic_opt_in_with_phone(PropertyStatus.for_rent),
    property_for_rent_basic_community(PropertyStatus.for_rent),
    property_for_rent_basic_community_with_phone(PropertyStatus.for_rent),
    property_for_rent_costar(PropertyStatus.for_rent),
    property_for_rent_costar_basic(PropertyStatus.for_rent),
    property_for_rent_costar_with_phone(PropertyStatus.for_rent),
    property_for_rent_costar_without_phone(PropertyStatus.for_rent),
    property_for_rent_cozy(PropertyStatus.for_rent),
    property_for_rent_mls_basic_no_photo(PropertyStatus.for_rent),
    property_for_rent_mls_basic_with_email(PropertyStatus.for_rent),
    property_for_rent_mls_basic_with_phone(PropertyStatus.for_rent),
    property_for_rent_showcase_community(PropertyStatus.for_rent),
    property_for_rent_showcase_community_no_photo(PropertyStatus.for_rent),
    property_for_rent_showcase_community_with_phone(PropertyStatus.for_rent),
    property_for_rent_unit_rental(PropertyStatus.for_rent),
    property_for_rent_unit_rental_with_phone(PropertyStatus.for_rent),
    property_for_rent_with_single_detailed_floor_plan(PropertyStatus.for_rent),
    property_for_rent_with_four_floor_plans(PropertyStatus.for_rent),
    property_for_rent_apartmentlist(PropertyStatus.for_rent),
    property_for_rent_with_building(PropertyStatus.for_rent),
    property_for_rent_with_five_photo(PropertyStatus.for_rent),
    property_for_rent_with_cashback(PropertyStatus.for_rent),
    /**
     * The 37 constants from here through property_for_sale_with_flip_the_market all map to
     * for_sale, including pending_sale and contingent, which get no separate status here.
     */
    property_for_sale(PropertyStatus.for_sale),
    property_for_sale_advantage_brand_broker_with_agent(PropertyStatus.for_sale),
    property_for_sale_pending_sale(PropertyStatus.for_sale),
    property_for_sale_contingent(PropertyStatus.for_sale),
    property_for_sale_foreclosure(PropertyStatus.for_sale),
    property_for_sale_new_listing(PropertyStatus.for_sale),
    property_for_sale_4beds_2baths(PropertyStatus.for_sale),
    property_for_sale_advantage(PropertyStatus.for_sale),
    property_for_sale_advantage_brand_agent(PropertyStatus.for_sale),
    property_for_sale_advantage_brand_broker(PropertyStatus.for_sale),
    property_for_sale_advantage_brand_broker_with_agent_branding(PropertyStatus.for_sale),
    property_for_sale_advantage_brand_by_agent_basic_broker(PropertyStatus.for_sale),
    property_for_sale_advantage_choice(PropertyStatus.for_sale),
    property_for_sale_advantage_new(PropertyStatus.for_sale),
    property_for_sale_advantage_picture(PropertyStatus.for_sale),
    property_for_sale_advantage_pro_agent(PropertyStatus.for_sale),
    property_for_sale_advantage_pro_broker(PropertyStatus.for_sale),
    property_for_sale_advantage_pro_broker_with_agent(PropertyStatus.for_sale),
    property_for_sale_basic_opt_in(PropertyStatus.for_sale),
    property_for_sale_basic_opt_in_with_phone(PropertyStatus.for_sale),
    property_for_sale_basic_opt_out(PropertyStatus.for_sale),
    property_for_sale_bdx(PropertyStatus.for_sale),
    property_for_sale_new_plan(PropertyStatus.for_sale),
    property_for_sale_essentials(PropertyStatus.for_sale),
    property_for_sale_matterport(PropertyStatus.for_sale),
    property_for_sale_missing_lat_long(PropertyStatus.for_sale),
    property_for_sale_open_house(PropertyStatus.for_sale),
    property_for_sale_one_photo(PropertyStatus.for_sale),
    property_for_sale_five_photo(PropertyStatus.for_sale),
    property_for_sale_with_price_history(PropertyStatus.for_sale),
    property_for_sale_tcpa_message_enabled(PropertyStatus.for_sale),
    property_for_sale_disclaimer_text(PropertyStatus.for_sale),
    property_for_sale_with_building(PropertyStatus.for_sale),
    property_for_sale_cobroke_listing(PropertyStatus.for_sale),
    property_for_sale_with_cashback(PropertyStatus.for_sale),
    property_for_sale_without_flip_the_market(PropertyStatus.for_sale),
    property_for_sale_with_flip_the_market(PropertyStatus.for_sale),
    /**
     * The only constant mapped to not_for_sale.
     */
    property_not_for_sale(PropertyStatus.not_for_sale),
    /**
     * The five constants from here to the end of the list all map to recently_sold.
     */
    property_recently_sold(PropertyStatus.recently_sold),
    property_recently_sold_with_school_card(PropertyStatus.recently_sold),
    property_recently_sold_without_school_card(PropertyStatus.recently_sold),
    property_recently_sold_with_price_history(PropertyStatus.recently_sold),
    property_recently_sold_with_building(PropertyStatus.recently_sold);

    /**
     * Set by the constructor. The field is public and not final, and enum constants are shared, so
     * any assignment is seen by every user of that constant.
     */
    public PropertyStatus prop_status;

    /**
     * Enum constructors run once per constant when the class loads, so each constant keeps the
     * status given in its declaration.
     */
    CribCourierProperty(PropertyStatus prop_status) {
        this.prop_status = prop_status;
    }

}
