package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * How a listing is distressed.
 */
public enum DistressedType {
    foreclosure, // bank takes house back due to default
    short_sale, // sold for less than what is owed on it
    hide_foreclosure, // leave foreclosures out of the search
}
