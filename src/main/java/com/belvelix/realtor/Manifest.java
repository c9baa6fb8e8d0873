package com.belvelix.realtor;

/**
 * Holds the permission name string used for receiving push notifications.
 */
public final class Manifest {

    public static final class permission {

        /** Allows an application to receive push notifications. */
        public static final String C2D_MESSAGE = "com.belvelix.rentals.permission.C2D_MESSAGE";
    }
}
