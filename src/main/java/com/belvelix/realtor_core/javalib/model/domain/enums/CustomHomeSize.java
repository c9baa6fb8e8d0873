/*
 * A selector value that carries a home size in square feet, read through getSqFt.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public interface CustomHomeSize extends SelectorEnum {
    Integer getSqFt();
}
