/*
 * Names recently viewed entries as Listing objects, adding no fields or behavior.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

public class RecentlyViewed extends Listing {}
