/*
 * Holds a school district record and exposes the same ISchoolInfo getters as School, reading them
 * from public fields. Unlike School, getUuid returns id, getPolygons goes through hasPolygons, and
 * identity rests on nces_code and id only. Most fields have no initializer, so getters such as
 * getDistanceInMiles and getTotalEnrollment can return null, while getLat and getLon fall back to
 * 0.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.Phone;
import com.belvelix.javalib.model.domain.schools.Grade;
import com.belvelix.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.javalib.model.domain.schools.LocationAddress;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolDistrict extends BaseMapiResponse implements ISchoolInfo {

    private static final String GREAT_SCHOOLS_RATING_KEY = "great_schools_rating";

    /**
     * getGreatRating reads the GREAT_SCHOOLS_RATING_KEY entry of this map, not the separate rating
     * field.
     */
    public Map<String, Integer> ratings = new HashMap<>();

    public String nces_code;
    public String greatschools_id;
    public String phone;
    public String name;

    public Float distance_in_miles;
    public String id;
    public Double lat;
    public Double lon;
    /**
     * Reuses School.Grades, so the grade getters follow the same grades.range.low and
     * grades.range.high path as in School.
     */
    public School.Grades grades;
    public Location location;
    public LatLongGeometry boundary_trimmed;
    private List<List<LatLong>> polygons = null;
    public Integer rating;
    public Integer student_count;
    public Integer school_count;

    public Integer getSchoolCount() {
        return school_count;
    }

    public void setSchoolCount(Integer school_count) {
        this.school_count = school_count;
    }

    /**
     * Compares only nces_code and id, null-safely, and requires exactly the same class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SchoolDistrict that = (SchoolDistrict) o;

        if (nces_code != null ? !nces_code.equals(that.nces_code) : that.nces_code != null) {
            return false;
        }
        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * Built from the same two fields as equals, with a multiplier of 31 and 0 for null.
     */
    @Override
    public int hashCode() {
        int result = nces_code != null ? nces_code.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public Float getDistanceInMiles() {
        return distance_in_miles;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns id, the same value as getId, since this type has no separate uuid field.
     */
    @Override
    public String getUuid() {
        return id;
    }

    @Override
    public Integer getGreatRating() {
        return ratings.get(GREAT_SCHOOLS_RATING_KEY);
    }

    @Override
    public Double getLat() {
        return lat != null ? lat : 0;
    }

    @Override
    public Double getLon() {
        return lon != null ? lon : 0;
    }

    public LatLong getLatLong() {
        return new LatLong(lat, lon);
    }

    @Override
    public Grade getLowGradeLevel() {
        if (grades != null && grades.range != null) {
            return Grade.lookup(grades.range.low);
        }
        return null;
    }

    @Override
    public Grade getHighGradeLevel() {
        if (grades != null && grades.range != null) {
            return Grade.lookup(grades.range.high);
        }
        return null;
    }

    /**
     * Assumes boundary_trimmed holds at least one ring when it is non-null; a first ring with a
     * single point counts as no polygons.
     */
    @Override
    public boolean hasPolygons() {
        return boundary_trimmed != null && boundary_trimmed.getCoordinates()
                .get(0).size() > 1;
    }

    /**
     * Delegates to hasPolygons, so a first ring with a single point yields the empty list rather
     * than the raw coordinates.
     */
    @Override
    public List<List<LatLong>> getPolygons() {
        if (!hasPolygons()) {
            return Collections.emptyList();
        }
        return boundary_trimmed.getCoordinates();
    }

    @Override
    public LocationAddress getLocationAddress() {
        return new LocationAddress(this);
    }

    @Override
    public Integer getTotalEnrollment() {
        return student_count;
    }

    @Override
    public boolean doesSchoolHaveCatchment() {
        return boundary_trimmed != null;
    }

    @Override
    public Phone getPhone() {
        return new Phone(phone);
    }
}
