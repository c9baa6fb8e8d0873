/*
 * Mutable holder for push values read from a launch intent; defaults are false and null until
 * filled.
 */
package com.belvelix.realtor.splash;

public class BrazeKeys {
    boolean isBraze;
    String sourceType;
    String subSourceType;
    String pids;
    boolean useWebView;

}
