/*
 * A Serializable holder of thirteen private fields. The class shows no constructor, getters or
 * setters, so within the language the fields are set only by reflection-based mapping or
 * deserialization, and read only through toString. year_built is a String while year_renovated is
 * an Integer.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.io.Serializable;

public class PublicRecords implements Serializable {

    private String date_updated;
    private String heating;
    private String cooling;
    private String view;
    private String year_built;
    private Integer year_renovated;
    private Integer getBeds;
    private Double getBaths;
    private Integer units;
    private Integer sqft;
    private Integer stories;
    private Integer lot_size;
    private PropertyType prop_type;

    /**
     * Prints every field in an order unlike the declaration order, quoting the String fields.
     */
    @Override
    public String toString() {
        return "PublicRecords{" +
                "getBeds=" + getBeds +
                ", getBaths=" + getBaths +
                ", units=" + units +
                ", sqft=" + sqft +
                ", stories=" + stories +
                ", lot_size=" + lot_size +
                ", heating='" + heating + '\'' +
                ", cooling='" + cooling + '\'' +
                ", year_built='" + year_built + '\'' +
                ", date_updated='" + date_updated + '\'' +
                ", year_renovated=" + year_renovated +
                ", view='" + view + '\'' +
                ", prop_type=" + prop_type +
                '}';
    }
}
