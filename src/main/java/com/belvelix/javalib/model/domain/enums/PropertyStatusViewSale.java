/*
 * Five yes-or-no listing filters for sale searches, offered as selector constants that carry no
 * data.
 */
package com.belvelix.javalib.model.domain.enums;

import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;

public enum PropertyStatusViewSale implements SelectorEnum {
    new_construction_only, foreclosures_only,  open_houses_only, price_reduced_only, threeD_tours_only;
}
