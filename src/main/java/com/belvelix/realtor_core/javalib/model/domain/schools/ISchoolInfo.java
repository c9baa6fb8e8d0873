/*
 * Read contract for a school's identity, rating, location, enrollment, grade span, contact details
 * and catchment shape. Boxed return types allow null for absent values, and getPolygons returns a
 * list of point lists.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Phone;

import java.util.List;

public interface ISchoolInfo {

    String getId();

    String getName();

    Integer getGreatRating();

    Double getLat();

    Double getLon();

    Integer getTotalEnrollment();

    Grade getLowGradeLevel();

    Grade getHighGradeLevel();

    LocationAddress getLocationAddress();

    Phone getPhone();

    String getUuid();

    Float getDistanceInMiles();

    boolean doesSchoolHaveCatchment();

    boolean hasPolygons();

    List<List<LatLong>> getPolygons();
}
