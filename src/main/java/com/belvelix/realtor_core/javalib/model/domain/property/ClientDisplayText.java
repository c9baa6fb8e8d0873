/*
 * Holds preformatted display strings for a listing, such as address, price, bed, bath and size
 * text, along with builder and subdivision details. Values are read through getters. Apart from
 * setAddressLong, only mock() writes them inside the class, so they are otherwise filled from
 * outside, for example by deserialization. Several strings start as empty rather than null, and
 * getWebUrl falls back from one link field to another. mock() returns a filled sample instance for
 * use without live data.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class ClientDisplayText implements Serializable {

    /**
     * Fields use snake_case names matching the source keys, and most getters expose them under
     * camelCase names.
     */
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
     * Boxed so a missing id reads as null rather than 0.
     */
    private Long community_id;
    private String lot_size;
    private String cal_tcpa_text;
    /**
     * These fields start as empty strings, so their getters return "" instead of null unless
     * something later writes null into them.
     */
    private String listing_date_name = "";
    private String listing_date_value = "";
    private String address_with_neighborhood = "";
    private String prop_type = "";
    private String prop_type_display_name = "";
    private String prop_sub_type_display_name = "";
    private String advertiser_email_form_text_with_floorplan = "";
    private String advertiser_email_form_text = "";
    /**
     * Fallback link that getWebUrl returns when web_url is null.
     */
    private String rdc_url;

    private String plan_name;
    private String builder_name;
    private String contact_name;

    private String subdivision_href;
    private String subdivision_address;
    private String subdivision_name;

    /**
     * Leaves web_url, rdc_url, community_id and prop_type unset. On the mock, getWebUrl therefore
     * returns null, getCommunityId returns null, and getPropType returns the empty-string default.
     */
    public static ClientDisplayText mock() {
        ClientDisplayText cd = new ClientDisplayText();
        cd.address_long = "101 Long Address Drive, SomePlace, SW, 80210";
        cd.address_with_neighborhood = "101 Long Address Drive, Summerville, SomePlace, SW, 80210";
        cd.advertiser_email_form_text = "Advertiser Email Form Text";
        cd.advertiser_email_form_text_with_floorplan = "Advertiser Email Form Text with a floor plan";
        cd.baths = "10 Baths";
        cd.beds_long = "10 Long Beds";
        cd.beds_short = "10 Beds";
        cd.builder_name = "Bob the builder";
        cd.cal_tcpa_text = "Hey, TCPA, What's up!!";
        cd.community_name = "Summerville";
        cd.contact_name = "Mr. Mister";
        cd.listing_date_name = "Date Name? whatever that is";
        cd.listing_date_value = "Feb 12, 2016";
        cd.lot_size = "10,000 sf";
        cd.pet_policy = "All Pets allowed.. Except frank";
        cd.price_long = "$10,000,000 Dollars";
        cd.price_short = "$10m";
        cd.plan_name = "My Plan";
        cd.sqft_long = "80,000 sqft";
        cd.sqft_short = "80k";
        cd.prop_type_display_name = "Condo";

        cd.subdivision_address = "123 Some Subdivision";
        cd.subdivision_href = "http://www.google.ca";
        cd.subdivision_name = "SubDivided";
        cd.prop_sub_type_display_name = "MiniCondo";

        return cd;
    }

    public String getAddressLong() {
        return this.address_long;
    }

    public String getAddressWithNeighborhood() {
        return address_with_neighborhood;
    }

    public String getAdvertiserEmailFormText() {
        return advertiser_email_form_text;
    }

    /**
     * This getter keeps the field's snake_case spelling, unlike most getters here, so callers must
     * use this exact name.
     */
    public String getAdvertiser_email_form_text_with_floorplan() {
        return advertiser_email_form_text_with_floorplan;
    }

    public String getBaths() {
        return this.baths;
    }

    public String getBedsLong() {
        return this.beds_long;
    }

    public String getBedsShort() {
        return this.beds_short;
    }

    public String getBuilderName() {
        return builder_name;
    }

    public String getCalTcpaText() {
        return this.cal_tcpa_text;
    }

    public Long getCommunityId() {
        return community_id;
    }

    public String getCommunityName() {
        return community_name;
    }

    public String getContactName() {
        return contact_name;
    }

    public String getListingDateName() {
        return this.listing_date_name;
    }

    public String getListingDateValue() {
        return this.listing_date_value;
    }

    public String getLotSize() {
        return lot_size;
    }

    public String getPetPolicy() {
        return this.pet_policy;
    }

    public String getPlanName() {
        return plan_name;
    }

    public String getPriceLong() {
        return this.price_long;
    }

    public String getPriceShort() {
        return this.price_short;
    }

    public String getPropType() {
        return this.prop_type;
    }

    public String getPropTypeDisplayName() {
        return this.prop_type_display_name;
    }

    public String getPropertySubTypeDisplayName() {
        return this.prop_sub_type_display_name;
    }

    public String getRdc_url() {
        return rdc_url;
    }

    public String getSqftLong() {
        return this.sqft_long;
    }

    public String getSqftShort() {
        return this.sqft_short;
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
     * Prefers web_url and falls back to rdc_url only when web_url is null; an empty web_url is
     * returned as is. For example, web_url null with rdc_url set gives rdc_url, and both null
     * gives null.
     */
    public String getWebUrl() {
        return (this.web_url == null) ? this.rdc_url : this.web_url;
    }

    /**
     * The only setter in the class, letting a caller replace the long address after the object is
     * built.
     */
    public void setAddressLong(String address_long) {
        this.address_long = address_long;
    }

    /**
     * Prints web_url and rdc_url as separate raw values, not the result of the getWebUrl fallback.
     */
    @Override
    public String toString() {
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
