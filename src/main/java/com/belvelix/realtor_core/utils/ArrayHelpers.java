/*
 * Static helpers for arrays and lists: joining two arrays into a new one, testing text against
 * keywords, taking a first element, turning lists into strings, and adding up floats. Each method
 * works alone and keeps no state.
 */
package com.belvelix.realtor_core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayHelpers {

    /**
     * Arrays.copyOf gives the result array1's runtime component type, so each element of array2
     * must be storable in it; array2's elements follow array1's.
     */
    public static <T> T[] combineArrays(T[] array1, T[] array2) {
        T[] fullArray = Arrays.copyOf(array1, array1.length + array2.length);
        System.arraycopy(array2, 0, fullArray, array1.length, array2.length);
        return fullArray;
    }

    public static long[] combineLongArrays(long[] array1, long[] array2) {
        long[] fullArray = Arrays.copyOf(array1, array1.length + array2.length);
        System.arraycopy(array2, 0, fullArray, array1.length, array2.length);
        return fullArray;
    }

    public static boolean containsPartOf(String[] keywords, String text) {
        if (text == null) {
            return false;
        }

        // A keyword counts if it occurs anywhere in text, so an empty keyword matches every
        // non-null text.
        for (String keyword : keywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static String first(String[] strings) {
        if (strings != null && strings.length != 0) {
            return strings[0];
        } else {
            return null;
        }
    }

    /**
     * The separator goes only between elements: [a, b, c] with "-" gives "a-b-c", and an empty
     * list gives "".
     */
    public static String join(List valueList, String separator) {
        String result = "";
        for (int i = 0; i < valueList.size(); ++i) {
            result += valueList.get(i).toString();
            if (i != valueList.size() - 1) {
                result += separator;
            }

        }
        return result;
    }

    public static int sum(float[] floats) {
        int sum = 0;
        int arrayLength = floats.length;
        for (int i = 0; i < arrayLength; i++) {
            // The compound assignment narrows each partial sum back to int, so fractions are
            // dropped at every step: {1.5, 1.5} gives 2.
            sum += floats[i];
        }
        return sum;
    }

    public static List<String> toStringList(List list, ITranslateToStringInterface translator) {
        ArrayList<String> returnValues = new ArrayList<>();
        for (Object object : list) {
            returnValues.add(translator.translate(object));
        }

        return returnValues;
    }

    public interface ITranslateToStringInterface<T> {
        String translate(T item);
    }
}
