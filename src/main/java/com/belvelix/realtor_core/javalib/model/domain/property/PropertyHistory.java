package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents an event in the property's history,
 * such as a price change
 */
public class PropertyHistory implements Serializable {

    public Date date;
    public String event_name;
    public String source;
    public String datasource_name;
    public Integer price_changed;

    public Integer price;
    public Integer sqft;

}
