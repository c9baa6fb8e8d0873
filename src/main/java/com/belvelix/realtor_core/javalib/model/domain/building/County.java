/*
 * County record holding name, state code and FIPS code; the three-argument constructor takes state
 * code first, then FIPS, then name.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;

public class County implements Serializable {
    public String name;
    public String state_code;
    public String fips;

    public County() {
    }

    public County(String stateCode, String fips, String name) {
        this.state_code = stateCode;
        this.fips = fips;
        this.name = name;
    }
}
