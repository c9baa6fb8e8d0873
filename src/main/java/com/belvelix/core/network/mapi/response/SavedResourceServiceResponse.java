/*
 * Gson model for saved listings: row counts and a list of entries. The property and listing ids
 * and both dates arrive as strings, so callers parse them as needed. Rating is a primitive and
 * reads 0 when absent; saved and contacted are boxed and can be null.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedResourceServiceResponse extends ServiceResponseBase  {

	@SerializedName("returned_rows")
	public int returnedRows;

	@SerializedName("matching_rows")
	public int matchingRows;

	@SerializedName("saved_resources")
	public List<SavedResource> savedResources;

	public class SavedResource {
		@SerializedName("property_id")
		public String propertyId;
		@SerializedName("listing_id")
		public String listingId;
        public Boolean saved;
        public String description;
        public String note;
        public int rating;

		@SerializedName("created_date")
		public String createdDate;
		@SerializedName("updated_date")
		public String updatedDate;

        public Boolean contacted;
	}
}
