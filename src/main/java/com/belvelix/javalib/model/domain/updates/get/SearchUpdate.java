/*
 * Carries one search update: a total, a new-listing count, a list of properties, and the recent
 * and saved searches, all filled by Gson from the JSON keys shown. cloneUsingSerialization makes a
 * deep copy by writing the whole object graph with Java serialization and reading it back, so the
 * nested list and searches in the copy are new objects.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.updates.IUpdatesObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * The search update object
 */
public class SearchUpdate implements IUpdatesObject, Serializable {

    @SerializedName("total")
    private Integer total;

    @SerializedName("new_listings")
    private Integer newListings;

    @SerializedName("properties")
    private List<Property> properties;

    @SerializedName("recent_search")
    private Search recentSearch;

    @SerializedName("saved_search")
    private Search savedSearch;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getNewListings() {
        return newListings;
    }

    public void setNewListings(Integer newListings) {
        this.newListings = newListings;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public Search getRecentSearch() {
        return recentSearch;
    }

    public void setRecentSearch(Search recentSearch) {
        this.recentSearch = recentSearch;
    }

    public Search getSavedSearch() {
        return savedSearch;
    }

    public void setSavedSearch(Search savedSearch) {
        this.savedSearch = savedSearch;
    }

    /**
     * Every object reachable from this update, including each Property and both searches, must be
     * Serializable, or writeObject throws NotSerializableException. IOException and
     * ClassNotFoundException from the round trip pass to the caller.
     */
    public SearchUpdate cloneUsingSerialization() throws IOException, ClassNotFoundException {
        //to clone rather do a serialize and deserialize
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(this);
        // Flushing before toByteArray ensures all buffered object data is in the array, and
        // closing a ByteArrayOutputStream does not discard its contents.
        out.flush();
        out.close();
        bos.close();
        byte[] buf = bos.toByteArray();

        ByteArrayInputStream in = new ByteArrayInputStream(buf);
        ObjectInputStream objectInputStream = new ObjectInputStream(in);
        return (SearchUpdate) objectInputStream.readObject();
    }
}
