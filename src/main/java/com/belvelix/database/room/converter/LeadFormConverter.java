/*
 * Turns a list of LeadFormsData into a JSON string and back with a Gson supplied by the caller.
 * The TypeToken keeps the element type, so parsing yields LeadFormsData objects rather than
 * generic maps.
 */
package com.belvelix.database.room.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;

import java.util.ArrayList;

public class LeadFormConverter {
    public static String toJson(ArrayList<LeadFormsData> array, Gson gson) {
        return gson.toJson(array);
    }

    public static ArrayList<LeadFormsData> fromJson(String jsonArray, Gson gson) {
        java.lang.reflect.Type type = new TypeToken<ArrayList<LeadFormsData>>() {}.getType();
        return gson.fromJson(jsonArray, type);
    }

}
