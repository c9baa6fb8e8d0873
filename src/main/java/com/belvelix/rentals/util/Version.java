/*
 * Compares dotted version strings by their first three numeric parts and reports which side is
 * greater. Null or empty input on either side, and identical strings, give EQUAL without any
 * parsing. Malformed input surfaces as a NumberFormatException.
 */
package com.belvelix.rentals.util;

public class Version {

    static int VERSION_PARTS = 3;

    /**
     * The results of comparing two version strings.
     */
    enum CompareVersionResult {
        /**
         * The left version string is greater than the right version string.
         */
        LEFT_IS_GREATER,

        /**
         * The left version string is lesser than the right version string.
         */
        RIGHT_IS_GREATER,

        /**
         * Both version strings are equal.
         */
        EQUAL;
    }

    public static CompareVersionResult compareVersions( String strLeftVersion, String strRightVersion) {

        if (strLeftVersion == null || strRightVersion == null ||
                strLeftVersion.isEmpty() || strRightVersion.isEmpty()) {
            return CompareVersionResult.EQUAL;
        }

        if (strLeftVersion.equals(strRightVersion)) {
            return CompareVersionResult.EQUAL;
        }

        int result = 0;

        try {
            String[] strLeftVersionSplit = strLeftVersion.split("\\.");
            String[] strRightVersionSplit = strRightVersion.split("\\.");

            Integer[] intLeft = new Integer[VERSION_PARTS];
            Integer[] intRight = new Integer[VERSION_PARTS];


            for (int i = 0; i < VERSION_PARTS; i++) {
                intLeft[i] = Integer.valueOf( strLeftVersionSplit[i] );
                intRight[i] = Integer.valueOf( strRightVersionSplit[i] );
            }

            for (int i = 0; i < VERSION_PARTS; i++) {
                // Parts compare as integers, not text, so "1.10.0" against "1.9.3" stops at the
                // second part with 10 > 9 and gives LEFT_IS_GREATER.
                result = intLeft[i].compareTo( intRight[i] );
                if (result != 0) {
                    break;
                }
            }

            if (result < 0) return CompareVersionResult.RIGHT_IS_GREATER;
            if (result > 0) return CompareVersionResult.LEFT_IS_GREATER;

        } catch (NumberFormatException e) {
            // Both kinds of failure are rethrown as NumberFormatException with both inputs in the
            // message, so callers only need to catch one type.
            throw new NumberFormatException( String.format("Version compare - Non-numeric element found : [%s] - [%s]", strLeftVersion, strRightVersion));
        } catch (ArrayIndexOutOfBoundsException  e) {
            throw new NumberFormatException( String.format("Version compare - found version with less than 3 elements : [%s] - [%s]", strLeftVersion, strRightVersion));
        }

        return CompareVersionResult.EQUAL;
    }



}
