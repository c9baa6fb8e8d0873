/*
 * Holds one rental floor plan's figures and text as filled from JSON, with two nested holders for
 * display text and availability. Snake_case JSON keys map to the annotated camelCase fields, while
 * unannotated fields use their own names. Numeric fields are primitives, so a key missing from the
 * JSON leaves 0 rather than null.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class that represents a floor plan for a rental
 */
public class RentalFloorPlan implements Serializable {

    public float baths;

    public int beds;

    public String comment;

    public int deposit;

    public String description;

    public long id;

    public String name;

    @SerializedName("photo_count")
    public int photoCount;

    public Photo photo;

    public int price;

    @SerializedName("price_hint")
    public String priceHint;

    @SerializedName("deposit_hint")
    public String depositHint;

    public int sqft;

    @SerializedName("client_display_text")
    public DisplayText clientDisplayText;

    @SerializedName("availability")
    public FloorPlanAvailibility floorPlanAvailibility;

    /**
     * Every object field starts null and every number at zero until filled.
     */
    public RentalFloorPlan() {
    }

    @Override
    public String toString() {
        // price and depositHint are not printed here.
        return "RentalFloorPlan ["
                + "baths=" + baths
                + ", beds=" + beds
                + ", comment=" + comment
                + ", deposit=" + deposit
                + ", description=" + description
                + ", id=" + id
                + ", name=" + name
                + ", photoCount=" + photoCount
                + ", photo=" + photo
                + ", priceHint=" + priceHint
                + ", sqft=" + sqft
                + ", clientDisplayText=" + clientDisplayText
                + ", floorPlanAvailibility" + floorPlanAvailibility
                + "]";
    }

    /**
     * Ready-made display strings; nothing here formats or parses them.
     */
    public static class DisplayText implements Serializable {
        public String price;

        @SerializedName("sqft_beds_baths")
        public String sqftBedsBaths;

        @SerializedName("floor_plan_type")
        public String floorPlanType;

        @Override
        public String toString() {
            return "DisplayText ["
                    + "price=" + price
                    + ", sqftBedsBaths=" + sqftBedsBaths
                    + ", floorPlanType=" + floorPlanType
                    + "]";
        }
    }

    /**
     * Availability as three strings; the date stays text and is never parsed.
     */
    public static class FloorPlanAvailibility implements Serializable {
        public String text;

        public String date;

        public String status;

        @Override
        public String toString() {
            // Prints date first, then status and text, an order different from the declaration.
            return "FloorPlanAvailibility ["
                    + "date=" + date
                    + ", status=" + status
                    + ", text=" + text
                    + "]";
        }
    }
}
