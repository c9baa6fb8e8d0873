/*
 * Gson-mapped summary of a community, holding counts of floor plans and units plus min/max ranges
 * for baths, beds, price and square footage. valueOf parses raw JSON and returns null for null or
 * empty input, while malformed input lets JsonSyntaxException escape. The JSON keys are snake_case
 * and map onto the camelCase fields through @SerializedName.
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Community implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    @SerializedName("floor_plan_count")
    public long floorPlanCount;
    @SerializedName("unit_count")
    public long unitCount;

    /**
     * Bath bounds are floats, so a value such as 2.5 keeps its fraction; beds, price and sqft
     * below are ints.
     */
    @SerializedName("baths_max")
    public float bathsMax;
    @SerializedName("baths_min")
    public float bathsMin;
    @SerializedName("beds_max")
    public int bedsMax;
    @SerializedName("beds_min")
    public int bedsMin;
    /**
     * As an int, the largest price this can hold is 2,147,483,647.
     */
    @SerializedName("price_max")
    public int priceMax;
    @SerializedName("price_min")
    public int priceMin;
    @SerializedName("sqft_max")
    public int sqftMax;
    @SerializedName("sqft_min")
    public int sqftMin;

    /**
     * JsonSyntaxException is unchecked, so the throws clause documents the failure without forcing
     * callers to catch it.
     */
    public static Community valueOf(String rawJson) throws JsonSyntaxException {
        if (rawJson == null || rawJson.isEmpty()) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(rawJson, Community.class);
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names, and id is left out.
        return "Community{" +
                "baths_min=" + bathsMin +
                ", baths_max=" + bathsMax +
                ", beds_min=" + bedsMin +
                ", beds_max=" + bedsMax +
                ", price_min=" + priceMin +
                ", price_max=" + priceMax +
                ", sqft_min=" + sqftMin +
                ", sqft_max=" + sqftMax +
                ", floor_plan_count=" + floorPlanCount +
                ", unit_count=" + unitCount +
                '}';
    }
}
