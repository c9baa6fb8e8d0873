/*
 * Gson-mapped model of a server configuration reply. Each public field is filled from the JSON key
 * of the same name, or from the @SerializedName key where one is given, and each nested static
 * class mirrors a nested JSON object. Objects, lists and boxed numbers stay null when their key is
 * absent. Primitive fields keep 0, false or their initialiser. Apart from the toString methods,
 * which concatenate field values, the only behaviour is LinkData.getUrl, which picks a link target
 * for a given store.
 */
package com.belvelix.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply. Any section the server omits is left null, so callers must null-check a section
 * before reading into it.
 */
public class ServerConfigResponse
{
	public Ads ads;
	public VersionCheck version_check;
	public MapConfig map;
	public Link link;
	public LeadFormFieldsValidation lead_form_fields_validation;
	public AutoCompleteConfig autocomplete;
	public List<Feature> features;
	public VeteransUnitedConfig veterans_united;
	public Srp srp;
	public Lcm lcm;
	public Rcm rcm;
	public CAL cal;
	public IpBasedLocationDataConfig location;

	@Override
	public String toString() {
		return "ServerConfigResponse{" + "version_check=" + version_check
				+ ", ads=" + ads + ", link=" + link + ", map=" + map
				+ ", lead_form_fields_validation="
				+ lead_form_fields_validation + ", autocomplete=" + autocomplete
				+ ", features=" + features + ", veterans_united="
				+ veterans_united + ", srp=" + srp + ", cal=" + cal
				+ ", location=" + location
				+ '}';
	}

	/**
	 * Latitude and longitude are boxed, so a missing coordinate reads as null rather than 0.0,
	 * which would be a real point.
	 */
	public static class IpBasedLocationDataConfig {
		public String city;
		public Double latitude;
		public Double longitude;

		@Override
		public String toString() {
			return "IpBasedLocationDataConfig{" + "city='" + city + '\''
					+ ", latitude=" + latitude + ", longitude=" + longitude
					+ '}';
		}
	}
	public static class Lcm {
		public String tcpa;
		public String disclosure_tcpa;
		public String others_tcpa;
		public String more_tcpa;

		@Override
		public String toString() {
			return "Lcm{" + "tcpa='" + tcpa + '\''
					+ ", disclosure_tcpa='" + disclosure_tcpa + '\''
					+ ", others_tcpa='" + others_tcpa + '\''
					+ ", more_tcpa='" + more_tcpa + '\''
					+ '}';
		}
	}

	public static class Rcm {
		public String tcpa;
		public String disclosure_tcpa;

		@Override
		public String toString() {
			return "Rcm{" + "tcpa='" + tcpa + '\''
					+ ", disclosure_tcpa='" + disclosure_tcpa + '\''
					+ '}';
		}
	}

	public static class CAL {
		public String tcpa;
		@Override
		public String toString() {
			return "CAL{" + "tcpa='" + tcpa + '\''
					+ '}';
		}
	}


	public static class VeteransUnitedConfig
	{
		public String veteransChkboxText;
		public String veteransThkYouMsg;
		public String tcpa;
		@Override
		public String toString() {
			return "VeteransUnitedConfig{" + "veteransChkboxText='"
					+ veteransChkboxText + '\''
					+ ", veteransThkYouMsg='" + veteransThkYouMsg + '\''
					+ ", tcpa='" + tcpa + '\'' + '}';
		}
	}

	/**
	 * enabled is a primitive, so a feature entry without that key counts as disabled.
	 */
	public static class Feature
	{
		public String category;
		public String name;
		public boolean enabled;

		@Override
		public String toString() {
			return "Feature{" + "category='" + category + '\'' + ", name='"
					+ name + '\'' + ", enabled=" + enabled + '}';
		}
	}

	public static class LeadFormFieldsValidation
	{
		public boolean for_sale_cobroke_phone_is_optional;
		public boolean for_sale_showcase_phone_is_optional;

		@Override
		public String toString() {
			return "LeadFormFieldsValidation{"
					+ "for_sale_cobroke_phone_is_optional="
					+ for_sale_cobroke_phone_is_optional
					+ ", for_sale_showcase_phone_is_optional="
					+ for_sale_showcase_phone_is_optional + '}';
		}
	}
	public static class Link
	{
		public Ldp ldp;
		public SlidingMenu sliding_menu;

		@Override
		public String toString() {
			return "Link{" + "ldp=" + ldp + ", sliding_menu=" + sliding_menu
					+ '}';
		}

		public static class SlidingMenu
		{
			public String title;
			public List<LinkData> links;

			@Override
			public String toString() {
				return "SlidingMenu{" + "title='" + title + '\'' + ", links="
						+ links + '}';
			}
		}

		public static class Ldp
		{
			public String title;
			public List<LinkData> links;
			@Override
			public String toString() {
				return "Ldp{" + "title='" + title + '\'' + ", links=" + links
						+ '}';
			}
		}

		public static class LinkData
		{
			public String text;
			public String url;
			public String google_play_store_url;
			public String amazon_app_store_url;

			/**
			 * Returns url whenever it is set, whatever os says. Only when url is null does os
			 * choose a store, and os must equal that store field's own name, ignoring case.
			 * Example: url null, google_play_store_url "g" and os "GOOGLE_PLAY_STORE_URL" give
			 * "g"; the same with os "amazon" gives null.
			 */
			public String getUrl(String os) {
				if (url != null) {
					return url;
				} else if (google_play_store_url != null && "google_play_store_url".equalsIgnoreCase(os)) {
					return google_play_store_url;
				} else if (amazon_app_store_url != null && "amazon_app_store_url".equalsIgnoreCase(os)) {
					return amazon_app_store_url;
				} else {
					return null;
				}
			}

			@Override
			public String toString() {
				return "LinkData{" + "text='" + text + '\'' + ", url='" + url
						+ '\'' + ", google_play_store_url='"
						+ google_play_store_url + '\''
						+ ", amazon_app_store_url='" + amazon_app_store_url
						+ '\'' + '}';
			}
		}
	}

	public static class Ads
	{
		public String ver;
		public Ad ad;

		/**
		 * Inside this class, the Srp and Ldp members resolve to the nested Ad.Srp and Ad.Ldp
		 * classes. They are not ServerConfigResponse.Srp or Link.Ldp, which share those simple
		 * names.
		 */
		public static class Ad
		{
			public int enabled;
			public Srp srp;
			public Ldp ldp;

			@Override
			public String toString() {
				return "Ad{" + "enabled=" + enabled + ", srp=" + srp + ", ldp="
						+ ldp + '}';
			}

			/**
			 * repeatShowAdAt starts at 20 because Gson builds this class through its implicit
			 * no-arg constructor, so the initialiser survives when repeat_every_nth is missing.
			 * firstAdShowAt and min_rows have no such default and read 0.
			 */
			public static class Srp
			{
				/**
				 * how many times we define the tiles before showing an ad
				 */
				@SerializedName("nth")
				public int firstAdShowAt;

				/**
				 * how many records we need to repeat the ad
				 */
				@SerializedName("repeat_every_nth")
				public int repeatShowAdAt = 20;
				public int min_rows;

				@Override
				public String toString() {
					return "Srp{" + "firstAdShowAt=" + firstAdShowAt
							+ ", repeatShowAdAt=" + repeatShowAdAt
							+ ", min_rows=" + min_rows + '}';
				}
			}

			public static class Ldp
			{
				public int overview;
				public int detail;

				@Override
				public String toString() {
					return "Ldp{" + "overview=" + overview + ", detail="
							+ detail + '}';
				}
			}
		}
	}

	public static class AutoCompleteConfig
	{
		public boolean enabled;
		public int minimal_characters;

		@Override
		public String toString() {
			return "AutoCompleteConfig{" + "enabled=" + enabled
					+ ", minimal_characters=" + minimal_characters + '}';
		}
	}

	public static class MapConfig
	{
		/**
		 * The pin levels are boxed, so an absent level is null, and unboxing it into an int throws
		 * NullPointerException.
		 */
		public Integer detail_pin_level;
		public Integer detail_pin_level_2012;

		@Override
		public String toString() {
			return "MapConfig{" + "detail_pin_level=" + detail_pin_level
					+ ", detail_pin_level_2012=" + detail_pin_level_2012 + '}';
		}
	}

	public static class Srp
	{
		public float hybrid_view_percentage;
		@Override
		public String toString() {
			return "Srp{" + "hybrid_view_percentage=" + hybrid_view_percentage
					+ '}';
		}
	}

	public static class VersionCheck
	{
		public List<AppStore> app_store;

		@Override
		public String toString() {
			return "VersionCheck{" + "app_store=" + app_store + '}';
		}

		/**
		 * Versions, kill_versions and the alert interval arrive as strings and are not parsed
		 * here, so callers must convert them. Only latest_version_min_sdk is numeric, and it reads
		 * 0 when absent.
		 */
		public static class AppStore
		{
			public String app_store_key;
			public String url;
			public String message;
			public String kill_versions;
			public String min_version;
			public String latest_version;
			public int latest_version_min_sdk;
			public String days_between_displaying_alert;
			@Override
			public String toString() {
				return "AppStore{" + "app_store_key='" + app_store_key + '\''
						+ ", url='" + url + '\'' + ", message='" + message
						+ '\'' + ", kill_versions='" + kill_versions + '\''
						+ ", min_version='" + min_version + '\''
						+ ", latest_version='" + latest_version + '\''
						+ ", latest_version_min_sdk=" + latest_version_min_sdk
						+ ", days_between_displaying_alert='"
						+ days_between_displaying_alert + '\'' + '}';
			}
		}
	}
}
