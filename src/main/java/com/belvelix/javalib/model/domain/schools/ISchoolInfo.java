package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.Phone;

import java.util.List;

/**
 *
 * Interface to use for objects that represent a school with the most useful information
 * to be able to be displayed in a list.
 * Note that some values can be null, make sure to protect against that. 
 *
 */
public interface ISchoolInfo {

	/**
	 * Id for school
	 */
	String getId();

	/**
	 * Uuid for school
	 */
	String getUuid();

	/**
	 * Name of the school
	 */
	String getName();

	/**
	 * Return the school address
	 */
	LocationAddress getLocationAddress();

	/**
	 * Distance of school from property
	 */
	Float getDistanceInMiles();

	/**
	 * Get school rating for the school
	 */
	Integer getGreatRating();

	/**
	 * @return School's total enrollment
	 */
	Integer getTotalEnrollment();

	/**
	 * @return High Grade School level
	 */
	Grade getHighGradeLevel();

	/**
	 * @return Low Grade School level
	 */
	Grade getLowGradeLevel();

	/**
	 * Phone of the school
	 */
	Phone getPhone();

	/**
	 * Get latitude
	 */
	Double getLat();

	/**
	 * Get longitude
	 */
	Double getLon();

	/**
	 * Returns true if school has polygons that can be plotted on map
	 */
	boolean hasPolygons();

	/**
	 * Returns polygons that can be plotted on map
	 */
	List<List<LatLong>> getPolygons();

	/**
	 * Returns TRUE if the school has a catchment
	 *
	 * @return TRUE if has catchment
	 */
	boolean doesSchoolHaveCatchment();
}
