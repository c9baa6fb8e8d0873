/*
 * Phone lead details parsed from a JSON string. valueOf returns null for null or empty input, and
 * otherwise lets Gson bind each key to the field of the same name.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.Gson;

public class ClientCoBrokePhoneLeadData {
    public String advertiser_fulfillment_id;
    public String advertiser_id;
    public String all_numeric_phone;
    public String bill_to_advertiser_id;
    public String form_type;
    public boolean is_tfn;
    public String to_phone;

    public static ClientCoBrokePhoneLeadData valueOf(String value) {
        if (value == null || value.isEmpty()) return null;
        return new Gson().fromJson(value, ClientCoBrokePhoneLeadData.class);
    }
}
