/*
 * Deprecated two-level priority; it does not implement TrackingEnum.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

@Deprecated
public enum EventPriority {
    NORMAL, HIGH
}
