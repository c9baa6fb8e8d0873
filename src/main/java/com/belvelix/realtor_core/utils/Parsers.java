/*
 * Converts between strings, boxed values and primitives, with set rules for null. Boxed-to-string
 * methods return null for null. String-to-number methods return the caller's default when the text
 * is blank by Strings.isEmpty or Strings.isNonEmpty, or when it fails to parse. parseInteger,
 * toBoolean(String, Boolean) and toFloat(String, Float) also turn the literal text "null" into a
 * null result. The one-argument overloads call these with defaults of 0, false or 0F.
 */
package com.belvelix.realtor_core.utils;

public class Parsers {

    public static boolean fromBoolean(Boolean value) {
        // Unboxes the value, with null read as false.
        return value == null ? false : value;
    }

    public static String fromBooleanToString(Boolean value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static String fromDouble(Double value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static String fromFloat(Float value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static String fromInteger(Integer value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static String fromLong(Long value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static Integer parseInteger(String value) {
        return parseInteger(value, 0);
    }

    public static Boolean toBoolean(String value) {
        return toBoolean(value, false);
    }

    /**
     * Blank text and unparsable text both give defaultIfNull, so "" and "abc" give the same
     * result; Double.parseDouble ignores surrounding whitespace.
     */
    public static double toDouble(String string, double defaultIfNull) {
        try {
            if (Strings.isNonEmpty(string)) {
                return Double.parseDouble(string);
            }
        } catch (NumberFormatException nfe) {
            return defaultIfNull;
        }
        return defaultIfNull;
    }

    public static Float toFloat(String value) {
        return toFloat(value, 0F);
    }

    /**
     * The blank check trims but the parse does not: " 7 " passes the check, Integer.parseInt
     * rejects the spaces, and the default comes back.
     */
    public static int toInt(String string, int defaultIfNull) {
        try {
            if (Strings.isNonEmpty(string)) {
                return Integer.parseInt(string);
            }
        } catch (NumberFormatException nfe) {
            return defaultIfNull;
        }
        return defaultIfNull;
    }

    public static Integer toInteger(String value, Integer defaultValue) {
        try {
            if (Strings.isNonEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static long toLong(String string, long defaultIfNull) {
        try {
            if (Strings.isNonEmpty(string)) {
                return Long.parseLong(string);
            }
        } catch (NumberFormatException nfe) {
            return defaultIfNull;
        }
        return defaultIfNull;
    }

    public static Integer parseInteger(String value, Integer defaultIfNull) {
        if (Strings.isEmpty(value)) {
            return defaultIfNull;
        }

        // This test runs after the blank test, so "null" gives null while "" or "abc" give the
        // default, even when the caller passed a non-null default.
        if (value.equals("null")) {
            return null;
        }

        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return defaultIfNull;
        }
    }

    public static Boolean toBoolean(String value, Boolean defaultValue) {
        if (Strings.isEmpty(value)) {
            return defaultValue;
        }

        if (value.equals("null")) {
            return null;
        }

        try {
            // Boolean.parseBoolean accepts only "true" in any case, so other non-blank text such
            // as "yes" gives false rather than defaultValue.
            return Boolean.parseBoolean(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static Float toFloat(String value, Float defaultValue) {
        if (Strings.isEmpty(value)) {
            return defaultValue;
        }

        if (value.equals("null")) {
            return null;
        }

        try {
            return Float.parseFloat(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static int toInt(Integer value, int defaultValue) {
        return (value != null) ? value : defaultValue;
    }

    public static Integer toInteger(long value) {
        // The cast keeps the low 32 bits: 4294967296L becomes 0 and 2147483648L becomes
        // -2147483648.
        return (int) value;
    }

    public static long toLong(Integer value, long defaultValue) {
        return (value != null) ? value : defaultValue;
    }

    public static float toFloat(Float value, float defaultValue) {
        return (value != null) ? value : defaultValue;
    }
}
