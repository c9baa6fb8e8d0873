package com.belvelix.javalib.model.domain;

/**
 * Mapi resource types for query path
 */
public enum MapiResourceType {
    /**
     * Constant names are used as-is in the query path.
     */
    for_sale,
    for_rent,
    not_for_sale;
}
