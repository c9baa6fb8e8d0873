/*
 * Defines six string constants for LDP launch source values; their case varies, with "LIST" in
 * upper case and "notifications" in lower case, so comparisons must match exactly.
 */
package com.belvelix.hammerlytics;

/**
 * Constants for analytic event values
 */

public class AnalyticEventConstants {
    public static final String LDP_LAUNCH_SOURCE_USER_UPDATES = "UpdatedFeed";
    public static final String LDP_LAUNCH_SOURCE_USER_UPDATES_SRP = "SRPUpdatedFeed";
    public static final String LDP_LAUNCH_SOURCE_MAP = "Map";
    public static final String LDP_LAUNCH_SOURCE_LIST = "LIST";
    public static final String LDP_LAUNCH_SOURCE_EXACT_ADDRESS = "Exact Address";
    public static final String LDP_LAUNCH_SOURCE_NOTIFICATION = "notifications";
}
