/*
 * Plain address holder. Its public fields default to empty strings, so unset parts print empty
 * rather than null. toString leaves out city.
 */
package com.belvelix.realtor_core.javalib.model.responses;

public class Location {

    public String postal_code = "";
    public String state = "";
    public String county = "";
    public String street = "";
    public String city = "";
    
    
	@Override
	public String toString() {
		return "Location{postal_code='" + postal_code + "', state='" + state
				+ "', county='" + county + "', street='" + street + "'}";
	}

}
