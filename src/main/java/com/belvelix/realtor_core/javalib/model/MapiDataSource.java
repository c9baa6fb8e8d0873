package com.belvelix.realtor_core.javalib.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fields and types can be annotated with this annotation to indicate the data source.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface MapiDataSource {

	// One or more endpoints a field or type may come from; it is source-only, so nothing reads it
	// at runtime.
	EndPoint[] value();
	
	enum EndPoint {
		ANY,
		ANY_SEARCH,
		ANY_DETAIL,
		FOR_SALE_LISTING,
		RENTAL_PROPERTY,
		PROPERTY_ID_SEARCH,
		PROPERTIES_SEARCH_MAP_SEARCH_SCHEMA,
		LOCATION_QUERY_PARAMETER
	}
	
}
