/*
 * Plain address holder whose public fields start as empty strings, so reads need no null check
 * unless something later assigns null.
 */
package com.belvelix.javalib.model.responses;

public class Location {
    public String postal_code = "";
    public String state = "";
    public String county = "";
    public String street = "";
    public String city = "";

    public Location() {

    }

    @Override
    public String toString() {
        return "Location{" +
                "postal_code='" + postal_code + '\'' +
                ", state='" + state + '\'' +
                ", county='" + county + '\'' +
                ", street='" + street + '\'' +
                '}';
    }
}
