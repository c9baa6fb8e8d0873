/*
 * Holds one history event as public fields; price, price_changed and sqft are Integers, so each
 * may be null.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Date;

/**
 * Property history details.
 */
public class PropertyHistory implements Serializable {

	public Date date;
	public String datasource_name;
	public String event_name;
	public String source;
	public Integer price;
	public Integer price_changed;
	public Integer sqft;

	public PropertyHistory() {
		super();
	}

}
