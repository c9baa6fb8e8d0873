/*
 * Abstract base for update payloads deserialized by Gson, holding a count, a total and the
 * property list under their JSON keys. Setters return this so calls can be chained.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class Listing {
	@SerializedName("count")
	int              count;
	@SerializedName("properties")
	List<Property> properties;
	@SerializedName("total")
	int              total;

	public int getCount() {
		return count;
	}

	public List<Property> getProperties() {
		// When the list is missing, each call returns a new empty list, so anything added to the
		// returned list is not kept.
		if (properties == null) {
			return new ArrayList<>();
		}
		return properties;
	}

	public int getTotal() {
		return total;
	}

	public boolean hasProperties() {
		// No null check is needed because getProperties already substitutes an empty list.
		return !getProperties().isEmpty();
	}

	public Listing setCount(final int count) {
		this.count = count;
		return this;
	}

	public Listing setProperties(final List<Property> properties) {
		this.properties = properties;
		return this;
	}

	public Listing setTotal(final int total) {
		this.total = total;
		return this;
	}
}
