/*
 * Deprecated callback that reports whether a given string value matches.
 */
package com.belvelix.realtor_core.javalib.model.interfaces;

@Deprecated
public interface ValueComparator {

	boolean compareValue(String value);
}
