/*
 * Holds search criteria as 39 public String fields, so prices, bed counts, dates and yes/no flags
 * are all kept as text and nothing is checked or converted here. Callers set the fields directly
 * and read them back. The class has no constructor logic and no equality methods, so two instances
 * are equal only when they are the same object. toString is its only behaviour and prints every
 * field for debugging.
 */
package com.belvelix.javalib.model.domain;

public class Query {

  /**
   * Every field starts as null and stays null until a caller assigns it, so readers must treat
   * null as "criterion not set".
   */
  public String sort;
  public String price_min;
  public String price_max;
  public String beds_min;
  public String beds_max;
  public String baths_min;
  public String baths_max;
  public String sqft_min;
  public String lot_sqft_min;
  public String age_min;
  public String is_new_construction;
  public String age_max;
  public String prop_type;
  public String prop_sub_type;
  public String mapi_property_types;
  public String prop_status;
  public String is_recently_sold;
  public String recently_removed_from_mls;
  public String listed_date_min;
  public String days_on_market;
  public String reduced;
  public String is_pending;
  public String is_contingent;
  public String features;
  public String mapi_community_features;
  public String open_house_date_min;
  public String open_house_date_max;
  public String is_foreclosure;
  public String allows_dogs;
  public String allows_cats;
  /**
   * The location fields (address, neighborhood, city, state code, points, radius, loc, postal code
   * and listing id) are plain strings, and their format is whatever the caller supplies.
   */
  public String address;
  public String neighborhood;
  public String city;
  public String state_code;
  public String points;
  public String radius;
  public String loc;
  public String postal_code;
  public String mls_id;


  /**
   * Prints the location fields first and then the sort and the filters, each wrapped in single
   * quotes, so an unset field appears as 'null'.
   */
  @Override
  public String toString() {
    return "Query{" +
            "address='" + address + '\'' +
            ", radius='" + radius + '\'' +
            ", city='" + city + '\'' +
            ", neighborhood='" + neighborhood + '\'' +
            ", state_code='" + state_code + '\'' +
            ", postal_code='" + postal_code + '\'' +
            ", points='" + points + '\'' +
            ", loc='" + loc + '\'' +
            ", mls_id='" + mls_id + '\'' +
            ", sort='" + sort + '\'' +
            ", price_min='" + price_min + '\'' +
            ", price_max='" + price_max + '\'' +
            ", beds_min='" + beds_min + '\'' +
            ", beds_max='" + beds_max + '\'' +
            ", baths_min='" + baths_min + '\'' +
            ", baths_max='" + baths_max + '\'' +
            ", sqft_min='" + sqft_min + '\'' +
            ", lot_sqft_min='" + lot_sqft_min + '\'' +
            ", age_min='" + age_min + '\'' +
            ", is_new_construction='" + is_new_construction + '\'' +
            ", age_max='" + age_max + '\'' +
            ", prop_type='" + prop_type + '\'' +
            ", prop_sub_type='" + prop_sub_type + '\'' +
            ", mapi_property_types='" + mapi_property_types + '\'' +
            ", prop_status='" + prop_status + '\'' +
            ", is_recently_sold='" + is_recently_sold + '\'' +
            ", recently_removed_from_mls='" + recently_removed_from_mls + '\'' +
            ", listed_date_min='" + listed_date_min + '\'' +
            ", days_on_market='" + days_on_market + '\'' +
            ", reduced='" + reduced + '\'' +
            ", is_pending='" + is_pending + '\'' +
            ", is_contingent='" + is_contingent + '\'' +
            ", features='" + features + '\'' +
            ", mapi_community_features='" + mapi_community_features + '\'' +
            ", open_house_date_min='" + open_house_date_min + '\'' +
            ", open_house_date_max='" + open_house_date_max + '\'' +
            ", is_foreclosure='" + is_foreclosure + '\'' +
            ", allows_dogs='" + allows_dogs + '\'' +
            ", allows_cats='" + allows_cats + '\'' +
            '}';
  }
}
