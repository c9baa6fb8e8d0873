package com.belvelix.realtor_core.javalib.model;

/**
 * How the user chose to sign in or sign up on the login screen.
 */
public enum LoginType {
    EMAIL,
    FACEBOOK,
    GOOGLE
}
