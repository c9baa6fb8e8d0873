/*
 * Deprecated mapping of school type strings to PUBLIC, PRIVATE or OTHER.
 */
package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.interfaces.ValueGetter;

@Deprecated
public enum SchoolType implements ValueGetter {
	OTHER("other"),
	PUBLIC("public"),
	PRIVATE("private");

	private final String apiValue;

	private SchoolType(String apiValue) {
		this.apiValue = apiValue;
	}

	public static SchoolType parse(String value) {
		for (SchoolType schoolType : values()) {
			// The whole string must match, ignoring case and surrounding spaces, so " Public "
			// gives PUBLIC and unmatched text falls back to OTHER. A null input throws on trim.
			if (schoolType.apiValue.equalsIgnoreCase(value.trim())) {
				return schoolType;
			}
		}
		return SchoolType.OTHER;
	}

	@Override
	public String getValue() {
		return apiValue;
	}
}
