/*
 * Holds one nested Similar object with an href string; getSimilar returns null when unset.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class Links implements Serializable {
	private Similar similar;

	public Similar getSimilar() {
		return similar;
	}

	public static class Similar implements Serializable {
		public String href;
	}
}
