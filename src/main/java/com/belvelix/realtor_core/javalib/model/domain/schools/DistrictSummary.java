/*
 * Serializable school district summary that exposes a name and a type. It can be copied from a
 * School.DistrictSummary response, and that copy always sets the type to OTHER whatever the source
 * holds.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.responses.School;

import java.io.Serializable;

@Deprecated
public class DistrictSummary implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String				uuid;
	
	private DistrictType		type;
	
	private String				name;

	/**
	 * Leaves uuid, type and name null.
	 */
	public DistrictSummary() {
		
	}
	
	/**
	 * Copies the source id into uuid; the source must not be null.
	 */
	public DistrictSummary(School.DistrictSummary summary) {
		uuid = summary.id;
		type = DistrictType.OTHER;
		name = summary.name;
	}
	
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

}
