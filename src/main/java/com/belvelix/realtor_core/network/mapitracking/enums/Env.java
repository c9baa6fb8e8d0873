/*
 * Environment values with no custom label, so toString returns the constant name, e.g. PROD.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum Env implements TrackingEnum {
    DEV, QA, PROD, Env
}
