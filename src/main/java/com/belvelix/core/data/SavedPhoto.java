/*
 * Plain mutable record of a saved photo. The full constructor copies each argument straight into
 * its public field; the empty one leaves the strings and date null and the ids at 0.
 */
package com.belvelix.core.data;

import java.util.Date;

public class SavedPhoto {
	/**
	 * GUID
	 */
	public String resourceId;
	/**
	 * Guid
	 */
	public String id;
	/**
	 * Integer
	 */
	public long listingId;
	/**
	 * Integer
	 */
	public long propertyId;

	public String url;
	public String caption;
	/**
	 * Date
	 */
	public Date updatedDate;

	public SavedPhoto() {

	}

	public SavedPhoto(final String resourceId, final String id, final long listingId, final long propertyId, final String url, final String caption,
			final Date updatedDate) {
		super();
		this.resourceId = resourceId;
		this.id = id;
		this.listingId = listingId;
		this.propertyId = propertyId;
		this.url = url;
		this.caption = caption;
		this.updatedDate = updatedDate;
	}

}
