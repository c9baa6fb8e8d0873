/*
 * Plain holder of public city, id, level, name and state code fields, with no behaviour.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

/**
 * Neighborhood information.
 */
public class Neighborhood implements Serializable {

	private static final long serialVersionUID = 1L;

	public String city;
	public Long id;
	public String level;
	public String name;
	public String state_code;

}
