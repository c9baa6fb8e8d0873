/*
 * Abstract base for updates listing responses, with Gson mapping the JSON keys total, count and
 * properties onto its fields. Getters read those fields, and setters return this so calls can be
 * chained.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A model class designed to contain the response from the Updates Listing APIs.
 */
public abstract class Listing {

    @SerializedName("total")
    int total;

    @SerializedName("count")
    int count;

    @SerializedName("properties")
    List<Property> properties;



    public int getCount() {
        return count;
    }

    public List<Property> getProperties() {
        // When properties is null, a new empty list is returned and not stored, so adding to it
        // does not change this object.
        return (properties == null) ? new ArrayList<>() : properties;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasProperties() {
        // Returns false for both a null list and an empty list.
        return properties != null && !properties.isEmpty();
    }

    public Listing setCount(int count) {
        this.count = count;
        return this;
    }

    public Listing setProperties(List<Property> properties) {
        this.properties = properties;
        return this;
    }

    public Listing setTotal(int total) {
        this.total = total;
        return this;
    }

}
