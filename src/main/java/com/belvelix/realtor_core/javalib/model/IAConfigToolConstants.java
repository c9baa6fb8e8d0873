/*
 * Holds two string constants, a preference-store name and a key within it, kept in one place so
 * readers and writers agree.
 */
package com.belvelix.realtor_core.javalib.model;

public class IAConfigToolConstants {

  public final static String ENVIRONMENT_SELECTION = "ENVIRONMENT";

  public final static String CONFIG_PREFERENCES_NAME = "IA_CONFIG_PREFS";

}
