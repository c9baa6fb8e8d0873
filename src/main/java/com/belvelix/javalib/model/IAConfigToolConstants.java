/*
 * Holds two string constants: the name of a preferences store and the key for the environment
 * selection within it.
 */
package com.belvelix.javalib.model;

public class IAConfigToolConstants {
    public static final String CONFIG_PREFERENCES_NAME = "IA_CONFIG_PREFS";
    public static final String ENVIRONMENT_SELECTION = "ENVIRONMENT";
}
