/*
 * Holds one school district's data in the same shape as School, built either through the
 * no-argument constructor or from a flat string map. The map constructor reads grades from
 * consecutive "grades[n]" keys, orders them with School.GRADE_ORDER and stores the ends as a
 * School.Range. It also records the parsed rating in ratings, so getGreatRating reads it under
 * School.GREAT_SCHOOLS_RATING_KEY. The getters adapt the raw fields to ISchoolInfo, polygon access
 * goes through boundary_trimmed, and equality rests only on nces_code and id.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Phone;
import com.belvelix.realtor_core.javalib.model.domain.schools.Grade;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.domain.schools.LocationAddress;
import com.belvelix.realtor_core.utils.TypeSafeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolDistrict extends BaseMapiResponse implements ISchoolInfo {

    /**
     * The map constructor sets rating and copies it into ratings under the GreatSchools key.
     */
    public Map<String, Integer> ratings = new HashMap<>();
    /**
     * getGreatRating ignores this field and reads ratings instead.
     */
    public Integer rating;
    public String nces_code;
    public String greatschools_id;
    public String phone;
    public String name;
    public Integer student_count;
    public Integer school_count;
    public Float distance_in_miles;
    public String id;
    public Double lat;
    public Double lon;
    public School.Grades grades;
    public Location location;
    public LatLongGeometry boundary_trimmed;
    private List<List<LatLong>> polygons = null;

    public SchoolDistrict() {
    }

    /**
     * Two districts are equal when nces_code and id each match or are both null; all other fields
     * are ignored.
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        SchoolDistrict district = (SchoolDistrict)o;

        if(nces_code != null ? !nces_code.equals(district.nces_code) : district.nces_code != null)
            return false;
        // The double negation returns true exactly when the ids are equal or both null.
        return !(id != null ? !id.equals(district.id) : district.id != null);
    }

    /**
     * Combines the same two fields as equals, so equal districts always get equal hashes.
     */
    public int hashCode() {
        int hash = nces_code != null ? nces_code.hashCode() : 0;
        hash = 31 * hash + (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Builds a district from string keys; unlike School's map constructor, it reads no education
     * levels and builds no district summary.
     */
    public SchoolDistrict(final Map<String, String> fieldMap) {
        rating = TypeSafeUtil.safeInt(fieldMap.get("rating"));
        // Only a non-null parsed value is added, so getGreatRating returns null when nothing was
        // stored.
        if(rating != null) {
            ratings.put(School.GREAT_SCHOOLS_RATING_KEY, rating);
        }
        nces_code = fieldMap.get("ncesCode");
        greatschools_id = fieldMap.get("greatschoolsId");
        phone = fieldMap.get("phone");
        name = fieldMap.get("name");
        student_count = TypeSafeUtil.safeInteger(fieldMap.get("studentCount"));
        school_count = TypeSafeUtil.safeInteger(fieldMap.get("schoolCount"));
        distance_in_miles = TypeSafeUtil.safeFloat(fieldMap.get("distanceInMiles"));
        id = fieldMap.get("id");
        lat = TypeSafeUtil.safeDouble(fieldMap.get("coordinateLat"));
        lon = TypeSafeUtil.safeDouble(fieldMap.get("coordinateLon"));

        // Collects "grades[0]", "grades[1]" and so on until the first missing index, so keys [0]
        // and [2] give one grade.
        List<String> temp = new ArrayList<>();
        int counter = 0;
        while(true) {
            String key = "grades[" + counter + "]";
            String value = fieldMap.get(key);
            if(value != null) {
                temp.add(value);
                ++counter;
            } else {
                break;
            }
        }

        // Sorts non-numeric grades first, then numeric grades by value. When there is a single
        // grade, high is left null.
        if(temp.size() > 0) {
            // With grades "10" and "9", the shared order gives low "9" and high "10", where plain
            // string sorting would swap them.
            Collections.sort(temp, School.GRADE_ORDER);
            School.Range r = new School.Range();
            r.low = temp.get(0);
            if(temp.size() > 1) {
                r.high = temp.get(temp.size()-1);
            }

            School.Grades newGrade = new School.Grades();
            newGrade.range = r;
            this.grades = newGrade;
        }

        // Location is always replaced, and its fields are null for missing keys.
        Location l = new Location();
        l.postal_code = fieldMap.get("postalCode");
        l.state = fieldMap.get("state");
        l.county = fieldMap.get("county");
        l.city = fieldMap.get("city");
        l.street = fieldMap.get("street");

        this.location = l;
    }

    public List<List<LatLong>> getPolygons() {
        // Goes through hasPolygons, so a null boundary or a first ring of one point gives an empty
        // list.
        if(!hasPolygons()) return Collections.emptyList();
        return boundary_trimmed.getCoordinates();
    }

    /**
     * Does nothing when boundary_trimmed is null, so the given polygons are not kept anywhere.
     */
    public void setPolygons(final List<List<LatLong>> polygons) {
        if(boundary_trimmed != null) {
            boundary_trimmed.setCoordinates(polygons);

        }
    }

    public String getName() {
        return this.name;
    }

    @Override
    public Integer getTotalEnrollment() {
        return student_count;
    }

    public Phone getPhone() {
        return new Phone(this.phone);
    }

    public Float getDistanceInMiles() {
        return distance_in_miles;
    }

    /**
     * Passes the raw coordinates, which may be null, unlike getLat and getLon.
     */
    public LatLong getLatLong() {
        return new LatLong(lat, lon);
    }

    public boolean hasPolygons() {
        // Needs a boundary whose first coordinate list has more than one point, while
        // doesSchoolHaveCatchment only needs a boundary.
        return boundary_trimmed != null && boundary_trimmed.getCoordinates().get(0).size() > 1;
    }

    @Override
    public boolean doesSchoolHaveCatchment() {
        return boundary_trimmed != null;
    }

    /**
     * Uses the district id as the uuid.
     */
    public String getUuid() {
        return id;
    }

    @Override
    public Integer getGreatRating() {
        return ratings.get(School.GREAT_SCHOOLS_RATING_KEY);
    }

    public Double getLat() {
        // Substitutes 0.0 for a missing latitude, and getLon does the same for longitude.
        return lat == null ? 0 : lat;
    }

    public Double getLon() {
        return lon == null ? 0 : lon;
    }

    /**
     * Returns null when no grades were read; otherwise Grade.lookup resolves the low text.
     */
    public Grade getLowGradeLevel() {
        Grade level = null;
        if(grades != null && grades.range != null) {
            level = Grade.lookup(grades.range.low);
        }
        return level;
    }

    public Grade getHighGradeLevel() {
        Grade level = null;
        if(grades != null && grades.range != null) {
            level = Grade.lookup(grades.range.high);
        }
        return level;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public LocationAddress getLocationAddress() {
        return new LocationAddress(this);
    }

    public Integer getSchoolCount() {
        return school_count;
    }

    public void setSchoolCount(final Integer count) {
        this.school_count = count;
    }

}
