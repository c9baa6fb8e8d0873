/*
 * Deprecated set of district kinds, each holding the lowercase string that getValue returns;
 * DistrictSummary only ever assigns OTHER.
 */
package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.interfaces.ValueGetter;

//TODO Delete Me
/**
 * District type
 */
@Deprecated
public enum DistrictType implements ValueGetter {
	OTHER("other"),
	UNIFIED("unified"),
	REGULAR("regular"),
	ELEMENTARY("elementary"),
	SECONDARY("secondary");

	private final String apiValue;

	private DistrictType(String apiValue) {
		this.apiValue = apiValue;
	}

	@Override
	public String getValue() {
		return apiValue;
	}
}
