/*
 * Holds the server-supplied app configuration as a tree of plain public-field objects that Gson
 * fills from the JSON response, with one nested class per config section. Field names match JSON
 * keys directly except where @SerializedName renames them, so renaming a field changes which key
 * it reads. Absent keys leave nested objects, lists and boxed values null and primitives at zero
 * or false, so callers must null-check each section before reading it. The toString methods only
 * build debug text and play no part in parsing.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerConfigResponse {

  public VersionCheck version_check;
  public Ads ads;
  public Link link;
  public MapConfig map;
  public LeadFormFieldsValidation lead_form_fields_validation;
  public AutoCompleteConfig autocomplete;
  /**
   * Each Feature entry carries its own category, name and flag; the list keeps the order the
   * server sent and is null when the key is missing.
   */
  public List<Feature> features;
  public VeteransUnitedConfig veterans_united;
  public Srp srp;
  public CAL cal;
  public IpBasedLocationDataConfig location;
  public Rcm rcm;
  public Lcm lcm;

  @Override
  public String toString() {
    return "ServerConfigResponse{" +
        "version_check=" + version_check +
        ", ads=" + ads +
        ", link=" + link +
        ", map=" + map +
        ", lead_form_fields_validation=" + lead_form_fields_validation +
        ", autocomplete=" + autocomplete +
        ", features=" + features +
        ", veterans_united=" + veterans_united +
        ", srp=" + srp +
        ", cal=" + cal +
        ", location=" + location +
        '}';
  }

  public static class Ads {

    public String ver;
    public Ad ad;

    public static class Ad {

      /**
       * Declared as int rather than boolean, so the JSON has to send a number here; a JSON true or
       * false token makes Gson fail to parse this field.
       */
      public int enabled;
      public Srp srp;
      public Ldp ldp;

      public static class Srp {

        /**
         * Position of the first ad among the results, read from the JSON key "nth" rather than
         * from the field name.
         */
        @SerializedName("nth")
        public int firstAdShowAt;
        /**
         * The initializer keeps 20 when the key is absent, because Gson builds this class through
         * its no-argument constructor and only overwrites fields whose keys appear in the JSON.
         */
        @SerializedName("repeat_every_nth")
        public int repeatShowAdAt = 20;
        /**
         * Primitive int, so a missing key reads as 0.
         */
        public int min_rows;

        @Override
        public String toString() {
          return "Srp{" +
              "firstAdShowAt=" + firstAdShowAt +
              ", repeatShowAdAt=" + repeatShowAdAt +
              ", min_rows=" + min_rows +
              '}';
        }
      }

      public static class Ldp {

        public int overview;
        public int detail;

        @Override
        public String toString() {
          return "Ldp{" +
              "overview=" + overview +
              ", detail=" + detail +
              '}';
        }
      }

      @Override
      public String toString() {
        return "Ad{" +
            "enabled=" + enabled +
            ", srp=" + srp +
            ", ldp=" + ldp +
            '}';
      }
    }
  }

  public static class MapConfig {

    /**
     * Boxed Integer so a missing key stays null and can be told apart from an explicit 0 sent by
     * the server.
     */
    public Integer detail_pin_level;
    public Integer detail_pin_level_2012;

    @Override
    public String toString() {
      return "MapConfig{" +
          "detail_pin_level=" + detail_pin_level +
          ", detail_pin_level_2012=" + detail_pin_level_2012 +
          '}';
    }
  }


  public static class Lcm {

    public String tcpa;
    public String disclosure_tcpa;
    public String others_tcpa;
    public String more_tcpa;

    @Override
    public String toString() {
      return "Lcm{" +
          "tcpa='" + tcpa + '\'' +
          ", disclosure_tcpa='" + disclosure_tcpa + '\'' +
          ", others_tcpa='" + others_tcpa + '\'' +
          ", more_tcpa='" + more_tcpa + '\'' +
          '}';
    }
  }

  public static class Rcm {

    public String tcpa;
    public String disclosure_tcpa;

    @Override
    public String toString() {
      return "Rcm{" +
          "tcpa='" + tcpa + '\'' +
          ", disclosure_tcpa='" + disclosure_tcpa + '\'' +
          '}';
    }
  }

  public static class CAL {

    public String tcpa;

    @Override
    public String toString() {
      return "CAL{" +
          "tcpa='" + tcpa + '\'' +
          '}';
    }
  }

  public static class Link {

    public Ldp ldp;
    public SlidingMenu sliding_menu;

    @Override
    public String toString() {
      return "Link{" +
          "ldp=" + ldp +
          ", sliding_menu=" + sliding_menu +
          '}';
    }

    public static class Ldp {

      public String title;
      public List<LinkData> links;

      @Override
      public String toString() {
        return "Ldp{" +
            "title='" + title + '\'' +
            ", links=" + links +
            '}';
      }
    }

    public static class SlidingMenu {

      public String title;
      public List<LinkData> links;

      @Override
      public String toString() {
        return "SlidingMenu{" +
            "title='" + title + '\'' +
            ", links=" + links +
            '}';
      }
    }

    public static class LinkData {

      public String text;
      public String url;
      public String google_play_store_url;
      public String amazon_app_store_url;

      /**
       * Resolves the link target in fixed priority: a non-null generic url always wins, whatever
       * key is passed; otherwise a store-specific url is returned only when the key names that
       * store, compared case-insensitively. For example, with url null, google_play_store_url set
       * and key "GOOGLE_PLAY_STORE_URL", the second check returns the Play Store link; with key
       * "amazon_app_store_url" and no Amazon url, the result is null. A null key fails both
       * equalsIgnoreCase checks, so it yields null unless url is set.
       */
      public String getUrl(String app_store_key) {
        if (url != null) {
          return url;
        }

        if (google_play_store_url != null
            && "google_play_store_url".equalsIgnoreCase(app_store_key)) {
          return google_play_store_url;
        }

        if (amazon_app_store_url != null && "amazon_app_store_url"
            .equalsIgnoreCase(app_store_key)) {
          return amazon_app_store_url;
        }

        // Reached when no generic url exists and the key matches no store that has a url, so
        // callers must handle a null result.
        return null;
      }

      @Override
      public String toString() {
        return "LinkData{" +
            "text='" + text + '\'' +
            ", url='" + url + '\'' +
            ", google_play_store_url='" + google_play_store_url + '\'' +
            ", amazon_app_store_url='" + amazon_app_store_url + '\'' +
            '}';
      }
    }
  }

  public static class LeadFormFieldsValidation {

    /**
     * Primitive booleans, so an absent key reads as false for both flags.
     */
    public boolean for_sale_cobroke_phone_is_optional;
    public boolean for_sale_showcase_phone_is_optional;

    @Override
    public String toString() {
      return "LeadFormFieldsValidation{" +
          "for_sale_cobroke_phone_is_optional=" + for_sale_cobroke_phone_is_optional +
          ", for_sale_showcase_phone_is_optional=" + for_sale_showcase_phone_is_optional +
          '}';
    }
  }

  public static class AutoCompleteConfig {

    public boolean enabled;
    /**
     * Primitive int, so a missing key reads as 0 rather than null.
     */
    public int minimal_characters;

    @Override
    public String toString() {
      return "AutoCompleteConfig{" +
          "enabled=" + enabled +
          ", minimal_characters=" + minimal_characters +
          '}';
    }
  }

  public static class Feature {

    public String category;
    public String name;
    public boolean enabled;

    @Override
    public String toString() {
      return "Feature{" +
          "category='" + category + '\'' +
          ", name='" + name + '\'' +
          ", enabled=" + enabled +
          '}';
    }
  }

  public static class VeteransUnitedConfig {

    public String veteransChkboxText;
    public String veteransThkYouMsg;
    public String tcpa;

    @Override
    public String toString() {
      return "VeteransUnitedConfig{" +
          "veteransChkboxText='" + veteransChkboxText + '\'' +
          ", veteransThkYouMsg='" + veteransThkYouMsg + '\'' +
          ", tcpa='" + tcpa + '\'' +
          '}';
    }
  }

  public static class Srp {

    /**
     * Primitive float, so a missing key parses as 0.0.
     */
    public float hybrid_view_percentage;

    @Override
    public String toString() {
      return "Srp{" +
          "hybrid_view_percentage=" + hybrid_view_percentage +
          '}';
    }
  }

  public static class VersionCheck {

    public List<AppStore> app_store;

    @Override
    public String toString() {
      return "VersionCheck{" +
          "app_store=" + app_store +
          '}';
    }

    public static class AppStore {

      public String app_store_key;
      public String url;
      public String message;
      /**
       * Version values stay as the raw strings the server sent; no parsing or comparison happens
       * in this class.
       */
      public String kill_versions;
      public String min_version;
      public String latest_version;
      /**
       * Primitive int, so a missing key reads as 0.
       */
      public int latest_version_min_sdk;
      public String days_between_displaying_alert;

      @Override
      public String toString() {
        return "AppStore{" +
            "app_store_key='" + app_store_key + '\'' +
            ", url='" + url + '\'' +
            ", message='" + message + '\'' +
            ", kill_versions='" + kill_versions + '\'' +
            ", min_version='" + min_version + '\'' +
            ", latest_version='" + latest_version + '\'' +
            ", latest_version_min_sdk=" + latest_version_min_sdk +
            ", days_between_displaying_alert='" + days_between_displaying_alert + '\'' +
            '}';
      }
    }
  }

  public static class IpBasedLocationDataConfig {

    public String city;
    /**
     * Boxed Doubles so an absent coordinate stays null instead of reading as 0.0, which is itself
     * a valid point on the map.
     */
    public Double latitude;
    public Double longitude;

    @Override
    public String toString() {
      return "IpBasedLocationDataConfig{" +
          "city='" + city + '\'' +
          ", latitude=" + latitude +
          ", longitude=" + longitude +
          '}';
    }
  }
}
