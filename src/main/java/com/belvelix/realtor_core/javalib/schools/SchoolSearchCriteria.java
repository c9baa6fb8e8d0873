/*
 * Mutable holder for a school search area, given as a center point and a list of points. points
 * starts as an empty list, and setPoints replaces it by reference.
 */
package com.belvelix.realtor_core.javalib.schools;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchCriteria {
    private LatLong center;
    private List<LatLong> points = new ArrayList<>();

    public SchoolSearchCriteria() {

    }

    public LatLong getCenter() {
        return center;
    }

    public List<LatLong> getPoints() {
        return points;
    }

    public void setCenter(LatLong center) {
        this.center = center;
    }

    public void setPoints(List<LatLong> points) {
        this.points = points;
    }

    public void setRadius(int radius) {

    }

    @Override
    public String toString() {
        return "SchoolSearchCriteria [] -> " + super.toString();
    }
}
