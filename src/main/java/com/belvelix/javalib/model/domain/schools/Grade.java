package com.belvelix.javalib.model.domain.schools;

import com.belvelix.javalib.model.interfaces.ValueComparator;

import java.util.Arrays;

/**
 * Grade from K-12th grade.
 * In lookup, would allow: Pre-K, pre_k, PK, K, 1, 2...12
 */
public enum Grade implements ValueComparator {
	UNGRADED("NA", "ungraded"),
	PRE_KINDERGARDEN("PK", "pre_kindergarten", "pre_kindergarden", "pre-k", "pre_k"),
	KINDERGARDEN("K", "kindergarten", "kindergarden"),
	GRADE_1("1", "grade_1", "1"),
	GRADE_2("2", "grade_2", "2"),
	GRADE_3("3", "grade_3", "3"),
	GRADE_4("4", "grade_4", "4"),
	GRADE_5("5", "grade_5", "5"),
	GRADE_6("6", "grade_6", "6"),
	GRADE_7("7", "grade_7", "7"),
	GRADE_8("8", "grade_8", "8"),
	GRADE_9("9", "grade_9", "9"),
	GRADE_10("10", "grade_10", "10"),
	GRADE_11("11", "grade_11", "11"),
	GRADE_12("12", "grade_12", "12");

	/**
	 * Value to display grade values
	 */
	private String abbrValue;
	/**
	 * Alternative values that can be used to look up its associated enum
	 */
	private final String[] apiValues;

	/**
	 * The first argument is the display abbreviation; the rest become lookup alternatives, so
	 * every constant needs at least one value.
	 */
	Grade(String... values) {
		abbrValue = values[0];
		apiValues = Arrays.copyOfRange(values, 1, values.length);
	}

	/**
	 * Lookup Grade by abbreviation or its **API VALUES**: {@link Grade#apiValues},
	 *
	 * @return matching grade or null if not found
	 */
	public static Grade lookup(String value) {
		// Constants are checked in declaration order and the first match wins, so an alias shared
		// by two grades would always resolve to the earlier one.
		for (Grade grade : values()) {
			if (grade.abbrValue.equalsIgnoreCase(value)) {
				return grade;
			}

			// Matching is case-insensitive, so "Pre-K", "pre_k" and "PK" all resolve to
			// PRE_KINDERGARDEN.
			for (String apiValue : grade.apiValues) {
				if (apiValue.equalsIgnoreCase(value)) {
					return grade;
				}
			}
		}
		// Unknown input, including null, gives null rather than UNGRADED.
		return null;
	}

	/**
	 * Compares value against API ALTERNATIVES from {@link Grade#apiValues},
	 * does not compare against {@link Grade#abbrValue}
	 *
	 * @param value to be compared with
	 * @return true if matches some alternative value, false otherwise
	 */
	@Override
	public boolean compareValue(String value) {
		// Abbreviations are not checked here, so "PK" and "NA" return false while "1" and
		// "grade_1" return true.
		for (String apiValue : apiValues) {
			if (value.equalsIgnoreCase(apiValue)) {
				return true;
			}
		}
		return false;
	}

	public String getAbbreviatedValue() {
		return abbrValue;
	}
}
