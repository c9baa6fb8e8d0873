/*
 * Wraps the market trend figures from a response, keeping each number as the raw string the server
 * sent and offering int getters that parse it on demand.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import java.io.Serializable;

public class TrendResponse extends BaseMapiResponse {

  public Trend trend;

  public Trend getTrend() {
    return trend;
  }

  public static class Trend implements Serializable {

    private String city;
    private String state;

    private String type;
    private String name;
    private String age_days;
    private String price;
    private String price_sqft;
    private String for_sale;

    /**
     * Parses a raw figure to int and turns anything unparsable into 0. For example, "350000" gives
     * 350000, while "$350,000", "12.5", a null field or a value past Integer.MAX_VALUE all give 0,
     * so a result of 0 cannot be told apart from a real zero.
     */
    private int stringToInt(String value) {
      try {
        return Integer.parseInt(value);
      } catch (NumberFormatException e) {
        return 0;
      }
    }

    public String getCity() {
      return city;
    }

    public String getState() {
      return state;
    }

    public String getType() {
      return type;
    }

    public String getMedianDaysOnMarket() {
      return age_days;
    }

    public String getMedianPrice() {
      return price;
    }

    public String getHomesForSale() {
      return for_sale;
    }

    public String getMedianPricePerSqft() {
      return price_sqft;
    }

    public int getIntMedianDaysOnMarket() {
      return stringToInt(age_days);
    }

    public int getIntMedianPrice() {
      return stringToInt(price);
    }

    public int getIntMedianPricePerSqft() {
      return stringToInt(price_sqft);
    }

    public String getName() {
      return name;
    }
  }

}
