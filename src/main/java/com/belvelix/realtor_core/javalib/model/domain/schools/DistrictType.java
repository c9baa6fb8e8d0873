/*
 * Enumerates district kinds, each paired with the lowercase string the API uses for it, which
 * getValue returns.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.interfaces.ValueGetter;

@Deprecated
public enum DistrictType implements ValueGetter {
	OTHER("other"),
	UNIFIED("unified"),
	REGULAR("regular"),
	ELEMENTARY("elementary"),
	SECONDARY("secondary");
	
	private DistrictType(String apiReturnValue) {
		this.apiValue = apiReturnValue;
	}

	final private String apiValue;
	
	public String getValue() {
		return apiValue;
	}
}
