package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * Status views for rentals.
 */
public enum PropertyStatusViewRent implements SelectorEnum {
    new_listings_only;
}
