package com.belvelix.javalib.model.domain.enums;

/**
 * Status views for sales.
 */
public enum PropertyStatusViewSale implements SelectorEnum {
    new_construction_only, foreclosures_only,  open_houses_only, price_reduced_only, threeD_tours_only;
}
