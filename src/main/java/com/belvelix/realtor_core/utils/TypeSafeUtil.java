package com.belvelix.realtor_core.utils;

import java.util.Date;

/**
 * Reads typed values from the string maps that come over the platform channel. Numbers may come
 * written as decimals ("12.0"); missing or unreadable values give 0, false or null.
 */
public class TypeSafeUtil {

    private TypeSafeUtil() {
    }

    public static boolean safeBool(String value) {
        return Boolean.TRUE.equals(Parsers.toBoolean(value, false));
    }

    public static double safeDouble(String value) {
        return Parsers.toDouble(value, 0);
    }

    public static float safeFloat(String value) {
        return (float) safeDouble(value);
    }

    public static int safeInt(String value) {
        return (int) safeDouble(value);
    }

    /**
     * Null when the value is missing or not a number.
     */
    public static Integer safeInteger(String value) {
        Double number = parseDouble(value);
        return number == null ? null : number.intValue();
    }

    /**
     * Null when the value is missing or not a number.
     */
    public static Long safeLong(String value) {
        Double number = parseDouble(value);
        return number == null ? null : number.longValue();
    }

    /**
     * Reads the ISO 8601 forms the server writes; null when none matches.
     */
    public static Date safeDate(String value) {
        return DateUtils.StringToDate.parseUtcTimeZoneDateStr(value);
    }

    private static Double parseDouble(String value) {
        if (Strings.isEmpty(value)) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
