/*
 * Open-house update payload; all of its fields and accessors come from Listing.
 */
package com.belvelix.javalib.model.domain.updates.get;

public class OpenHouses extends Listing {}
