/*
 * Enum of five values, each bound to a fixed lowercase string that getAuthUserPropertyValueString
 * returns.
 */
package com.belvelix.realtor_core.javalib.model;

public enum AuthFirebaseUserPropertyValue {
    NONE("none"),
    GUEST("guest"),
    EMAIL("email"),
    GOOGLE("google"),
    FACEBOOK("facebook");

    /**
     * Each constant's text is fixed at declaration and never changes afterwards.
     */
    private final String authUserPropertyValueString;

    AuthFirebaseUserPropertyValue(String authUserPropertyValueString) {
        this.authUserPropertyValueString = authUserPropertyValueString;
    }

    public String getAuthUserPropertyValueString() {
        return authUserPropertyValueString;
    }
}
