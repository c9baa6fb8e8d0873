/*
 * Deprecated Address subclass that adds only a coordinate pair, built from the lat and lon fields
 * of either a School or a SchoolDistrict response. Neither constructor copies any street fields
 * into the Address part, so those keep whatever the parent's no-arg constructor leaves. toString
 * prints the coordinates first and then the parent's text.
 */
package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.responses.School;
import com.belvelix.javalib.model.responses.SchoolDistrict;

//TODO Delete me
@Deprecated
public class LocationAddress extends Address {
	// ----------------------- Constants ------------------- //
	private static final long	serialVersionUID	= 1L;
	// ----------------------- Instance Vars ------------------- //
	private LatLong				latLong;

	// ------------------------ Public Methods ------------------- //
	public LatLong getLatLong() {
		return latLong;
	}

	@Override
	public String toString() {
		return "LocationAddress [latLong=" + latLong + "] -> " + super.toString();
	}

	public LocationAddress(School school) {
		latLong = new LatLong(school.lat, school.lon);
	}

	public LocationAddress(SchoolDistrict district) {
		latLong = new LatLong(district.lat, district.lon);
	}
}
