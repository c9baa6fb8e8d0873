/*
 * Serializable coordinate pair with public, mutable fields; either value may be null because both
 * are boxed Doubles.
 */
package com.belvelix.javalib.model.domain.signsnap;

import java.io.Serializable;

public class SignSnapLocation  implements Serializable {
	public Double latitude;
	public Double longitude;

	public SignSnapLocation(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
