/*
 * Deprecated callback that supplies a single string value on demand.
 */
package com.belvelix.realtor_core.javalib.model.interfaces;

@Deprecated
public interface ValueGetter {

	String	getValue();
}
