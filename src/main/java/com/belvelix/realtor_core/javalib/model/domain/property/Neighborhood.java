/*
 * Holds a city, state code, name, numeric id and level as public fields.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class Neighborhood implements Serializable {

	private static final long serialVersionUID = 1L;

	public String city;
	public String state_code;
	public String name;
	public Long   id;
	public String level;

}
