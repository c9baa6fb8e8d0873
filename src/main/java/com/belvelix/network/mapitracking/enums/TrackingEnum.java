package com.belvelix.network.mapitracking.enums;

/** Marker interface for enums used in tracking payloads.
 *  Implementers return their tracking value from "toString".
 */
public interface TrackingEnum {

}
