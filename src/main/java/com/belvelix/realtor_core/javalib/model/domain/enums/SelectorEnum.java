/*
 * Marker interface with no methods, implemented by selectable option enums such as Radius.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public interface SelectorEnum {
}
