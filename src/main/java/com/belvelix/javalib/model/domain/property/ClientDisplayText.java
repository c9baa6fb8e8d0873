/*
 * Carries preformatted display strings for a property listing, such as address, price, bed, bath
 * and size labels, pet policy text, and floor plan and subdivision details, all read through
 * getters. mock() builds a sample instance with fixed text for previews. Some fields default to ""
 * while others start as null, so an unset value comes back as "" or null depending on the field.
 * getWebUrl prefers web_url and falls back to rdc_url.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class ClientDisplayText implements Serializable {
    /**
     * mock fills most fields but leaves web_url, rdc_url, community_id and prop_type unset, so on
     * the mock getWebUrl returns null, getCommunityId returns null and getPropType returns "".
     */
    public static ClientDisplayText mock() {
        // The implicit no-arg constructor runs the field initializers first, so the "" defaults
        // are in place before the assignments below overwrite some of them.
        ClientDisplayText txt = new ClientDisplayText();
        txt.address_long = "101 Long Address Drive, SomePlace, SW, 80210";
        txt.address_with_neighborhood = "101 Long Address Drive, Summerville, SomePlace, SW, 80210";
        txt.advertiser_email_form_text = "Advertiser Email Form Text";
        txt.advertiser_email_form_text_with_floorplan = "Advertiser Email Form Text with a floor plan";
        txt.baths = "10 Baths";
        txt.beds_long = "10 Long Beds";
        txt.beds_short = "10 Beds";
        txt.builder_name = "Bob the builder";
        txt.cal_tcpa_text = "Hey, TCPA, What's up!!";
        txt.community_name = "Summerville";
        txt.contact_name = "Mr. Mister";
        txt.listing_date_name = "Date Name? whatever that is";
        txt.listing_date_value = "Feb 12, 2016";
        txt.lot_size = "10,000 sf";
        txt.pet_policy = "All Pets allowed.. Except frank";
        txt.price_long = "$10,000,000 Dollars";
        txt.price_short = "$10m";
        txt.plan_name = "My Plan";
        txt.sqft_long = "80,000 sqft";
        txt.sqft_short = "80k";
        txt.prop_type_display_name = "Condo";
        txt.subdivision_address = "123 Some Subdivision";
        txt.subdivision_href = "http://www.google.ca";
        txt.subdivision_name = "SubDivided";
        txt.prop_sub_type_display_name = "MiniCondo";
        return txt;
    }

    private String address_long;
    private String price_long;
    private String price_short;
    private String beds_long;
    private String beds_short;
    private String baths;
    private String sqft_long;
    private String sqft_short;
    private String pet_policy;
    private String web_url;
    private String community_name;
    /**
     * Boxed Long, so null means no community id; unboxing a null value to long throws
     * NullPointerException.
     */
    private Long community_id;
    private String lot_size;
    private String cal_tcpa_text;
    /**
     * The fields from here down to advertiser_email_form_text start as "" rather than null, so
     * their getters return "" until something assigns them.
     */
    private String listing_date_name = "";
    private String listing_date_value = "";
    private String address_with_neighborhood = "";
    private String prop_type = "";
    private String prop_sub_type_display_name = "";
    private String advertiser_email_form_text_with_floorplan = "";
    private String advertiser_email_form_text = "";
    private String rdc_url;

    //Floor plan
    private String plan_name;
    private String builder_name;
    private String contact_name;

    //Subdivisions
    private String subdivision_href;
    private String subdivision_address;
    private String subdivision_name;
    /**
     * This field also defaults to "", unlike the other three subdivision fields above it, which
     * start as null.
     */
    private String prop_type_display_name = "";

    public String getAddressLong() {
        return address_long;
    }

    /**
     * Returns "" when unset, because the field starts empty.
     */
    public String getAddressWithNeighborhood() {
        return address_with_neighborhood;
    }

    /**
     * Returns "" when unset, because the field starts empty.
     */
    public String getAdvertiserEmailFormText() {
        return advertiser_email_form_text;
    }

    /**
     * Like the other "" defaults, this returns "" rather than null when nothing has set the
     * floor-plan form text.
     */
    public String getAdvertiser_email_form_text_with_floorplan() {
        return advertiser_email_form_text_with_floorplan;
    }

    public String getBaths() {
        return baths;
    }

    public String getBedsLong() {
        return beds_long;
    }

    public String getBedsShort() {
        return beds_short;
    }

    public String getBuilderName() {
        return builder_name;
    }

    public String getCalTcpaText() {
        return cal_tcpa_text;
    }

    /**
     * May return null, as in mock(), which never sets community_id.
     */
    public Long getCommunityId() {
        return community_id;
    }

    public String getCommunityName() {
        return community_name;
    }

    public String getContactName() {
        return contact_name;
    }

    /**
     * Returns "" when unset; mock() overwrites it with sample text.
     */
    public String getListingDateName() {
        return listing_date_name;
    }

    public String getListingDateValue() {
        return listing_date_value;
    }

    public String getLotSize() {
        return lot_size;
    }

    public String getPetPolicy() {
        return pet_policy;
    }

    public String getPlanName() {
        return plan_name;
    }

    public String getPriceLong() {
        return price_long;
    }

    public String getPriceShort() {
        return price_short;
    }

    /**
     * Returns "" when unset; mock() never sets prop_type, so the mock yields "".
     */
    public String getPropType() {
        return prop_type;
    }

    public String getPropTypeDisplayName() {
        return prop_type_display_name;
    }

    /**
     * Returns "" when unset, because the field starts empty.
     */
    public String getPropertySubTypeDisplayName() {
        return prop_sub_type_display_name;
    }

    /**
     * Returns rdc_url as it is, without the web_url preference that getWebUrl applies.
     */
    public String getRdc_url() {
        return rdc_url;
    }

    public String getSqftLong() {
        return sqft_long;
    }

    public String getSqftShort() {
        return sqft_short;
    }

    public String getSubdivisionAddress() {
        return subdivision_address;
    }

    public String getSubdivisionHref() {
        return subdivision_href;
    }

    public String getSubdivisionName() {
        return subdivision_name;
    }

    /**
     * Falls back to rdc_url only when web_url is null; an empty web_url is still returned, so
     * web_url "" with rdc_url "x" yields "". With both null, as in mock(), the result is null.
     */
    public String getWebUrl() {
        return web_url == null ? rdc_url : web_url;
    }

    @Override
    public String toString() {
        // Null string fields print inside quotes as 'null', which looks the same as a literal
        // "null" value; community_id prints unquoted.
        return "ClientDisplayText{" +
                "address_long='" + address_long + '\'' +
                ", price_long='" + price_long + '\'' +
                ", price_short='" + price_short + '\'' +
                ", beds_long='" + beds_long + '\'' +
                ", beds_short='" + beds_short + '\'' +
                ", baths='" + baths + '\'' +
                ", sqft_long='" + sqft_long + '\'' +
                ", sqft_short='" + sqft_short + '\'' +
                ", pet_policy='" + pet_policy + '\'' +
                ", web_url='" + web_url + '\'' +
                ", community_name='" + community_name + '\'' +
                ", community_id=" + community_id +
                ", lot_size='" + lot_size + '\'' +
                ", cal_tcpa_text='" + cal_tcpa_text + '\'' +
                ", listing_date_name='" + listing_date_name + '\'' +
                ", listing_date_value='" + listing_date_value + '\'' +
                ", address_with_neighborhood='" + address_with_neighborhood + '\'' +
                ", prop_type='" + prop_type + '\'' +
                ", prop_type_display_name='" + prop_type_display_name + '\'' +
                ", prop_sub_type_display_name='" + prop_sub_type_display_name + '\'' +
                ", advertiser_email_form_text_with_floorplan='" + advertiser_email_form_text_with_floorplan + '\'' +
                ", advertiser_email_form_text='" + advertiser_email_form_text + '\'' +
                ", rdc_url='" + rdc_url + '\'' +
                ", plan_name='" + plan_name + '\'' +
                ", builder_name='" + builder_name + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", subdivision_href='" + subdivision_href + '\'' +
                ", subdivision_address='" + subdivision_address + '\'' +
                ", subdivision_name='" + subdivision_name + '\'' +
                '}';
    }
}
