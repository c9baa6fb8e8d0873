package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

/**
 * Entry containing an item and corresponding description
 */
public class ItemEntry implements Serializable {

	/**
	 * Both fields are public and have no defaults, so either may be null, and toString then prints
	 * "null".
	 */
	public String item;
	public String text;

	/**
	 * Create a text representation of this object. All attributes are included in the output.
	 *
	 * @return String text representation
	 */
	public String toString() {
		return "ItemEntry [item=" + item + ", text=" + text + "]";
	}
}
