/*
 * Holds phone lead routing fields for an advertiser, filled by Gson from a JSON string. valueOf
 * returns null for null or empty input and otherwise returns the parse result. The class does not
 * implement Serializable.
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.Gson;

public class ClientCoBrokePhoneLeadData {
    public String advertiser_id;
    public String advertiser_fulfillment_id;
    public String to_phone;
    public String all_numeric_phone;
    public String bill_to_advertiser_id;
    public String form_type;
    public boolean is_tfn;

    public static ClientCoBrokePhoneLeadData valueOf(String rawJson) {
        if (rawJson == null || rawJson.isEmpty()) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(rawJson, ClientCoBrokePhoneLeadData.class);
    }
}
