/*
 * Gson model for saved photos: a list of entries plus returned and matching row counts. Each entry
 * keeps its property and listing ids as protected strings and exposes them as Longs through
 * getters that parse on every call. The dates are read straight into java.util.Date, so the Gson
 * setup used for parsing must accept the server's date format.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class SavedPhotoServiceResponse extends ServiceResponseBase {

	@SerializedName("saved_resources")
	public List<MapiSavedPhoto> savedPhotos;

	@SerializedName("returned_rows")
	public int returnedRows;

    @SerializedName("matching_rows")
	public int matchingRows;

	public class MapiSavedPhoto {
		public Boolean saved;
		public String id;
		public String note;

		protected String property_id;

		protected String listing_id;

		int rating;

		@SerializedName("created_date")
		public Date createdDate;

		@SerializedName("updated_date")
		public Date updatedDate;

		@SerializedName("resource_uri")
		public String resourceUri;
		@SerializedName("resource_id")
		public String resourceId;

		/**
		 * Returns null instead of throwing when the id is missing or not numeric: "12345" gives
		 * 12345, while null or "12a" falls into the catch and gives null.
		 */
		public Long getPropertyId() {
			Long id = null;
			try {
				id = Long.parseLong(property_id);
			} catch (Exception e) {
				// don't do anything
			}
			return id;
		}

		/**
		 * Same parsing as getPropertyId, applied to listing_id.
		 */
		public Long getListingId() {
			Long id = null;
			try {
				id = Long.parseLong(listing_id);
			} catch (Exception e) {
				// don't do anything
			}
			return id;
		}
	}
}
