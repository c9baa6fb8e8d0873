/*
 * Deprecated, serializable summary of a school district copied from a School.DistrictSummary
 * response. The id becomes uuid and the name is kept, but the type is always set to OTHER and is
 * not read from the response. Only name and type have getters, so uuid shows up only in toString.
 */
package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.responses.School;

import java.io.Serializable;

//TODO Delete Me
// Details about school district that encloses the school
@Deprecated
public class DistrictSummary implements Serializable {
	// ----------------------- Constants ------------------- //
	private static final long	serialVersionUID	= 1L;
	// ----------------------- Instance Vars ------------------- //

	private String				uuid;
	private DistrictType		type;
	private String				name;

	// ------------------------ Public Methods ------------------- //
	public String getName() {
		return name;
	}

	public DistrictType getType() {
		return type;
	}

	@Override
	public String toString() {
		return "DistrictSummary [uuid=" + uuid + ", type=" + type + ", name=" + name + "]\n";
	}

	public DistrictSummary(School.DistrictSummary districtSummary) {
		uuid = districtSummary.id;
		type = DistrictType.OTHER;
		name = districtSummary.name;
	}

	/**
	 * The no-arg constructor leaves all three fields null, so getName and getType can return null.
	 */
	public DistrictSummary() {}
}
