package com.belvelix.androidlib.adapters;

/**
 * Placement of inserted rows (such as ads) among a list's rows: the first insertion follows the
 * first {@code first} rows, each next one follows {@code interval} more rows.
 */
public class MergingAdapter {

    /**
     * How many insertions fit among {@code count} rows. E.g. first 3, interval 7: none for 2 rows,
     * one for 3 to 9 rows, two for 10 to 16.
     */
    public static int getInsertionCount(int count, int first, int interval) {
        if (count < first) {
            return 0;
        }
        return 1 + (count - first) / interval;
    }
}
