/*
 * Holds one search update read from snake_case JSON keys: a new-listing count and a total, the
 * matching properties, and the recent or saved search they belong to. Getters and setters expose
 * each field, and cloneUsingSerialization returns a copy whose nested list and searches are
 * separate objects.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.updates.IUpdatesObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class SearchUpdate implements IUpdatesObject, Serializable {
	/**
	 * Boxed Integer, so a missing JSON key stays null instead of becoming 0.
	 */
	@SerializedName("new_listings")
	private Integer newListings;
	@SerializedName("properties")
	private List<Property> properties;
	@SerializedName("recent_search")
	private Search recentSearch;
	@SerializedName("saved_search")
	private Search savedSearch;
	@SerializedName("total")
	private Integer total;

	// Deep copy by writing this object out and reading it back
	public SearchUpdate cloneUsingSerialization() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream so = new ObjectOutputStream(bo);
		// Throws NotSerializableException if any reachable object, such as a Property, a Search or
		// the list implementation, does not implement Serializable.
		so.writeObject(this);
		// Flushing moves the object stream's buffered bytes into bo before they are read; closing
		// a ByteArrayOutputStream does not affect toByteArray.
		so.flush();
		so.close();
		bo.close();
		byte[] bytes = bo.toByteArray();
		ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
		ObjectInputStream si = new ObjectInputStream(bi);
		// readObject rebuilds the whole object graph, so edits to the copy's list or searches
		// never reach this instance.
		return (SearchUpdate) si.readObject();
	}

	public Integer getNewListings() {
		return newListings;
	}

	/**
     * return List of Properties
     */
	public List<Property> getProperties() {
		return properties;
	}

	public Search getRecentSearch() {
		return recentSearch;
	}

	public Search getSavedSearch() {
		return savedSearch;
	}

	public Integer getTotal() {
		return total;
	}

	public void setNewListings(Integer newListings) {
		this.newListings = newListings;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}

	public void setRecentSearch(Search recentSearch) {
		this.recentSearch = recentSearch;
	}

	public void setSavedSearch(Search savedSearch) {
		this.savedSearch = savedSearch;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
