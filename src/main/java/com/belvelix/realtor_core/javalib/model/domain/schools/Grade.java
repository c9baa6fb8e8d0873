package com.belvelix.realtor_core.javalib.model.domain.schools;

import com.belvelix.realtor_core.javalib.model.interfaces.ValueComparator;

import java.util.Objects;

public enum Grade implements ValueComparator {

    /**
     * Grades 1 to 12 list their digit twice, as abbreviation and again as an API value, so
     * compareValue matches the bare digit too. UNGRADED's "NA" is only an abbreviation, so
     * compareValue("NA") is false while lookup("NA") finds it.
     */
    UNGRADED("NA", "ungraded"), PRE_KINDERGARDEN("PK", "pre_kindergarten", "pre_kindergarden", "pre-k", "pre_k"), KINDERGARDEN("K", "kindergarten",
        "kindergarden"), GRADE_1("1", "grade_1", "1"), GRADE_2("2", "grade_2", "2"), GRADE_3("3", "grade_3", "3"), GRADE_4("4", "grade_4", "4"), GRADE_5(
        "5", "grade_5", "5"), GRADE_6("6", "grade_6", "6"), GRADE_7("7", "grade_7", "7"), GRADE_8("8", "grade_8", "8"), GRADE_9("9", "grade_9", "9"), GRADE_10(
        "10", "grade_10", "10"), GRADE_11("11", "grade_11", "11"), GRADE_12("12", "grade_12", "12");

    private String abbrValue;

    /**
     * First is the abbreviated value, followed by all acceptable string values. String comparison is value based may be of any casing. The
     * abbreviated value should be used when referring to the value in API calls.
     * 
     * @param names abbreviated value followed by optional string value of accepted API transactions.
     */
    Grade(String ... names) {
        this.abbrValue = names[0];
        // Everything after the abbreviation becomes apiValues; with only one name this is an empty
        // array.
        this.apiValues = copyOfRange(names, 1, names.length);
    }

    private final String[] apiValues;

    /**
     * Copies the range [start, end) of the given array; positions past the end of the original stay null.
     */
    private static String[] copyOfRange(String[] original, int start, int end) throws NullPointerException,
            ArrayIndexOutOfBoundsException, IllegalArgumentException {
        Objects.requireNonNull(original, "original:null");
        if (start < 0 || start > original.length) {
            throw new ArrayIndexOutOfBoundsException("start=" + start + ", original.length=" + original.length);
        }
        if (start > end) {
            throw new IllegalArgumentException("start=" + start + ", end=" + end);
        }
        String[] result = new String[end - start];
        // Copies at most what exists; if end exceeds the length, the tail stays null. For length
        // 3, start 1, end 3 this copies 2 elements.
        System.arraycopy(original, start, result, 0, Math.min(original.length, end) - start);
        return result;
    }

    /**
     * Lookup by either abbreviated value or string values that where set in the enum.
     * 
     * @param name string value of enum
     * @return valid enum, null if not found
     */
    public static Grade lookup(String name) {
        // Declaration order decides ties, and the first match wins. A null name matches nothing
        // and returns null, since equalsIgnoreCase(null) is false.
        for (Grade v : Grade.values()) {
            if (v.abbrValue.equalsIgnoreCase(name)) {
                return v;
            }

            for (String str : v.apiValues) {
                if (str.equalsIgnoreCase(name)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Compare case insensitive to all that are allowed
     * 
     * @param gradeValue string value of Grade entry
     * @return true if value is the same as this enum, false otherwise
     */
    @Override
    public boolean compareValue(String gradeValue) {
        for (String str : apiValues) {
            // gradeValue must be non-null or this throws NullPointerException.
            if (gradeValue.equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the abbreviated value, only way to identify just the grade
     * 
     * @return abbreviated value
     */
    public String getAbbreviatedValue() {
        return abbrValue;
    }
}
