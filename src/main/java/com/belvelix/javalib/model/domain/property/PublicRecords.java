package com.belvelix.javalib.model.domain.property;

import com.belvelix.javalib.model.domain.enums.PropertyType;

import java.io.Serializable;

/**
 * Public records property details.
 */
public class PublicRecords implements Serializable {

    /**
     * Field names match the JSON keys as they are, because Gson maps fields by name.
     */
    private Double getBaths; // Don't rename this field, Gson uses reflection
    private Integer getBeds; // Don't rename this field, Gson uses reflection
    /**
     * Boxed numeric fields stay null when a value is absent from the source.
     */
    private Integer lot_size;
    private String heating;
    private Integer stories;
    private PropertyType prop_type;
    private Integer sqft;
    /**
     * Dates and years are kept as strings, unparsed.
     */
    private String date_updated;
    private Integer year_renovated;
    private Integer units;
    private String year_built;
    private String cooling;
    private String view;

    public PublicRecords() {
        super();
    }

    /**
     * Create a text representation of this object. All attributes are included in the output.
     *
     * @return String text representation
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
