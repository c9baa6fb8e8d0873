/*
 * Maps school-level strings to enum constants, each holding the string that getValue returns.
 */
package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.interfaces.ValueGetter;

public enum SchoolLevel implements ValueGetter {
	OTHER("other"),
	ADULT("adult"),
	COMBINED("combined"),
	HIGN_SCHOOL("high"),
	JUNIOR_HIGH_SCHOOL("junior_high_school"),
	MIDDLE_SCHOOL("middle"),
	PRIMARY_ELEMENTARY_SCHOOL("elementary"),
	SECONDARY("secondary");

	private final String apiValue;

	private SchoolLevel(String apiValue) {
		this.apiValue = apiValue;
	}

	// Returns the first level whose API value contains the trimmed input, OTHER if none
	public static SchoolLevel parse(String value) {
		for (SchoolLevel schoolLevel : values()) {
			// This is a case-sensitive substring test in declaration order, so the first
			// containing value wins. For example, "e" returns OTHER because "other" is checked
			// first, and "junior" returns JUNIOR_HIGH_SCHOOL. A null input throws on trim.
			if (schoolLevel.apiValue.contains(value.trim())) {
				return schoolLevel;
			}
		}
		return SchoolLevel.OTHER;
	}

	@Override
	public String getValue() {
		return apiValue;
	}
}
