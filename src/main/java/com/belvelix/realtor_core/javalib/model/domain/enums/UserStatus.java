package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * The signed-in state of the app's user, stored by name.
 */
public enum UserStatus {
    NO_USER,                   // Never signed in and no guest account.
    GUEST_USER,                // Signed in with the device's guest account.
    ACTIVE_USER,               // Signed in with an account.
    ACTIVE_USER_LOGGED_OUT;    // Signed in before, but signed out now.

    /**
     * Matching ignores case. A null or unmatched value gives NO_USER.
     */
    public static UserStatus getUserStatusFromValue(String value) {
        for (UserStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return NO_USER;
    }
}
