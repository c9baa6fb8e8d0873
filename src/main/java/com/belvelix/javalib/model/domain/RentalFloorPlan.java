/*
 * Gson-mapped model of one rental floor plan, with nested display texts and availability. Fields
 * with @SerializedName take their snake_case JSON key, and the rest map by their own names. Every
 * class here is Serializable, and so are the Photo it holds and the nested types.
 */
package com.belvelix.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RentalFloorPlan implements Serializable {
  public float baths;
  public int beds;
  public String comment;
  public int deposit;
  public String description;
  public long id;
  public String name;
  /**
   * The annotation maps the JSON key photo_count onto this camelCase field; priceHint, depositHint
   * and the nested objects are mapped the same way.
   */
  @SerializedName("photo_count") public int photoCount;
  public int price;
  @SerializedName("price_hint") public String priceHint;
  @SerializedName("deposit_hint") public String depositHint;
  public Photo photo;
  public int sqft;
  @SerializedName("client_display_text") public DisplayText clientDisplayText;
  @SerializedName("availability")
  public FloorPlanAvailibility floorPlanAvailibility;

  /**
   * Prints most fields for debugging but leaves out price and depositHint.
   */
  @Override public String toString() {
    return "RentalFloorPlan [baths=" + baths + ", beds=" + beds + ", comment=" + comment
        + ", deposit=" + deposit + ", description=" + description + ", id=" + id + ", name=" + name
        + ", photoCount=" + photoCount + ", photo=" + photo + ", priceHint=" + priceHint + ", sqft="
        + sqft + ", clientDisplayText=" + clientDisplayText + ", floorPlanAvailibility"
        + floorPlanAvailibility + "]";
  }

  /**
   * Preformatted strings for display, such as a price or a combined size, beds and baths text,
   * read from the nested client_display_text object.
   */
  public static class DisplayText implements Serializable {
    public String price;
    @SerializedName("sqft_beds_baths") public String sqftBedsBaths;
    @SerializedName("floor_plan_type") public String floorPlanType;

    @Override public String toString() {
      return "DisplayText [price=" + price + ", sqftBedsBaths=" + sqftBedsBaths + ", floorPlanType="
          + floorPlanType + "]";
    }
  }

  /**
   * Filled from the availability object; date, status and text are kept as raw strings.
   */
  public static class FloorPlanAvailibility implements Serializable {
    public String date;
    public String status;
    public String text;

    @Override public String toString() {
      return "FloorPlanAvailibility [date=" + date + ", status=" + status + ", text=" + text + "]";
    }
  }
}
