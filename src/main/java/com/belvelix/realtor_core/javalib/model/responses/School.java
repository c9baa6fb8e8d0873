/*
 * Holds one school's data, either set directly on its public fields after the no-argument
 * constructor or built from a flat string map whose indexed keys, such as "grades[0]", become
 * lists. The map constructor parses numbers through TypeSafeUtil, sorts the grades to derive a low
 * and high range, and always builds fresh district and location objects. Getters adapt the raw
 * fields to ISchoolInfo by turning them into Phone, LatLong, Grade, SchoolType and domain
 * DistrictSummary values, and they classify the school from its funding type and education-level
 * strings. Equality and hashing use only the identifier fields.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Phone;
import com.belvelix.realtor_core.javalib.model.domain.schools.Grade;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.domain.schools.LocationAddress;
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolLevel;
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType;
import com.belvelix.realtor_core.utils.TypeSafeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This object is returned by MAPI
 */
public class School extends BaseMapiResponse implements ISchoolInfo {

    /**
     * SchoolDistrict also stores its rating under GREAT_SCHOOLS_RATING_KEY, so getGreatRating
     * reads the same slot in both classes.
     */
    public static final String GREAT_SCHOOLS_RATING_KEY = "great_schools_rating";
    public static final String PARENT_RATING_KEY = "parent_rating";

    /**
     * Maps a rating key to its score; getGreatRating reads the GREAT_SCHOOLS_RATING_KEY entry and
     * returns null when that entry is absent.
     */
    public Map<String, Integer> ratings = new HashMap<>();
    /**
     * Holds raw level strings that the is-public checks and getLevelString compare against
     * SchoolLevel values; it starts as an immutable empty list.
     */
    public List<String> education_levels = Collections.emptyList();
    public String nces_code = null;
    public String greatschools_id = null;
    /**
     * The empty-string defaults hold for no-argument construction; the map constructor overwrites
     * them with map values, which are null for missing keys.
     */
    public String phone = "";
    public String name = "";
    public String website = "";
    public String funding_type = "";
    public Integer student_count = 0;
    public Integer student_teacher_ratio = null;
    public Float distance_in_miles = 0f;
    public String id = null;
    public Double lat = 0.0;
    public Double lon = 0.0;
    /**
     * Stays null until a grade range is known, and the grade-level getters return null while it or
     * its range is null.
     */
    public Grades grades = null;
    public Location location = new Location();
    /**
     * A null value means no catchment: doesSchoolHaveCatchment returns false, getPolygons returns
     * an empty list and setPolygons does nothing.
     */
    public LatLongGeometry boundary_trimmed = null;
    public DistrictSummary district = null;
    /**
     * Only getUuid, equals, hashCode and toString read it, and the map constructor never sets it,
     * so a school built from a map has a null uuid.
     */
    private String nces_id;

    public School() {
    }

    /**
     * Builds the school from string keys, passing numeric fields through TypeSafeUtil and
     * gathering list fields from consecutive indexed keys; boundary_trimmed is left null.
     */
    public School(Map<String, String> fieldMap) {
        ratings = new HashMap<>();
        // A missing key or the literal text "null" adds no entry, so getGreatRating stays null;
        // any other value is stored as TypeSafeUtil.safeInt parses it.
        if (fieldMap.get("rating") != null && !fieldMap.get("rating").equals("null")) {
            ratings.put(GREAT_SCHOOLS_RATING_KEY, TypeSafeUtil.safeInt(fieldMap.get("rating")));
        }
        String parentRating = fieldMap.get("parent_rating") != null ? fieldMap.get("parent_rating") : fieldMap.get("parentRating");
        if (parentRating != null && !parentRating.equals("null")) {
            // The value is read from "parent_rating" or, when that is absent, from "parentRating".
            ratings.put(PARENT_RATING_KEY, TypeSafeUtil.safeInt(parentRating));
        }

        nces_code = fieldMap.get("ncesCode");
        greatschools_id = fieldMap.get("greatschoolsId");
        phone = fieldMap.get("phone");
        name = fieldMap.get("name");
        website = fieldMap.get("website");
        funding_type = fieldMap.get("fundingType");
        student_count = TypeSafeUtil.safeInteger(fieldMap.get("studentCount"));
        student_teacher_ratio = TypeSafeUtil.safeInteger(fieldMap.get("studentTeacherRatio"));
        distance_in_miles = TypeSafeUtil.safeFloat(fieldMap.get("distanceInMiles"));
        id = fieldMap.get("id");
        lat = TypeSafeUtil.safeDouble(fieldMap.get("coordinateLat"));
        lon = TypeSafeUtil.safeDouble(fieldMap.get("coordinateLon"));

        // Collects "educationLevels[0]", "educationLevels[1]" and so on, stopping at the first
        // missing index; with keys [0], [1] and [3], only two levels are read.
        List<String> temp = new ArrayList<>();
        int counter = 0;
        while (true) {
            String key = "educationLevels[" + counter + "]";
            String value = fieldMap.get(key);
            if (value != null) {
                temp.add(value);
                counter++;
            } else {
                break;
            }
        }
        education_levels = temp;


        List<String> grades = new ArrayList<>();
        counter = 0;
        while (true) {
            String key = "grades[" + counter + "]";
            String value = fieldMap.get(key);
            if (value != null) {
                grades.add(value);
                counter++;
            } else {
                break;
            }
        }

        // Grades are sorted with non-numbered grades first and numbered grades by value, so the
        // first and last entries become the range. For example, "K","03","PK" gives low "PK" and
        // high "03".
        if (grades.size() > 0) {
            Collections.sort(grades, GRADE_ORDER);
            Range r = new Range();
            r.low = grades.get(0);
            // When there is only one grade, high is the same as low.
            r.high = grades.get(grades.size() - 1);
            this.grades = new Grades();
            this.grades.range = r;
        }

        // Always builds a district, even when "districtId" and "districtName" are missing, so
        // district is never null after this constructor.
        DistrictSummary districtSummary = new DistrictSummary();
        districtSummary.id = fieldMap.get("districtId");
        districtSummary.name = fieldMap.get("districtName");
        this.district = districtSummary;

        // Always replaces location; address keys that are missing leave its fields null.
        Location location = new Location();
        location.postal_code = fieldMap.get("postalCode");
        location.state = fieldMap.get("state");
        location.county = fieldMap.get("county");
        location.city = fieldMap.get("city");
        location.street = fieldMap.get("street");

        this.location = location;
    }

    /** Non-numbered grades first in the order of Grade, then numbered grades by value; SchoolDistrict sorts by it too. */
    static final Comparator<String> GRADE_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Integer.compare avoids the overflow that subtracting ranks could cause. Ties fall
            // back to string order, so "03" sorts before "3" although both rank 3.
            int result = Integer.compare(gradeRank(a), gradeRank(b));
            return result != 0 ? result : a.compareTo(b);
        }
    };

    /**
     * Numeric text ranks by its trimmed value, so "10" sorts after "9" even though it comes first
     * as plain text. Other text ranks by its Grade position relative to GRADE_1.
     */
    private static int gradeRank(String grade) {
        try {
            return Integer.parseInt(grade.trim());
        } catch (NumberFormatException e) {
            // Non-numbered grades keep the order of Grade, so "PK" comes before "K".
            Grade level = Grade.lookup(grade.trim());
            // Grades declared before GRADE_1 get negative ranks, so they precede numeric grades 0
            // and up. An unknown string ranks -1, the same as the Grade just before GRADE_1.
            return level != null ? level.ordinal() - Grade.GRADE_1.ordinal() : -1;
        }
    }

    /**
     * Equality rests only on nces_code, id and nces_id, each of which must be equal or both null.
     * Ratings, names and all other fields are ignored, and getClass makes subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        School school = (School) o;

        if (nces_code != null ? !nces_code.equals(school.nces_code) : school.nces_code != null)
            return false;
        if (id != null ? !id.equals(school.id) : school.id != null)
            return false;
        if (nces_id != null ? !nces_id.equals(school.nces_id) : school.nces_id != null) result = false;

        return result;
    }

    @Override
    public int hashCode() {
        int result = nces_code != null ? nces_code.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (nces_id != null ? nces_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "School{" + "ratings=" + ratings + ", education_levels=" + education_levels + ", nces_code='" + nces_code + '\'' + ", greatschools_id='" + greatschools_id + '\'' + ", phone='" + phone + '\'' + ", name='" + name + '\'' + ", website='" + website + '\'' + ", funding_type='" + funding_type + '\'' + ", student_count=" + student_count + ", student_teacher_ratio=" + student_teacher_ratio + ", distance_in_miles=" + distance_in_miles + ", id='" + id + '\'' + ", lat=" + lat + ", lon=" + lon + ", grades=" + grades + ", location=" + location + ", boundary_trimmed=" + boundary_trimmed + ", district=" + district + ", nces_id='" + nces_id + '\'' + '}';
    }

    @Override
    public Integer getTotalEnrollment() {
        return student_count;
    }

    public Phone getPhone() {
        return new Phone(phone);
    }

    public String getName() {
        return name;
    }


    public Float getDistanceInMiles() {
        return distance_in_miles;
    }

    /**
     * Passes the raw lat and lon, which may be null, rather than the zero-defaulting getLat and
     * getLon.
     */
    public LatLong getLatLong() {
        return new LatLong(lat, lon);
    }


    /**
     * Stricter than doesSchoolHaveCatchment, because it also needs the first coordinate list to
     * hold more than one point.
     */
    public boolean hasPolygons() {
        return boundary_trimmed != null && boundary_trimmed.getCoordinates().get(0).size() > 1;
    }

    @Override
    public boolean doesSchoolHaveCatchment() {
        return boundary_trimmed != null;
    }

    /**
     * Returns the boundary coordinates whenever boundary_trimmed is set, even when hasPolygons is
     * false.
     */
    public List<List<LatLong>> getPolygons() {
        if (boundary_trimmed == null) return Collections.emptyList();
        return boundary_trimmed.getCoordinates();
    }

    public void setPolygons(List<List<LatLong>> polygons) {
        if (boundary_trimmed != null) {
            boundary_trimmed.setCoordinates(polygons);
        }
    }

    public Double getLat() {
        return lat != null ? lat : 0;
    }

    public Double getLon() {
        return lon != null ? lon : 0;
    }

    /**
     * Looks up the stored low grade text through Grade.lookup, and returns null when no range was
     * built, as for a map without "grades[0]".
     */
    public Grade getLowGradeLevel() {
        Grade level = null;
        if (grades != null && grades.range != null) {
            level = Grade.lookup(grades.range.low);
        }
        return level;
    }

    /**
     * Works like getLowGradeLevel for the high end; for a one-grade school, both ends give the
     * same Grade.
     */
    public Grade getHighGradeLevel() {
        Grade level = null;
        if (grades != null && grades.range != null) {
            level = Grade.lookup(grades.range.high);
        }
        return level;
    }

    public SchoolType getSchoolType() {
        return SchoolType.parse(funding_type);
    }

    public boolean isCharteredSchool() {
        return false;
    }

    /**
     * True only for public schools whose levels include the elementary or combined value, so a
     * public combined school also passes the middle and high checks below.
     */
    public boolean isPublicElementary() {
        return getSchoolType() == SchoolType.PUBLIC && (getEducationLevels().contains(SchoolLevel.PRIMARY_ELEMENTARY_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    public boolean isPublicJuniorHighOrMiddle() {
        return getSchoolType() == SchoolType.PUBLIC && (getEducationLevels().contains(SchoolLevel.JUNIOR_HIGH_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.MIDDLE_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    public boolean isPublicHighOrSecondary() {
        return getSchoolType() == SchoolType.PUBLIC && (getEducationLevels().contains(SchoolLevel.HIGN_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.SECONDARY.getValue()) || getEducationLevels().contains(SchoolLevel.COMBINED.getValue()));
    }

    /**
     * Returns nces_id, not id; SchoolDistrict's getUuid returns its id instead.
     */
    public String getUuid() {
        return nces_id;
    }

    @Override
    public Integer getGreatRating() {
        return ratings.get(GREAT_SCHOOLS_RATING_KEY);
    }

    public Integer getStudentTeacherRatio() {
        return student_teacher_ratio;
    }

    public List getEducationLevels() {
        return education_levels;
    }

    /**
     * Never returns null: it wraps district in the domain DistrictSummary when present and
     * otherwise returns an empty one.
     */
    public com.belvelix.realtor_core.javalib.model.domain.schools.DistrictSummary getDistrictSummary() {
        if (district != null) {
            return new com.belvelix.realtor_core.javalib.model.domain.schools.DistrictSummary(district);
        }
        return new com.belvelix.realtor_core.javalib.model.domain.schools.DistrictSummary();
    }

    public String getId() {
        return id;
    }

    @Override
    public LocationAddress getLocationAddress() {
        return new LocationAddress(this);
    }

    /**
     * @return Elementary, Middle, High, Combined or Other
     */
    public String getLevelString() {

        // The checks run in order, so a school that lists both elementary and high-school values
        // reports "Elementary", and "Combined" wins only when none of the other levels matches.
        if (getEducationLevels().contains(SchoolLevel.PRIMARY_ELEMENTARY_SCHOOL.getValue())) {
            return "Elementary";
        } else if (getEducationLevels().contains(SchoolLevel.JUNIOR_HIGH_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.MIDDLE_SCHOOL.getValue())) {
            return "Middle";
        } else if (getEducationLevels().contains(SchoolLevel.HIGN_SCHOOL.getValue()) || getEducationLevels().contains(SchoolLevel.SECONDARY.getValue())) {
            return "High";
        } else if (getEducationLevels().contains(SchoolLevel.COMBINED.getValue())) {
            return "Combined";
        } else {
            return "Other";
        }
    }

    //Internal class for MAPI school response
    public static class Grades implements Serializable {
        public Range range;
    }

    public static class Range implements Serializable {
        public String low;
        public String high;
    }

    /**
     * A plain id and name pair read from "districtId" and "districtName", separate from the domain
     * DistrictSummary that getDistrictSummary returns.
     */
    public static class DistrictSummary implements Serializable {
        public String id;
        public String name;

        @Override
        public String toString() {
            return "District{" + "id=" + id + ", name='" + name + '\'' + '}';
        }
    }
}
