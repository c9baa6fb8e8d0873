/*
 * Lists four travel modes as constants named in lower case.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum TravelMode {
    driving,
    transit,
    walking,
    bicycling
}
