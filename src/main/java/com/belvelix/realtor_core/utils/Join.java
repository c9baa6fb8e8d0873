package com.belvelix.realtor_core.utils;

import java.util.Collection;

/**
 * Join collections of values with a separator. To use with collection of objects for which the
 * order it important, consider using the {@link java.util.SortedSet} or {@link java.util.LinkedHashSet}
 * implementations.
 *
 */
public class Join {

    /**
     * Join combines collection of object values into strings, ignoring null or empty values
     * @param separator the string to insert between joined strings
     * @param values the collection of values to convert to strings and join. Cannot be null
     */
    public static String join(String separator, Collection<? extends Object> values) {
        // Null elements are skipped, and so are elements whose toString is empty, so no doubled
        // separators appear.
        StringBuilder builder = new StringBuilder();
        String sep = "";
        for (Object value : values) {
            if (value == null) {
                continue;
            }

            String s = value.toString();
            if (s != null && s.length() > 0) {
                builder.append(sep);
                // This appends the object, so toString is called a second time here; the varargs
                // overload appends the string it already has.
                builder.append(value);
                sep = separator;
            }
        }
        return builder.toString();
    }

    /**
     * Joins combines collection of object values into strings, ignoring null or empty values
     * @param separator the string to insert between joined strings
     * @param values the varargs of values to convert to strings and jon. Cannot be null
     */
    public static String join(String separator, Object... values) {
        // Same rules as the collection overload: null and empty-string values are dropped, so
        // join("-", "a", "", null, "b") gives "a-b".
        StringBuilder builder = new StringBuilder();
        String sep = "";
        for (Object value : values) {
            if (value == null) {
                continue;
            }

            String s = value.toString();
            if (s != null && s.length() > 0) {
                builder.append(sep);
                builder.append(s);
                sep = separator;
            }
        }
        return builder.toString();
    }
}
