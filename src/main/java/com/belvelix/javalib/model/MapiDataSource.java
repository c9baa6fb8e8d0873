/*
 * Source-retention marker that tags fields or types with the EndPoint values they relate to; the
 * compiler drops it, so it never reaches class files or reflection.
 */
package com.belvelix.javalib.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface MapiDataSource {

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

    // One or more endpoints; ANY, ANY_SEARCH and ANY_DETAIL allow broader tags.
    EndPoint[] value();
}
