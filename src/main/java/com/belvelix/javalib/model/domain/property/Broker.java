/*
 * Serializable holder for a broker's name and one Phone, read through getters only; no setter or
 * constructor in the class assigns either field.
 */
package com.belvelix.javalib.model.domain.property;

import com.belvelix.javalib.model.domain.Phone;

import java.io.Serializable;

public class Broker implements Serializable {
    private String name;
    private Phone phone1;

    public String getName() {
        return name;
    }

    public Phone getPhone1() {
        return phone1;
    }

    @Override
    public String toString() {
        // The name is printed in quotes, while phone1 goes through the Phone's own toString, or
        // prints as null.
        return "Broker{" +
                "name='" + name + '\'' +
                ", phone1=" + phone1 +
                '}';
    }
}
