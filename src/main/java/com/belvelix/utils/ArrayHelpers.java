/*
 * Static helpers for merging arrays, joining or translating lists and summing floats; none of them
 * keeps state.
 */
package com.belvelix.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayHelpers
{
    public static <T> T[] combineArrays(T[] a, T[] b)
    {
        int aLen = a.length;
        int bLen = b.length;

        // copyOf keeps the runtime element type of a, so any element of b that is not of that type
        // throws ArrayStoreException.
        T[] c = Arrays.copyOf(a, aLen + bLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    public static long[] combineLongArrays(long[] a, long[] b)
    {
        int aLen = a.length;
        int bLen = b.length;

        long[] c = new long[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    public static String first(String[] an)
    {
        // Null and empty arrays both give null.
        if (an == null || an.length == 0)
        {
            return null;
        }
        return an[0];
    }

    public static String join(List an, String separator)
    {
        // The separator goes only between items: [a, b, c] with "," gives "a,b,c", and an empty
        // list gives an empty string.
        String s = "";
        for (int i = 0; i < an.size(); i++)
        {
            s += an.get(i).toString();
            if (i != an.size() - 1)
            {
                s += separator;
            }
        }
        return s;
    }

    public static int sum(float[] floatArray)
    {
        int sum = 0;
        for (float i : floatArray)
        {
            // The compound assignment truncates to int after each addition, so {0.6f, 0.6f} sums
            // to 0.
            sum += i;
        }
        return sum;
    }

    public static List<String> toStringList(List input, ITranslateToStringInterface iTranslateToStringInterface)
    {
        List<String> list = new ArrayList<String>();
        // Order is kept, and each element is passed to translate as it is.
        for (Object obj : input)
        {
            list.add(iTranslateToStringInterface.translate(obj));
        }
        return list;
    }

    public interface ITranslateToStringInterface<T>
    {
        String translate(T input);
    }
}
