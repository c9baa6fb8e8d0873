/*
 * Enumerates four resource kinds, named as plain lowercase constants.
 */
package com.belvelix.realtor_core.javalib.model.domain;

public enum MapiResourceType {
    for_sale,
    for_rent,
    not_for_sale,
    rental;
}
