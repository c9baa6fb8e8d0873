/*
 * Pairs a category label with its list of feature strings. valueOf parses it from JSON, where the
 * list arrives under the key "text".
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategorizedFeatures implements Serializable {

    public String category;

    @SerializedName("text")
    public List<String> features = new ArrayList<>();

    /**
     * The constructor replaces the empty-list default with whatever list it is given, including
     * null.
     */
    public CategorizedFeatures(String category, List<String> features) {
        this.category = category;
        this.features = features;
    }

    /**
     * Null or empty input returns null without calling Gson. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static CategorizedFeatures valueOf(String value) {
        if (value == null || value.isEmpty()) return null;
        return new Gson().fromJson(value, CategorizedFeatures.class);
    }

    @Override
    public String toString() {
        return "CategorizedFeatures{" +
                "category='" + category + '\'' +
                ", features=" + features +
                '}';
    }
}
