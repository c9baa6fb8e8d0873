package com.belvelix.realtor_core.network.mapitracking.enums;

/**
 * Marker interface for tracking enums.
 */
public interface TrackingEnum {
}
