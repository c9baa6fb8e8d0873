/*
 * Carries a broker's name and first phone number through getters only, with no setters or
 * constructor arguments, so the fields are filled from outside, for example by deserialization.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.domain.Phone;

import java.io.Serializable;

public class Broker implements Serializable {
    private String name;
    private Phone phone1;

    public String getName(){
        return name;
    }

    public Phone getPhone1() {
        return phone1;
    }

    @Override
    public String toString() {
        return "Broker{" +
                "name='" + name + '\'' +
                ", phone1=" + phone1 +
                '}';
    }
}
