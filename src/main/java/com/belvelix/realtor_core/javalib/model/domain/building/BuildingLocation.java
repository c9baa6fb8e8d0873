/*
 * Groups a building's street address with its borough and county records; Building reads only the
 * address.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import com.belvelix.realtor_core.javalib.model.domain.Address;

import java.io.Serializable;

public class BuildingLocation implements Serializable {
    public Address address;
    public Borough borough;
    public County county;
}
