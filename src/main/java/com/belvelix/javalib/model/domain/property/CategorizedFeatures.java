/*
 * Groups a category label with its feature strings, mapped from JSON where the list sits under the
 * "text" key. valueOf turns a raw JSON string into an instance and returns null for null or empty
 * input instead of attempting a parse.
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategorizedFeatures implements Serializable {
    public String category;
    @SerializedName("text")
    public List<String> features = new ArrayList<>();

    public CategorizedFeatures(String category, List<String> features) {
        this.category = category;
        // The list passed in replaces the empty default, so a null argument leaves features null.
        this.features = features;
    }

    public static CategorizedFeatures valueOf(String rawJson){
        if(rawJson == null || rawJson.isEmpty()){
            return null;
        }

        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the caller.
        return gson.fromJson(rawJson, CategorizedFeatures.class);
    }

    @Override
    public String toString() {
        return "CategorizedFeatures{" +
                "category='" + category + '\'' +
                ", features=" + features +
                '}';
    }
}
