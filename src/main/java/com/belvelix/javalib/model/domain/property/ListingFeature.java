package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

/**
 * Container for listing feature specs corresponding to a property
 */
public class ListingFeature implements Serializable {

	private String category;
	private List<String> text;

	/**
	 * No-argument constructor. Both fields stay null until filled by reflection, so getCategory
	 * and getText may return null.
	 */
	public ListingFeature() {}

	/**
	 * Get the type of features.
	 *
	 * @return String category name
	 */
	public String getCategory() {
	    return category;
	}

	/**
	 * Get details for each feature.
	 *
	 * @return List of feature descriptions
	 */
	public List<String> getText() {
	    // Returns the held list itself, so changes made by the caller show through this object.
	    return text;
	}

	@Override
	public String toString() {
	    return "ListingFeature{" + "category='" + category + '\'' + ", text=" + text + '}';
	}
}
