/*
 * Carries one final url field, which its declaration initialises to null.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class Matterport implements Serializable {

	public final String url = null;

	public Matterport() {
		super();
	}

}
