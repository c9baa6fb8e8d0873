/*
 * Enumerates school levels by the strings the API uses and parses free text into one, falling back
 * to OTHER.
 */
package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.interfaces.ValueGetter;

public enum SchoolLevel implements ValueGetter {
	
	OTHER("other"),
	ADULT("adult"),
	COMBINED("combined"),
	HIGN_SCHOOL("high"),
	JUNIOR_HIGH_SCHOOL("junior_high_school"),
	MIDDLE_SCHOOL("middle"),
	PRIMARY_ELEMENTARY_SCHOOL("elementary"),
	SECONDARY("secondary");
	
	private SchoolLevel(String apiReturnValue) {
		this.apiValue = apiReturnValue;
	}

	final private String apiValue;

	public static SchoolLevel parse(String value) {
		for (SchoolLevel st : values()) {
			// Matches by case-sensitive substring in declaration order: "mid" gives MIDDLE_SCHOOL,
			// "Middle" gives OTHER, and a blank value matches OTHER first. The value must not be
			// null.
			if(st.apiValue.contains(value.trim())) {
				return st;
			}
		}
		
		return SchoolLevel.OTHER;
	}
	
	public String getValue() {
		return apiValue;
	}
	
	
}
