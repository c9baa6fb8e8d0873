/*
 * Address subtype that carries only a coordinate pair taken from a school or district response.
 * The inherited Address fields are left as the implicit no-argument super constructor sets them.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

@Deprecated
public class LocationAddress extends Address {

	private static final long	serialVersionUID	= 1L;

	private LatLong				latLong;

	public LocationAddress(SchoolDistrict source) {
		latLong = new LatLong(source.lat, source.lon);
	}
	
	public LocationAddress(School source) {
		latLong = new LatLong(source.lat, source.lon);
	}

	public LatLong getLatLong() {
		return latLong;
	}

	@Override
	public String toString() {
		// Puts the coordinates before the inherited Address text.
		return "LocationAddress [latLong=" + latLong + "] -> " + super.toString();
	}

	
}
