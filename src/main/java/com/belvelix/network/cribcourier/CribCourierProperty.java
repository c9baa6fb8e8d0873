/*
 * Names the Crib Courier listing kinds a caller can ask for, and pairs each one with the
 * PropertyStatus of the listing it returns. The constant is passed as the property_name query
 * value of the gateway's property call. Retrofit turns an enum query value into a string with
 * toString(), so each constant name is sent exactly as written. Renaming a constant therefore
 * changes the request the server receives. The paired status lets a caller see whether the
 * returned listing is for rent, for sale, not for sale or recently sold.
 */
package com.belvelix.network.cribcourier;

import com.belvelix.javalib.model.domain.enums.PropertyStatus;

public enum CribCourierProperty {
    /**
     * Constants from here through property_for_rent_with_building all carry
     * PropertyStatus.for_rent. Their names differ only by the listing variant they request.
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

    /**
     * Constants from here through property_for_sale_cobroke_listing all carry
     * PropertyStatus.for_sale.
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
    property_for_sale_with_price_history(PropertyStatus.for_sale),
    property_for_sale_tcpa_message_enabled(PropertyStatus.for_sale),
    property_for_sale_disclaimer_text(PropertyStatus.for_sale),
    property_for_sale_with_building(PropertyStatus.for_sale),
    property_for_sale_cobroke_listing(PropertyStatus.for_sale),

    /**
     * This is the only constant paired with PropertyStatus.not_for_sale.
     */
    property_not_for_sale(PropertyStatus.not_for_sale),

    /**
     * The last group all carry PropertyStatus.recently_sold. The semicolon after its final
     * constant ends the constant list, so a new constant must go before it.
     */
    property_recently_sold(PropertyStatus.recently_sold),
    property_recently_sold_with_school_card(PropertyStatus.recently_sold),
    property_recently_sold_without_school_card(PropertyStatus.recently_sold),
    property_recently_sold_with_price_history(PropertyStatus.recently_sold),
    property_recently_sold_with_building(PropertyStatus.recently_sold);

    /**
     * This field is public and not final. Every constant is a single shared instance, so assigning
     * a new value here changes the status for every user of that constant.
     */
    public PropertyStatus prop_status;

    /**
     * Enum constructors run once per constant, when the class is first initialised.
     */
    CribCourierProperty(final PropertyStatus propertyStatus) {
        this.prop_status = propertyStatus;
    }
}
