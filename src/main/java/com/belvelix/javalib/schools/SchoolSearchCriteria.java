/*
 * Holds the options of one school search: the search point, the points of the search area, and
 * paging values with defaults of offset 0 and limit 15.
 */
package com.belvelix.javalib.schools;

import com.belvelix.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.List;

/**
 *  Pojo containing search options
 */
public class SchoolSearchCriteria {
    private LatLong location; //where the search is performed
    /**
     * The setter stores the caller's list itself, so later changes to that list show here.
     */
    private List<LatLong> polygons = new ArrayList<>(); //points of the search area
    private int offset = 0;
    private int limit = 15;


    public void setPolygons(List<LatLong> polygons) {
        this.polygons = polygons;
    }

    public List<LatLong> getPolygons() {
        return polygons;
    }

    @Override
    public String toString() {
        // Adds nothing of its own to Object's text, only the class name and hash.
        return "SchoolSearchCriteria [] -> " + super.toString();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public LatLong getLocation() {
        return location;
    }

    public void setLocation(LatLong location) {
        this.location = location;
    }
}
