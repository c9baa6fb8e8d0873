/*
 * Recently viewed listings payload; all of its fields and accessors come from Listing.
 */
package com.belvelix.javalib.model.domain.updates.get;

public class RecentlyViewed extends Listing {
}
