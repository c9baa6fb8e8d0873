/*
 * Enumerates school funding types by their API strings, with a lenient parse that falls back to
 * OTHER.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.interfaces.ValueGetter;

@Deprecated
public enum SchoolType implements ValueGetter {
	OTHER("other"),
	PUBLIC("public"),
	PRIVATE("private");
	
	private SchoolType(String apiReturnValue) {
		this.apiValue = apiReturnValue;
	}

	final private String apiValue;

	public static SchoolType parse(String value) {
		for (SchoolType st : values()) {
			// Matches on trimmed, case-insensitive equality, so " Private " gives PRIVATE; the
			// value must not be null.
			if(st.apiValue.equalsIgnoreCase(value.trim())) {
				return st;
			}
		}
		
		return SchoolType.OTHER;
	}
	
	public String getValue() {
		return apiValue;
	}
}
