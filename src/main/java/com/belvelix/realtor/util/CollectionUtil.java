package com.belvelix.realtor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Convenience factory methods for lists, sets and enum sets.
 */
public class CollectionUtil {
    /**
     * Create an ArrayList<T> from a varargs type, skipping null elements. Unlike
     * Arrays.asList, the result supports add().
     *
     * @param elements a variable number of elements
     * @return the resulting ArrayList<T>
     */
    @SafeVarargs
    public static <T> List<T> newArrayList(T... elements) {
        List<T> result = new ArrayList<>();
        // Null elements are dropped, so the result can be shorter than the arguments.
        for (T element : elements) {
            if (element == null) continue;

            result.add(element);
        }
        return result;
    }

    /**
     * Provides a quick way to allocated a enum set from a enum class
     *
     * @param clazz The enum Class<E> to
     * @param <E>   the enum type
     * @return an EnumSet<E>
     * @see #newHashSet
     */
    public static <E extends Enum<E>> EnumSet<E> newEnumSet(Class<E> clazz) {
        return EnumSet.noneOf(clazz);
    }

    /**
     * @param elements the elements to put into the new set
     * @param <T>      the type of the resulting HashSet
     * @return the hashset
     */
    @SafeVarargs
    public static <T> Set<T> newHashSet(T... elements) {
        Set<T> result = new HashSet<>();
        // Duplicates collapse by equals, unlike the identity check in the filter overload below.
        Collections.addAll(result, elements);

        return result;
    }

    /**
     * @param <T> the type
     * @return a new empty set
     */
    public static <T> Set<T> newHashSet() {
        return new HashSet<>();
    }

    /**
     * Creates a new set of those values that are the very same objects (==) as an
     * element of filter.
     *
     * @param filter the filter that determines which values to keep from values param
     * @param values the values to check against the filter
     * @param <T>    A filter type that is the base type of values
     * @param <C>    a value type that is the sub type of filter
     * @return a new Set<C> with the values found in filter
     */
    public static <T, C extends T> Set<C> newHashSet(Set<T> filter, C[] values) {
        // Keeps only values that are the very same object as a filter element; equal but distinct
        // objects are dropped. Cost is values times filter size.
        Set<C> result = newHashSet();
        for (C value : values) {
            for (T filterValue : filter) {
                if (filterValue != value) continue;

                result.add(value);
            }
        }

        return result;
    }
}
