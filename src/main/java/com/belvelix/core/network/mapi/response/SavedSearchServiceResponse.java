/*
 * Gson model for saved-search replies: a list of searches, a single search, and the ids of
 * searches whose deletion did not succeed. Each of these is null when its key is missing. Query
 * mostly uses the JSON names as Java names, so Gson fills it without annotations, and its numbers
 * and flags are boxed so a missing criterion stays null.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SavedSearchServiceResponse extends ServiceResponseBase {

	@SerializedName("saved_searches")
	public ArrayList<SavedSearch> savedSearches;

	@SerializedName("saved_search")
	public SavedSearch savedSearch;

	@SerializedName("unsuccessful_deleted_saved_searches")
	public ArrayList<String> unsuccessfulDeletedSavedSearches;

	public class SavedSearch {
		public String id;
		public String version;

		@SerializedName("resource_type")
		public String resourceType;

		@SerializedName("member_id")
		public String memberId;

		@SerializedName("search_title")
		public String searchTitle;

		public Query query;

		@SerializedName("created_date")
		public String createdDate;
		/**
		 * The key "updated_date" fills updatedAt, so the Java name does not follow the key.
		 */
		@SerializedName("updated_date")
		public String updatedAt;

        /**
         * These three have no SerializedName, so Gson fills them only from keys spelled exactly
         * like the fields; isSignedOut reads false when absent.
         */
        public String clientQueryParams;
        public boolean isSignedOut;
        public String interpolatedQueryParams;

	}

	public class Query {
		public String type;

		@SerializedName("session_token")
		public String sessionToken;

		public String city;
		public String state_code;
		public String neighborhood;
		public String postal_code;
		/**
		 * Radius is a Double and the baths bounds are Floats, so fractional values fit; the beds
		 * and price bounds are Integers.
		 */
		public Double radius;
		public String mapi_property_types;
		public String mapi_community_features;
		public Boolean cats;
		public Boolean dogs;
		/**
		 * Points is kept as one string, in whatever encoding the server uses.
		 */
		public String points;
		public Integer beds_min;
		public Integer beds_max;
		public Float baths_min;
		public Float baths_max;
		public Integer photo_count_min;
		public Integer price_min;
		public Integer price_max;
		public Boolean showcase;
		public Boolean mapi_recently_added;
        public String client_query_params;
	}
}
