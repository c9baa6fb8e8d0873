/*
 * Listing resource kinds mapped to short names. rental and for_rent both map to "rent", so a short
 * name cannot be mapped back to a single constant.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum PropertyResourceType {
    for_sale("sale"), not_for_sale("sold"), rental("rent"), for_rent("rent");

    private final String shortName;

    PropertyResourceType(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
}
