/*
 * Holds a heading and body text plus a package-visible index, which the two shorter constructors
 * leave at 0.
 */
package com.belvelix.rentals.search;

public class LocationListData {
	public String heading;
	public String body;
	int index;

	public LocationListData() {
	}

	public LocationListData(String heading, String body) {
		this.heading = heading;
		this.body = body;
	}

	public LocationListData(String heading, String body, int index) {
		this.heading = heading;
		this.body = body;
		this.index = index;
	}
	
}
