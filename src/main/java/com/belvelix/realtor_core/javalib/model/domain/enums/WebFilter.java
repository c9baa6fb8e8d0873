/*
 * Gives filter enums a constant name, a short name and a long name.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public interface WebFilter {
    String getName();
    String getShortName();
    String getLongName();
}
