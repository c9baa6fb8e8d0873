/*
 * Holds one school record: public snake_case fields store the raw values, and the ISchoolInfo
 * getters derive display data from them. The rating comes from the ratings map and the grade
 * bounds from Grade.lookup on grades.range. Catchment polygons come from boundary_trimmed, the
 * school type from funding_type and the level flags from education_levels. Identity rests on
 * nces_code, id and nces_id together, which equals and hashCode treat the same way.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.Phone;
import com.belvelix.javalib.model.domain.schools.Grade;
import com.belvelix.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.javalib.model.domain.schools.LocationAddress;
import com.belvelix.javalib.model.domain.schools.SchoolLevel;
import com.belvelix.javalib.model.domain.schools.SchoolType;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class School extends BaseMapiResponse implements ISchoolInfo {

    public static final String GREAT_SCHOOLS_RATING_KEY = "great_schools_rating";

    /**
     * Keyed by rating source; getGreatRating reads only the GREAT_SCHOOLS_RATING_KEY entry and
     * returns null when it is absent.
     */
    public Map<String, Integer> ratings = new HashMap<>();
    /**
     * Starts as the immutable empty list, so the level checks answer false and getLevelString
     * gives "Other" until the field is replaced.
     */
    public List<String> education_levels = Collections.emptyList();

    public String nces_code = null;
    public String greatschools_id = null;
    public String phone = "";
    public String name = "";
    public String website = "";
    public String funding_type = "";
    public Integer student_count = 0;
    public Integer student_teacher_ratio = null;
    public Float distance_in_miles = 0F;
    public String id = null;
    public Double lat = 0D, lon = 0D;

    public Grades grades = null;
    public Location location = new Location();
    public LatLongGeometry boundary_trimmed = null;

    public DistrictSummary district = null;

    /**
     * Returned by getUuid instead of id, and compared in equals and hashCode.
     */
    private String nces_id;

    public List getEducationLevels() {
        return education_levels;
    }

    @Override
    public String getUuid() {
        return nces_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getGreatRating() {
        return ratings.get(GREAT_SCHOOLS_RATING_KEY);
    }

    @Override
    public Float getDistanceInMiles() {
        return distance_in_miles;
    }

    /**
     * Falls back to 0.0 when lat is null, so this getter returns a number even for a record
     * without coordinates.
     */
    @Override
    public Double getLat() {
        return lat != null ? lat : 0;
    }

    @Override
    public Double getLon() {
        return lon != null ? lon : 0;
    }

    /**
     * Passes lat and lon as they are, without the zero fallback that getLat and getLon apply.
     */
    public LatLong getLatLong() {
        return new LatLong(lat, lon);
    }

    /**
     * Returns null when grades or its range is missing; otherwise Grade.lookup resolves the low
     * bound string.
     */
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
     * True only when the first ring of the boundary has two or more points; it assumes
     * getCoordinates holds at least one ring whenever boundary_trimmed is set.
     */
    @Override
    public boolean hasPolygons() {
        return boundary_trimmed != null && boundary_trimmed
                .getCoordinates().get(0).size() > 1;
    }

    /**
     * Checks only for a null boundary, unlike SchoolDistrict, which gates on hasPolygons, so a
     * boundary whose first ring has a single point is still returned here.
     */
    @Override
    public List<List<LatLong>> getPolygons() {
        if (boundary_trimmed == null) {
            return Collections.emptyList();
        }
        return boundary_trimmed.getCoordinates();
    }

    public static class Grades implements Serializable {
        public Range range;
    }

    public static class Range implements Serializable {
        public String low;
        public String high;
    }

    @Override
    public Phone getPhone() {
        return new Phone(phone);
    }

    @Override
    public LocationAddress getLocationAddress() {
        return new LocationAddress(this);
    }

    @Override
    public Integer getTotalEnrollment() {
        return student_count;
    }

    public Integer getStudentTeacherRatio() {
        return student_teacher_ratio;
    }

    /**
     * Needs only a non-null boundary, so it can be true while hasPolygons is false.
     */
    @Override
    public boolean doesSchoolHaveCatchment() {
        return boundary_trimmed != null;
    }

    /**
     * COMBINED counts toward elementary, middle and high alike; for example, a public school
     * listing only the COMBINED value is true for all three checks.
     */
    public boolean isPublicElementary() {
        return getSchoolType() == SchoolType.PUBLIC &&
                (getEducationLevels().contains(SchoolLevel.PRIMARY_ELEMENTARY_SCHOOL.getValue())
                        || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    public boolean isPublicJuniorHighOrMiddle() {
        return getSchoolType() == SchoolType.PUBLIC &&
                (getEducationLevels().contains(SchoolLevel.JUNIOR_HIGH_SCHOOL.getValue())
                        || getEducationLevels().contains(SchoolLevel.MIDDLE_SCHOOL.getValue())
                        || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    public boolean isPublicHighOrSecondary() {
        return getSchoolType() == SchoolType.PUBLIC &&
                (getEducationLevels().contains(SchoolLevel.HIGN_SCHOOL.getValue())
                        || getEducationLevels().contains(SchoolLevel.SECONDARY.getValue())
                        || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    public boolean isCharteredSchool() {
        return false;
    }

    /**
     * Never returns null: a missing district yields a default-constructed domain summary instead
     * of one built from district.
     */
    public com.belvelix.javalib.model.domain.schools.DistrictSummary getDistrictSummary() {
        if (district != null) {
            return new com.belvelix.javalib.model.domain.schools.DistrictSummary(district);
        }

        return new com.belvelix.javalib.model.domain.schools.DistrictSummary();
    }

    public SchoolType getSchoolType() {
        return SchoolType.parse(funding_type);
    }

    /**
     * The first match wins, in the order Elementary, Middle, High, Combined; a school listing both
     * the primary and the high school values reports "Elementary", and one listing none of the
     * four reports "Other".
     */
    public String getLevelString() {
        String levelString = "Other";

        if (getEducationLevels().contains(SchoolLevel.PRIMARY_ELEMENTARY_SCHOOL.getValue())) {
            levelString = "Elementary";
        } else if (getEducationLevels().contains(SchoolLevel.JUNIOR_HIGH_SCHOOL.getValue())
                || getEducationLevels().contains(SchoolLevel.MIDDLE_SCHOOL.getValue())) {
            levelString = "Middle";
        } else if (getEducationLevels().contains(SchoolLevel.HIGN_SCHOOL.getValue())
                || getEducationLevels().contains(SchoolLevel.SECONDARY.getValue())) {
            levelString = "High";
        } else if (getEducationLevels().contains(SchoolLevel.COMBINED.getValue())) {
            levelString = "Combined";
        }
        return levelString;
    }

    @Override
    public String toString() {
        return "School{" +
                "ratings=" + ratings +
                ", education_levels=" + education_levels +
                ", nces_code='" + nces_code + '\'' +
                ", greatschools_id='" + greatschools_id + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", website='" + website + '\'' +
                ", funding_type='" + funding_type + '\'' +
                ", student_count=" + student_count +
                ", student_teacher_ratio=" + student_teacher_ratio +
                ", distance_in_miles=" + distance_in_miles +
                ", id='" + id + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", grades=" + grades +
                ", location=" + location +
                ", boundary_trimmed=" + boundary_trimmed +
                ", district=" + district +
                ", nces_id='" + nces_id + '\'' +
                '}';
    }

    /**
     * Minimal district reference carrying only id and name; getDistrictSummary converts it into
     * the domain summary.
     */
    public static class DistrictSummary implements Serializable {

        public String id;
        public String name;

        @Override
        public String toString() {
            return "District{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * The getClass comparison means a subclass instance never equals a School; the three identity
     * fields are compared null-safely, so two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        School school = (School) o;

        if (nces_code != null ? !nces_code.equals(school.nces_code) : school.nces_code != null) {
            return false;
        }
        if (id != null ? !id.equals(school.id) : school.id != null) {
            return false;
        }
        return nces_id != null ? nces_id.equals(school.nces_id) : school.nces_id == null;

    }

    /**
     * Combines the same three fields as equals with a multiplier of 31, treating null as 0, so
     * equal schools hash alike.
     */
    @Override
    public int hashCode() {
        int result = nces_code != null ? nces_code.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (nces_id != null ? nces_id.hashCode() : 0);
        return result;
    }
}
