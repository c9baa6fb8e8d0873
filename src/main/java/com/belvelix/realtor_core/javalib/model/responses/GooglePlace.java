/*
 * Collects a selected place's details through one setter per field and exposes only the id, the
 * address and the coordinates through getters. The other fields are write-only here and stay on
 * the object with nothing in this class reading them. Nothing is validated, so any field may stay
 * null or zero.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * A place picked from the places search (e.g. the destination of a commute search), kept with
 * the saved search as JSON.
 */
public class GooglePlace implements Serializable {

    private String id;
    private String address;
    private Locale locale;
    private String name;
    private LatLong latLng;
    private LatLngBounds viewport;
    private String websiteUri;
    private String phoneNumber;
    /**
     * A float field starts at 0, so a place whose rating was never set looks the same as one rated
     * 0.
     */
    private float rating;
    /**
     * The same holds for the price level: the int stays 0 until setPriceLevel is called.
     */
    private int priceLevel;
    private String attributions;
    private List<Integer> placeTypes;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public LatLong getLatLng() {
        return latLng;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatLng(LatLong latLng) {
        this.latLng = latLng;
    }

    public void setViewport(LatLngBounds viewport) {
        this.viewport = viewport;
    }

    public void setWebsiteUri(String websiteUri) {
        this.websiteUri = websiteUri;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setAttributions(String attributions) {
        this.attributions = attributions;
    }

    public void setPlaceTypes(List<Integer> placeTypes) {
        this.placeTypes = placeTypes;
    }
}
