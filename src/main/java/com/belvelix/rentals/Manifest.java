/*
 * Holds two custom permission name strings as constants, grouped under a nested permission class.
 */
package com.belvelix.rentals;

public final class Manifest
{
    public static final class permission
    {
        public static final String MAPS_RECEIVE = "com.belvelix.rentals.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "com.belvelix.rentals.permission.C2D_MESSAGE";
    }
}
